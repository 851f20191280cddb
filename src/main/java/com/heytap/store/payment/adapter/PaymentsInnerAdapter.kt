/*
 * Lists instalment options in a RecyclerView, showing each row's per-period amount and fee and
 * highlighting one selected row. setData stores the list, takes the first entry flagged selected
 * as the starting index and rebinds every row; onBindViewHolder paints each row against that
 * index. A click goes through setSelection, which repaints only the old and new visible holders
 * instead of rebinding, and then tells the listener. setSelection needs the recyclerView captured
 * in onAttachedToRecyclerView to find those holders, and getSelectItem reads the same index.
 */
package com.heytap.store.payment.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.databinding.PayInnerCellItemBinding
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.utils.Util
import com.heytap.store.sdk.R

class PaymentsInnerAdapter : RecyclerView.Adapter<PaymentsInnerAdapter.PayFQHolder>() {
    /**
     * Index shared by setData, onBindViewHolder, setSelection and getSelectItem; it starts at 0,
     * and setData overwrites it only when some entry is flagged selected.
     */
    private var lastSelectedPosition = 0
    private var fenQiParamsForm: List<PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?>? = null
    /**
     * Affects only the label of one-period rows in onBindViewHolder.
     */
    private var isHeyTapFqpay = false
    private var mOnItemClickListener: OnInnerItemClickListener? = null
    /**
     * Stays null until the adapter is attached, so setSelection finds no holders to repaint before
     * that.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Returns early on the same position so the row is not switched on and then off again. Either
     * holder is null when its row is off screen; that row is skipped and gets the right look on
     * its next bind, because bind compares against lastSelectedPosition, which is updated last.
     */
    private fun setSelection(newPosition: Int) {
        if (lastSelectedPosition == newPosition) return
        val newSelectedItem = recyclerView?.findViewHolderForAdapterPosition(newPosition)?.itemView
        if (newSelectedItem != null) {
            val viewHolder = recyclerView?.getChildViewHolder(newSelectedItem)
            (viewHolder as PayFQHolder).setSelect(true)
        }
        val lastSelectedItem = recyclerView?.findViewHolderForAdapterPosition(lastSelectedPosition)?.itemView
        if (lastSelectedItem != null) {
            val viewHolder = recyclerView?.getChildViewHolder(lastSelectedItem)
            (viewHolder as PayFQHolder).setSelect(false)
        }
        lastSelectedPosition = newPosition
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun setData(fenQiParamsForm: List<PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?>?,
                isHeyTapFqpay: Boolean) {
        this.fenQiParamsForm = fenQiParamsForm
        this.isHeyTapFqpay = isHeyTapFqpay
        if (fenQiParamsForm != null) {
            for (i in fenQiParamsForm.indices) {
                val FenQiParamsBean = fenQiParamsForm[i]!!
                if (FenQiParamsBean.selected) {
                    lastSelectedPosition = i
                    break
                }
            }
        }
        // Rebinds all rows so the highlight follows the index just chosen.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PayFQHolder, i: Int) {

        //设置选项选中
        val item = fenQiParamsForm?.get(i) ?: return

        holder.setSelect(lastSelectedPosition == i)
        val eachRate = item.eachRate
        val eachFee = item.eachFee
        val qiShu = item.qiShu

        qiShu?.let {
            // For example, with isHeyTapFqpay true and qiShu "1" the row reads "不分期"; with qiShu
            // "3" it reads "¥ ", the formatted eachFee, " x 3期".
            if (isHeyTapFqpay && "1" == it) {
                holder.binding.payItemDateail.text = "不分期"
            } else {
                holder.binding.payItemDateail.text = "¥ " + Util.priceUtil(eachFee) + " x " + qiShu + "期"
            }
        }
        // Exact comparison: only a fee of exactly 0.0 shows the free mark, and any other value
        // hides it and shows the per-period fee.
        if (eachRate == 0.0) {
            holder.binding.payItemPoundage.text = "0手续费"
            holder.binding.payItemFreeMark.visibility = View.VISIBLE
        } else {
            holder.binding.payItemPoundage.text = "含手续费 ¥ " + Util.priceUtil(eachRate) + "/期"
            holder.binding.payItemFreeMark.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time rather than capturing i, so the index stays
            // right if rows move after this bind.
            setSelection(holder.adapterPosition)
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PayFQHolder {
        val context = viewGroup.context
        val bindingItem = DataBindingUtil.inflate<PayInnerCellItemBinding>(LayoutInflater.from(context), R.layout.pay_inner_cell_item, viewGroup, false)
        return PayFQHolder(bindingItem)
    }

    /**
     * Zero rows when no list has been set.
     */
    override fun getItemCount(): Int {
        return fenQiParamsForm?.run {
            size
        } ?: 0
    }

    class PayFQHolder(itemView: PayInnerCellItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        var binding: PayInnerCellItemBinding = itemView
        fun setSelect(select: Boolean) {
            // Selection state is set on both the row and the free mark before the text colours are
            // chosen; unselected rows take one of two colour sets depending on the check made with
            // the item's context.
            itemView.isSelected = select; binding.payItemFreeMark.isSelected = select
            if (select) {
                binding.payItemDateail.setTextColor(Color.parseColor("#F34141"))
                binding.payItemFreeMark.setTextColor(Color.parseColor("#ffffff"))
                binding.payItemPoundage.setTextColor(Color.parseColor("#F34141"))
            } else if (r2.a_2.a(binding.payItemDateail.context)) {
                binding.payItemDateail.setTextColor(Color.parseColor("#D9FFFFFF"))
                binding.payItemFreeMark.setTextColor(Color.parseColor("#F34141"))
                binding.payItemPoundage.setTextColor(Color.parseColor("#8CFFFFFF"))
            } else {
                binding.payItemDateail.setTextColor(Color.parseColor("#D9000000"))
                binding.payItemFreeMark.setTextColor(Color.parseColor("#F34141"))
                binding.payItemPoundage.setTextColor(Color.parseColor("#8C000000"))
            }
        }

    }

    fun getSelectItem(): PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean? {
        // Null when no list is set or lastSelectedPosition lies outside it (a shorter list that
        // flags no item keeps the old index), matching the rows, none of which is then highlighted.
        return fenQiParamsForm?.getOrNull(lastSelectedPosition)
    }

    /**
     * Passing null stops click callbacks; selection still changes.
     */
    fun setOnItemClickListener(l: OnInnerItemClickListener?) {
        mOnItemClickListener = l
    }

    interface OnInnerItemClickListener {
        fun onItemClick(position: Int)
    }
}
