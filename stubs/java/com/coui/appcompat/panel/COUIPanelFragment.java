// Stand-in for the vendor COUI UI kit (outside code, not served): a page of a bottom panel: a drag
// handle, a toolbar and a content area that subclasses fill in initView.
package com.coui.appcompat.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.member.R;

public class COUIPanelFragment extends Fragment {
    private COUIToolbar mToolbar;
    private View mDragView;
    private FrameLayout mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        COUIPanelContentLayout root = new COUIPanelContentLayout(inflater.getContext());
        mDragView = root.getDragView();
        mDragView.setId(R.id.drag_img);
        mToolbar = new COUIToolbar(inflater.getContext());
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = new FrameLayout(inflater.getContext());
        root.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** Fills the panel; subclasses add their views to getContentView(). */
    public void initView(View view) {
    }

    public COUIToolbar getToolbar() {
        return mToolbar;
    }

    public View getDragView() {
        return mDragView;
    }

    /** Hides the drag handle at the top of the panel. */
    public void hideDragView() {
        if (mDragView != null) {
            mDragView.setVisibility(View.GONE);
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
