/*
 * Binds one service-account message card and picks its layout from the item's type. The lateinit
 * view fields must be set by initView before bindData or setDeleteBackground touches them, or
 * Kotlin throws on access. bindData fills the title and time, resets state a recycled holder may
 * carry, then branches on type 0 to 4: plain text, text with the more view, a picture over the
 * text, a picture with no title, or text that opens the picture url. setDeleteBackground swaps the
 * card colour, and a tap on the whole card opens the message's click link and reports a trace
 * event.
 */
package com.platform.usercenter.msgcenter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.util.ViewExt
import theme.ThemeAttrs
import trace.TraceReporter

class ServiceNumberTextOnlyViewHolder(itemView: View) : BaseVH<MessageItem>(itemView) {
    /**
     * Sixteen dp converted to pixels once, when the holder is built, using the app context; only
     * type 3 uses it, as the start and end margins of the blank view.
     */
    private val SIXTEEN = McDisplayUtil.dp2px(McBaseApp.getContext(), 16)
    private lateinit var mTitleView: TextView
    private lateinit var mTimeView: TextView
    private lateinit var mClContentView: TextView
    private lateinit var mContentView: TextView
    private lateinit var mIllustrationView: ImageView
    private lateinit var mMoreView: TextView
    private lateinit var mContentLayout: ConstraintLayout
    private lateinit var mBlankView: View

    private fun setViewParams(
            view: View,
            marginStart: Int,
            marginEnd: Int,
            topMargin: Int,
            bottomMargin: Int
    ) {
        // The cast is an unchecked `as`, so this throws ClassCastException if the view's parent is
        // not a ConstraintLayout; reassigning layoutParams afterwards makes the view lay out again
        // with the new margins.
        val layoutParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMarginStart(marginStart)
        layoutParams.setMarginEnd(marginEnd)
        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = bottomMargin
        view.layoutParams = layoutParams
    }
    /**
     * Reports the detail-button trace with the message's title and service account fields; when
     * the message has no click link, the policy id is sent as an empty string rather than null.
     */
    private fun singleMsgClickTrace(item: MessageItem) {

        val title = item.messageEntity.title
        val serviceAccountCode = item.messageEntity.serviceAccountCode
        val serviceAccountName = item.messageEntity.serviceAccountName
        val linkInfo = item.messageEntity.clickLinkInfo
        val policyId = linkInfo?.trackId ?: ""
        TraceReporter.report(VipMessageTrace.serviceMsgDetailBtn(
                title, serviceAccountCode, serviceAccountName, policyId))
    }

    override fun initView() {
        mTitleView = itemView.findViewById(R.id.tv_msg_title)
        mTimeView = itemView.findViewById(R.id.tv_msg_time)
        mContentView = itemView.findViewById(R.id.tv_msg_content)
        mIllustrationView = itemView.findViewById(R.id.iv_msg_pic)
        mMoreView = itemView.findViewById(R.id.tv_msg_more)
        mContentLayout = itemView.findViewById(R.id.layout_msg_content)
        mBlankView = itemView.findViewById(R.id.view_message_blank)
        mClContentView = itemView.findViewById(R.id.cl_tv_msg_content)
    }


    /**
     * Both branches keep the same medium corner radius and change only the fill: the pressed
     * colour in delete mode, the card colour otherwise. bindData calls this with false, so a
     * rebound holder always starts with the normal card colour.
     */
    fun setDeleteBackground(isDeleteMode: Boolean) {
        if (isDeleteMode) {
            ViewExt.setBackground(mContentLayout,
                    ThemeAttrs.getAttrColor(mContext, R.attr.couiColorPress),
                    ThemeAttrs.getAttrDimension(mContext, R.attr.couiRoundCornerM))

        } else {
            ViewExt.setBackground(mContentLayout,
                    ThemeAttrs.getAttrColor(mContext, R.attr.couiColorCard),
                    ThemeAttrs.getAttrDimension(mContext, R.attr.couiRoundCornerM))
        }
    }

