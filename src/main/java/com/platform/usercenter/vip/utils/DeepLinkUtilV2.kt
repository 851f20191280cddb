/*
 * Parses a JSON link description into LinkDataAccount, resolves it to a LinkInfo and opens it.
 * When the CTA provider reports status 2, some links first go through the provider's full guide
 * view. Every exception from parsing, resolving or opening is logged and swallowed, so callers get
 * no error signal.
 */
package com.platform.usercenter.vip.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.proxy.entity.LinkDataAccount

import router.RouterCenter

import org.json.JSONArray
import org.json.JSONObject

object DeepLinkUtilV2 {

    /**
     * Looked up once, through the router path, when this object is first used; the cast throws if
     * that route yields another type.
     */
    private val mCtaProvider: IPublicCtaProvider = RouterCenter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider

    private fun getLinkDetail(array: JSONArray?): List<LinkDataAccount.LinkDetail>? {
        if (array == null) {
            return null;
        }
        // Gson builds the list from the array's JSON text, with the element type taken from the
        // TypeToken.
        return Gson().fromJson(array.toString(), object : TypeToken<List<LinkDataAccount.LinkDetail?>>() {}.type);
    }

    fun deepLink(context: Context, arg: String) {
        if (StringUtil.isEmptyOrNull(arg)) {
            return;
        }
        try {
            val jsonObject = JSONObject(arg);
            // A missing linkDetail array gives null here, so getLinkDetail returns null and
            // nothing opens. The optString calls give "" for missing keys.
            val linkJ = jsonObject.optJSONArray("linkDetail");
            val downloadUrl = jsonObject.optString("downloadUrl");
            val trackId = jsonObject.optString("trackId");
            val list = getLinkDetail(linkJ);
            if (list != null) {
                val data = LinkDataAccount();
                data.linkDetail = list;
                data.downloadUrl = downloadUrl;
                data.trackId = trackId;
                // Resolved with the application context rather than the caller's; a null LinkInfo
                // ends the call quietly.
                val linkInfo: LinkInfo = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), data)?:return;

                if (mCtaProvider.ctaStatus == 2) {
                    if (!((VipJumpUtils.isFullPkg(context) && linkInfo.linkUrl.startsWith("account")) || linkInfo.linkUrl.contains("needLogin=true"))) {
                        if (!linkInfo.isTypeNative() || linkInfo.linkUrl.startsWith("uc")) {
                            linkInfo.open(context);
                            return;
                        }
                    }

                    // Contexts that are not a FragmentActivity open nothing on this path. The
                    // observer is tied to the activity's lifecycle and opens the link only when
                    // the emitted value is 1.
                    if (context is FragmentActivity) {
                        mCtaProvider.showCtaFullGuideView(context.supportFragmentManager).observe(context, Observer {
                            if (it == 1) {
                                linkInfo.open(context)
                            }
                        })
                    }
                } else {
                    // Any status other than 2 opens the link directly.
                    linkInfo.open(context);
                }



            }

        } catch (e: Exception) {
            McLogUtil.e(e);
        }
    }
}
