// Stand-in for the vendor COUI UI kit (outside code, not served): the card-list helper: the place of
// a row in its card group and the rounded background that goes with it.
package com.coui.appcompat.cardlist;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

public class COUICardListHelper {
    public static final int NONE = 0;
    /** First row of a group: top corners rounded. */
    public static final int HEAD = 1;
    /** Row inside a group: no rounded corners. */
    public static final int MIDDLE = 2;
    /** Last row of a group: bottom corners rounded. */
    public static final int TAIL = 3;
    /** Only row of its group: all corners rounded. */
    public static final int FULL = 4;

    private static final int CARD_COLOR = 0xFFFFFFFF;
    private static final float RADIUS_DP = 12f;

    private COUICardListHelper() {
    }

    public static int getPositionInGroup(int count, int position) {
        if (count <= 1) {
            return FULL;
        }
        if (position == 0) {
            return HEAD;
        }
        if (position == count - 1) {
            return TAIL;
        }
        return MIDDLE;
    }

    public static void setItemCardBackground(View view, int positionInGroup) {
        if (view == null) {
            return;
        }
        float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP,
                view.getResources().getDisplayMetrics());
        float top = positionInGroup == HEAD || positionInGroup == FULL ? r : 0f;
        float bottom = positionInGroup == TAIL || positionInGroup == FULL ? r : 0f;
        GradientDrawable background = new GradientDrawable();
        background.setColor(CARD_COLOR);
        background.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        view.setBackground(background);
    }
}
