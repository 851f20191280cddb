/*
 * Hosts a VipCaptureObserver that is bound to this activity's lifecycle in onCreate and hands it
 * the scanned text when a launched scan returns its result.
 */
package com.platform.usercenter.vip.ui.capture;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.vip.ui.home.observer.VipCaptureObserver;

@Route(path = "/Capture/transparent_activity")
public class CaptureTransparentActivity extends AppCompatActivity {
    private VipCaptureObserver mVipCaptureObserver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored. The observer already exists here because onCreate
        // runs before onActivityResult.
        if (data != null) {
            mVipCaptureObserver.parseMsg(data.getStringExtra("scan_result_string"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVipCaptureObserver = new VipCaptureObserver(this);
        getLifecycle().addObserver(mVipCaptureObserver);
    }
}
