// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.observable

interface Disposable {
    fun dispose()
    fun isDisposed(): Boolean
}
