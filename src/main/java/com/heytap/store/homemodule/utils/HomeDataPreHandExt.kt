package com.heytap.store.homemodule.utils

import com.heytap.store.homemodule.data.HomeResponseData

/** preFilterData called on the answer it filters. */
@JvmName("preFilterDataOf")
fun HomeResponseData.preFilterData() = preFilterData(this)

/** handleLiveData called on the answer it handles. */
@JvmName("handleLiveDataOf")
fun HomeResponseData.handleLiveData() = handleLiveData(this)

/** needRequestRecycleData called on the answer it checks. */
@JvmName("needRequestRecycleDataOf")
fun HomeResponseData.needRequestRecycleData(): Boolean = needRequestRecycleData(this)
