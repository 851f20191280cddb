package com.platform.oms.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.theme.a_2;
import com.platform.oms.oauth.R;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;

public abstract class WebviewLoadingDialogActivity extends AppCompatActivity {
    private static final String TAG = "WebviewLoadingDialogActivity";

    public static final String EXTRA_BACK_TO_KEYWORD = "back_to_keyword";
    public static final String EXTRA_METHOD_CLASS_NAMES = "method_class_names";
    public static final String EXTRA_URL = "extra_url";

    protected static int REQUEST_CODE_START_ACTIVITY_DEFAULT = 1101;
    protected static int REQUEST_CODE_START_ACTIVITY_BACK_REFRESH = REQUEST_CODE_START_ACTIVITY_DEFAULT + 2;

    public int DIALOG_HEIGHT_MIN = 0;

    @SuppressLint("HandlerLeak")
    protected final WeakHandler<WebviewLoadingDialogActivity> mActivityHandler = new WeakHandler<WebviewLoadingDialogActivity>(this) {
        @Override
        protected void handleMessage(Message msg, WebviewLoadingDialogActivity reference) {
            // Messages arriving after the weak reference is cleared are dropped.
            if (reference != null) {
                handlerServerMessage(msg);
            }
        }
    };

    private int mDialogHeight = 0;

    /**
     * mDialogHeight is 80% of DIALOG_HEIGHT_MIN, for example 500 px gives 400 px. It must be set
     * before showWebViewFragment, which passes it to the fragment.
     */
    private void initParams() {
        DIALOG_HEIGHT_MIN = (int) getResources().getDimension(R.dimen.auth_75_4dp);
        mDialogHeight = (int) (0.8f * DIALOG_HEIGHT_MIN);
    }

    /**
     * Called when the activity is starting.  This is where most initialization
     * should go: calling {@link #setContentView(int)} to inflate the
     * activity's UI, using {@link #findViewById} to programmatically interact
     * with widgets in the UI, calling
     * {@link #managedQuery(Uri, String[], String, String[], String)} to retrieve
     * cursors for data being displayed, etc.
     *
     * <p>You can call {@link #finish} from within this function, in
     * which case onDestroy() will be immediately called without any of the rest
     * of the activity lifecycle ({@link #onStart}, {@link #onResume},
     * {@link #onPause}, etc) executing.
     *
     * <p><em>Derived classes must call through to the super class's
     * implementation of this method.  If they do not, an exception will be
     * thrown.</em></p>
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
     * @see #onStart
     * @see #onSaveInstanceState
     * @see #onRestoreInstanceState
     * @see #onPostCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before the fragment is shown, and initParams must
        // run first so the dialog height placed in the arguments is not 0.
        super.onCreate(savedInstanceState);
        // Lets the content lay out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        a_2.i().b(this);
        setContentView(R.layout.auth_fragment_container);
        initParams();
        showWebViewFragment();
    }

    /**
     * DialogFragment.show adds the fragment with an empty tag and commits the transaction itself.
     * A commit after state is saved throws, and that exception is caught and logged here.
     */
    protected void showNewFragment(DialogFragment f, int containerId, Bundle extras, boolean isNeedPush) {
        if (f != null) {
            if (extras != null) {
                f.setArguments(extras);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            try {
                f.show(fragmentTransaction, "");
            } catch (Exception e) {
                UCLogUtil.e(TAG, e);
            }
        }
    }

    protected abstract CenterDialogWebFragment getFragment();

    protected abstract String getLoadUrl();

    protected void handlerServerMessage(Message msg) {

    }

    /**
     * getLoadUrl() must return the same value on both calls. An empty URL finishes the activity
     * without showing a dialog.
     */
    protected void showWebViewFragment() {
        if (!TextUtils.isEmpty(getLoadUrl())) {
            Bundle fragmentData = new Bundle();
            fragmentData.putString(CenterDialogWebFragment.WEB_VIEW_INIT_URL, getLoadUrl());
            fragmentData.putInt(CenterDialogWebFragment.WEB_VIEW_DEFAULT_HEIGHT, mDialogHeight);
            showNewFragment(getFragment(), R.id.activity_fragment_frame_layout, fragmentData, false);
        } else {
            finish();
        }
    }
}
