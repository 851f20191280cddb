package com.platform.account.oauth.web.executor;

import androidx.fragment.app.Fragment;

/**
 * Handles one JS method of the OAuth web pages; data is the page's JSON argument.
 */
public interface IJsExecutor {
    void execute(Fragment fragment, String data);

    String getMethodName();
}
