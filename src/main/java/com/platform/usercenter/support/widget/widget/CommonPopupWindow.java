/*
 * A chained-builder popup: setContentView inflates a layout and must come before setView, which
 * wires click listeners by view id, and before showTopCenter, which measures the content and shows
 * it over the anchor.
 */
package com.platform.usercenter.support.widget.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import java.util.Objects;

public class CommonPopupWindow extends PopupWindow {
    private Context mContext;
    private View mParentView;

    public CommonPopupWindow(Context context) {
        mContext = context;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it,
        // while not being focusable leaves input focus with the underlying window.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(false);
    }

    public CommonPopupWindow setContentView(@LayoutRes int id) {
        mParentView = LayoutInflater.from(mContext).inflate(id, null);
        setContentView(mParentView);
        return this;
    }

    public CommonPopupWindow setView(int id, View.OnClickListener onClickListener) {
        Objects.requireNonNull(mParentView, "should call setContentView before");
        mParentView.findViewById(id).setOnClickListener(onClickListener);
        return this;
    }

    public CommonPopupWindow showTopCenter(View view) {
        // Measuring with UNSPECIFIED specs gives the content its natural size before it is shown,
        // so its width is known for the offset below.
        mParentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The x offset centers the popup on the anchor, e.g. anchor 300 and popup 200 give 50;
        // minus the anchor height lifts the popup from below the anchor up to the anchor's top
        // edge.
        showAsDropDown(view, (view.getWidth() - mParentView.getMeasuredWidth()) / 2, -view.getHeight());
        return this;
    }

    public CommonPopupWindow setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
