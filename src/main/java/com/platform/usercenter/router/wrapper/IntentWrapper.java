package com.platform.usercenter.router.wrapper;

import android.content.Context;
import android.content.Intent;

import java.net.URISyntaxException;

/**
 * Turns link uris into intents.
 */
public class IntentWrapper {

    private IntentWrapper() {
    }

    public static Intent parseUri(String uri, int flags) throws URISyntaxException {
        return Intent.parseUri(uri, flags);
    }

    /**
     * Like parseUri, but the intent cannot reach past its target: its selector is dropped and it
     * grants no uri permissions. Null when uri is empty.
     */
    public static Intent parseUriSecurity(Context context, String uri, int flags) throws URISyntaxException {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        Intent intent = Intent.parseUri(uri, flags);
        intent.setSelector(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }
}
