/*
 * Shows a product's comments either by navigating to a comment page URL or, outside the SDK
 * environment, in a right-hand drawer inside the product detail screen. showCommentFragment builds
 * a fragment through getLocalCommentFragment, stores it in commentFragment and opens the drawer.
 * The drawer listener installed by initCommentView then places that fragment into the container
 * when the drawer opens, and clears both when it closes. initCommentView must run before the
 * drawer is first opened; the hasInitCommentView flag makes sure of this.
 */
package com.heytap.store.product.productdetail.delegate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.business.comment.service.ICommentService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.sdk.R

class CommentDelegate : ProductDetailBaseDelegate() {
    /**
     * 评论根视图
     */
    private var commentLayout: ConstraintLayout? = null
    /**
     * 评论页面返回关闭按钮
    */
    private var commentBack: View? = null
    /**
     * 评论页面容器
    */
    private var commentContent: FrameLayout? = null
    /**
     * 用于装载评论的fragment视图
    */
    private var commentFragment: Fragment? = null
    /**
     * 服务实体
     */
    private var commentService: ICommentService? = null
    /**
     * Set at the start of initCommentView; showCommentFragment checks it so the drawer listener
     * and back click handler are registered only once instead of being added again on each call.
     */
    private var hasInitCommentView:Boolean =false
    /**
     * 获取本地的评论页
     */
    private fun getLocalCommentFragment(): Fragment? {
        // The comment service is looked up on first use and kept for later calls.
        if (commentService == null) {
            commentService = HTAliasRouter.getInstance().getService(ICommentService::class.java)
        }
        val commentFragment = commentService?.commentDetailFragment
        val classLoader = fm.context?.classLoader
        var loadFragment: Fragment? = null
        // If the host fragment has no context there is no class loader, so null is returned. The
        // drawer then opens with nothing placed in it.
        if (classLoader == null) {
            return loadFragment
        }
        // The class named by the service is loaded and built through its no-argument constructor.
        // The safe cast gives null if the instance is not a Fragment.
        loadFragment = FragmentFactory.loadFragmentClass(
            classLoader,
            commentFragment?.name ?: ""
        ).getConstructor().newInstance() as? Fragment

        if (loadFragment != null) {
            // The current sku and spu ids are passed as the fragment's arguments under the keys
            // skuId and spuId.
            val bundle = Bundle()
            bundle.putString("skuId", viewModel.skuId)
            bundle.putString("spuId", viewModel.getSpuId())
            loadFragment.arguments = bundle
        }
        return loadFragment
    }

    override fun init() {
        initCommentView()
    }

    override fun onDestroy() {

    }
    /**
     * Only a drawer open at the END edge is handled: it is closed and true is returned so the key
     * counts as consumed. keyCode and event are not inspected.
     */
    fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var handleKeyEvent = false
        if (binding.pfProductContentDrawer.isDrawerOpen(Gravity.END)) {
            binding.pfProductContentDrawer.closeDrawers()
            handleKeyEvent = true
        }
        return handleKeyEvent
    }
    /**
     * 初始化评论界面
     */
    fun initCommentView() {
        hasInitCommentView=true
        //去掉抽屉与屏幕边缘的最小间距，让抽屉可以占满屏幕宽度
        try {
            // Sets the drawer's private minimum margin to 0 by reflection. If this fails, the
            // stack trace is printed and the default margin stays.
            val mDragger = binding.pfProductContentDrawer::class.java.getDeclaredField("mMinDrawerMargin")
            mDragger.isAccessible = true
            mDragger.set(binding.pfProductContentDrawer, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Locked closed so users cannot swipe the drawer open; openDrawer in showCommentFragment
        // still opens it from code.
        binding.pfProductContentDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.pfProductProductDetailComment.apply {
            commentLayout = this.pfProductProductDetailCommentLayout
            commentBack =pfProductProductDetailCommentBack
            commentContent =pfProductProductDetailCommentView
        }

        // The top padding equals the status bar height, so the comment header sits below the
        // status bar in the full-height drawer.
        commentLayout?.setPadding(0, SystemUIUtils.getStatusBarHeight(), 0, 0)
        binding.pfProductContentDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.pfProductContentDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                // Clearing the container and the stored fragment means each opening shows a
                // freshly built fragment.
                commentContent?.removeAllViews()
                commentFragment = null
                adapter.stopVideo()
            }

            override fun onDrawerOpened(drawerView: View) {
                // The fragment is attached only after the drawer is fully open, into the container
                // id inside the drawer layout.
                commentFragment?.also {
                    FragmentUtils.replace(
                        fm.childFragmentManager,
                        it,
                        R.id.pf_product_product_detail_comment_view
                    )
                }
            }
        })

        commentBack?.setOnClickListener {
            binding.pfProductContentDrawer.closeDrawers()
        }
    }
    /**
     * 展示留言板
     */
    fun showCommentFragment(
        context: Context?,
        commentDetailPage: String,
        tagId: String
    ) {
        var pageUrl = "${commentDetailPage}?goodsSpuId=${viewModel.getSpuId()}&goodsSKuId=${viewModel.skuId}"
        // For example, tagId "5" appends "&tagIdsStr=5" after the goods ids.
        if (tagId.isNotEmpty()) {
            pageUrl += "&tagIdsStr=$tagId"
        }

        // In the SDK environment the URL is opened through navigation; otherwise the local drawer
        // is used, and autoplay is paused before it opens.
        if (AppConfig.getInstance().sdkEnv) {
            context?.let { pageUrl.navigation(it) }
        } else{
            if (!hasInitCommentView)initCommentView()
            if(TextUtils.isEmpty(pageUrl)){
                return
            }
            adapter.autoPlayPause(true)
            commentFragment = getLocalCommentFragment()
            binding.pfProductContentDrawer.openDrawer(Gravity.END)
        }
    }
}
