/*
 * Naming constants for generated loader classes; GENERATED_LOADER_PREFIX joins the package name, a
 * dot and PREFIX_OF_LOADER.
 */
package com.heytap.store.platform.jsclasslike.annotation

object AnnotationConfig{
    const val PREFIX_OF_LOADER = "JSClassLike\$\$Loader\$\$"
    const val PACKAGE_OF_GENERATE_FILE = "com.heytap.store.platform.jsclasslike.jsclasslikes"
    const val GENERATED_LOADER_PREFIX = "$PACKAGE_OF_GENERATE_FILE.$PREFIX_OF_LOADER"
}
