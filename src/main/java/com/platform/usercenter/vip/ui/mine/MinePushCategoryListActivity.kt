/*
 * Hosts the push-category settings screen: it sets its layout with a transparent status bar and
 * the base toolbar, then paints the toolbar's app bar layout with the card background color from
 * the current theme.
 */
package com.platform.usercenter.vip.ui.mine

import theme.ThemeColorUtil
import android.os.Bundle
import com.heytap.member.R
import com.platform.usercenter.support.base.BaseActivity
import com.platform.usercenter.support.util.NavigationCommonUtils
import com.platform.usercenter.tech_support.visit.annotation.VisitPage

@VisitPage(ignore = true)
class MinePushCategoryListActivity : BaseActivity() {

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun supportBaseToolBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, so it works on the window's decor view.
        NavigationCommonUtils.scrollPageNoNeedPadding(this, window.decorView)
        setContentView(R.layout.ucvip_portal_vip_activity_setting_notification)

        // The color comes from the couiColorBackgroundWithCard theme attribute, so it follows
        // whatever theme this activity is running with.
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(
            ThemeColorUtil.getAttrColor(
                this,
                R.attr.couiColorBackgroundWithCard
            )
        )
    }
}
