/*
 * Binds the user's device card: the device image and name, a description line from DeviceInfoUtil,
 * and an arrow shown only when a link is set. bindData ignores any HomeDto that is not a
 * UserDeviceInfoDto. After filling the views, it reports a view event whose text is the
 * description, then installs the click listener. Each click reports a click event and then opens
 * linkInfo through DeepLinkUtil when it is non-empty. Both events go to TraceReporter as
 * insertion-ordered maps with fixed keys.
 */
package com.platform.usercenter.vip.ui.home.holder

import trace.TraceReporter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.heytap.member.R
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalDeviceInfoBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.DeviceInfoUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil

/**
 * 我的设备的用户设备信息
 */
class DeviceInfoViewHolder(private val context: Context, private val binding: UcvipPortalDeviceInfoBinding) : BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    companion object {
        fun from(parent: ViewGroup): DeviceInfoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = UcvipPortalDeviceInfoBinding.inflate(layoutInflater, parent, false)
            return DeviceInfoViewHolder(parent.context, binding)
        }
    }


    /**
     * View event for the card; event_result is always "empty", and text carries the description
     * shown to the user.
     */
    private fun statistic(text:String){
        val traceProperties: MutableMap<String, String> = LinkedHashMap()
        traceProperties["log_tag"] = "index"
        traceProperties["event_id"] = "my_device"
        traceProperties["type"] = "view"
        traceProperties["event_result"] = "empty"
        traceProperties["page_mode"] = "native_page"
        traceProperties["text"] = text
        TraceReporter.report(traceProperties)
    }

    override fun bindData(vo: VipHomeDto.HomeDto) {
        if (vo !is VipHomeDto.UserDeviceInfoDto) {
            return
        }

        val contentVo = vo as VipHomeDto.UserDeviceInfoDto

        // Without extConfigVo, the icon and name are not touched on this bind.
        if (contentVo.extConfigVo != null) {
            // 显示设备头像和名字
            if (!TextUtils.isEmpty(contentVo.extConfigVo.deviceImgUrl)) {
                ImageLoaderUtil.loadImageView(binding.deviceIcon, contentVo.extConfigVo.deviceImgUrl, 0)
            } else {
                binding.deviceIcon.setImageResource(R.drawable.ucvip_portal_dy_device_model)
            }
            binding.deviceName.text = contentVo.extConfigVo.deviceName
        }
        // 显示安全期的天数
        val contents = contentVo.contents
        // describe stays empty only when there are contents but no extConfigVo. With an ecardInfo,
        // getDeviceDesc gets its status and security days. Without one, it gets "" and 0. When
        // contents are null or empty, it also gets an empty list.
        var describe = ""
        if (contents != null && contents.isNotEmpty()) {
            if (contentVo.extConfigVo != null) {
                val ecardInfo = contentVo.extConfigVo.ecardInfo
                if (ecardInfo != null) {
                    describe = DeviceInfoUtil.getDeviceDesc(
                        context, ecardInfo.eicCardStatus ?: "",
                        ecardInfo.securityDays, contents
                    )
                } else {
                    describe = DeviceInfoUtil.getDeviceDesc(context, "", 0, contents)
                }
            }
        } else {
            describe = DeviceInfoUtil.getDeviceDesc(context, "", 0, ArrayList())
        }
        binding.usageDuration.text = describe
        // The press animation is attached only when there is a link. The click listener is still
        // set on every card, so taps without a link are reported but open nothing.
        if (!TextUtils.isEmpty(contentVo.linkInfo)) {
            binding.arrow.visibility = View.VISIBLE
            PressAnimHelper.setAnimation(binding.root)
        } else {
            binding.arrow.visibility = View.GONE
        }

        // Reported on every bind, so binding the same card again reports again.
        statistic(describe)
        click(contentVo)
    }

    private fun click(contentVo: VipHomeDto.UserDeviceInfoDto){
        // Setting a listener replaces the one from an earlier bind, so the captured contentVo is
        // always the current card.
        binding.root.setOnClickListener {
            val traceProperties: MutableMap<String, String> = LinkedHashMap()
            traceProperties["log_tag"] = "index"
            traceProperties["event_id"] = "my_device_click"
            traceProperties["type"] = "click"
            traceProperties["event_result"] = "page"
            traceProperties["page_mode"] = "native_page"
            TraceReporter.report(traceProperties)

            if (!TextUtils.isEmpty(contentVo.linkInfo)) {
                DeepLinkUtil.deepLink(context, contentVo.linkInfo)
            }
        }
    }

    override fun initView() {
    }
}
