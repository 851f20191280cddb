/*
 * Shows a bottom floating ad by binding to its own data-binding layout after inflation and
 * displaying a FloatingAdData model.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.home.databinding.PfHomeBottomAdLayoutBinding
import com.heytap.store.homemodule.data.FloatingAdData

class HomeBottomAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: PfHomeBottomAdLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding exists only after XML inflation finishes; calling setData or setting either
        // listener before that throws, because the lateinit field is still unset.
        binding = DataBindingUtil.bind(this)!!
    }

    fun setData(data: FloatingAdData) {
        binding.model = data
        binding.executePendingBindings()
    }

    var onClicked: View.OnClickListener? = null
        set(value) {
            binding.bottomAdBg.setOnClickListener(value)
        }

    var onCloseClicked: View.OnClickListener? = null
        set(value) {
            binding.bottomAdCloseBtn.setOnClickListener(value)
        }
}
