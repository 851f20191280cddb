/*
 * Draws a row of page dots and stretches the current dot into a pill while pages move. The host
 * forwards page events to it. onPageScrollStateChanged stores the drag state, and onPageScrolled
 * turns the pixel offset into a fraction and picks a direction once per swipe. onPageSelected sets
 * state to -1 and starts preStop, which shrinks the offset in 20 ms UI-thread steps until reset
 * returns everything to idle. onDraw reads this shared state on every invalidate. No dots appear
 * until setTotalCount is called.
 */
package com.platform.usercenter.vip.ui.home.dynamic.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.oplus.member.R;

/**
 * 用于显示Banner分页指示器
 */
@Keep
public class PageIndicator extends View {
    private static final String TAG = "PageIndicator";
    /**
     * 未选中颜色
     */
    private static final int COLOR_NORMAL = Color.GRAY;
    /**
     * 选中颜色
     */
    private static final int COLOR_SELECTED = Color.WHITE;

    /**
     * IDLE means no direction has been picked yet for the current swipe; leftScroll picks LEFT or
     * RIGHT only while the direction is IDLE.
     */
    public static final int SCROLL_IDLE = 0;
    public static final int SCROLL_LEFT = 1;
    public static final int SCROLL_RIGHT = 2;

    private Paint mPaint;
    /**
     * 半径
     */
    private int mRadius;
    /**
     * 点之间的间距
     */
    private int mSpace;
    /**
     * 默认颜色
     */
    private int mNormalColor;
    /**
     * 选中颜色
     */
    private int mSelectedColor;
    /**
     * 列表项总条数
     */
    private int mTotalCount;

    /**
     * 当前位置
     */
    private int mCurrentPosition = 0;

    /**
     * 当前view的上下文对象
     */
    private Context mContext;

    /**
     * 滚动的偏移量
     */
    private float offset;

    /**
     * view距底部高度
     */
    private int marginBottom = McDisplayUtil.dip2px(McBaseApp.getContext(), 12);

    /**
     * ViewPager选择的Item的position
     */
    private int selectedPosition;

    /**
     * 预设的偏移量
     */
    private float firstOffset = 1F;

    /**
     * 切换后是否重置
     */
    private boolean isReset = true;

    /**
     * 当前滚动方向
     */
    private int mScrollDirection = SCROLL_IDLE;

