/*
 * Responsive grid calculations based on Configuration.screenWidthDp. getGridColumns maps the width
 * to 4, 8 or 12 columns, and getFrameWidth and getGridSpace map a column count to its edge width
 * and gap in dp. Column width is (width - 2 * frame - gap * (columns - 1)) / columns, using
 * integer division. The edge-distance methods add whole columns plus their gaps to the frame
 * width. Most methods read the passed context, while getGridWidth and the px conversion in
 * getScreenEdgeDistance use McBaseApp's context.
 */
package com.platform.usercenter.support.util;

import android.content.Context;
import android.content.res.Configuration;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

/**
 * <pre>
 *     栅格布局工具：
 *     四格栅格边界宽度为16dp间距为8，八格为24间距为8，十二格为40间距为12
 * </pre>
 */
public class ScreenAdapterUtil {

    /**
     * Width thresholds in dp: widths from SCREEN_MEDIUM get 8 columns and from SCREEN_EXPANDED 12;
     * SCREEN_SMALL is used only by isGridLeast4.
     */
    public static final int SCREEN_SMALL = 360;

    public static final int SCREEN_MEDIUM = 600;

    public static final int SCREEN_EXPANDED = 840;

    public static final int COLUMN_DEFAULT = 4;

    public static final int COLUMN_MEDIUM = 8;

    public static final int COLUMN_EXPANDED = 12;

    /**
     * 四格栅格边界宽度为16dp
     */
    public static final int GRID_4_FRAME_WIDTH = 16;

    /**
     * 八格栅格边界宽度为24dp
     */
    public static final int GRID_8_FRAME_WIDTH = 24;

    /**
     * 十二格栅格边界宽度为40dp
     */
    public static final int GRID_12_FRAME_WIDTH = 40;

    /**
     * 四格和八格栅格间隔为8dp
     */
    public static final int GRID_4_SPACE = 8;

    /**
     * 四格和八格栅格间隔为8dp
     */
    public static final int GRID_8_SPACE = 8;

    /**
     * 十二格栅格间隔为12dp
     */
    public static final int GRID_12_SPACE = 12;

    /**
     * 布局宽度小于360时为4格栅格布局
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isGridLeast4(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // The test is strictly below 360dp. A 400dp width returns false here, although
        // getGridColumns still gives 4 columns.
        return config.screenWidthDp < SCREEN_SMALL;
    }

    /**
     * 根据屏幕宽度dp计算栅格列数
     *
     * @param context Context
     * @return int 栅格列数
     */
    public static int getGridColumns(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int screenColumns;
        // Bounds are inclusive: 600dp gives 8 columns, 839dp gives 8 and 840dp gives 12.
        if (config.screenWidthDp >= SCREEN_EXPANDED) {
            screenColumns =  COLUMN_EXPANDED;
        } else if (config.screenWidthDp >= SCREEN_MEDIUM) {
            screenColumns =  COLUMN_MEDIUM;
        } else {
            screenColumns =  COLUMN_DEFAULT;
        }
        return screenColumns;
    }

    /**
     * 布局宽度大于600时为8格栅格布局
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isGridLeast8(Context context) {
        // True from 600dp wide, since both 8 and 12 columns pass.
        return getGridColumns(context) >= COLUMN_MEDIUM;
    }

    /**
     * 布局宽度大于840时为12格栅格布局
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isGridLeast12(Context context) {
        // True only from 840dp wide.
        return getGridColumns(context) >= COLUMN_EXPANDED;
    }

    /**
     * 获取屏幕边距（px）
     *
     * @return int
     */
    public static int getScreenEdgeDistance(Context context, boolean hasParantFrame) {
        // The dp distance uses the given context's width, but the dp-to-px conversion uses the
        // application context.
        return McDisplayUtil.dip2px(McBaseApp.getContext(),getScreenEdgeDistanceByDp(context, hasParantFrame));
    }

