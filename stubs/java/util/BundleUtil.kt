// Stand-in for the Bundle helpers of the OPlus NearX track SDK (package util), which no registry
// serves: reads that give null instead of failing.
package util

import android.os.Bundle

fun readInt(bundle: Bundle, key: String): Int? = if (bundle.containsKey(key)) bundle.getInt(key) else null

fun readStringList(bundle: Bundle, key: String): List<String>? = bundle.getStringArrayList(key)
