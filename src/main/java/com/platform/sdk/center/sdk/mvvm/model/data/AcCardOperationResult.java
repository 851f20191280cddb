package com.platform.sdk.center.sdk.mvvm.model.data;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * The result of the card's operation-entrance request.
 */
@Keep
public class AcCardOperationResult {
    public OperationInfo operationInfo;

    /** The entrance the card shows. */
    @Keep
    public static class OperationInfo {
    }
}
