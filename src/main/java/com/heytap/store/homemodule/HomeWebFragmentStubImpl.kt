package com.heytap.store.homemodule

// No-op in this build
fun setLayoutPaddingImpl(fragment: HomeWebFragment, enable: Boolean) {
}
