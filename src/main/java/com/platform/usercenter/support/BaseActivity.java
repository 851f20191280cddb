/*
 * Base activity for screens that need system-bar handling, a shared loading dialog and fragment
 * navigation. onCreate adjusts the window. On R and later an insets listener passes navigation-bar
 * insets and a background colour to NavigationCommonUtils. Below R it adds status-bar padding and
 * makes the status bar transparent. Subclasses can override isNavigationBarAdapter and
 * getDecorViewBgColor to change the R path. The Home item and the back key both finish the
 * activity.
 */
package com.platform.usercenter.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.ui.R;
import com.platform.usercenter.util.NavigationCommonUtils;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Created lazily by the first showLoading call and reused after that; hideLoading does nothing
     * while it is null or not showing.
     */
    private Dialog mLoadingDialog;

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Version.hasL_MR1()) {
            // Needed on 5.1 and later so the window itself paints the system-bar backgrounds
            // behind the transparent bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        View decorView = getWindow().getDecorView();
        if (Version.hasR()) {
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    // When a subclass returns false, the insets are still consumed but no padding
                    // or colour is applied.
                    if (isNavigationBarAdapter()) {
                        NavigationCommonUtils.taskbarAdapter(BaseActivity.this, insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()), getDecorViewBgColor(), v);
                    }
                    // Returning CONSUMED stops the insets from reaching child views, so children
                    // never apply their own system-bar padding.
                    return WindowInsets.CONSUMED;
                }
            });
        } else {
            NavigationCommonUtils.scrollPageNeedStatusBarPadding(this, decorView);
            setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish is called, but the item still goes to super, and super's result is what gets
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        showLoading(R.string.coui_loading_view_access_string, null);
    }

    public void showNewFragment(Fragment fragment, int containerId, Bundle bundle, boolean isCanBack) {
        // A null fragment is ignored; a null bundle leaves any arguments the fragment already has.
        if (fragment != null) {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            try {
                // Slide animations are set only when isCanBack is true; the back-stack entry below
                // is added either way.
                if (isCanBack) {
                    fragmentTransaction.setCustomAnimations(R.anim.commonbusiness_push_left_in, R.anim.commonbusiness_push_left_out, R.anim.commonbusiness_push_right_in, R.anim.commonbusiness_push_right_out);
                }
                // 添加后退栈
                fragmentTransaction.replace(containerId, fragment).addToBackStack(null);
                // commitAllowingStateLoss commits even after onSaveInstanceState, at the cost of
                // losing this change if the state is restored. Exceptions are logged instead of
                // thrown.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                UCLogUtil.e(TAG, e);
            }

        }
    }

    public void showLoading(int titleId, DialogInterface.OnCancelListener cancelListener) {
        // Skipped once the activity is finishing, so no dialog is created or shown for a closing
        // window.
        if (!isFinishing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new COUIAlertDialogBuilder(this, R.style.COUIAlertDialog_Rotating).create();
            }
            // A titleId of 0 or less keeps the previous title of the reused dialog.
            if (titleId > 0) {
                mLoadingDialog.setTitle(getString(titleId));
            }
            // The listener is replaced on each call, so passing null clears the one from an
            // earlier call.
            mLoadingDialog.setOnCancelListener(cancelListener);
            if (!mLoadingDialog.isShowing() && !isFinishing()) {
                try {
                    // Failures from show, such as a window that is no longer valid, are swallowed.
                    mLoadingDialog.show();
                } catch (Exception ignore) {

                }
            }
        }
    }

    public int getDecorViewBgColor() {
        // Uses the page background colour when getDarkLightStatus returns true and black
        // otherwise.
        return DisplayUtil.getDarkLightStatus(this) ? ContextCompat.getColor(this, R.color.usercenter_ui_page_background_color) : Color.BLACK;
    }

    public boolean isNavigationBarAdapter() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Defaults to false; nothing in this class reads it.
     */
    public boolean registerEventBus() {
        return false;
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        TranslucentBarUtil.generateTintBar(this, color);
    }
}