    public PageIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * 读取xml属性
     *
     * @param context
     * @param attrs
     */
    private void handleAttr(Context context, AttributeSet attrs) {
        // Without attrs, the colors, radius and spacing keep their zero defaults until the setters
        // run.
        if (null == attrs) {
            return;
        }
        // Attributes are read by index into the styleable. Radius and spacing are plain dp ints
        // that default to 3 and are converted to pixels through dip2px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vip_indicator, 0, 0);
        try {
            mNormalColor = typedArray.getColor(2, COLOR_NORMAL);
            mSelectedColor = typedArray.getColor(3, COLOR_SELECTED);
            mRadius = typedArray.getInt(0, 3);
            mRadius = McDisplayUtil.dip2px(mContext, mRadius);
            mSpace = typedArray.getInt(1, 3);
            mSpace = McDisplayUtil.dip2px(mContext, mSpace);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // mContext must be set before handleAttr, which converts sizes through it.
        mContext = context;
        handleAttr(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * 测量宽度
     *
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Row width is n dots of diameter 2r with n-1 gaps, plus horizontal padding. Example: 3
        // dots with r=9 px and space=9 px give 2*(9+18)+18 = 72.
        int defaultSize = (mTotalCount - 1) * (mSpace + mRadius * 2) + mRadius * 2 + getPaddingLeft() + getPaddingRight();
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                // EXACTLY takes the larger of the row width and specSize, AT_MOST takes the
                // smaller, and UNSPECIFIED keeps the row width.
                defaultSize = Math.max(defaultSize, specSize);
                break;
            case MeasureSpec.AT_MOST:
                defaultSize = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return defaultSize;
    }

    /**
     * 测量高度
     *
     * @param heightMeasureSpec
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // The height fits one dot diameter drawn from the top plus marginBottom below it; bottom
        // padding is not added.
        int defaultSize = 2 * mRadius + marginBottom + getPaddingTop();
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                defaultSize = Math.max(defaultSize, specSize);
                break;
            case MeasureSpec.AT_MOST:
                defaultSize = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return defaultSize;
    }

    /**
     * 切换时
     */
    private void preStop() {
        // Runs only after onPageSelected clears isReset. reset sets isReset again, which stops
        // further scheduling.
        if (isReset) {
            return;
        }
        BackgroundExecutor.runOnUiThread(() -> {
            // Each 20 ms step lowers firstOffset by 0.1 and copies it into offset. The pill
            // therefore shrinks from 0.9 toward 0 over about ten steps before reset runs. The
            // first step also moves the highlight to the selected page.
            offset = firstOffset -= 0.1F;
            if (firstOffset <= 0) {
                reset();
            } else {
                mCurrentPosition = selectedPosition;
                preStop();
            }
            invalidate();
        }, 20L);


    }

    /**
     * 重置变量
     */
    private void reset() {
        isReset = true;
        offset = 0;
        firstOffset = 1;
        state = 0;
        // State 0 makes onDraw return to plain circles, and IDLE lets the next swipe choose a
        // direction again.
        mCurrentPosition = selectedPosition;
        mScrollDirection = SCROLL_IDLE;
        invalidate();
    }

    /**
     * 左减右加，动态绘制圆点
     *
     * @param canvas
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 开始绘制的横坐标
        int startX = (getWidth() / 2);
        // startX is the left edge of the first dot, moved left from the middle by (n-1)/2 steps of
        // one diameter plus one gap. Example with width 100, r=6 and space 6 (a step of 18): four
        // dots give 50 - (int)(1.5*18) = 23, and three dots give 50 - 1*18 = 32.
        if (0 == (mTotalCount % 2)) {
            startX = startX - (int) (1.0 * (mTotalCount - 1) / 2 * (mSpace + 2 * mRadius));
        } else {
            startX = startX - (mTotalCount / 2) * (mSpace + 2 * mRadius);
        }
        for (int i = 0; i < mTotalCount; i++) {
            // 绘制圆点的左边界
            float centerX = (startX + 2 * i * mRadius + i * mSpace);
            // 这里画的是一个正方形
            int top = 0; //画布的上边界
            int bottom = 2 * mRadius; //画布的下边界
            float left = centerX; //画布的左边界
            float right = centerX + 2 * mRadius; //画布的右边界
            // Only the current dot changes shape. While dragging (state neither 0 nor -1), LEFT
            // grows its right edge by offset*(space+radius), and any other direction pulls its
            // left edge out by (1-offset) times that amount; the first and last dots never stretch
            // during a drag. After selection (state -1), the opposite edge grows by the shrinking
            // preStop offset, and an end dot skips only the edge that would leave the row.
            // Example: offset 0.5 with space 6 and r 6 moves an edge by 6 px.
            if (i == mCurrentPosition) {
                if (state != 0) {
                    //滚动时，画布左边或右边随滚动方向动态变化
                    if (state != -1) {
                        if (mScrollDirection == SCROLL_LEFT) {
                            if (i != mTotalCount - 1 && i != 0) {
                                right += offset * (mSpace + mRadius);
                            }
                        } else {
                            if (i != 0 && i != mTotalCount - 1) {
                                left -= (1 - offset) * (mSpace + mRadius);
                            }
                        }
                    } else {
                        if (mScrollDirection == SCROLL_LEFT) {
                            if (i != 0) {
                                left -= offset * (mSpace + mRadius);
                            }
                        } else {
                            if (i != mTotalCount - 1) {
                                right += offset * (mSpace + mRadius);
                            }
                        }
                    }
                }
            }
            // 绘制矩形
            RectF rect = new RectF(left, top, right, bottom);
            if (i == mCurrentPosition) {
                mPaint.setColor(mSelectedColor);
            } else {
                mPaint.setColor(mNormalColor);
            }
            // State 0 draws circles; any other state draws rounded rectangles with 50 px corner
            // radii, so a stretched dot reads as a pill.
            if (state == 0) {
                canvas.drawOval(rect, mPaint);
            } else {
                //矩形的pill样式
                canvas.drawRoundRect(rect, 50, 50, mPaint);
            }
        }
    }

    /**
     * 滚动状态，0为静止，-1表示刚选中新页面
     */
    private int state;

    /**
     * 滚动状态更改
     */
    public void onPageScrollStateChanged(int state) {
        // A nonzero drag state is stored unless a page was just selected (-1), which keeps the
        // settle animation on its own drawing path. A state of 0 always resets.
        if (state != 0) {
            if (this.state != -1) {
                this.state = state;
            }
        }
        if (state == 0) {
            reset();
        }
    }

    /**
     * 滚动时偏移量更改
     */
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        // With zero width there is nothing to scale against, and zero pixels means the page is at
        // rest. Callbacks arriving after selection are also ignored, so they do not disturb
        // preStop.
        if (getWidth() == 0 || positionOffsetPixels == 0) {
            return;
        }
        if (state != -1) {
            // The offset is divided by this indicator's own width: 300 px on a 1000 px wide view
            // gives 0.3.
            offset = (float) positionOffsetPixels / getWidth();
            if (mScrollDirection == SCROLL_IDLE) {
                leftScroll(positionOffsetPixels);
            }
            invalidate();
        }
    }

    /**
     * 滚动停止后位置更改
     */
    public void onPageSelected(int position) {
        // State -1 selects the post-selection drawing path, and clearing isReset lets preStop
        // schedule its steps.
        selectedPosition = position;
        state = -1;
        offset = 0;
        isReset = false;
        preStop();
    }

    /**
     * 设置当前位置
     *
     * @param position
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    /**
     * 底部高度
     *
     * @param margin
     */
    public void setMarginBottom(int margin) {
        marginBottom = margin;
        invalidate();
    }

    /**
     * 未选中颜色
     *
     * @param normalColor
     */
    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
        invalidate();
    }

    /**
     * 选中颜色
     *
     * @param selectedColor
     */
    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
        invalidate();
    }

    /**
     * 半径
     *
     * @param radius
     */
    public void setRadius(int radius) {
        mRadius = McDisplayUtil.dip2px(mContext, radius);
        invalidate();
    }

    /**
     * 间隔
     *
     * @param space
     */
    public void setSpace(int space) {
        mSpace = McDisplayUtil.dip2px(mContext, space);
        invalidate();
    }

    /**
     * 圆点总数
     *
     * @param totalCount
     */
    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
        invalidate();
    }

    /**
     * 根据偏移像素设置滚动方向
     */
    private void leftScroll(int positionOffsetPixels) {
        // With a 1000 px wide view, 50 px picks LEFT and 500 px picks RIGHT. At 950 px the
        // direction stays IDLE, so a later callback decides.
        if (positionOffsetPixels < 100) {
            mScrollDirection = SCROLL_LEFT;
        } else if (positionOffsetPixels < getWidth() - 100) {
            mScrollDirection = SCROLL_RIGHT;
        }
    }
}