    override fun bindData(item: MessageItem) {
        mTitleView.text = item.messageEntity.title
        mTimeView.text = item.messageEntity.createTime
        setDeleteBackground(false)
        // These are reset before the type branches so a recycled holder doesn't keep them from
        // the previous item (type 3 hides the title). A type outside 0 to 4 gets only these resets.
        mTitleView.visibility = View.VISIBLE
        mBlankView.visibility = View.GONE
        mClContentView.visibility = View.GONE
        mContentView.setOnClickListener(null)
        mContentView.isClickable = false

        // Type 0 is text only: no picture and no more view, with 13 dp of padding above and below
        // the content.
        if (item.type == 0) {
            mIllustrationView.visibility = View.GONE
            mMoreView.visibility = View.GONE
            mBlankView.visibility = View.VISIBLE
            mContentView.visibility = View.VISIBLE
            mContentView.text = item.messageEntity.content
            mContentLayout.setPadding(0,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13),
                    0,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
        } else if (item.type == 1) {
            // Type 1 matches type 0 except that the more view is shown.
            mIllustrationView.visibility = View.GONE
            mMoreView.visibility = View.VISIBLE
            mBlankView.visibility = View.VISIBLE
            mContentView.visibility = View.VISIBLE
            mContentView.text = item.messageEntity.content
            mContentLayout.setPadding(0,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13),
                    0,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
        } else if (item.type == 2) {
            // Type 2 moves the content into mClContentView below the picture. Top padding is zero
            // so the picture reaches the card's top edge, and the blank view stays hidden from the
            // reset above.
            mIllustrationView.visibility = View.VISIBLE
            mMoreView.visibility = View.VISIBLE
            mContentView.visibility = View.GONE
            mClContentView.text = item.messageEntity.content
            mClContentView.visibility = View.VISIBLE
            val url = item.messageEntity.picUrl
            // rounded top corners only
            ViewExt.loadRoundView(mContext,
                    url, mIllustrationView, ThemeAttrs.getAttrDimension(mContext, R.attr.couiRoundCornerM),
                    true,
                    true,
                    false,
                    false)
            mContentLayout.setPadding(0,
                    0,
                    0,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
        } else if (item.type == 3) {
            // Type 3 is like type 2 but hides the title and shows the blank view, whose margins
            // are set below.
            mIllustrationView.visibility = View.VISIBLE
            mMoreView.visibility = View.VISIBLE
            mTitleView.visibility = View.GONE
            mContentView.visibility = View.GONE
            mBlankView.visibility = View.VISIBLE
            mClContentView.text = item.messageEntity.content
            mClContentView.visibility = View.VISIBLE
            val url = item.messageEntity.picUrl
            // Same corner rounding as type 2.
            ViewExt.loadRoundView(mContext,
                    url, mIllustrationView, ThemeAttrs.getAttrDimension(mContext, R.attr.couiRoundCornerM),
                    true,
                    true,
                    false,
                    false)
            mContentLayout.setPadding(0,
                    0,
                    0,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
            // Margins of 16 dp at start and end and 13 dp at top and bottom.
            setViewParams(mBlankView,
                    SIXTEEN,
                    SIXTEEN,
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13),
                    McDisplayUtil.dp2px(McBaseApp.getContext(), 13))
        } else if (item.type == 4) {
            // Type 4 is text with the more view, and the content itself is made tappable.
            mIllustrationView.visibility = View.GONE
            mMoreView.visibility = View.VISIBLE
            mContentView.visibility = View.VISIBLE
            mBlankView.visibility = View.VISIBLE

            mContentView.text = item.messageEntity.content
            // tapping the content opens the picture url in a web view
            mContentView.setOnClickListener {
                val httpUrl = item.messageEntity.picUrl
                // With a null picUrl the tap does nothing, although the listener still leaves the
                // content view clickable.
                if (httpUrl != null) {
                    val linkInfo = LinkInfo.Builder()
                            .linkType("WEBVIEW")
                            .linkUrl(httpUrl)
                            .build()
                    linkInfo.open(mContentView.context)
                }
            }
        }

        // A new listener capturing the current item replaces the old one on each bind. If
        // clickLinkInfo is null nothing opens, but the trace is still reported.
        itemView.setOnClickListener {
            val linkInfo = item.messageEntity.clickLinkInfo
            linkInfo?.open(mContext)
            singleMsgClickTrace(item)
        }

    }
}
