// Stand-in for the ZXing Android client's FrontLightMode (the client app is not served; only
// zxing core is): whether the torch is on, off or follows the ambient light while scanning.
package com.google.zxing.client.android.camera;

public enum FrontLightMode {
    ON,
    AUTO,
    OFF
}
