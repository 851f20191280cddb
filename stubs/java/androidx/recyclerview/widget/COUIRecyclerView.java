// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's RecyclerView, here a
// plain RecyclerView, with its divider decoration that asks each view holder whether to draw one.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUIRecyclerView extends RecyclerView {

    /** Implemented by view holders that decide about the divider drawn under their row. */
    public interface ICOUIDividerDecorationInterface {
        boolean drawDivider();

        default int getDividerStartInset() {
            return 0;
        }

        default int getDividerEndInset() {
            return 0;
        }
    }

    /** Draws a thin line under each row whose holder asks for one. */
    public static class COUIRecyclerViewItemDecoration extends ItemDecoration {
        private static final int DIVIDER_COLOR = 0x1F000000;
        private final Paint mPaint = new Paint();
        private final int mHeight;

        public COUIRecyclerViewItemDecoration(Context context) {
            mPaint.setColor(DIVIDER_COLOR);
            mHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                ViewHolder holder = parent.getChildViewHolder(child);
                if (!(holder instanceof ICOUIDividerDecorationInterface)) {
                    continue;
                }
                ICOUIDividerDecorationInterface divider = (ICOUIDividerDecorationInterface) holder;
                if (!divider.drawDivider()) {
                    continue;
                }
                float bottom = child.getBottom() + child.getTranslationY();
                c.drawRect(child.getLeft() + divider.getDividerStartInset(), bottom - mHeight,
                        child.getRight() - divider.getDividerEndInset(), bottom, mPaint);
            }
        }
    }

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Distance in pixels a touch must move before the list starts scrolling. RecyclerView keeps
     * it in a private field and offers only the two platform constants, so it is set there.
     */
    public void setCustomTouchSlop(int touchSlop) {
        try {
            java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(this, touchSlop);
        } catch (ReflectiveOperationException e) {
            setScrollingTouchSlop(TOUCH_SLOP_DEFAULT);
        }
    }

    /** Whether over-scrolling at the ends shows the edge effect. */
    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }
}
