/*
 * Sets the fragment's toolbar title from the page's JSON, doing nothing when the view or the
 * toolbar is absent.
 */
package com.platform.account.oauth.web.executor;

import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.heytap.member.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip.setTitle: {title} becomes the page's toolbar title.
 */
@Keep
public class OAuthSetTitleExecutor implements IJsExecutor {

    @Override
    public void execute(Fragment fragment, String data) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        try {
            // Null data is read as an empty object, and optString gives an empty title when title
            // is missing, while {"title":"Sign in"} sets Sign in.
            toolbar.setTitle(new JSONObject(data == null ? "{}" : data).optString("title"));
        } catch (JSONException ignored) {
            // not a JSON object: the title stays
        }
    }

    @Override
    public String getMethodName() {
        return "vip.setTitle";
    }
}
