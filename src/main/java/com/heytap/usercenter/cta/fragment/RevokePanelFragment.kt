/*
 * A panel shown inside a bottom sheet dialog that shows a statement and three choices, and reports
 * the chosen one as an Int through LiveData. initView inflates the layout, fills the statement
 * from the content object and wires each choice; every choice first dismisses the host sheet and
 * then posts its code, and the base and exit choices also reset boot state. onSaveInstanceState
 * marks the bundle so that onCreate closes a recreated panel. Callers observe getCtaResult to
 * learn the outcome.
 */
package com.heytap.usercenter.cta.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.heytap.member.R
import com.heytap.usercenter.cta.content.BaseCtaContent
import com.heytap.usercenter.cta.utils.BootRegUtils
import com.heytap.usercenter.cta.utils.PackageNameUtil
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mctools.McBaseApp
import router.RouterCenter

class RevokePanelFragment() : COUIPanelFragment() {

    /**
     * Bundle key written as true in onSaveInstanceState and read in onCreate to tell a recreated
     * panel from a fresh one.
     */
    private val KEY_RE_CREATE = "dialog_re_create"

    /**
     * 0: next 1: exit 2: base
     */
    private var mCtaResult: MutableLiveData<Int> = MutableLiveData()
    private var mIsFullPkg: Boolean = false

    private var mContent: BaseCtaContent? = null

    /**
     * With the no-argument constructor mContent stays null, so no statement content is produced
     * when the view is built.
     */
    constructor(content: BaseCtaContent) : this() {
        mContent = content
    }

    @SuppressLint("InflateParams")
    override fun initView(view: View?) {
        // The panel's own toolbar is hidden; the inflated layout carries all the controls.
        this.toolbar.visibility = View.GONE
        val contentView: ViewGroup?
        val llView = activity?.let {
            // Inflated with no parent and added to the content view further down; when there is no
            // activity, llView is null and no choices are wired.
            LayoutInflater.from(it).inflate(R.layout.cta_revoke_panel_layout, null, false)
        }
        llView?.apply {
            val statement = llView.findViewById<TextView>(R.id.txt_statement)
            statement?.apply {
                setText(mContent?.outputContent(parentFragment))
                // Needed so that clickable spans in the statement text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            val confirm = llView.findViewById<COUIButton>(R.id.btn_confirm)
            confirm?.apply {
                setText(getString(R.string.cta_do_not_revoke))
                setOnClickListener {
                    // The sheet is dismissed before the result is posted, so observers react after
                    // the dialog has been asked to close.
                    dismissPanel()
                    mCtaResult.value = 0
                }
            }
            val txtBase = llView.findViewById<TextView>(R.id.txt_base)
            txtBase?.apply {
                // The provider is looked up once while the view is built and shared by the
                // visibility check and the click handler below.
                val ctaProvider =
                    RouterCenter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider
                // Hidden when the provider already reports status 2, the same number this option
                // passes to refreshFunctionModel when tapped.
                visibility = if (ctaProvider.getCtaStatus() != 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                setText(getString(R.string.vip_cta_use_base_function_tip))
                setOnClickListener {
                    dismissPanel()
                    ctaProvider.refreshFunctionModel(2)
                    mCtaResult.value = 2
                    // this.context is the TextView's context, because the lambda is inside its
                    // apply block.
                    BootRegUtils.resetBootCta(this.context)
                }
            }
            val txtExit = llView.findViewById<TextView>(R.id.txt_exit)
            txtExit?.apply {
                text = getString(R.string.cta_revoke_and_exit)
                setOnClickListener {
                    dismissPanel()
                    mCtaResult.value = 1
                    BootRegUtils.resetBootCta(this.context)
                }
            }

        }
        // If the content view is not a ViewGroup, the inflated layout is never attached.
        contentView = getContentView() as? ViewGroup
        contentView?.apply {
            this.addView(llView)
        }
        hideDragView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 重建时，dismiss panel
        savedInstanceState?.let {
            // Only bundles written by onSaveInstanceState carry true; a first creation has no
            // bundle or the default false.
            if (it.getBoolean(KEY_RE_CREATE, false)) {
                dismissPanel()
            }
        }

        // Holds the inverse of isExpandPkg for the application context.
        mIsFullPkg = !PackageNameUtil.isExpandPkg(McBaseApp.getContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying this fragment also closes the host dialog, so an empty sheet is not left
        // behind. Once state is saved, the recreated panel closes it in onCreate instead.
        if (parentFragment?.isStateSaved != true) {
            dismissPanel()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 标记为重建，onCreate 中据此 dismiss panel
        outState.putBoolean(KEY_RE_CREATE, true)
    }

    /**
     * Does nothing when the parent is null or not a bottom sheet dialog fragment.
     */
    private fun dismissPanel() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
    }

    /**
     * Exposed read-only; it holds no value until a choice is tapped, then 0, 1 or 2 as set by the
     * click handlers.
     */
    fun getCtaResult(): LiveData<Int> {
        return mCtaResult
    }
}
