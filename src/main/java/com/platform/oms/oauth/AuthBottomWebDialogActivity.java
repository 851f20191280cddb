package com.platform.oms.oauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Messenger;

import androidx.appcompat.app.AppCompatActivity;

import com.platform.oms.bean.OMSOAuthRequest;
import com.platform.oms.ui.BottomDialogWebFragment;

import java.util.Stack;

/**
 * Hosts the authorization sheet (BottomDialogWebFragment) for the request in the intent. The open
 * ones are kept in mActivityStacks, the latest on top, so a page can return to an earlier one.
 */
public class AuthBottomWebDialogActivity extends AppCompatActivity {
    private static final Stack<Activity> ACTIVITY_STACKS = new Stack<>();

    public final Stack<Activity> mActivityStacks = ACTIVITY_STACKS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityStacks.push(this);
        if (savedInstanceState == null) {
            OMSOAuthRequest request = getIntent().getParcelableExtra("EXTRA_AUTH_REQUET_ENTITY");
            Messenger messenger = getIntent().getParcelableExtra("EXYRA_THIRDPART_HANDLER");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, BottomDialogWebFragment.getInstance(
                            getIntent().getStringExtra("extra_url"), getIntent().getStringExtra("back_to_keyword"),
                            request, messenger))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        mActivityStacks.remove(this);
        super.onDestroy();
    }
}
