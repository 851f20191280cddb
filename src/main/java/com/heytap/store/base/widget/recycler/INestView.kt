/*
 * ParentRecyclerView casts its adapter to this interface, and a null result means no child takes
 * over.
 */
package com.heytap.store.base.widget.recycler

import com.heytap.store.base.widget.recyclerview.ChildRecyclerView

/**
 * ParentRecyclerView 的适配器实现它：给出当前嵌在最底部、接力滚动的子列表。
 */
interface INestView {
    fun getCurrentChildRv(): ChildRecyclerView?
}
