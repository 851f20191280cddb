/*
 * Computes a responsive column grid in dp from the configuration's screenWidthDp: widths of at
 * least 840 get 12 columns, at least 600 get 8, and anything narrower gets 4. Frame margin and
 * gutter come from the column count, and the column width is what remains after both margins and
 * the gaps between columns are removed. getScreenEdgeDistance turns the margin plus a count of
 * whole columns into pixels.
 */
package com.platform.usercenter.util;

import android.content.Context;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.ui.DisplayUtil;

public class ScreenAdapterUtil {

    public static final int SCREEN_SMALL = 360;
    public static final int SCREEN_MEDIUM = 600;
    public static final int SCREEN_EXPANDED = 840;

    public static final int COLUMN_DEFAULT = 4;
    public static final int COLUMN_MEDIUM = 8;
    public static final int COLUMN_EXPANDED = 12;

    public static final int GRID_4_FRAME_WIDTH = 16;
    public static final int GRID_4_SPACE = 8;

    public static final int GRID_8_FRAME_WIDTH = 16;
    public static final int GRID_8_SPACE = 8;

    public static final int GRID_12_FRAME_WIDTH = 16;
    public static final int GRID_12_SPACE = 8;

    public static int getGridColumns(Context context) {
        int screenWidth = context.getResources().getConfiguration().screenWidthDp;
        if (screenWidth >= SCREEN_EXPANDED) {
            return COLUMN_EXPANDED;
        }
        if (screenWidth >= SCREEN_MEDIUM) {
            return COLUMN_MEDIUM;
        }
        return COLUMN_DEFAULT;
    }

    public static boolean isGridLeast4(Context context) {
        int screenWidth = context.getResources().getConfiguration().screenWidthDp;
        // Unlike the other checks this tests raw width, and is true only below 360 dp.
        return screenWidth < SCREEN_SMALL;
    }

    public static boolean isGridLeast8(Context context) {
        int columns = getGridColumns(context);
        return columns >= COLUMN_MEDIUM;
    }

    public static boolean isGridLeast12(Context context) {
        int columns = getGridColumns(context);
        return columns >= COLUMN_EXPANDED;
    }

    public static int getFrameWidth(int columns) {
        // Any count up to 4, including zero or negative, takes the 4-column values.
        if (columns <= COLUMN_DEFAULT) {
            return GRID_4_FRAME_WIDTH;
        }
        if (columns <= COLUMN_MEDIUM) {
            return GRID_8_FRAME_WIDTH;
        }
        return GRID_12_FRAME_WIDTH;
    }

    public static int getGridSpace(int columns) {
        if (columns <= COLUMN_DEFAULT) {
            return GRID_4_SPACE;
        }
        if (columns <= COLUMN_MEDIUM) {
            return GRID_8_SPACE;
        }
        return GRID_12_SPACE;
    }

    /**
     * Reads BaseApp.mContext instead of a passed context, e.g. 900 dp gives 12 columns and (900 -
     * 32 - 88) / 12 = 65 dp, with integer division dropping any remainder.
     */
    public static int getGridWidth() {
        int columns = getGridColumns(BaseApp.mContext);
        int frameWidth = getFrameWidth(columns);
        int space = getGridSpace(columns);
        int screenWidth = BaseApp.mContext.getResources().getConfiguration().screenWidthDp;
        int gridWidth = (screenWidth - frameWidth * 2 - space * (columns - 1)) / columns;
        return gridWidth;
    }

    /**
     * Counts how many whole columns to skip beyond the frame margin: none on 4 columns, one on 8
     * columns only when measuring from the top, two on 12 columns, and none for any other count.
     */
    private static int getEffectiveGridWidthCount(int columns, boolean isFromTop) {
        int gridCount = 0;
        switch (columns) {
            case COLUMN_DEFAULT:
                break;
            case COLUMN_MEDIUM:
                if (isFromTop) {
                    gridCount = 1;
                }
                break;
            case COLUMN_EXPANDED:
                gridCount = 2;
                break;
            default:
                break;
        }
        return gridCount;
    }

    /**
     * dp为单位
     */
    public static int getScreenEdgeDistanceByDp(Context context, boolean isFromTop) {
        int columns = getGridColumns(context);
        int frameMargin = getFrameWidth(columns);
        int space = getGridSpace(columns);
        int screenWidth = context.getResources().getConfiguration().screenWidthDp;
        int gridWidth = (screenWidth - frameMargin * 2 - space * (columns - 1)) / columns;
        int effectiveGridCount = getEffectiveGridWidthCount(columns, isFromTop);
        // E.g. 700 dp gives 8 columns of (700 - 32 - 56) / 8 = 76 dp, so the top distance is 16 +
        // 84 = 100 dp and the bottom distance is 16 dp.
        int distance = frameMargin + (gridWidth + space) * effectiveGridCount;
        return distance;
    }

    /**
     * @param context   上下文
     * @param isFromTop 是否使用栅格的顶部边距 true: 顶部边距; 反之则使用底部边距
     * @return 根据栅格规则规定的顶部或底部边距
     */
    public static int getScreenEdgeDistance(Context context, boolean isFromTop) {
        int effectiveDistanceDp = getScreenEdgeDistanceByDp(context, isFromTop);
        // Converts with BaseApp.mContext even though the dp value came from the given context.
        return DisplayUtil.dip2px(BaseApp.mContext, effectiveDistanceDp);
    }
}
