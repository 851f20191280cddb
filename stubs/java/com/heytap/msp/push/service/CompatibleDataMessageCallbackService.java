// Stand-in for the push channel SDK (outside code, not served): the data message service of the
// older channel; it delivers messages the same way.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
