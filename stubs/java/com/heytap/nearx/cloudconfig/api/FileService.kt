// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.api

import com.heytap.nearx.cloudconfig.observable.Observable
import java.io.File

/** Delivers the file of a file config (type 2) now and after each update check. */
interface FileService {
    fun observeFile(configId: String): Observable<File>
}
