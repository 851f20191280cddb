/*
 * Turns a product title view into a long-press copy menu. The constructor inflates a full-screen
 * popup, styles its menu box with rounded corners and a thin stroke, and wires up the long-press
 * callback and the two copy buttons. updateData supplies the title, the link and the sku/spu
 * pairs. A long press places the menu under the title, aligned by which third of the screen was
 * pressed. Each long press and each copy reports a click event that carries those pairs.
 */
package com.heytap.store.product.productdetail.adapter.helper

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.product.productdetail.widget.LongClickTextView
import com.heytap.store.sdk.R

class ProductDetailTitleHelper(
    private val titleView: LongClickTextView
) {

    /**
     * This is lazy, so the width is read on the first long press rather than at construction.
     */
    private val screenWidth by lazy {
        DisplayUtil.getScreenWidth(titleView.context)
    }

    @SuppressLint("InflateParams")
    private val popUpView: View = LayoutInflater.from(titleView.context).inflate(R.layout.pf_product_product_detail_copy_title_layout, null)

    /**
     * The popup fills the whole window, so the menu box is placed by its layout params and a tap
     * elsewhere lands on popUpView.
     */
    private val popUpWindow = PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private val content = popUpView.findViewById<View>(R.id.copy_layout)
    private val statusBarHeight = DisplayUtil.getStatusBarHeight(titleView.context)
    private val copyName = popUpView.findViewById<TextView>(R.id.copy_name)
    private val copyLink = popUpView.findViewById<TextView>(R.id.copy_link)
    private val copyLayout = popUpView.findViewById<View>(R.id.copy_layout)
    /**
     * This stays empty until updateData is called; until then the link copy puts nothing after the
     * space.
     */
    private var url = ""

    private val others = mutableListOf<Pair<String, String>>()
    private val paddingTitle by lazy {
        DisplayUtil.dip2px(26f)
    }

    init {
        // Only the x coordinate is used; the vertical position comes from the title's own location
        // in showMenu.
        titleView.longClickCallBack = { x, y ->
            showMenu(x)
            others.let {
                ProductDetailDataReport.elementClick(
                    "300",
                    "商品详情页",
                    "01",
                    "长按标题记录",
                    "01",
                    "3000101",
                    "长按商品标题事件",
                    it
                )
            }
        }
        // This returns false so the long click is left unconsumed.
        titleView.setOnLongClickListener { false }
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.setShapeSolidColor(Color.WHITE)
        gradientDrawable.setCornerRadii(Corners().apply {
            radius = 16 * Resources.getSystem().displayMetrics.density
        }.render())
        gradientDrawable.shapeStroke {
            width = SizeUtils.dp2px(0.33f)
            color = 0x1f000000
        }
        copyLayout.background = gradientDrawable
        // Clicks on the backdrop outside the menu buttons dismiss the popup.
        popUpView.setOnClickListener {
            popUpWindow.dismiss()
        }
        copyName.setOnClickListener {
            DeviceInfoUtil.copyText(copyName.context, titleView.text.toString())
            Toast.makeText(copyName.context, "已复制到剪切板", Toast.LENGTH_SHORT).show()
            popUpWindow.dismiss()
            ProductDetailDataReport.elementClick(
                "300",
                "商品详情页",
                "01",
                "复制标题",
                "02",
                "3000102",
                "点击复制商品标题",
                others
            )
        }
        copyLink.setOnClickListener {
            // This copies the title, one space, then url; if url was null, the copied text ends
            // with that space.
            DeviceInfoUtil.copyText(copyName.context, titleView.text.toString() + " " + url)
            Toast.makeText(copyName.context, "已复制到剪切板", Toast.LENGTH_SHORT).show()
            popUpWindow.dismiss()
            ProductDetailDataReport.elementClick(
                "300",
                "商品详情页",
                "01",
                "复制链接",
                "03",
                "3000103",
                "点击复制商品链接",
                others
            )
        }
    }

    fun updateData(title: String?, url: String?, skuId:String?, spuId:String?) {
        titleView.text = title
        this.url = url ?: ""
        others.add(Pair("skuId", skuId ?: ""))
        others.add(Pair("spuId", spuId ?: ""))
    }

    private fun getGravity(x: Int): Int {
        return when {
            // The width is split into integer thirds. At 1000px, x below 333 aligns START, x above
            // 666 aligns END, and anything else is centred.
            x < screenWidth / 3 -> {
                Gravity.START
            }
            x > screenWidth / 3 * 2 -> {
                Gravity.END
            }
            else -> {
                Gravity.CENTER_HORIZONTAL
            }
        }
    }

    private fun showMenu(x: Float) {
        val location = intArrayOf(0, 0)
        titleView.getLocationOnScreen(location)
        // The cast requires the menu box to sit in a FrameLayout; otherwise it throws.
        val params = content.layoutParams as FrameLayout.LayoutParams
        // The top margin is the title's screen y minus the status bar height plus 26dp. For
        // example, y=300 with a 60px status bar and 26dp=78px gives 318.
        params.topMargin = (location[1] - statusBarHeight) + paddingTitle
        params.gravity = getGravity(x.toInt())
        // The popup is shown at 0,0 because it is full-screen; the margin and gravity set above
        // decide where the box appears.
        popUpWindow.showAtLocation(titleView, Gravity.NO_GRAVITY, 0, 0)
    }
}
