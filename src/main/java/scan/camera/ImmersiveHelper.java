/*
 * Lets a screen draw behind the system bars, but only under gesture navigation on Android S or
 * later. It immerses the navigation bar and turns off fitsSystemWindows on the given views so they
 * are not inset. It then sets the status bar icon style from McDisplayUtil's dark/light status. In
 * every other setup, setupImmersive returns without changing anything.
 */
package scan.camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NavigationUtils;

public class ImmersiveHelper {
    public static void setupImmersive(Activity activity, View... views) {
        if (!hasGestureNavigation(activity)) {
            return;
        }
        enableImmersiveNavigation(activity);
        disableFitsSystemWindows(views);
        applyStatusBarStyle(activity);
    }

    private static void disableFitsSystemWindows(View... views) {
        // A null array or null entries are skipped.
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setFitsSystemWindows(false);
            }
        }
    }

    private static void setDarkStatusIcons(Window window, boolean isDarkStyle) {
        // Nothing changes below the hasL_MR1 level. The current visibility flags are read first
        // and only one bit is set or cleared, so other flags survive:
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on M and later, else 0x00000010.
        if (Version.hasL_MR1()) {
            int flags = window.getDecorView().getSystemUiVisibility();
            if (Version.hasL()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (Version.hasM()) {
                if (isDarkStyle) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (Version.hasKitKat()) {
                if (isDarkStyle) {
                    flags |= 0x00000010;
                } else {
                    flags &= ~0x00000010;
                }
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    private static void applyStatusBarStyle(Activity activity) {
        // True selects dark status bar icons.
        boolean isDarkStyle = McDisplayUtil.getDarkLightStatus(activity);
        setDarkStatusIcons(activity.getWindow(), isDarkStyle);
    }

    private static void enableImmersiveNavigation(Activity activity) {
        NavigationUtils.immerseNavigation(activity);
    }

    public static boolean hasGestureNavigation(Context context) {
        return Version.hasS() && NavigationUtils.isGestureNavMode(context);
    }
}
