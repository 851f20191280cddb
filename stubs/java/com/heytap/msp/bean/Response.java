// Stand-in for the MSP SDK's answer bean (com.heytap.msp.bean.Response); the SDK is not served.
// Only the type is used (PayPerResponse keeps one).
package com.heytap.msp.bean;

import java.io.Serializable;

public class Response implements Serializable {
}
