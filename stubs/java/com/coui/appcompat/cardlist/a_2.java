// Stand-in for the vendor COUI UI kit (outside code, not served): the card-list helper under the name
// some callers use; a = COUICardListHelper.getPositionInGroup, d = setItemCardBackground.
package com.coui.appcompat.cardlist;

import android.view.View;

public class a_2 {

    public static int a(int count, int position) {
        return COUICardListHelper.getPositionInGroup(count, position);
    }

    public static void d(View view, int positionInGroup) {
        COUICardListHelper.setItemCardBackground(view, positionInGroup);
    }
}
