/*
 * Shows a list of payment methods from the first details entry of a PaymentsListBean. One row is
 * chosen at a time, and its nested grid of installment options slides open while the others slide
 * shut. setData picks the starting choice and refreshes the list, and each bind fills a row,
 * builds its inner PaymentsInnerAdapter and wires its clicks. lastSelectPosition is the shared
 * state: binding reads it to check a row, a row click hands it to changeItem, and selectForm and
 * getSelectHolder read it back. The animations reach rows through the RecyclerView saved in
 * onAttachedToRecyclerView, so they act only on rows that are currently laid out.
 */
package com.heytap.store.payment.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.databinding.PayCategoryItem2Binding
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.track.EventData
import com.heytap.store.sdk.R
import org.json.JSONObject

class PaymentsAdapter : RecyclerView.Adapter<PaymentsAdapter.PaymentsHolder>() {
    /**
     * Adapter position of the chosen payment row; it starts at 0 and is changed only by setData
     * and changeItem.
     */
    private var lastSelectPosition = 0
    /**
     * Receives selection and limit-link events; while it is null, clicks only update the view.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Set in onAttachedToRecyclerView; the animation and lookup helpers map adapter positions to
     * on-screen children through it.
     */
    private var listView: RecyclerView? = null
    private var details: PaymentsListBean? = null
    /**
     * Taken from the parent in onCreateViewHolder, then used to build the inner grid layout
     * manager and to pick the disabled-text color.
     */
    private var mContext: Context? = null
    /**
     * Reads the chosen installment option from the row's inner list. Returns null when the holder
     * is null or its inner list has no adapter, since setPaymentsData sets one only for rows with
     * installment options. The cast assumes any inner adapter is a PaymentsInnerAdapter.
     */
    fun getInnerItem(selectedHolder: PaymentsHolder?): PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean? {
        val adapter = selectedHolder?.binding?.payInnerList?.adapter
        return adapter?.let { (adapter as PaymentsInnerAdapter).getSelectItem() }
    }

