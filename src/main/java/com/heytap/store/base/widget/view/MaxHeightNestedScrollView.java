/*
 * NestedScrollView whose measured height is capped. maxHeight comes from the maxHeight XML
 * attribute, defaulting to 500 px when absent, or from setMaxHeight. onMeasure then limits it to
 * 60% of the screen height. The one-argument constructor skips attribute reading, leaving
 * maxHeight at 0, which means no cap.
 */
package com.heytap.store.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.heytap.store.base.widget.R;

/**
 * 限制最大高度的可滚动的view
 */

public class MaxHeightNestedScrollView extends NestedScrollView {

    private int maxHeight;

    public MaxHeightNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
        if (null != typedArray) {
            // getLayoutDimension also accepts match_parent and wrap_content, which yield negative
            // values and so disable the cap.
            maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightNestedScrollView_maxHeight, 500);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        if(maxHeight > 0) {
            int limitHeight = maxHeight;
            // For example, on a 2000 px screen a maxHeight of 1500 is 0.75 of it, so the limit
            // becomes 1200; a maxHeight of 800 stays 800.
            if((float)maxHeight / getScreenHeight(this.getContext()) >= 0.6F) {
                limitHeight = (int)((double)getScreenHeight(this.getContext()) * 0.6D);
            }

            // AT_MOST lets shorter content stay smaller while never exceeding the limit.
            heightSpec = MeasureSpec.makeMeasureSpec(limitHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    private static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public void setMaxHeight(int maxHeight) {
        // Takes effect at the next measure pass.
        this.maxHeight = maxHeight;
    }


}
