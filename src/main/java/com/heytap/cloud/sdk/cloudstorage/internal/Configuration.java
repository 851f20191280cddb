/*
 * Holds upload settings assembled by the nested Builder: chunk size, put threshold, retry count, a
 * resume recorder and the key generator for its records. The Builder fills defaults up front and
 * lets callers replace the chunk size, threshold, recorder and key generator before build.
 * Construction also creates the cache directory if needed. Both the Builder and the constructor
 * read the application context from OCloudSyncManager, so that context must be available first.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 配置类
 */
public final class Configuration {

    /**
     * 分块大小
     */
    public final int mChunkSize;
    /**
     * Taken from the builder; defaults to 4 MB.
     */
    public final int mPutThreshold;

    /**
     * 断点续传记录接口
     */
    public final IRecorder mRecorder;
    /**
     * 断点记录过程中key的产生接口
     */
    public final IKeyGenerator mKeyGen;

    /**
     * Always 3, because the Builder has no setter for it.
     */
    public final int mRetryMax;

    /**
     * 缓存目录
     */
    public String mCachePath;

    /**
     * Creates the ocloudsdk folder under the app's files directory if absent; the returned path
     * always ends with a slash.
     */
    private String getCachePath() {
        String dir = OCloudSyncManager.getInstance().getApplicationContext().getFilesDir()
                .getAbsolutePath() + "/ocloudsdk/";
        File file = new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }
        return dir;
    }

    private Configuration(Builder builder) {
        mChunkSize = builder.mChunkSize;
        mPutThreshold = builder.mPutThreshold;
        mRecorder = builder.mRecorder;
        mKeyGen = getKeyGen(builder.mKeyGen);
        mRetryMax = builder.mRetryMax;
        mCachePath = getCachePath();
    }

    /**
     * Without a custom generator, a key is the device id, the separator _._ and the reversed file
     * path: device d1 with /a/b.txt yields d1_._txt.b/a/.
     */
    private IKeyGenerator getKeyGen(IKeyGenerator keyGen) {
        if (keyGen == null) {
            return new IKeyGenerator() {
                @Override
                public String gen(String deviceId, String filePath) {
                    return deviceId + "_._" + new StringBuffer(filePath).reverse();
                }
            };
        } else {
            return keyGen;
        }
    }

    public static class Builder {
        /**
         * 分块大小
         */
        private int mChunkSize;

        private int mPutThreshold;

        /**
         * 断点文件记录接口
         */
        private IRecorder mRecorder;
        /**
         * 断点记录过程中key的产生接口
         */
        private IKeyGenerator mKeyGen;

        private int mRetryMax;

        public Builder() {
            this.mRecorder = null;
            this.mKeyGen = null;
            this.mChunkSize = 512 * 1024; // 512K
            this.mPutThreshold = 4 * 1024 * 1024; // 4M
            this.mRetryMax = 3;

            // If the recorders directory cannot be made, the failure is logged and the builder
            // continues with no recorder instead of throwing.
            try {
                mRecorder = new FileRecorder(OCloudSyncManager.getInstance().getApplicationContext().getFilesDir()
                                .getAbsolutePath() + "/recorders/");
            } catch (IOException e) {
                CloudStorageLogUtil.e(TAG, "new FileRecorder failed. error = " + e.getMessage());
                mRecorder = null;
            }
        }

        public Builder recorder(IRecorder fileRecorder) {
            this.mRecorder = fileRecorder;
            return this;
        }

        /**
         * Passing null for keyGen leaves the default generator to be chosen when Configuration is
         * built.
         */
        public Builder recorder(IRecorder fileRecorder, IKeyGenerator keyGen) {
            this.mRecorder = fileRecorder;
            this.mKeyGen = keyGen;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }

        public Builder chunkSize(int chunkSize) {
            this.mChunkSize = chunkSize;
            return this;
        }

        public Builder putThreshhold(int putThreshold) {
            this.mPutThreshold = putThreshold;
            return this;
        }
    }

    private static final String TAG = "Configuration";
}