    /**
     * Unchecks the row at position and shrinks its inner list to zero over 300 ms. The child index
     * is position minus the first visible position: position 7 with row 5 first visible gives
     * child 2. An off-screen row is left alone, and a row with no inner items is only unchecked.
     */
    private fun animaHideInnerList(position: Int) {
        val layoutManager = listView?.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val view = listView?.getChildAt(position - firstVisibleItemPosition)
        if (view != null) {
            val childViewHolder = listView?.getChildViewHolder(view) as PaymentsHolder
            childViewHolder.binding.paySelect.isChecked = false
            val itemCount = childViewHolder.binding.payInnerList.adapter?.itemCount?:0
            if (itemCount == 0) {
                return
            }
            // Starting from the current layout height lets a half-open list collapse from wherever
            // it is.
            val valueAnimator = ValueAnimator.ofInt(
                childViewHolder.binding.payInnerList.layoutParams.height,
                0
            )
            valueAnimator.duration = 300
            val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.0f, 1.0f)
            valueAnimator.interpolator = pathInterpolator
            // Each frame writes the animated height into the layout params and asks for a new
            // layout, because changing the params alone does not remeasure the view.
            valueAnimator.addUpdateListener { animation ->
                childViewHolder.binding.payInnerList.layoutParams.height = animation.animatedValue as Int
                childViewHolder.binding.payInnerList.requestLayout()
            }
            valueAnimator.start()
        }
    }

    /**
     * Finds the chosen row's holder using the same child-index mapping as the animations, and
     * returns null when that row is not on screen. Without a linear layout manager it treats the
     * first visible position as 0.
     */
    fun getSelectHolder(): PaymentsHolder? {
        val firstVisibleItemPosition = (listView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val view = listView?.getChildAt(lastSelectPosition - firstVisibleItemPosition)
        view?.let {
            return listView?.getChildViewHolder(it) as PaymentsHolder
        }
        return null
    }


    /**
     * Checks the row at position and grows its inner list from zero to a height computed from its
     * item count, with the same timing and curve as the hide animation.
     */
    private fun animaShowInnerList(position: Int) {
        val layoutManager = listView?.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val view = listView?.getChildAt(position - firstVisibleItemPosition)
        if (view != null) {
            val childViewHolder = listView?.getChildViewHolder(view) as PaymentsHolder
            childViewHolder.binding.paySelect.isChecked = true
            val adapter = childViewHolder.binding.payInnerList.adapter
            val itemCount = adapter?.itemCount?:0
            if (itemCount == 0) {
                return
            }
            // two items per row: 63dp rows with 9dp gaps, plus 12dp and 16dp padding
            val row = ((itemCount - 1) / 2 + 1)
            val valueAnimator =
                ValueAnimator.ofInt(0, DisplayUtil.dip2px((row * 63 + 12 + 16 + (row - 1) * 9).toFloat()))
            valueAnimator.duration = 300
            val pathInterpolator = PathInterpolator(0.3f, 0.0f, 0.0f, 1.0f)
            valueAnimator.interpolator = pathInterpolator
            valueAnimator.addUpdateListener { animation ->
                childViewHolder.binding.payInnerList.layoutParams.height = animation.animatedValue as Int
                childViewHolder.binding.payInnerList.requestLayout()
            }
            valueAnimator.start()
        }
    }

    /**
     * Opens the new row before closing the old one, then records newPosition so later clicks
     * compare against the new choice.
     */
    private fun changeItem(oldPosition: Int, newPosition: Int) {
        animaShowInnerList(newPosition)
        animaHideInnerList(oldPosition)
        lastSelectPosition = newPosition
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        listView = recyclerView
    }

    /**
     * Stores the list and picks the starting row: the first entry that is both selected and
     * enabled, or else the first enabled entry. If no entry is enabled, lastSelectPosition keeps
     * its previous value. Only details[0] is read.
     */
    fun setData(details: PaymentsListBean?) {
        this.details = details
        val detailsBeans = details?.details?.get(0)
        var hasSelect = false
        detailsBeans?.paymentListForm?.let {
            for (i in it.indices) {
                if (it[i].selected&&it[i].enable) {
                    lastSelectPosition = i
                    hasSelect = true
                    break
                }
            }
        }
        if (!hasSelect) {
            detailsBeans?.paymentListForm?.let {
                for (i in it.indices) {
                    if (it[i].enable) {
                        lastSelectPosition = i
                        break
                    }
                }
            }
        }
        // A full refresh rebinds every visible row, so the checked states follow the new
        // lastSelectPosition.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PaymentsHolder, position: Int) {
        setPaymentsData(holder, position, details)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentsHolder {
        mContext = parent.context;
        val binding: PayCategoryItem2Binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.pay_category_item2,
            parent,
            false
        )
        return PaymentsHolder(binding)
    }

    override fun getItemCount(): Int {
        // Counts only the payment entries of the first details entry, and gives 0 when any link in
        // the chain is null.
        return details?.details?.get(0)?.paymentListForm?.size?:0
    }

    /**
     * The entry at lastSelectPosition in the current list; null while no data is set.
     */
    val selectForm: PaymentsListBean.DetailsBean.PaymentListFormBean?
        get() = details?.details?.get(0)?.paymentListForm?.get(lastSelectPosition)

    private fun setPaymentsData(holder: PaymentsHolder, position: Int, details: PaymentsListBean?) {
        // Rows are never recycled, so each keeps its own inner adapter, decoration and running
        // animations instead of handing them to another position.
        holder.setIsRecyclable(false)
        // Missing data leaves the row exactly as it was inflated.
        val formBean = details?.details?.get(0)?.paymentListForm?.get(position)?:return
        if(UrlConfig.DEBUG) {
            Log.d("payTest","bind item data:$formBean")
        }
        val mark = formBean.label
        val paymentCode = formBean.paymentCode
        val h5PayParams = formBean.fenQiParamsForm
        // The label serves as the badge text for enabled entries and as the status text for
        // disabled ones further down.
        if (!TextUtils.isEmpty(mark)&&formBean.enable) {
            holder.binding.payMark.visibility = View.VISIBLE
            holder.binding.payMark.text = mark
        } else {
            holder.binding.payMark.visibility = View.GONE
        }
        holder.binding.payOfficialMark.visibility = if (PayType.HEYTAP_FQ_PAY.payMethod == paymentCode) View.VISIBLE else View.GONE
        val imgUrl = formBean.paymentDisplayLogo ?: ""
        ImageLoader.load(imgUrl, holder.binding.payIcon)
        holder.binding.payName.text = formBean.paymentDisplayName
        if (TextUtils.isEmpty(formBean.slogan)) {
            holder.binding.payLimit.visibility = View.GONE
        } else {
            holder.binding.payLimit.visibility = View.VISIBLE
            holder.binding.payLimit.text = formBean.slogan
        }
        // Only the checked state is set here; the inner list height comes from the delayed show
        // animation below.
        holder.binding.paySelect.isChecked = lastSelectPosition == position

        if (formBean.enable) {
            holder.binding.paySelect.visibility = View.VISIBLE
            holder.binding.payEnableTxt.visibility = View.GONE
        } else {
            holder.binding.paySelect.visibility = View.GONE
            holder.binding.payEnableTxt.visibility = View.VISIBLE
            holder.binding.payEnableTxt.text = formBean.label
            // Disabled entries that have a link get one fixed color. Otherwise the color depends
            // on r2.a_2.a evaluated with the stored context.
            val color: Int = if (formBean.jumpUrl.isNullOrEmpty()) {
                if (r2.a_2.a(mContext!!)) Color.parseColor("#8CFFFFFF") else Color.parseColor("#8C000000")
            } else {
                Color.parseColor("#FFF34141")
            }
            holder.binding.payEnableTxt.setTextColor(color)
        }
        // The status text is visible only for disabled entries. A tap calls getLimit only when
        // jumpUrl is non-empty, but reports the module-click event on every tap.
        holder.binding.payEnableTxt.setOnClickListener {
            if (formBean.jumpUrl!=null && formBean.jumpUrl.isNotEmpty()) {
                mOnItemClickLitener?.getLimit(formBean)
            }
            val moduleName = JSONObject();
            moduleName.put( "module","收银台-领取额度");
            val event = EventData<JSONObject?>()
            event.data = moduleName
            HTStoreFacade.getInstance().getTrackProxy(0)?.report("storeapp_module_clk", event)
        }
        // Only rows that have installment options get an inner grid.
        if (!h5PayParams.isEmpty()) {
            // Two equal columns with vertical scrolling turned off, so the grid's visible height
            // is set only by the animated layout params.
            val mLayoutManager = object : GridLayoutManager(mContext, 2) {
                override fun canScrollVertically(): Boolean = false
            }
            mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
            val innerAdapter = PaymentsInnerAdapter()
            holder.binding.payInnerList.layoutManager = mLayoutManager
            // Removing the earlier decoration keeps offsets from piling up when the same row is
            // bound again.
            if (holder.binding.payInnerList.itemDecorationCount > 0) {
                holder.binding.payInnerList.removeItemDecorationAt(0)
            }
            holder.binding.payInnerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 4.5 dp on each side of every cell makes a 9 dp gap between neighbours, the
                    // same gap used in the height sum of animaShowInnerList.
                    val offset = DisplayUtil.dip2px(4.5f)
                    outRect[offset, offset, offset] = offset
                }
            })

            holder.binding.payInnerList.adapter = innerAdapter
            // The second argument tells the inner adapter whether this entry's code equals the
            // HEYTAP_FQ_PAY method.
            innerAdapter.setData(h5PayParams,PayType.HEYTAP_FQ_PAY.payMethod == paymentCode)
            innerAdapter.setOnItemClickListener(object : PaymentsInnerAdapter.OnInnerItemClickListener {
                override fun onItemClick(position: Int) {
                    // A position of -1 is ignored. Any other tap reports the outer entry together
                    // with the option read back from the inner adapter.
                    if (position == -1) {
                        return
                    }
                    mOnItemClickLitener?.onItemClick(
                        formBean,
                        getInnerItem(holder)
                    )
                }

            })
            // The chosen row opens its grid after 150 ms. The position is read when the delay
            // ends, so the animation uses whatever choice is current at that moment.
            if (lastSelectPosition == position) {
                holder.binding.payInnerList.postDelayed({
                    animaShowInnerList(lastSelectPosition)
                }, 150)
            }
        }


        // Taps on the already chosen row or on disabled rows do nothing. Otherwise the rows swap,
        // and the listener gets the new entry and its inner option, which is null for rows without
        // an inner grid.
        holder.itemView.setOnClickListener {
            val selectBean = lastSelectPosition
            if (selectBean != position && formBean.enable) {
                changeItem(selectBean, position)
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener!!.onItemClick(formBean, getInnerItem(holder))
                }
            }
        }
    }

    fun setOnItemClickLitener(mOnItemClickLitener:OnItemClickLitener?) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Callbacks for the host: onItemClick fires on a new choice or an inner-option tap, and
     * getLimit fires from a disabled entry's status text when it has a link.
     */
    interface OnItemClickLitener {
        fun onItemClick(selectForm: PaymentsListBean.DetailsBean.PaymentListFormBean, h5Params: PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean?)
        fun getLimit(selectForm: PaymentsListBean.DetailsBean.PaymentListFormBean)
    }

    /**
     * Holds the inflated binding so the binding and animation code reach the row's views directly.
     */
    class PaymentsHolder(binding: PayCategoryItem2Binding) : RecyclerView.ViewHolder(binding.getRoot()) {
        var binding: PayCategoryItem2Binding = binding
    }
}
