/*
 * Shows a row of sort options plus a filter button, remembers which sort is active and reports
 * changes to a callback. A click goes to onClick, which sends filter taps straight to the
 * callback. Any other tap goes to calculateNextState for a new SortState, then to
 * changeSelectedState, which repaints the panel and records the state, and then to the callback.
 * getSortString turns the recorded state into a request string through sortStringMap. binding is
 * assigned only in onFinishInflate, so members that touch it need inflation to have finished.
 */
package com.heytap.store.product.businessbase.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.product.businessbase.databinding.PfProductSearchSortPanelLayoutBinding
import com.heytap.store.sdk.R

/**
 * Comprehensive has no entry, so getSortString gives an empty string for it; the two price states
 * share the buyPrice key and differ only in direction.
 */
private val sortStringMap = mapOf(
    SortState.Newest to Pair("created_at", "desc"),
    SortState.PriceDescending to Pair("buyPrice", "desc"),
    SortState.PriceAscending to Pair("buyPrice", "asc"),
)

class SearchSortPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener {

    lateinit var binding: PfProductSearchSortPanelLayoutBinding
    private var state = SortState.Comprehensive

    private val bold: Typeface = Typeface.DEFAULT_BOLD
    private val defaultTypeface: Typeface = Typeface.DEFAULT

    var callback: SearchSortPanelCallback? = null

    // Returns null, meaning no change and no callback, for a tap on the already selected
    // comprehensive or newest option and for any unlisted view. The price option toggles instead:
    // if the ascending icon is lit the result is PriceDescending, otherwise PriceAscending.
    // Repeated price taps after another sort therefore give ascending, then descending, then
    // ascending.
    private fun calculateNextState(clickedButton: View): SortState? {
        return when (clickedButton) {
            binding.searchSortPanelComprehensiveTv -> {
                if (!clickedButton.isSelected) SortState.Comprehensive
                else null
            }

            binding.searchSortPanelNewestTv -> {
                if (!clickedButton.isSelected) SortState.Newest
                else null
            }

            binding.searchSortPanelPriceLayout -> {
                if (binding.searchSortPanelPriceAscendingIcon.isSelected) SortState.PriceDescending
                else SortState.PriceAscending
            }
            else -> {
                null
            }
        }
    }

    // Clears every sort indicator before lighting the ones for the given state, so only one option
    // shows as chosen. The price text is lit for both directions, and only the icons tell them
    // apart. The filter button is not touched.
    private fun changeSelectedState(state: SortState) {
        binding.searchSortPanelComprehensiveTv.isSelected = false
        binding.searchSortPanelNewestTv.isSelected = false
        binding.searchSortPanelPriceDescendingIcon.isSelected = false
        binding.searchSortPanelPriceAscendingIcon.isSelected = false
        binding.searchSortPanelPriceTv.isSelected = false
        binding.searchSortPanelComprehensiveTv.typeface = defaultTypeface
        binding.searchSortPanelNewestTv.typeface = defaultTypeface
        binding.searchSortPanelPriceTv.typeface = defaultTypeface

        when (state) {
            SortState.Comprehensive -> {
                binding.searchSortPanelComprehensiveTv.isSelected = true
                binding.searchSortPanelComprehensiveTv.typeface = bold
            }

            SortState.Newest -> {
                binding.searchSortPanelNewestTv.isSelected = true
                binding.searchSortPanelNewestTv.typeface = bold
            }

            SortState.PriceDescending -> {
                binding.searchSortPanelPriceDescendingIcon.isSelected = true
                binding.searchSortPanelPriceTv.isSelected = true
                binding.searchSortPanelPriceTv.typeface = bold
            }

            SortState.PriceAscending -> {
                binding.searchSortPanelPriceAscendingIcon.isSelected = true
                binding.searchSortPanelPriceTv.isSelected = true
                binding.searchSortPanelPriceTv.typeface = bold
            }
        }
        // Recording the state here keeps getSortString and the price toggle in step with what is
        // shown.
        this@SearchSortPanelLayout.state = state
    }

    // JSON array with the sort key and direction; empty when the state has no sort entry
    fun getSortString(): String {
        val pair = sortStringMap[state] ?: return ""
        // For PriceAscending this gives key buyPrice and value asc; the raw string is not trimmed,
        // so it keeps its leading newline and indentation.
        return """
                [{"key":"${pair.first}","value":"${pair.second}"}]
                """
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_search_sort_panel_layout,
            this,
            true
        )
        binding.searchSortPanelComprehensiveTv.setOnClickListener(this)
        binding.searchSortPanelNewestTv.setOnClickListener(this)
        binding.searchSortPanelPriceLayout.setOnClickListener(this)
        binding.searchSortPanelFilterTv.setOnClickListener(this)
        // Lights Comprehensive as the starting state without calling the callback.
        reset()
    }

    // Only callers outside this class change this selection; clicks inside the panel never do.
    var filterButtonSelected: Boolean
        get() = binding.searchSortPanelFilterTv.isSelected
        set(value) {
            binding.searchSortPanelFilterTv.isSelected = value
            if (value) binding.searchSortPanelFilterTv.typeface = bold
            else binding.searchSortPanelFilterTv.typeface = defaultTypeface
        }

    // For sort taps the panel and state are updated before the callback runs, so getSortString
    // already returns the new state inside onSortStateChanged.
    override fun onClick(v: View) {
        if (v == binding.searchSortPanelFilterTv) {
            callback?.onFilterButtonClicked()
            return
        }
        val nextState = calculateNextState(v) ?: return
        changeSelectedState(nextState)
        callback?.onSortStateChanged(nextState)
    }

    fun reset() {
        changeSelectedState(SortState.Comprehensive)
    }

    fun setFilterButtonVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.searchSortPanelFilterTv.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
