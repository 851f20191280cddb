// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's theme-overlay helper under
// the name the callers use: i() = the shared instance, b(context) = apply the vendor's theme
// overlays to the context's theme. This app's own theme already carries its colours, so there is
// no overlay to apply.
package com.coui.appcompat.theme;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 i() {
        return INSTANCE;
    }

    public void b(Context context) {
    }
}
