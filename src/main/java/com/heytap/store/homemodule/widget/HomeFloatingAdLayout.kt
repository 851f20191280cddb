/*
 * Wraps an inflated floating advert layout with a floating icon and a close button. It binds the
 * existing children in onFinishInflate. The click listeners and setData go through that binding,
 * so they may only be used after inflation finishes. Otherwise the lateinit binding is not yet
 * set.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.home.databinding.PfHomeFloatingAdLayoutBinding
import com.heytap.store.homemodule.data.FloatingAdData

class HomeFloatingAdLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private lateinit var binding: PfHomeFloatingAdLayoutBinding
    var onClicked: View.OnClickListener? = null
        set(value) {
            // The setter only forwards the listener to the icon view.
            binding.floatingIcon.setOnClickListener(value)
        }

    var onCloseClicked: View.OnClickListener? = null
        set(value) {
            binding.floatingCloseBtn.setOnClickListener(value)
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DataBindingUtil.bind(this@HomeFloatingAdLayout)!!
    }


    fun setData(floatingData: FloatingAdData) {
        binding.setModel(floatingData)
        // The bound model is applied immediately instead of on the next frame.
        binding.executePendingBindings()
    }
}
