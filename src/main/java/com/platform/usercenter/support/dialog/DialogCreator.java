/*
 * Static factories for the app's dialogs: alert, delete, progress and timeout dialogs. Three
 * helpers at the end forward results by dialog id to a DialogActionListener and ignore a null
 * listener. createDeleteAlertDialogById and createRegTimeoutDialog cast the context to
 * DialogActionListener inside their click handlers. The context passed to them must therefore
 * implement that interface, or the click throws ClassCastException. The progress overloads chain
 * down from id, to cancel listener, to the full form with message 0.
 */
package com.platform.usercenter.support.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.ui.R;

/**
 * 用于产生各种对话框，用于把对话框的产生统一到这里来统一管理，方便修改
 */
public class DialogCreator {

    /**
     * 生成color风格的dialog,带view和button
     * 注意:view和msg两者只能有一个生效
     * @param context
     * @param titleId
     * @param view
     * @param msgId
     * @param isTouchOutOfSide
     * @param isCancelable
     * @param YesButtonId
     * @param gravity 窗口的Gravity
     * @param yesBtnListen
     * @param cancelId
     * @param noBtnListen
     * @return
     */
    @SuppressLint("WrongConstant")
    public static AlertDialog createColorAlerDialog(Context context, int titleId, View view, int msgId,
                                                    boolean isTouchOutOfSide, boolean isCancelable, int YesButtonId,
                                                    int gravity, DialogInterface.OnClickListener yesBtnListen, int cancelId, DialogInterface.OnClickListener noBtnListen) {
        // Title, cancelability and both buttons are set on the builder. The window gravity is
        // applied to the created dialog before it is returned.
        AlertDialog ald = new AlertDialog.Builder(context,R.style.COUITheme_ColorSupport_Dialog_Alert)
                .setTitle(titleId).setCancelable(isCancelable).setPositiveButton(YesButtonId, yesBtnListen)
                .setNegativeButton(cancelId, noBtnListen).create();
        /////更改点位置
        ald.getWindow().setGravity(gravity);
        // A non-null view takes precedence, and msgId is then ignored. Without a view, a message
        // appears only for msgId > 0, so 0 means no message.
        if (view != null) {
            ald.setView(view);
        } else {
            if (msgId > 0) {
                ald.setMessage(context.getString(msgId));
            }
        }
        ald.setCanceledOnTouchOutside(isTouchOutOfSide);
        return ald;
    }

    /**
     * 生成colordialog，带neutral button
     * @param context
     * @param retryTxt
     * @param listener
     * @return
     */
    public static AlertDialog createDeleteAlertDialog(Context context, String retryTxt, DialogInterface.OnClickListener listener) {
        // A null context yields null instead of a dialog, so callers must check the result before
        // showing it.
        if (context == null) {
            return null;
        }

         // The neutral button carries the action, and the cancel button only dismisses.
         AlertDialog alert =  new AlertDialog.Builder(context)
                .setNeutralButton(retryTxt, listener)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).create();
         // Gravity.BOTTOM anchors the dialog's window to the bottom of the screen.
         alert.getWindow().setGravity(Gravity.BOTTOM);
         return  alert;
    }

    /**
     * 删除对话框
     */
    public static Dialog createDeleteAlertDialogById(final Context context, final int dialogId, String retryTxt) {
        if (context == null) {
            return null;
        }
        // A one-element array serves as a mutable flag shared by the anonymous listeners, because
        // captured locals must be effectively final. It records whether a button or cancel has
        // already reported the result.
        final boolean[] handled = new boolean[1];
        Dialog delJumpDialog =  new AlertDialog.Builder(context)
            .setNeutralButton(retryTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is set before dismiss, so the dismiss listener that follows sees it
                    // and does not also report a negative result.
                    handled[0] = true;
                    dialog.dismiss();
                    dialogPositiveButtonListener((DialogActionListener) context, dialogId);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handled[0] = true;
                    dialog.dismiss();
                    dialogNegativeButtonListener((DialogActionListener) context, dialogId);
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A cancel is followed by a dismiss. The flag keeps that dismiss from adding a
                    // negative report after the cancel report.
                    handled[0] = true;
                    dialogCancelListener((DialogActionListener) context, dialogId);
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // This runs after every dismiss, but reports only when no button or cancel did.
                    if (!handled[0]) {
                        dialogNegativeButtonListener((DialogActionListener) context, dialogId);
                    }
                    // The flag is reset so that a later show of the same dialog again starts
                    // unhandled.
                    handled[0] = false;
                }
            }).create();
        return delJumpDialog;
    }

    /**
     * 创建进度条对话框
     * @param context
     *            容器activity
     * @param id
     *            对话框id
     * @return
     */
    public static AlertDialog createProgessingDialog(Context context, final int id) {
        // The cancel is reported with this id only when the context implements
        // DialogActionListener; otherwise it is ignored.
        return createProgessingDialog(context, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (context instanceof DialogActionListener) {
                    dialogCancelListener((DialogActionListener) context, id);
                }
            }
        });
    }
    /**
     * 界面跳转超时弹框
     * */
    public static Dialog createRegTimeoutDialog(final Context context, final int id, int msgId,
                                                int message, int detail) {
        // The message argument is a string resource id resolved here. detail is the resource id
        // for the positive button label.
        CustomAlertDialog.CustomBuilder customBuilder = new CustomAlertDialog.CustomBuilder(context);
        customBuilder.setMessage(context.getResources().getString(message));
        customBuilder.setPositiveButton(detail, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogPositiveButtonListener((DialogActionListener) context, id);
            }
        });
        // With cancelable false, back and outside touches do not close the dialog, so the positive
        // button is the only way out.
        customBuilder.setCancelable(false);
        return customBuilder.create();
    }

    /**
     * 创建进度条对话框
     * @param context
     * @return
     */
    public static AlertDialog createProgessingDialog(Context context, DialogInterface.OnCancelListener onCancelListener) {
        // Passing 0 as msg means no title is set.
        return createProgessingDialog(context, 0, onCancelListener);
    }

    /**
     * 创建进度条对话框
     * @param context
     * @param msg
     * @return
     */
    public static AlertDialog createProgessingDialog(Context context, int msg,
                                                     DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog dialog;
        // With a listener, the dialog is cancelable and the listener runs on cancel. Without one,
        // the dialog is not cancelable, and its fallback cancel listener only dismisses.
        if (onCancelListener != null) {
            dialog = new COUIAlertDialogBuilder(context, R.style.COUIAlertDialog_Rotating)
                          .setOnCancelListener(onCancelListener).setCancelable(true).create();
        } else {
            dialog = new COUIAlertDialogBuilder(context, R.style.COUIAlertDialog_Rotating)
                    .setOnCancelListener(cancelledDialog -> cancelledDialog.dismiss()).setCancelable(false).create();
        }
        // msg is treated as a string resource id for the title, and only positive values are
        // applied.
        if (msg > 0) {
            dialog.setTitle(msg);
        }
        return dialog;
    }

    /**
     * 对话框操作回调
     */
    public static void dialogCancelListener(final DialogActionListener listener, int code) {
        if (listener != null) {
            listener.dialogCancelListener(code);
        }
    }

    public static void dialogNegativeButtonListener(final DialogActionListener listener, int code) {
        if (listener != null) {
            listener.dialogNegativeButtonListener(code);
        }
    }

    public static void dialogPositiveButtonListener(final DialogActionListener listener, int code) {
        if (listener != null) {
            listener.dialogPositiveButtonListener(code);
        }
    }


}
