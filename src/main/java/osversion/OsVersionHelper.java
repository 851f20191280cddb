package osversion;

import com.platform.usercenter.mctools.os.McOsVersionUtil;

/**
 * The major version of the vendor OS layer: 12 for version 12 and later, 0 below it or when the
 * device has none.
 */
public class OsVersionHelper {

    private OsVersionHelper() {
    }

    public static int getOsVersion() {
        return McOsVersionUtil.isOnOs12() ? 12 : 0;
    }
}
