/*
 * Drives a TextView from CountDownTimer callbacks. Each tick and the final callback call show,
 * which splits the remaining time into hours, minutes and seconds. Each two-digit group is wrapped
 * in a BoxSpan, an inner class that reads the colour, padding and spacing fields of this timer
 * while it measures and draws. The setters therefore affect the next redraw and should be called
 * before start() to take effect from the first tick.
 */
package com.heytap.store.homemodule.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.TextView

/**
 * Counts down [millis] in steps of [step] ms and shows the rest as hours, minutes and seconds,
 * each in a rounded box, in [textView].
 */
class CountTimerUtil(millis: Long, step: Long, private val textView: TextView) :
    CountDownTimer(millis, step) {

    /**
     * 0 is a fully transparent colour, so the boxes are invisible until setBgColor is called.
     */
    private var bgColor = 0
    private var textColor = textView.currentTextColor
    private var textSpace = 0
    private var paddingX = 0
    /**
     * Each edge of the box is inset by a quarter of paddingY from the line's top and bottom.
     */
    private var paddingY = 0

    fun setBgColor(color: Int) {
        bgColor = color
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    /** The gap between two boxes, in pixels. */
    fun setTextSpace(space: Int) {
        textSpace = space
    }

    fun setTextPaddingX(padding: Int) {
        paddingX = padding
    }

    fun setTextPaddingY(padding: Int) {
        paddingY = padding
    }

    override fun onTick(millisUntilFinished: Long) {
        show(millisUntilFinished)
    }

    override fun onFinish() {
        // The last display is forced to 00:00:00, since the final tick may still show a second
        // left.
        show(0)
    }

    private fun show(millis: Long) {
        val total = millis / 1000
        // Hours are not wrapped at 24; 3,725,000 ms gives total 3725 and parts "01", "02", "05",
        // shown as 01:02:05.
        val parts = listOf(total / 3600, total / 60 % 60, total % 60).map { String.format("%02d", it) }
        val text = SpannableStringBuilder()
        parts.forEachIndexed { index, part ->
            if (index > 0) text.append(":")
            val start = text.length
            text.append(part)
            // Only the digits are boxed, and the ":" separators are drawn as plain text.
            text.setSpan(BoxSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
    }

    /** Draws its digits centred in a rounded box of the background colour. */
    private inner class BoxSpan : ReplacementSpan() {
        /**
         * The reserved width adds the horizontal padding on both sides plus the full gap, and draw
         * places half of that gap before the box.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            (paint.measureText(text, start, end) + paddingX * 2 + textSpace).toInt()

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val width = paint.measureText(text, start, end) + paddingX * 2
            val left = x + textSpace / 2f
            val oldColor = paint.color
            paint.color = bgColor
            // The corner radius is a quarter of the line height.
            val radius = (bottom - top) / 4f
            canvas.drawRoundRect(RectF(left, top.toFloat() + paddingY / 4f, left + width, bottom.toFloat() - paddingY / 4f), radius, radius, paint)
            paint.color = textColor
            canvas.drawText(text, start, end, left + paddingX, y.toFloat(), paint)
            // The paint is shared with the rest of the text, so its colour is restored after
            // drawing.
            paint.color = oldColor
        }
    }
}
