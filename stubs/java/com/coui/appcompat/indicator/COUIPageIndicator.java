// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's page indicator: a row of
// dots, the current one filled. The one-letter members carry the names the callers use:
// t = page scroll state changed, u = page scrolled, y = page selected.
package com.coui.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUIPageIndicator extends View {
    private static final int DOT_COLOR = 0xFFBDBDBD;
    private static final int CURRENT_COLOR = 0xFF2E7D32;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private final float mDotSpacing;
    private int mDotsCount;
    private int mCurrentPosition;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mDotSize = 6 * density;
        mDotSpacing = 6 * density;
    }

    public void setDotsCount(int count) {
        mDotsCount = Math.max(0, count);
        if (mCurrentPosition >= mDotsCount) {
            mCurrentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getDotsCount() {
        return mDotsCount;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** Page scroll state changed. */
    public void t(int state) {
    }

    /** Page scrolled: the dot follows once the page is more than half way. */
    public void u(int position, float positionOffset, int positionOffsetPixels) {
        if (mDotsCount > 0) {
            setCurrentPosition((positionOffset > 0.5f ? position + 1 : position) % mDotsCount);
        }
    }

    /** Page selected. */
    public void y(int position, float positionOffset, boolean animate) {
        setCurrentPosition(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mDotsCount * mDotSize + Math.max(0, mDotsCount - 1) * mDotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mDotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = mDotsCount * mDotSize + Math.max(0, mDotsCount - 1) * mDotSpacing;
        float x = (getWidth() - total) / 2 + mDotSize / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < mDotsCount; i++) {
            mPaint.setColor(i == mCurrentPosition ? CURRENT_COLOR : DOT_COLOR);
            canvas.drawCircle(x, y, mDotSize / 2, mPaint);
            x += mDotSize + mDotSpacing;
        }
    }
}
