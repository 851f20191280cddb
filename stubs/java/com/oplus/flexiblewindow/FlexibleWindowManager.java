// Stand-in for the vendor OS's flexible (floating) window API, which no registry serves: a plain
// android device has no flexible windows, so no configuration is one and start options carry the
// extras unchanged.
package com.oplus.flexiblewindow;

import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.os.Bundle;

public class FlexibleWindowManager {
    private static final FlexibleWindowManager INSTANCE = new FlexibleWindowManager();

    public static FlexibleWindowManager getInstance() {
        return INSTANCE;
    }

    public static boolean isFlexibleActivitySuitable(Configuration configuration) {
        return false;
    }

    public static boolean isFlexibleActivity(Configuration configuration) {
        return false;
    }

    /** The start options as a bundle, with the extras added. */
    public Bundle setExtraBundle(ActivityOptions options, Bundle extras) {
        Bundle bundle = options == null ? new Bundle() : options.toBundle();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }
}
