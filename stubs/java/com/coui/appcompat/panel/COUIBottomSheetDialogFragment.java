// Stand-in for the vendor COUI UI kit (outside code, not served): a bottom-sheet dialog fragment that
// shows a COUIPanelFragment as its page. s = setMainPanelFragment and r = setDraggable carry the
// names some callers use.
package com.coui.appcompat.panel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private COUIPanelFragment mMainPanelFragment;
    private boolean mDraggable = true;
    private FrameLayout mContainer;

    public void setMainPanelFragment(COUIPanelFragment fragment) {
        mMainPanelFragment = fragment;
        if (mContainer != null && isAdded()) {
            showPanel();
        }
    }

    public void s(COUIPanelFragment fragment) {
        setMainPanelFragment(fragment);
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
        if (getDialog() instanceof COUIBottomSheetDialog) {
            ((COUIBottomSheetDialog) getDialog()).setDraggable(draggable);
        }
    }

    public void r(boolean draggable) {
        setDraggable(draggable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(requireContext(), getTheme());
        dialog.setDraggable(mDraggable);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = new FrameLayout(inflater.getContext());
        mContainer.setId(View.generateViewId());
        return mContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() instanceof COUIBottomSheetDialog) {
            ((COUIBottomSheetDialog) getDialog()).setDraggable(mDraggable);
        }
        showPanel();
    }

    private void showPanel() {
        if (mMainPanelFragment != null && mContainer != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(mContainer.getId(), mMainPanelFragment)
                    .commitNowAllowingStateLoss();
        }
    }
}
