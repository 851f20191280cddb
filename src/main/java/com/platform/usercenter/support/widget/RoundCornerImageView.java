/*
 * Draws the image clipped to a rounded rectangle the size of the view. The radius is read from the
 * theme attribute once, at construction, and a radius of zero or less draws the image unclipped.
 */
package com.platform.usercenter.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.heytap.member.R;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners; the radius is the
 * theme's medium corner (couiRoundCornerM).
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = a1.a_2.c(context, R.attr.couiRoundCornerM);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on each draw from the current size, so a resized view keeps its
        // corners on its new bounds.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Restoring to the saved count lifts the clip, so it does not cover anything the canvas
        // draws after the image.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
