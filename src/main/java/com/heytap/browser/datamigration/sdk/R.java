package com.heytap.browser.datamigration.sdk;

public final class R {
    private R() {
        // 防止外部创建
    }
}
