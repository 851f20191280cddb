/*
 * Lets a running upload poll whether it was cancelled or paused; the two IOException subclasses
 * signal which of these stopped a transfer mid-write.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import java.io.IOException;

/**
 * 中断处理类
 */
public interface ICancellationHandler {
    /**
     * 判断是否取消
     *
     * @return true：取消；false：没有取消
     */
    boolean isCancelled();

    /**
     * 判断是否暂停
     *
     * @return true：不用继续上传；false：需要继续上传
     */
    boolean isPaused();

    class CancellationException extends IOException {

    }

    class PausedException extends IOException {

    }
}
