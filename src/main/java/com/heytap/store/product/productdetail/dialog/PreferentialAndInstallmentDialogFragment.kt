/*
 * Bottom dialog that shows a product's installment and promotion details as tabs backed by a
 * ViewPager2. It observes the goods detail form in an activity-scoped view model. Each update
 * picks which tabs exist, rebuilds the fragments and tabTexts lists, feeds data to child fragments
 * already initialized and notifies the pager adapter. Children that initialize later ask for their
 * data through listeners set when they are lazily created. The pager adapter and the tab styling
 * both read the shared fragments, tabTexts, tabSelectPosition and indicatorShow state, so
 * setShowType must run before the adapter is refreshed.
 */
package com.heytap.store.product.productdetail.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductPreferentialInstallmentFragmentLayoutBinding
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.productdetail.fragment.InstallmentFragment
import com.heytap.store.product.productdetail.fragment.PreferentialFragment
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel
import com.heytap.store.sdk.R
import kotlin.math.min

class PreferentialAndInstallmentDialogFragment :
    StoreBaseNearDialogFragment<PreferentialAndInstallmentModel, PfProductProductPreferentialInstallmentFragmentLayoutBinding>() {
    /**
     * Pages in pager order; in the combined case the installment page is kept at index 0.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Tab titles parallel to fragments; the adapter shows only as many pages as the shorter of the
     * two lists.
     */
    private val tabTexts = ArrayList<String>()
    /**
     * Created once and reused, so the contains and remove checks in setShowType match the same
     * instances.
     */
    private val installmentFragment by lazy { initInstallmentFragment() }
    private val preferentialFragment by lazy { initPreferentialDialogFragment() }
    /**
     * Page shown and styled as selected when tabs are rebuilt; it is ignored if it is beyond the
     * current page count.
     */
    var tabSelectPosition = 0
    /**
     * True only when more than one tab exists; it gates the selected tab's indicator.
     */
    private var indicatorShow = true
    private var showType = PreferentialAndInstallmentType.TYPE_INSTALLMENT
    /**
     * One-shot request to fetch shop coupons on the next preferential fill; it is cleared after
     * that fill whether or not it was set.
     */
    var hopInfoCoupons = false

    /**
     * 初始化优惠详情
     */
    private fun initPreferentialData() {
        // Does nothing until the form has a value, so in that case the coupon flag stays pending.
        viewModel.goodsDetailForm.value?.apply {
            preferentialFragment.setGoodsDetailForm(this)
            if (this@PreferentialAndInstallmentDialogFragment.hopInfoCoupons) {
                preferentialFragment.getShopInfoCoupons()
            }
            this@PreferentialAndInstallmentDialogFragment.hopInfoCoupons = false
        }
    }

    /**
     * 初始化弹窗优惠详情
     */
    private fun initPreferentialDialogFragment(): PreferentialFragment {
        return PreferentialFragment().apply {
            dismissListener = {
                this@PreferentialAndInstallmentDialogFragment.dismiss()
            }
            // Covers a child that becomes ready after the form arrived: the observer only fills
            // children already initialized, and this listener fills the rest.
            initializedListener = {
                if (!initialized) {
                    this@PreferentialAndInstallmentDialogFragment.initPreferentialData()
                }
            }
        }
    }

    /**
     * 初始化弹窗分期详情
     */
    private fun initInstallmentFragment(): InstallmentFragment {
        return InstallmentFragment().apply {
            initializedListener = {
                if (!initialized) {
                    this@PreferentialAndInstallmentDialogFragment.initInstallment()
                }
            }
        }
    }

    /**
     * 初始化分期详情
     */
    private fun initInstallment() {
        // Each call re-sends the form and requests pay info again, so it runs on every form update
        // once the child is initialized.
        viewModel.goodsDetailForm.value?.apply {
            installmentFragment.setGoodsDetailForm(this)
            installmentFragment.getHeyTapPayInfo()
        }
    }

    /**
     * Shares the model with other users in the same activity, so the form they set is the one
     * observed here.
     */
    override fun createViewModel(): PreferentialAndInstallmentModel {
        return getActivityScopeViewModel(PreferentialAndInstallmentModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_preferential_installment_fragment_layout
    }

    override fun afterInitView() {
        binding.run {
            val tabLayout = tabLayout
            val viewPager = viewPager
            initTLAndVP2(tabLayout, viewPager)
            // Example: pay period info plus non-empty tags gives two tabs; tags alone give the
            // promotion tab; pay period info alone gives the installment tab; neither leaves the
            // dialog unchanged.
            viewModel.goodsDetailForm.observe(viewLifecycleOwner) { data ->
                val show: PreferentialAndInstallmentType =
                    if (data.payPeriodInfo != null && data.promotions?.tags?.isNotEmpty() == true) {
                        PreferentialAndInstallmentType.TYPE_PREFERENTIAL_INSTALLMENT
                    } else if (data.promotions?.tags != null && data.promotions?.tags?.isNotEmpty() == true) {
                        PreferentialAndInstallmentType.TYPE_PREFERENTIAL
                    } else if (data.payPeriodInfo == null) {
                        return@observe
                    } else {
                        PreferentialAndInstallmentType.TYPE_INSTALLMENT
                    }
                setShowType(show)
                if (preferentialFragment.initialized) {
                    initPreferentialData()
                }
                if (installmentFragment.initialized) {
                    initInstallment()
                }
                // Refreshes the pager after the lists changed, so it adds or drops pages using the
                // ids from getItemId.
                this@run.viewPager.adapter?.notifyDataSetChanged()
            }
            //tvAction
            tvAction.apply {
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setColor(Color.parseColor("#F34141"))
                // Gives the button a rounded pill background with a 22dp corner radius.
                gradientDrawable.cornerRadius = SizeUtils.dp2px(22F).toFloat() / 1
                background = gradientDrawable
                setOnClickListener {
                    dismiss()
                }
            }
            (tvAction.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The button is 280dp wide on tablets and 220dp elsewhere.
                if (DisplayUtil.isPad()) {
                    this.width = SizeUtils.dp2px(280)
                } else {
                    this.width = SizeUtils.dp2px(220)
                }
            }
        }
    }

    /**
     * Sets the adapter before attaching the mediator, which needs an adapter to create tabs.
     */
    private fun initTLAndVP2(
        tabLayout: TabLayout,
        viewPager: ViewPager2
    ) {
        //设置viewPager
        initViewPager(viewPager)
        // Called for every position each time the mediator builds its tabs; it reports the module,
        // inflates the custom tab view and styles the tab from tabSelectPosition.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            //数据上报
            val module = if (position == 0) {
                "分期详情"
            } else {
                "优惠详情"
            }
            // payPeriodDesc is set only for position 0, and is empty otherwise.
            var payPeriodDesc = ""
            if (position == 0) {
                viewModel.goodsDetailForm.value?.payPeriodInfo?.desc?.also {
                    payPeriodDesc = it
                }
            }
            ProductDetailDataReport.productPageClick(module, "弹窗切tab", payPeriodDesc)
            tab.parent
            tab.setCustomView(R.layout.pf_product_preferential_and_installment_dialog_tab_item)
            // Guards against a tab position with no title yet, leaving the title view unset.
            if (position < tabTexts.size) {
                tab.customView?.run {
                    findViewById<TextView>(R.id.title)?.apply {
                        text = tabTexts[position]
                    }
                }
            }
            // The initial style comes from tabSelectPosition rather than the tab layout's own
            // selection.
            if (tabSelectPosition == position) {
                tabSelectSetting(true, tab)
            } else {
                tabSelectSetting(false, tab)
            }
        }.attach()
        // Restyles tabs as the user switches; reselecting the current tab changes nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelectSetting(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabSelectSetting(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Brings fragments and tabTexts in line with the chosen type; titles come from a string array
     * whose first entry is used for installment and second for promotion.
     */
    private fun setShowType(showType: PreferentialAndInstallmentType) {
        this.showType = showType
        when (this.showType) {
            PreferentialAndInstallmentType.TYPE_PREFERENTIAL -> {
                if (this.fragments.contains(installmentFragment)) {
                    this.fragments.remove(installmentFragment)
                }
                if (!this.fragments.contains(preferentialFragment)) {
                    this.fragments.add(preferentialFragment)
                }
                this.tabTexts.apply {
                    this.clear()
                    this.add(ResourcesUtils.getStringArray(R.array.pf_product_preferential_dialog_fragment_tab_strings)[1])
                }
            }
            PreferentialAndInstallmentType.TYPE_INSTALLMENT -> {
                if (this.fragments.contains(preferentialFragment)) {
                    this.fragments.remove(preferentialFragment)
                }
                if (!this.fragments.contains(installmentFragment)) {
                    this.fragments.add(installmentFragment)
                }
                this.tabTexts.apply {
                    this.clear()
                    this.add(ResourcesUtils.getStringArray(R.array.pf_product_preferential_dialog_fragment_tab_strings)[0])
                }
            }
            PreferentialAndInstallmentType.TYPE_PREFERENTIAL_INSTALLMENT -> {
                if (!this.fragments.contains(installmentFragment)) {
                    // Inserted at 0 so the installment page stays first when both pages show, even
                    // if the promotion page was already present.
                    this.fragments.add(0, installmentFragment)
                }
                if (!this.fragments.contains(preferentialFragment)) {
                    this.fragments.add(preferentialFragment)
                }
                this.tabTexts.apply {
                    this.clear()
                    this.addAll(ResourcesUtils.getStringArray(R.array.pf_product_preferential_dialog_fragment_tab_strings))
                }
            }
            else -> {
                // Any type other than the three handled closes the dialog.
                this.dismiss()
            }
        }
        // Example: the combined type gives two titles, so the selected tab gets an indicator; a
        // single tab shows none.
        indicatorShow = tabTexts.size > 1
        // Only moves the pager when the stored position exists in the new list, and does so
        // without animation.
        if (tabSelectPosition < fragments.size) {
            binding.viewPager.setCurrentItem(tabSelectPosition, false)
        }
    }

    private fun initViewPager(viewPager: ViewPager2) {
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // Uses the shorter list so createFragment never reads past either list.
                return min(tabTexts.size, fragments.size)
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            // Stable ids from the fragment instances let FragmentStateAdapter keep, add or remove
            // the right pages after notifyDataSetChanged; getItemId and containsItem must agree.
            override fun getItemId(position: Int): Long {
                return fragments[position].hashCode().toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return fragments.any { it.hashCode().toLong() == itemId }
            }
        }
    }

    /**
     * Selected tabs get bold text in the select color and, if more than one tab exists, a visible
     * indicator; unselected tabs revert to normal text and hide the indicator.
     */
    private fun tabSelectSetting(isSelected: Boolean, tab: TabLayout.Tab?) {
        if (isSelected) {
            tab?.customView?.run {
                findViewById<TextView>(R.id.title)?.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_product_preferential_and_installment_dialog_tab_select_color
                        )
                    )
                }
            }
            if (indicatorShow) {
                tab?.customView?.run {
                    findViewById<View>(R.id.indicator)?.apply {
                        visibility = View.VISIBLE
                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.pf_product_preferential_and_installment_dialog_tab_select_color
                            )
                        )
                    }
                }
            }
        } else {
            tab?.customView?.run {
                findViewById<TextView>(R.id.title)?.apply {
                    typeface = Typeface.DEFAULT
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_product_preferential_and_installment_dialog_tab_no_select_color
                        )
                    )
                }
            }
            // The indicator is hidden regardless of indicatorShow.
            tab?.customView?.run {
                findViewById<View>(R.id.indicator)?.apply {
                    visibility = View.INVISIBLE
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_product_preferential_and_installment_dialog_tab_no_select_color
                        )
                    )
                }
            }
        }
    }
}
