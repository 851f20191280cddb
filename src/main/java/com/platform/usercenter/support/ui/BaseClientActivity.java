/*
 * Base activity that tracks one managed dialog id in currentDialog through the platform's
 * showDialog/removeDialog API. showMyDialog records the id via setCurrentDialog, which first
 * removes the previously tracked dialog, and then calls showDialog. On first creation of a given
 * id, showDialog calls onCreateDialog, which builds the progress dialog for DIALOG_WAIT. Dialog
 * results come back through the DialogActionListener methods, and most of them remove the dialog
 * by id. finish and onDestroy clear the tracked dialog, and onPause dismisses mCurDialog when it
 * is showing.
 */
package com.platform.usercenter.support.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.platform.usercenter.support.BaseActivity;
import com.platform.usercenter.support.dialog.DialogActionListener;
import com.platform.usercenter.support.dialog.DialogCreator;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.HomeKeyDispacherHelper;

/**
 * 活动父类
 */
public class BaseClientActivity extends BaseActivity implements DialogActionListener,
        HomeKeyDispacherHelper.HomeKeyDispatcherListener {

    /** 收到短信跳转标志 */
    @SuppressWarnings("unused")
    public static final String INTENT_ACTIVITY_RECEIVE_SMS = "android.provider.Telephony.SMS_RECEIVED";

    /** 自定义对话框 */
    // 等待
    public static final int DIALOG_WAIT = 1;

    /** 当前的对话框id */
    protected int currentDialog = 0;

    /** 当前对话框 */
    protected Dialog mCurDialog;

    /**
     * Set to this in onCreate, and null before that.
     */
    public Context mContext;

    private HomeKeyDispacherHelper mHomeKeyDispacherHelper;

    public int getCurrentDialog() {
        return currentDialog;
    }

    /**
     * 获取验证码的长度
     * @return
     */
    protected int getSmsCodeLenght() {
        // Defaults to 4 digits; subclasses override it for other lengths.
        return 4;
    }

    /**
     * 移除刚刚显示的对话框
     */
    public void removeMyCurrentdialog() {
        removeMyDialog(currentDialog);
    }

    /**
     * 移除对话框
     * @param id
     */
    public void removeMyDialog(int id) {
        try {
            // The id is cleared before removeDialog. Any exception is logged and not rethrown, so
            // callers never see a failure here.
            currentDialog = 0;
            removeDialog(id);
        } catch (Exception e) {
            UCLogUtil.e(e);
        }
    }

    private void removeCurDialog() {
        // Dismisses only a dialog that is currently showing. Exceptions from dismiss are
        // swallowed.
        if (mCurDialog != null && mCurDialog.isShowing()) {
            try {
                mCurDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置当前对话框id
     * @param id
     */
    public void setCurrentDialog(int id) {
        // Removing the old dialog first keeps at most one tracked dialog id at a time.
        removeMyCurrentdialog();
        currentDialog = id;
    }

    /**
     * 显示对话框
     * @param id
     */
    public void showMyDialog(int id) {
        // Nothing is shown while the activity is finishing, and the tracked id is left unchanged.
        if (!isFinishing()) {
            setCurrentDialog(id);
            showDialog(id);
        }
    }

    protected void showCurrentDialog() {
    }

    protected void registerHomeKeyPress() {
        mHomeKeyDispacherHelper = new HomeKeyDispacherHelper(this);
        mHomeKeyDispacherHelper.registerHomeKeyPress(this);
    }

    protected void unRegisterHomeKeyPress() {
        if (mHomeKeyDispacherHelper != null) {
            mHomeKeyDispacherHelper.unRegisterHomeKeyPress(this);
        }
    }

    @Override
    public void finish() {
        removeMyCurrentdialog();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Exceptions from a subclass's showCurrentDialog are swallowed, so they cannot break
            // onResume.
            showCurrentDialog();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        removeCurDialog();
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        currentDialog = 0;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        setCurrentDialog(id);
        // Ids other than DIALOG_WAIT go to super. The platform's default implementation there
        // returns null.
        if (id != DIALOG_WAIT) {
            return super.onCreateDialog(id);
        }
        // The context is this activity, which implements DialogActionListener. Cancelling this
        // dialog therefore calls dialogCancelListener(DIALOG_WAIT).
        return DialogCreator.createProgessingDialog(mContext, DIALOG_WAIT);
    }

    @Override
    public void onDestroy() {
        // The reference is dropped before the tracked dialog is removed, so onPause-style
        // dismissal no longer applies.
        mCurDialog = null;
        // 处理销毁dialog
        removeMyDialog(currentDialog);
        currentDialog = 0;
        super.onDestroy();
    }

    @Override
    public void dialogCancelListener(int id) {

    }

    @Override
    public void dialogPositiveButtonListener(int id) {
        // Positive, neutral, negative and view callbacks all remove the dialog with the given id.
        removeMyDialog(id);
    }

    @Override
    public void dialogNeutralButtonListener(int id) {
        removeMyDialog(id);
    }

    @Override
    public void dialogNeutralButtonListener(int id, View v) {
        removeMyDialog(id);
    }

    @Override
    public void dialogNegativeButtonListener(int id) {
        removeMyDialog(id);
    }

    @Override
    public void dialogPositiveButtonListener(int id, View v) {
        removeMyDialog(id);
    }

    @Override
    public void dialogNegativeButtonListener(int id, View v) {
        removeMyDialog(id);
    }

    @Override
    public void dialogViewListener(View v, int id) {
        removeMyDialog(id);
    }

    public void dialogPositiveButtonListener(int id, int position, int sequenceDay,
                                             boolean isHistory) {
        removeMyDialog(sequenceDay);
    }

    public void dialogNegativeButtonListener(int id, int position, int sequenceDay,
                                             boolean isHistory) {
        removeMyDialog(sequenceDay);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onHomeKeyPress() {
    }

}
