package com.google.zxing.client.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.platform.barcode.CaptureFragment;
import com.heytap.store.platform.barcode.IScanCallback;

/**
 * The code scanner of the app (route /scanner/scan_code): shows the barcode capture screen and
 * returns the scanned text in the extra "scan_result_string".
 */
public class UcCaptureActivity extends AppCompatActivity {
    public static final String EXTRA_SCAN_RESULT = "scan_result_string";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        CaptureFragment fragment = CaptureFragment.Companion.newInstance();
        fragment.setScanCallback(new IScanCallback() {
            @Override
            public void onCall(String result) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, result));
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }
}
