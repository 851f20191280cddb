/*
 * Drives a SmartRefreshLayout pull-to-refresh header that scrubs a Lottie animation and shows a
 * text tip. While the user drags, the layout calls onMoving, which maps the drag percent onto the
 * first animation segment. onStateChanged then narrows the playable range for the new state and
 * swaps the tip, and onFinish plays the tail and returns a wait time. Tips come from a replaceable
 * provider that gives either one string per state or a rotating list. onFinishInflate must bind
 * the two lateinit views before tintColor or any callback is used.
 */
package com.heytap.store.base.widget.refresh.header

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.heytap.store.base.widget.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.airbnb.lottie.model.KeyPath
import java.util.LinkedList
import kotlin.math.max

class OStoreRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    companion object {
        private const val ANIM_RES = "refresh_animation.json"
    }

    // Animation progress marks: end of pull-down, end of refreshing loop, finish target
    private val steps = floatArrayOf(0.15f, 0.67f, 0.773f)

    private var originMaxFrame = 0

    private lateinit var animView: LottieAnimationView

    private lateinit var tipView: TextView

    /**
     * The cancel and finish tips are empty, so those states keep whatever text was showing before.
     */
    private var tipsProvider: RefreshTipsProvider = StatefulTips(
        context.getString(R.string.refresh_tips_pull_down_to_refresh),
        "",
        context.getString(R.string.refresh_tips_release_to_refresh),
        context.getString(R.string.refresh_tips_refreshing),
        ""
    )

    var offsetY = 0

    /**
     * The setter touches the lateinit views, so assigning it before onFinishInflate throws. The
     * "**" key path applies the SRC_ATOP filter to every layer.
     */
    var tintColor: Int = 0
        set(value) {
            field = value
            tipView.setTextColor(value)
            animView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }
            requestLayout()
        }

    /**
     * The pull segment (0 to 0.15) plays once, the refreshing segment (0.15 to 0.67) loops forever
     * because repeatCount is -1, and other states leave the range unchanged.
     */
    private fun updateAnim(newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                resetTintColor()
                animView.setMinAndMaxProgress(0f, steps[0])
                animView.repeatCount = 0
            }
            RefreshState.Refreshing -> {
                with(steps) {
                    animView.setMinAndMaxProgress(this[0], this[1])
                }
                animView.repeatCount = -1
            }
            RefreshState.RefreshFinish -> {
                // Starting at the current progress avoids a jump backwards. For example, progress
                // 0.4 plays from 0.4 to 1.0.
                animView.setMinAndMaxProgress(animView.progress, 1.0F)
                animView.repeatCount = 0
            }
            else -> {

            }
        }
    }

    /**
     * A blank tip returns early, so the previous text stays visible.
     */
    private fun updateTips(newState: RefreshState) {
        val tip = tipsProvider.getTip(newState)
        if (tip.isBlank()) {
            return
        }
        tipView.text = tip
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * The wait is the remaining distance to 0.773 times the animation's duration. For example,
     * with a 1000 ms duration and progress 0.5, the result is 0.273 × 1000 = 273. If progress is
     * already past 0.773, max clamps the wait to 0.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animView.playAnimation()
        val start = animView.progress
        val end = steps[2]
        val delta = max(end - start, 0F)
        return (animView.duration * delta).toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        animView = findViewById(R.id.refresh_header_anim)
        animView.setAnimation(ANIM_RES)
        originMaxFrame = animView.maxFrame.toInt()
        tipView = findViewById(R.id.refresh_header_tip)
        animView.drawable
        // Assigning through the setter applies the default tint to the text and the animation as
        // soon as the views are bound.
        tintColor = ContextCompat.getColor(context, R.color.refresh_default_tint_color)
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Drag percent 1.0 lands exactly at the end of the pull segment (0.15), and 0.5 lands at
        // 0.075.
        animView.setProgress(percent * steps[0])
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // This plays whatever range the latest state change set.
        animView.playAnimation()
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // The range is set before the tip, so onStartAnimator plays the segment that matches the
        // new state.
        updateAnim(newState)
        updateTips(newState)
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * A one-element rotating list shows the same text in every state.
     */
    fun setTip(tip: String) {
        setTips(listOf(tip))
    }

    fun setTips(tips: List<String>) {
        tipsProvider = StatelessTips(tips)
    }

    /**
     * Empty defaults mean those states keep the previous tip rather than clearing it.
     */
    @JvmOverloads
    fun setTips(
        pullDownToRefresh: String = "",
        pullDownCancel: String = "",
        releaseToRefresh: String = "",
        refreshing: String = "",
        refreshFinish: String = "",
    ) {
        tipsProvider = StatefulTips(
            pullDownToRefresh,
            pullDownCancel,
            releaseToRefresh,
            refreshing,
            refreshFinish
        )
    }

    /**
     * Reassigning the same value reruns the setter, which re-registers the colour filter and
     * requests layout at the start of each pull.
     */
    private fun resetTintColor() {
        with(tintColor) {
            tintColor = this
        }
    }

    interface RefreshTipsProvider {
        fun getTip(state: RefreshState): String
    }

    inner class StatefulTips(
        private val pullDownToRefresh: String,
        private val pullDownCancel: String,
        private val releaseToRefresh: String,
        private val refreshing: String,
        private val refreshFinish: String,
    ) : RefreshTipsProvider {
        /**
         * Any state not listed maps to "", which updateTips ignores.
         */
        override fun getTip(state: RefreshState): String {
            return when (state) {
                RefreshState.PullDownToRefresh -> pullDownToRefresh
                RefreshState.PullDownCanceled -> pullDownCancel
                RefreshState.ReleaseToRefresh -> releaseToRefresh
                RefreshState.Refreshing -> refreshing
                RefreshState.RefreshFinish -> refreshFinish
                else -> ""
            }
        }
    }

    /**
     * The constructor copies the tips into a queue. State None rotates the queue (take the head,
     * append it to the tail, return it), and every other state peeks the current head. For
     * example, with ["a","b"], None returns "a" and leaves [b,a], so the next pull shows "b". An
     * empty list yields "", so the text stays unchanged.
     */
    inner class StatelessTips(
        tips: List<String>
    ) : RefreshTipsProvider {

        private val queue: LinkedList<String> = LinkedList()

        init {
            queue.addAll(tips)
        }

        override fun getTip(state: RefreshState): String {
            return if (state == RefreshState.None) {
                val head = queue.poll() ?: return ""
                queue.offer(head)
                head
            } else {
                queue.peek() ?: ""
            }
        }
    }
}
