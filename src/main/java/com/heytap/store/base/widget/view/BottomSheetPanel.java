/*
 * Shows a bottom sheet dialog with an optional title, scrollable detail text, custom content and
 * one confirm button. Builder gathers settings, and create() copies them onto a new panel before
 * calling initDialog, because init() reads those fields once while inflating the layout. Later
 * setTitle, setDetail, setBackground or setContentView calls do not change views already built.
 * Settings that need the inflated views, such as button text, title visibility, cancelability,
 * dragging and the listeners, are applied after initDialog. The confirm button dismisses the
 * dialog before forwarding the click to the stored listener.
 */
package com.heytap.store.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.heytap.store.base.widget.R;

public class BottomSheetPanel {
    private Context context;
    public COUIBottomSheetDialog dialog;
    private View.OnClickListener clickListener;
    private String title;
    private CharSequence detail;
    private int resizeContentHeight;
    private Drawable background;
    private View contentView;
    public COUIButton mCouiButton;
    public TextView detailTextView;
    private TextView titleView;
    /**
     * -1 means there is no layout resource to inflate into the content area.
     */
    private int contentLayoutId = -1;

    public static class Builder {
        private Context context;
        /**
         * Builder defaults are cancelable, title shown, not draggable, and theme 0, which
         * initDialog maps to the default bottom sheet style.
         */
        private boolean canceable = true;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private View.OnClickListener clickListener;
        private int contentViewHeight;
        private String title;
        private CharSequence detail;
        private Drawable background;
        private CharSequence buttonText;
        private int theme;
        private View contentView;
        private int contentLayoutId = -1;
        private boolean draggable = false;

        public Builder(Context context) {
            this.context = context;
        }

        private boolean isShowTitle = true;


        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setButtonText(CharSequence buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setCanceable(boolean canceable) {
            this.canceable = canceable;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setContentViewHeight(int contentViewHeight) {
            this.contentViewHeight = contentViewHeight;
            return this;
        }

        public Builder setDetail(CharSequence detail) {
            this.detail = detail;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder hintTitle() {
            this.isShowTitle = false;
            return this;
        }

        public Builder showTitle() {
            this.isShowTitle = true;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setContentView(int contentLayoutId) {
            this.contentLayoutId = contentLayoutId;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public BottomSheetPanel create() {
            BottomSheetPanel bottomSheetPanel = new BottomSheetPanel();
            bottomSheetPanel.setResizeContentHeight(contentViewHeight);
            bottomSheetPanel.setClickListener(clickListener);
            // Both content forms may be set; init() adds the view first and then inflates the
            // layout into the same container.
            bottomSheetPanel.setContentView(contentView);
            bottomSheetPanel.setContentView(contentLayoutId);
            bottomSheetPanel.setTitle(title);
            bottomSheetPanel.setDetail(detail);
            bottomSheetPanel.setBackground(background);
            // Must follow the setters above, since init() consumes their values while building the
            // views.
            bottomSheetPanel.initDialog(context, theme);
            // Empty or null text leaves the button text from the layout unchanged.
            if (!TextUtils.isEmpty(buttonText)) {
                bottomSheetPanel.setButtonText(buttonText);
            }
            bottomSheetPanel.dialog.setCancelable(canceable);

            bottomSheetPanel.dialog.getBehavior().setDraggable(draggable);
            // When dragging is off, the drag handle is hidden as well if the dialog exposes one.
            if (!draggable && bottomSheetPanel.dialog.I0() != null && bottomSheetPanel.dialog.I0().getDragView() != null) {
                bottomSheetPanel.dialog.I0().getDragView().setVisibility(View.GONE);
            }
            // Applied after init(), so this decides the title's final visibility: with the default
            // true, the title view becomes visible even where init() hid it for an empty title.
            if (isShowTitle) {
                bottomSheetPanel.showTitle();
            } else {
                bottomSheetPanel.hintTitle();
            }
            bottomSheetPanel.dialog.setOnCancelListener(cancelListener);
            bottomSheetPanel.dialog.setOnDismissListener(dismissListener);
            return bottomSheetPanel;
        }
    }

    public void closeDialog() {
        Dialog dialog = this.dialog;
        // Does nothing when no dialog exists or it is not showing.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public void hintTitle() {
        // Needs initDialog to have run, since titleView is only assigned in init().
        titleView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // dialog is only assigned by initDialog.
        return dialog.isShowing();
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setButtonText(CharSequence charSequence) {
        // Updates the button directly, so unlike the field setters it works after the dialog is
        // built.
        mCouiButton.setText(charSequence);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDetail(CharSequence charSequence) {
        this.detail = charSequence;
    }

    public void setResizeContentHeight(int resizeContentHeight) {
        this.resizeContentHeight = resizeContentHeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        dialog.show();
    }

    public void showTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * get the bottom navigation bar height
     */
    private int getNavBarHeight() {
        // Reads the platform's navigation_bar_height dimension from system resources and returns 0
        // when that resource is not defined.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        //get the real value
        if (resourceId != 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_bottom_sheet_panel, null);
        if (background != null) {
            view.setBackground(background);
        }
        mCouiButton = view.findViewById(R.id.btn_ok);
        // Dismisses first, then runs the caller's listener with the button as the view.
        mCouiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        ViewGroup contentLayout = view.findViewById(R.id.content_layout);

        ViewGroup scrollableContentLayout = view.findViewById(R.id.scl_content_layout);
        int navHeight = getNavBarHeight();
        // A positive requested height overrides both content containers; zero or a negative value
        // keeps the heights from the layout.
        if (resizeContentHeight > 0) {
            contentLayout.getLayoutParams().height = resizeContentHeight;
            scrollableContentLayout.getLayoutParams().height = resizeContentHeight;
        }
        // The navigation bar height is then subtracted from both; for example, a requested 1000 px
        // with a 120 px bar gives 880 px each.
        if (navHeight > 0) {
            int height = contentLayout.getLayoutParams().height - navHeight;
            contentLayout.getLayoutParams().height = height;
            scrollableContentLayout.getLayoutParams().height = height;
        }
        titleView = view.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        detailTextView = view.findViewById(R.id.detail);

        // With no detail, the whole scrollable container is hidden, not only the text view.
        if (TextUtils.isEmpty(detail)) {
            View detailContainer = view.findViewById(R.id.scl_content_layout);
            detailContainer.setVisibility(View.GONE);
        } else {
            detailTextView.setText(detail);
            // Lets ClickableSpan links inside the detail text respond to taps.
            detailTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A view that already has a parent is not added, because a view can belong to only one
        // parent.
        if (contentView != null && contentView.getParent() == null) {
            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.addView(contentView);
        }
        if (contentLayoutId != -1) {
            contentLayout.setVisibility(View.VISIBLE);
            // Inflating with contentLayout as root attaches the layout's views to it.
            LayoutInflater.from(context).inflate(contentLayoutId, contentLayout);
        }
        dialog.setContentView(view);


    }

    public void initDialog(@NonNull Context context, int theme) {
        // A theme of 0 selects the default BottomSheetDialog style.
        dialog = new COUIBottomSheetDialog(context, theme == 0 ? R.style.BottomSheetDialog : theme);
        // The dialog and context must both exist before init(), which inflates with the context
        // and finishes by setting the dialog's content view.
        this.context = context;
        init();
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setContentView(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

}
