/*
 * Holds the scanner's front light mode, fixed at OFF for all scans.
 */
package scan.camera;

import com.google.zxing.client.android.camera.FrontLightMode;

public class ScanConfig {
    public static final FrontLightMode frontLightMode = FrontLightMode.OFF;
}
