/*
 * Holds WebBrowserFragment instances under string keys for one-time pickup. Each lookup removes
 * its entry. Entries are soft references, so a fragment can be collected under memory pressure
 * before it is taken.
 */
package com.oppo.store.web.helper

import com.oppo.store.web.WebBrowserFragment
import java.lang.ref.SoftReference
import java.util.LinkedHashMap

/**
 * WebBrowserFragment全局缓存
 */
object WebFragmentCache {
	private val mMap: MutableMap<String, SoftReference<WebBrowserFragment>> = LinkedHashMap<String, SoftReference<WebBrowserFragment>>()

	/**
	 * Returns null when the key is absent or the fragment was collected, and the entry is dropped
	 * either way.
	 */
	fun getAndRemoveWebBrowserFragment(key: String): WebBrowserFragment? {
		val fragmentSoftReference =  mMap[key]
		mMap.remove(key)
		return  fragmentSoftReference?.get()
	}

	/**
	 * Gives back the reference itself, which may already be cleared.
	 */
	fun getAndRemoveWebBrowserFragmentRef(key: String): SoftReference<WebBrowserFragment> ? {
		val result = mMap[key]
		mMap.remove(key)
		return result
	}

	/**
	 * Adding under an existing key replaces the earlier reference.
	 */
	fun addWebBrowserFragment(key: String, value: WebBrowserFragment) {
		mMap[key] = SoftReference(value)
	}
}
