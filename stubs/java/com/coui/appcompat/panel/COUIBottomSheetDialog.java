// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's bottom-sheet dialog,
// here material's BottomSheetDialog whose content sits in a COUIPanelContentLayout. The one- and
// two-letter members carry the names the callers use:
// I0 = the panel layout, N1 = show or hide the drag handle, Z1 = panel width in pixels,
// a2 = whether the panel opens at its maximum height, R0 and W0 = refresh the panel layout.
package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private final COUIPanelContentLayout mPanel;
    private boolean mShowInMaxHeight = true;
    private int mPanelWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public COUIBottomSheetDialog(Context context) {
        this(context, 0);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        mPanel = new COUIPanelContentLayout(getContext());
    }

    @Override
    public void setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mPanel.setContent(view);
        if (mPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPanel.getParent()).removeView(mPanel);
        }
        super.setContentView(mPanel);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null, false));
    }

    /** The panel opens laid out, at its maximum height when asked. */
    @Override
    protected void onStart() {
        super.onStart();
        W0();
    }

    public COUIPanelContentLayout I0() {
        return mPanel;
    }

    public View getDragView() {
        return mPanel.getDragView();
    }

    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    public void N1(boolean showDragView) {
        mPanel.getDragView().setVisibility(showDragView ? View.VISIBLE : View.GONE);
    }

    public void Z1(int width) {
        mPanelWidth = width;
        W0();
    }

    public void a2(boolean showInMaxHeight) {
        mShowInMaxHeight = showInMaxHeight;
    }

    public void R0() {
        W0();
    }

    public void W0() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(mPanelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (mShowInMaxHeight) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
