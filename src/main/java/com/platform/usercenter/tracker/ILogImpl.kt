/*
 * Receives each tagged line from insertLog along with its desen flag.
 */
package com.platform.usercenter.tracker

interface ILogImpl {

    fun log(log: String, desen: Boolean)

}
