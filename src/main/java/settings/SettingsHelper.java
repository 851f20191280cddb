package settings;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Device-wide settings shared with the system's setup flow.
 */
public class SettingsHelper {

    private SettingsHelper() {
    }

    /** Integer settings in the global table. */
    public static class IntSetting {

        private IntSetting() {
        }

        public static int get(ContentResolver resolver, String key, int def) {
            return Settings.Global.getInt(resolver, key, def);
        }

        /** Needs the system's settings permission; throws SecurityException without it. */
        public static boolean put(ContentResolver resolver, String key, int value) {
            return Settings.Global.putInt(resolver, key, value);
        }
    }
}
