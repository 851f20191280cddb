/*
 * Footer at the bottom of the home list. It shows either a looping loading animation with a
 * loading label or a no-more-content message. bindData picks the state from the HomeLoadMoreVo
 * type, and callers can also call showLoading or showEnd directly.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.heytap.member.R
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.vip.data.vo.HomeLoadMoreVo
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalRvBottomLoadingBinding

class LoadMoreViewHolder(private val context: Context, private val binding: UcvipPortalRvBottomLoadingBinding) : BaseVH<HomeDto>(context, binding.root) {

    companion object {
        private const val TAG = "LoadMoreViewHolder"

        fun from(parent: ViewGroup): LoadMoreViewHolder {
            val binding = UcvipPortalRvBottomLoadingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LoadMoreViewHolder(parent.context, binding)
        }
    }

    override fun initView() {
    }

    /**
     * Hides the animation view and swaps the label to the no-more-content text.
     */
    fun showEnd() {
        binding.loadingAnimationView.visibility = View.GONE
        binding.tvLoading.setText(R.string.load_more_footer_has_none)
    }

    fun showLoading() {
        binding.tvLoading.setText(R.string.uc_res_loading)
        // When getDarkLightStatus returns true the plain file is used; otherwise the night variant
        // is used.
        val path = if (McDisplayUtil.getDarkLightStatus(context)) {
            "usercenter_ui_pull_up_loading.json"
        } else {
            "usercenter_ui_pull_up_loading_night.json"
        }
        binding.loadingAnimationView.visibility = View.VISIBLE
        binding.loadingAnimationView.setAnimation(path)
        // Int.MAX_VALUE repeats keep it looping while loading is shown, and alpha is set back to 1
        // on every call.
        binding.loadingAnimationView.repeatCount = Int.MAX_VALUE
        binding.loadingAnimationView.alpha = 1f
        binding.loadingAnimationView.v()
    }

    override fun bindData(vo: HomeDto) {
        // Any other HomeDto leaves the footer unchanged. Any type other than TYPE_LOADING_MORE
        // shows the end state.
        if (vo !is HomeLoadMoreVo) {
            return
        }
        if (vo.type == HomeLoadMoreVo.TYPE_LOADING_MORE) {
            showLoading()
        } else {
            showEnd()
        }
    }
}
