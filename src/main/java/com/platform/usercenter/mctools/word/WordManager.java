package com.platform.usercenter.mctools.word;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.member.R;

/**
 * The message shown for a server error code: the server's own message when it sent one, else a
 * general failure text.
 */
public class WordManager {
    private static final WordManager INSTANCE = new WordManager();

    private WordManager() {
    }

    public static WordManager getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, int code, String serverMessage) {
        if (!TextUtils.isEmpty(serverMessage)) {
            return serverMessage;
        }
        return context.getString(R.string.ucvip_portal_loading_failed);
    }
}
