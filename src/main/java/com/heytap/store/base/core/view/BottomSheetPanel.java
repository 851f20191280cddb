/*
 * Builds a bottom-sheet dialog from an inflated layout with a title, a detail text, an optional
 * custom view in a scroll container, one action button and an optional close icon. The Builder
 * copies its settings onto a new panel through the panel's setters and then calls initDialog,
 * which creates the dialog and runs init. Anything init reads must therefore be set before
 * initDialog runs. After that, the Builder applies button text, cancelability, dragging, title
 * visibility and listeners directly to the created dialog.
 */
package com.heytap.store.base.core.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.heytap.store.base.core.R;
import com.heytap.store.base.core.util.DisplayUtil;

/**
 * 底部弹窗 1. 基于 COUIBottomSheetDialog,配置固定高度显示弹窗 2.
 * 弹窗分4部分元素,title,详情文案,contentView,底部按钮,contentView可支持自定义 3. 弹窗底部按钮点击，默认会dimiss弹窗
 */

public class BottomSheetPanel {

  private Drawable background;
  public TextView detailTextView;
  public COUIBottomSheetDialog dialog;
  private CharSequence detail;
  private int maxContentHeight;
  public COUIButton mNearButton;

  private View.OnClickListener clickListener;
  private Context context;
  private View contentView;
  private int resizeContentHeight;
  private String title;
  private TextView titleView;
  private boolean isShowClose = false;


  /**
   * Inflates the panel layout and sets it as the dialog's content. It reads background, title,
   * detail, contentView and isShowClose, so they only take effect if set beforehand. dialog must
   * already exist, because the button and close listeners capture it and the last step calls it.
   */
  private void init() {
    View view = LayoutInflater.from(context).inflate(R.layout.pf_core_base_bottom_sheet_panel, null);
    if (background != null) {
      view.setBackground(background);
    }
    // The container's height comes from BottomSheetPanelUtils, so the sheet keeps a fixed height
    // however much content it holds.
    int height = BottomSheetPanelUtils.INSTANCE.getHeight(context);
    mNearButton = view.findViewById(R.id.btn_ok);

    LinearLayout container = view.findViewById(R.id.container);
    // The height is written into the container's existing LayoutParams; if it has none, the
    // layout's own height stays.
    if (container != null && container.getLayoutParams() != null) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
      layoutParams.height = height;
    }
    // On tablets the button width is set to 280dp, converted to pixels.
    if (DisplayUtil.isPad()) {
      mNearButton.getLayoutParams().width = DisplayUtil.dip2px(280f);
    }

