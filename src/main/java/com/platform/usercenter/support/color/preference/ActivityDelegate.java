/*
 * Applies UI settings that the activity itself supplies. The activity must implement
 * ActivityConfig, because the constructor casts it to that type. The constructor may make the
 * status bar translucent. onCreate sets the action bar's up button and the title.
 * onOptionsItemSelected and onContentChanged then handle the home item, menu descriptions and
 * status bar tint. onDestory clears both references, so no other method may be called after it.
 */
package com.platform.usercenter.support.color.preference;

import android.app.Activity;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

/**
 *
 * activity统一处理ActivityDelegate
 *
 */

public class ActivityDelegate {

    private Activity mActivity ;

    private ActivityConfig mActivityConfig ;

    public ActivityDelegate(Activity activity){
        mActivity = activity;
        // Throws ClassCastException when the activity does not implement ActivityConfig, since the
        // config is read from the same object.
        mActivityConfig = (ActivityConfig) activity;
        // 状态栏类型 2：半透明状态栏
        if(mActivityConfig.getStatusType() == 2){
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void onCreate(AppCompatDelegate appCompatDelegate){
        ActionBar actionBar = appCompatDelegate.getSupportActionBar();
        // A theme with no action bar gives null here; the up button setting is then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(mActivityConfig.isHomeAsUpEnabled());
        }
        if(mActivityConfig.isTitleNeedUpdate()){
            TitleDelegate.setTitle(mActivity);
        }
    }

    public void onDestory(){
        // Every other method dereferences these fields, so this must be the last call on the
        // delegate.
        mActivity = null;
        mActivityConfig = null;
    }

    public void onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            // The up/home arrow closes the activity. Any other item shows its description only
            // when the config enables it.
            case android.R.id.home:
                mActivity.finish();
                break;
            default :
                if(mActivityConfig.isShowMenuDescription()){
                    MenuDelegate.showDescription(mActivity,item);
                }
        }
    }

    public void onContentChanged(){
        // The status type is passed through, so type 2 reaches the tint helper as well as the
        // constructor.
        SystemUiDelegate.setStatusBarTint(mActivity,mActivityConfig.getStatusType());
    }
}
