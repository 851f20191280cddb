/*
 * Builds its layout in code: a FrameLayout whose id is generated once and carried through saved
 * state, with a CaptureFragment placed in it. The fragment's scan callback sets RESULT_OK with the
 * scanned text and closes the activity. Leaving any other way returns the default canceled result
 * with no data.
 */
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
    private static final String STATE_CONTAINER_ID = "capture_container_id";
    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Reusing the saved id matters because fragments restored during super.onCreate look for
        // their container by the id they were added to. A newly generated id would leave them with
        // no view to attach to.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }
}
