package util;

import android.content.Context;
import android.widget.Toast;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * Short messages to the user, shown with the application's context.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(String message) {
        Context context = McBaseApp.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
