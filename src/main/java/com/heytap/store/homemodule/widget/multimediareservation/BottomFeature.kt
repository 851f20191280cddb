/*
 * Lays out a bottom strip with a multimedia view, a reservation button and a people-count label,
 * all inflated from one layout in the constructor. When the width changes, onMeasure derives
 * absMargin from it, pulls the whole view up by that amount, and reuses it as the button's top
 * margin. Setters change the button's text, colors, bias and listener, and setting the count text
 * recomputes the button margin.
 */
package com.heytap.store.homemodule.widget.multimediareservation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.homemodule.widget.multimedia.MultimediaView
import com.heytap.store.sdk.R
import kotlin.math.ceil

class BottomFeature @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Set by onMeasure from the width and reused as the button's base top margin, so it stays 0
	 * until the first measure.
	 */
	var absMargin = 0

	/**
	 * Last measured width; onMeasure skips its margin work when the new width equals it.
	 */
	var preWidth = 0.0

	private var mReservationBtn: TextView

	private var mReservationCount: TextView

	/**
	 * Kept in a field so that a listener set after construction is still reached by the click
	 * handler installed in init.
	 */
	private var mReservationBtnClickListener: OnClickListener? = null

	var mBottomMultimedia: MultimediaView

	init {

		LayoutInflater.from(context).inflate(R.layout.pf_home_multimedia_reservation_bottom_feature_layout,this,true)
		mBottomMultimedia = findViewById(R.id.bottom_multimedia)
		mReservationBtn = findViewById(R.id.reservation_button)
		mReservationCount = findViewById(R.id.reservation_people_count)
		mReservationBtn.setOnClickListener {
			mReservationBtnClickListener?.onClick(it)
		}
	}

	private fun adjustmenReservationBtnMargin(){
		val layoutParams = mReservationBtn.layoutParams ?: return
		val marginLayoutParams = layoutParams as MarginLayoutParams
		val topMargin = if (TextUtils.isEmpty(mReservationBtn.text))  DisplayUtil.dip2px(21.66f) else DisplayUtil.dip2px(12f)
		if (topMargin != marginLayoutParams.topMargin){
			mReservationBtn.layoutParams = layoutParams
		}
	}

	private fun setReservationBtnMargin(){
		val layoutParams = mReservationBtn.layoutParams as LayoutParams
		// Example: absMargin 54 gives 64 on a pad window (54 * 1.2 = 64.8, truncated) and 54
		// otherwise, and an empty count text adds 9.66 dp on top.
		var topMargin = if (DisplayUtil.isPadWindow()) (absMargin * 1.2f).toInt() else absMargin
		if (TextUtils.isEmpty(mReservationCount.text)){
			topMargin += DisplayUtil.dip2px(9.66f)
		}
		layoutParams.topMargin  = topMargin
		mReservationBtn.layoutParams = layoutParams
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val width = MeasureSpec.getSize(widthMeasureSpec)
		// Returning on an unchanged width avoids setting layoutParams again, which would request
		// another layout on every measure.
		if (width.toDouble() == preWidth) return
		preWidth = width.toDouble()
		val marginLayoutParams = layoutParams as MarginLayoutParams
		// Pull the view up by a fixed share of its width so it overlaps the content above
		absMargin = ceil((preWidth * 0.16463414634146342)).toInt()
		// Example: a width of 1080 gives ceil(177.8) = 178, so topMargin becomes -178.
		marginLayoutParams.topMargin = (-1) * absMargin
		layoutParams = marginLayoutParams
		measureChild(mReservationBtn, widthMeasureSpec,heightMeasureSpec)
		setReservationBtnMargin()
	}

	fun setReservationAcctionVisibilty(visibility : Int){
		mReservationBtn.visibility = visibility
		mReservationCount.visibility = visibility
	}

	fun setReservationBtnBias(bias : Float){
		val layoutParams = mReservationBtn.layoutParams as LayoutParams
		layoutParams.horizontalBias = bias
		mReservationBtn.layoutParams = layoutParams
	}

	fun setReservationBtnGradientColors(@ColorInt colors : IntArray){
		// Only a two-color gradient is applied; any other length leaves the background unchanged.
		if(colors.size !== 2) return
		// mutate() gives this view its own drawable state, so other views sharing the same
		// background are not recolored; the cast requires the button's background to be a
		// GradientDrawable.
		val gradientDrawable = mReservationBtn.background.mutate() as GradientDrawable
		gradientDrawable.colors = colors
		mReservationBtn.background = gradientDrawable
	}

	fun setReservationBtnText(text : String?){
		mReservationBtn.text = text
		adjustmenReservationBtnMargin()
	}

	fun setReservationPeopleCount(count : String?){
		mReservationCount.text = count
		// The button's top margin depends on whether this text is empty, so it is recomputed here.
		setReservationBtnMargin()
	}

	fun setReservationBtnColors(@ColorInt color: Int) =
		mReservationBtn.setBackgroundColor(color)
	

	fun setReservationBtnOnClickListener(listener: OnClickListener?){
		mReservationBtnClickListener = listener
	}

	fun setReservationBtnTextColor(@ColorInt color : Int){
		mReservationBtn.setTextColor(color)
	}

	fun setReservationPeopleCountColor(color : Int){
		mReservationCount.setTextColor(color)
	}

	companion object {
		@JvmStatic
		public val ReservationBiasRight = 1f
		@JvmStatic
		public val ReservationBiasCenter = 0.5f
	}
}
