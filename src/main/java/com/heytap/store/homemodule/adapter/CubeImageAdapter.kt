/*
 * Shows cube rows, each row a horizontal set of images, in a RecyclerView. setData replaces all
 * rows and redraws; each row is bound by CubeItemViewHolder.setContent, which tags every image
 * with its CubeItem and attaches one shared click listener. A click reads the item back from the
 * view tag, opens its deep link, and reports an ad click event built from the tab, module, section
 * and item fields.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.util.NullObjectUtil
import com.heytap.store.base.core.util.deeplink.interceptor.LoginInterceptor
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.cube.CubeItem
import com.heytap.store.homemodule.data.cube.CubeRow
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.sdk.R

class CubeImageAdapter(
    var context: Context,
    var tabName: String = "",
    var omsId: String = "",
    var sectionId: String = ""
) :
    RecyclerView.Adapter<CubeItemViewHolder>() {

    private val cubeRows: ArrayList<CubeRow> = ArrayList()

    var moduleName = ""

    var productClassId: String = ""

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list do
     * not affect what is shown until setData is called again.
     */
    fun setData(list: List<CubeRow>) {
        cubeRows.clear()
        cubeRows.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = cubeRows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CubeItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pf_home_cube_item_layout, parent, false)
        return CubeItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CubeItemViewHolder, position: Int) {
        // Positions outside the current rows are skipped, so the holder then keeps whatever it
        // showed before.
        if (NullObjectUtil.isIndexInOfBounds(cubeRows, position)) {
            holder.moduleName = moduleName
            holder.tabName = tabName
            holder.productClassId = productClassId
            holder.setContent(cubeRows[position], onCubeItemClickListener)
        }
    }

    /**
     * Items without content are ignored. The context must be an Activity because it is cast for
     * the deep link jump, and a login interceptor is added only when the item requires login.
     */
    private val onCubeItemClickListener = View.OnClickListener { v ->
        val cubeItem: CubeItem? = v.tag as? CubeItem
        //统计item点击事件
        cubeItem?.run {
            content?.run {
                jumpDeepLink(
                    context as Activity,
                    link,
                    if (isLogin) LoginInterceptor() else null
                )

                //广告点击埋点
                val sensorsBean = SensorsBean()
                sensorsBean.setValue(
                    "module", StoreExposureUtils.getModuleName(
                        v.context, tabName, moduleName
                    )
                )
                sensorsBean.setValue("module_code", productClassId)
                sensorsBean.setValue("weight", "-1")
                sensorsBean.setValue("toolid", "0000")
                // With a null goodsForm the ad id becomes the text null.
                sensorsBean.setValue("adId", goodsForm?.skuId.toString())
                sensorsBean.setValue("adName", title)
                sensorsBean.setValue("adPosition", originalPosition.toString())
                sensorsBean.setValue(
                    "addetail", StoreExposureUtils.getAdDetail(this)
                )
                // Item fields are sent only for adapters given a section id; item_type is goods
                // unless the sku id is exactly -1, so a null goodsForm also counts as goods.
                if (sectionId.isNotEmpty()) {
                    sensorsBean.setValue("item_id", goodsForm?.skuId.toString())
                    sensorsBean.setValue(
                        "item_type", if (goodsForm?.skuId != -1) {
                            "goods"
                        } else {
                            "others"
                        }
                    )
                    sensorsBean.setValue("is_recommendation", false)
                }
                StatisticsUtil.sensorsStatistics(
                    "storeapp_ad_clk", sensorsBean
                )
            }
        }
    }
}
