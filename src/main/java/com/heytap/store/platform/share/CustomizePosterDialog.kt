/*
 * ViewPager poster dialog: setPosterContent builds one page view per CustomizePoster up front and
 * installs an adapter that only attaches and detaches those prebuilt views. posters, pages and
 * qrViews stay index-aligned, so updateQrCode can refresh every QR and currentPoster returns the
 * page at the pager's current index for the base class to save.
 */
package com.heytap.store.platform.share

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.bean.CustomizePoster

/**
 * 推荐返利海报：可左右切换的多张海报，每张含分享人、海报图、文案与二维码；分享当前页。
 */
class CustomizePosterDialog(context: Context) : BasePosterDialog(context) {

    private val pager = ViewPager(context)
    private val posters = mutableListOf<CustomizePoster>()
    private val pages = mutableListOf<View>()
    /**
     * Cleared and refilled together with pages in setPosterContent; buildPage adds each page's QR
     * view here.
     */
    private val qrViews = mutableListOf<ImageView>()

    init {
        // The pager is fixed at 440dp tall inside the base container.
        posterContainer.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(440)))
    }

    fun setPosterContent(list: List<CustomizePoster>) {
        posters.clear()
        posters.addAll(list)
        pages.clear()
        qrViews.clear()
        list.forEach { pages.add(buildPage(it)) }
        // A fresh adapter on each call makes the pager reload from the rebuilt pages list.
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            // Each page view is its own adapter key, so an identity check is enough.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position]
                // Attaches the prebuilt page instead of creating one; destroyItem only detaches
                // it, so the view and its loaded images are kept for reuse.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    private fun buildPage(data: CustomizePoster): View {
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        page.setBackgroundColor(Color.WHITE)
        page.setPadding(dp(16), dp(16), dp(16), dp(16))
        // Null text fields show as empty strings.
        page.addView(textView(14f).apply { text = data.name ?: "" })
        page.addView(textView(12f, Color.GRAY).apply { text = data.nameContent ?: "" })
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        ImageLoader.load(data.url).into(image)
        // Height 0 with weight 1 gives the image whatever space the text rows and the footer leave
        // in the 440dp page.
        page.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f).apply { topMargin = dp(8) })
        val footer = LinearLayout(context)
        val content = textView(14f, parseColor(data.color)).apply { text = data.content ?: "" }
        footer.addView(content, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val qr = ImageView(context)
        footer.addView(qr, LinearLayout.LayoutParams(dp(72), dp(72)))
        showQr(qr, data.qr)
        qrViews.add(qr)
        page.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })
        return page
    }

    /**
     * Null or unparseable strings fall back to black; for example "#FF0000" gives opaque red,
     * while "abc" gives black.
     */
    private fun parseColor(color: String?): Int = runCatching { Color.parseColor(color) }.getOrDefault(Color.BLACK)

    override fun updateQrCode(qrCode: String) {
        // Stores the code on each poster model as well as redrawing, so the data and the views
        // agree.
        posters.forEach { it.qr = qrCode }
        // An empty qrCode leaves the existing images, because showQr ignores empty input.
        qrViews.forEach { showQr(it, qrCode) }
    }

    /**
     * Null when there are no pages, so the base class passes a null bean to the callback.
     */
    override fun currentPoster(): View? = pages.getOrNull(pager.currentItem)
}