    public static int getScreenEdgeDistanceByDp(Context context, boolean hasParantFrame) {
        int gridColumns = getGridColumns(context);
        //4 格栅格边界宽度为16dp，间距为8；8格栅格边界宽度为24dp，间距为8；12格栅格边界宽度为40dp，间距为12；
        int grid_frame_width = getFrameWidth(gridColumns);
        int grid_space = getGridSpace(gridColumns);
        //计算公式：栅格宽度=(实际屏幕宽度dp-边界宽度*2-栅格横向间隔*(栅格格数-1))/栅格格数
        int gridWidth = (context.getResources().getConfiguration().screenWidthDp - grid_frame_width * 2 - grid_space * (gridColumns - 1)) / gridColumns;
        // Continuing that example, 2 effective columns add 114 plus 2 * 12 in gaps, so the
        // distance is 40 + 114 + 24 = 178dp. At 4 columns the result is just the 16dp frame.
        int effectColumns = getEffectiveGridWidthCount(gridColumns, hasParantFrame);
        //额外边距=有效栅格数*栅格宽度
        int extralMargin = gridWidth * effectColumns;
        int allSpace = effectColumns * grid_space;
        //总边距dp = 边界宽度+额外边距+有效栅格数*栅格横向间隔
        return grid_frame_width + extralMargin + allSpace;
    }

    /**
     * 计算边距中需额外计入的有效栅格数：
     * 八格栅格有组合容器时为1，十二格栅格为2，其余为0
     *
     * @param columns 当前栅格列数
     * @param haveVerticalLine 当前是否有竖的组合容器
     * @return int 有效栅格数
     */
    private static int getEffectiveGridWidthCount(int columns, boolean haveVerticalLine) {
        int effectColumns = 0;
        // hasParantFrame matters only at 8 columns; 12 columns always count 2, and 4 columns count
        // none.
        if (columns == COLUMN_MEDIUM) {
            //判断外层是否有组合元素
            if (haveVerticalLine) {
                effectColumns = 1;
            }
        } else if (columns == COLUMN_EXPANDED) {
            effectColumns = 2;
        }
        return effectColumns;
    }

    /**
     * 四格栅格边界宽度为16dp，间距为8；八格栅格边界宽度为24dp，间距为8；十二格栅格边界宽度为40dp，间距为12；
     *
     */
    public static int getGridSpace(int gridColumns) {
        int gridSpace;
        switch (gridColumns) {
            case COLUMN_DEFAULT:
                gridSpace = GRID_4_SPACE;
                break;
            case COLUMN_MEDIUM:
                gridSpace = GRID_8_SPACE;
                break;
            case COLUMN_EXPANDED:
            // Any count other than 4 or 8, such as 0 or 6, falls back to the 12-column gap.
            default:
                gridSpace = GRID_12_SPACE;
                break;
        }
        return gridSpace;
    }

    /**
     * 四格栅格边界宽度为16dp，间距为8；八格栅格边界宽度为24dp，间距为8；十二格栅格边界宽度为40dp，间距为12；
     *
     */
    public static int getFrameWidth(int gridColumns) {
        int frameWidth;
        switch (gridColumns) {
            case COLUMN_DEFAULT:
                frameWidth = GRID_4_FRAME_WIDTH;
                break;
            case COLUMN_MEDIUM:
                frameWidth = GRID_8_FRAME_WIDTH;
                break;
            case COLUMN_EXPANDED:
            // Unknown counts likewise get the 12-column frame width of 40dp.
            default:
                frameWidth = GRID_12_FRAME_WIDTH;
                break;
        }
        return frameWidth;
    }

    /**
     * 计算单个栅格宽度（dp）
     *
     * @return int
     */
    public static int getGridWidth() {
        int gridColumns = getGridColumns(McBaseApp.getContext());
        int grid_frame_width = getFrameWidth(gridColumns);
        int grid_space = getGridSpace(gridColumns);
        // Same formula as getScreenEdgeDistanceByDp, but always for the application context's
        // width: 360dp with 4 columns gives (360 - 32 - 24) / 4 = 76.
        return (McBaseApp.getContext().getResources().getConfiguration().screenWidthDp - grid_frame_width * 2 - grid_space * (gridColumns - 1)) / gridColumns;
    }
}
