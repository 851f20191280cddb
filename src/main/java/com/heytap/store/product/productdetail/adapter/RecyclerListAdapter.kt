/*
 * A data-binding adapter that is also a MutableList and forwards every list operation to the
 * backing ArrayList data. Plain list mutations change data without telling RecyclerView. Only
 * addData and setNewData send notifications, so callers either use those or notify the adapter
 * themselves.
 */
package com.heytap.store.product.productdetail.adapter

import androidx.databinding.ViewDataBinding

abstract class RecyclerListAdapter<T> :
    RecyclerBindingAdapter<ViewDataBinding>(), MutableList<T> {
    /**
     * Assigning a new list here sends no notification.
     */
    var data = arrayListOf<T>()

    override fun addAll(elements: Collection<T>): Boolean = data.addAll(elements)

    fun addData(elements: Collection<T>) {
        // This is taken before appending, so it is the first inserted position: with 3 items and 2
        // added, the call is notifyItemRangeInserted(3, 2).
        val firstIndex = data.size
        addAll(elements)
        notifyItemRangeInserted(firstIndex, elements.size)
    }

    override fun listIterator(): MutableListIterator<T> = data.listIterator()

    fun setNewData(elements: Collection<T>) {
        clear()
        addAll(elements)
        // This is a full refresh, because the old and new contents are not compared.
        notifyDataSetChanged()
    }

    override fun add(element: T): Boolean = data.add(element)

    override fun add(index: Int, element: T) = data.add(index, element)

    override fun addAll(index: Int, elements: Collection<T>): Boolean = data.addAll(index, elements)

    override fun listIterator(index: Int): MutableListIterator<T> = data.listIterator(index)

    override fun remove(element: T): Boolean = data.remove(element)

    override fun clear() = data.clear()

    override fun contains(element: T): Boolean = data.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = data.containsAll(elements)

    override fun get(index: Int): T = data[index]

    override fun getItemCount(): Int = data.size

    override val size: Int
        get() {
            // This resolves to getItemCount, so size and the adapter count are both data.size.
            return itemCount
        }

    override fun indexOf(element: T): Int = data.indexOf(element)

    override fun isEmpty(): Boolean = data.isEmpty()

    override fun iterator(): MutableIterator<T> = data.iterator()

    override fun lastIndexOf(element: T): Int = data.lastIndexOf(element)

    override fun removeAll(elements: Collection<T>): Boolean = data.removeAll(elements)

    override fun removeAt(index: Int): T = data.removeAt(index)

    override fun retainAll(elements: Collection<T>): Boolean = data.retainAll(elements)

    override fun set(index: Int, element: T): T = data.set(index, element)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> = data.subList(fromIndex, toIndex)
}
