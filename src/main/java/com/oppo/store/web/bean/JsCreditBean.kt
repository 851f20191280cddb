/*
 * Holds two nullable strings, states and credit, with no behavior.
 */
package com.oppo.store.web.bean

class JsCreditBean {
    var states: String? = null
    var credit: String? = null
}