    // The dialog is dismissed before the caller's listener runs, so the listener sees it already
    // closed; with no listener the button just closes the dialog.
    mNearButton.setOnClickListener(v -> {
      dialog.dismiss();
      if (clickListener != null) {
        clickListener.onClick(v);
      }
    });
    if (isShowClose) {
      View closeView = view.findViewById(R.id.ivClose);
      closeView.setVisibility(View.VISIBLE);
      closeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          closeDialog();
        }
      });
    }
    NestedScrollView nestedScrollView = view.findViewById(R.id.content_layout);
    titleView = view.findViewById(R.id.title);
    // A null or empty title hides the title view, but the Builder's create later calls showTitle
    // by default, which makes it visible again.
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
    }

    detailTextView = view.findViewById(R.id.detail);
    // LinkMovementMethod lets clickable spans in the detail text respond to taps.
    if (TextUtils.isEmpty(detail)) {
      view.findViewById(R.id.detail).setVisibility(View.GONE);
    } else {
      detailTextView.setText(detail);
      detailTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // The content view is only added when it has no parent, since a view can have just one parent;
    // otherwise the scroll container keeps the visibility set in the layout.
    if (contentView != null && contentView.getParent() == null) {
      nestedScrollView.setVisibility(View.VISIBLE);
      nestedScrollView.addView(contentView);
    }
    dialog.setContentView(view);
  }


  public void closeDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }


  /**
   * A theme of 0 selects the panel's default bottom-sheet style. context is stored before init
   * because init inflates the layout with it.
   */
  public void initDialog(@NonNull Context context, int theme) {
    dialog = new COUIBottomSheetDialog(context, theme == 0 ? R.style.pf_core_BottomSheetDialog : theme);
    this.context = context;
    init();
  }


  /**
   * Does nothing while the dialog is already showing; initDialog must have run first.
   */
  public void show() {
    if (isShowing()) {
      return;
    }
    dialog.show();
  }

  /**
   * Relies on init having run, because titleView is assigned there.
   */
  public void hintTitle(){
    titleView.setVisibility(View.GONE);
  }

  public boolean isShowing(){
    return dialog.isShowing();
  }


  public void setBackground(Drawable background) {
    this.background = background;
  }

  public void setButtonText(CharSequence text) {
    mNearButton.setText(text);
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setContentView(View contentView) {
    this.contentView = contentView;
  }

  public void setDetail(CharSequence detail) {
    this.detail = detail;
  }

  public void setIsShowClose(boolean isShowClose) {
    this.isShowClose = isShowClose;
  }

  public void setMaxContentHeight(int maxContentHeight) {
    this.maxContentHeight = maxContentHeight;
  }

  public void setResizeContentHeight(int resizeContentHeight) {
    this.resizeContentHeight = resizeContentHeight;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void showTitle(){
    titleView.setVisibility(View.VISIBLE);
  }

  public static class Builder {

    private Context context;
    private Drawable background;
    private CharSequence buttonText;
    private View.OnClickListener clickListener;
    private int contentViewHeight;
    private View contentView;
    private int maxContentViewHeight;
    private CharSequence detail;
    /**
     * Cancelable by default; create passes this to the dialog's setCancelable.
     */
    private boolean canceable = true;
    /**
     * Dragging is off by default, and in that case create also hides the drag view.
     */
    private boolean draggable = false;
    private String title;
    /**
     * 0 means the default style chosen in initDialog.
     */
    private int theme;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean isShowTitle = true;
    private boolean isShowClose = false;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Fields are copied before initDialog because init reads them. Button text, cancelability,
     * dragging and title visibility come afterwards because they act on the views and the dialog
     * that init creates.
     */
    public BottomSheetPanel create() {
      BottomSheetPanel panel = new BottomSheetPanel();
      panel.setResizeContentHeight(contentViewHeight);
      panel.setMaxContentHeight(maxContentViewHeight);
      panel.setClickListener(clickListener);
      panel.setContentView(contentView);
      panel.setTitle(title);
      panel.setDetail(detail);
      panel.setIsShowClose(isShowClose);
      panel.setBackground(background);
      panel.initDialog(context, theme);
      // A null or empty button text keeps the label from the layout.
      if (!TextUtils.isEmpty(buttonText)) {
        panel.setButtonText(buttonText);
      }
      panel.dialog.setCancelable(canceable);
      panel.dialog.getBehavior().setDraggable(draggable);
      // When dragging is off, the drag view is also hidden if the dialog provides one.
      if(!draggable && panel.dialog.I0() != null && panel.dialog.I0().getDragView() != null){
        panel.dialog.I0().getDragView().setVisibility(View.GONE);
      }
      // isShowTitle defaults to true, so the title view is shown here even when the title is
      // empty, unless hintTitle was called on the Builder.
      if(isShowTitle){
        panel.showTitle();
      }else{
        panel.hintTitle();
      }
      panel.dialog.setOnCancelListener(cancelListener);
      panel.dialog.setOnDismissListener(dismissListener);
      return panel;
    }


    public Builder hintTitle(){
      isShowTitle = false;
      return this;
    }

    public Builder setBackground(Drawable background) {
      this.background = background;
      return this;
    }

    public Builder setButtonText(CharSequence text) {
      this.buttonText = text;
      return this;
    }

    public Builder setCanceable(boolean canceable) {
      this.canceable = canceable;
      return this;
    }

    public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
      this.cancelListener = listener;
      return this;
    }

    public Builder setClickListener(View.OnClickListener listener) {
      this.clickListener = listener;
      return this;
    }

    public Builder setContentView(View contentView) {
      this.contentView = contentView;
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

    public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
      this.dismissListener = listener;
      return this;
    }

    public Builder setDraggable(boolean draggable) {
      this.draggable = draggable;
      return this;
    }

    public Builder setIsShowClose(boolean isShowClose) {
      this.isShowClose = isShowClose;
      return this;
    }

    public Builder setMaxContentViewHeight(int maxContentViewHeight) {
      this.maxContentViewHeight = maxContentViewHeight;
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

    public Builder showTitle(){
      isShowTitle = true;
      return this;
    }

  }
}
