/*
 * Uploads a large file in resumable pieces. init checks the file and sizes the context table.
 * nextTask then walks the file offset by offset: it makes a block at each block start and puts
 * chunks into that block afterwards, and each step is started from the previous step's completion.
 * The server's ctx for each block is kept in mContexts. After every chunk, the ctx table is saved
 * through the recorder together with the offset, the file size and the modify time, so
 * recoveryFromRecord can restart an interrupted upload at that offset. Once the offset reaches the
 * size, the subclass finishes the file. onComplete then closes the file, unless the result is
 * paused or retryable.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.ICompleteCallback;
import com.heytap.cloud.sdk.cloudstorage.common.OCUploadOption;
import com.heytap.cloud.sdk.cloudstorage.http.ResponseInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudDeviceInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.Crc32;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Resumable upload of a large file: the file is cut into blocks of mPutThreshold bytes, each block
 * is made with its first chunk and filled chunk by chunk (mChunkSize bytes); the server answers
 * each chunk with the block's context, which the next chunk carries. After each chunk the offset
 * and the contexts are recorded, so an upload that stops resumes from there. The subclass names
 * the service's URLs and says what finishes the file.
 */
public abstract class ResumeQiNiuFileUploadRequest extends BaseUploadRequest {
    private static final String TAG = "ResumeUploadRequest";

    /**
     * Supplies the block and chunk sizes, the retry limit, the key generator and the optional
     * recorder.
     */
    protected final Configuration mConfig;
    protected long mSize;
    protected String mUploadId;
    protected String mFileKey;
    /**
     * Holds one ctx per block, indexed by offset / mPutThreshold. Each slot keeps the latest ctx
     * the server returned for that block.
     */
    protected String[] mContexts;
    private String mRecordKey;
    /**
     * Opened for reading in init, then seeked and read once for every chunk.
     */
    private RandomAccessFile mFile;

    public ResumeQiNiuFileUploadRequest(Handler handler, OCUploadOption option, Configuration config,
                                        Context context, ICompleteCallback completeCallback) {
        super(handler, option, context, completeCallback);
        mConfig = config;
    }

    /** The URL that puts the chunk at offset into the block with context ctx. */
    protected abstract String getPutChunkFileUrl(String host, long offset, String ctx);

    /** The URL that makes a block of the given size. */
    protected abstract String getMakeBlockUrl(String host, int size);

    /** All chunks are up: finish the file. */
    protected abstract void afterUploadComplete(long offset, long size, int retried, String host,
                                                ICompletionHandler completionRet);

    /** Opens the file and sizes the upload; false (with the upload completed as failed) if it can't go on. */
    protected boolean init() {
        // When CheckAllUploadStatus is false, init returns false without calling onComplete here.
        if (!CheckAllUploadStatus()) {
            return false;
        }
        if (mF == null || !mF.isFile()) {
            onComplete(ResponseInfo.invalidArgument("file not found: " + mFilePath));
            return false;
        }
        mSize = mF.length();
        // An empty file fails with ZERO_SIZE. This also keeps the block count and the progress
        // percent below from working with a size of zero.
        if (mSize <= 0) {
            onComplete(ResponseInfo.zeroSize());
            return false;
        }
        // Rounds up to whole blocks. For example, with mPutThreshold 8 and a 20-byte file, (20 +
        // 7) / 8 gives 3 slots.
        mContexts = new String[(int) ((mSize + mConfig.mPutThreshold - 1) / mConfig.mPutThreshold)];
        // The record key is built from the device id and the file path, so records are looked up
        // per file on this device.
        mRecordKey = mConfig.mKeyGen.gen(CloudDeviceInfo.getDeviceId(), mFilePath);
        try {
            // Closes any handle an earlier run left open, such as a paused run, before opening a
            // new one.
            closeFile();
            mFile = new RandomAccessFile(mF, "r");
        } catch (IOException e) {
            onComplete(ResponseInfo.invalidArgument(e.getMessage()));
            return false;
        }
        return true;
    }

    /**
     * With mPutThreshold 8, offset 19 falls in block 2.
     */
    private int blockIndex(long offset) {
        return (int) (offset / mConfig.mPutThreshold);
    }

    /**
     * The last block may be shorter than the others. With mPutThreshold 8 and size 20, the block
     * at offset 16 is 4 bytes.
     */
    private int blockSize(long offset) {
        return (int) Math.min(mConfig.mPutThreshold, mSize - offset);
    }

    /**
     * A chunk never crosses the end of a block or the end of the file. With block size 8, chunk
     * size 3 and file size 20, offset 6 gives min(3, 2, 14) = 2, and offset 19 gives 1.
     */
    private int chunkSize(long offset) {
        long blockLeft = mConfig.mPutThreshold - offset % mConfig.mPutThreshold;
        return (int) Math.min(Math.min(mConfig.mChunkSize, blockLeft), mSize - offset);
    }

    /** Uploads from offset on: the next chunk, or the finish once all bytes are up. */
    protected void nextTask(final long offset, final long size, final int retried, final String host) {
        // Checked before every step, so a stopped status ends the chain at the next chunk without
        // completing.
        if (!CheckAllUploadStatus()) {
            return;
        }
        // When the offset equals the size, for example a recovered offset at the end of the file,
        // the upload goes straight to finishing the file.
        if (offset >= size) {
            afterUploadComplete(offset, size, retried, host, new ICompletionHandler() {
                @Override
                public void complete(ResponseInfo info, byte[] response) {
                    onComplete(info);
                }
            });
            return;
        }
        final int chunk = chunkSize(offset);
        IProgressHandler progress = new IProgressHandler() {
            @Override
            public void onProgress(long written, long total) {
                // Bytes written within the chunk are added to the chunk's start offset, so
                // progress is measured over the whole file.
                onProgressPercent(offset + written, size);
            }
        };
        ICompletionHandler completion = new ICompletionHandler() {
            @Override
            public void complete(ResponseInfo info, byte[] response) {
                String ctx = null;
                // The ctx is read from data.ctx, or from the top level of the body when there is
                // no data object. A non-200 answer gives no ctx.
                if (info.isOK() && info.mBody != null) {
                    JSONObject data = info.mBody.optJSONObject("data");
                    ctx = (data != null ? data : info.mBody).optString("ctx");
                }
                if (!TextUtils.isEmpty(ctx)) {
                    // On a ctx, the block's slot is updated, the next offset is recorded, and the
                    // next chunk starts with the retry count reset to 0.
                    mContexts[blockIndex(offset)] = ctx;
                    record(offset + chunk);
                    onProgressPercent(offset + chunk, size);
                    nextTask(offset + chunk, size, 0, host);
                } else if ((info.needRetry() || info.isOK()) && retried < mConfig.mRetryMax) {
                    // A retryable failure, or a 200 answer without a ctx, repeats the same offset
                    // until retried reaches mRetryMax. Any other failure ends the upload.
                    nextTask(offset, size, retried + 1, host);
                } else {
                    onComplete(info);
                }
            }
        };
        // Block starts make a new block; with mPutThreshold 8, these are offsets 0, 8 and 16. Any
        // other offset puts its chunk into the current block using that block's ctx.
        if (offset % mConfig.mPutThreshold == 0) {
            onMakeBlock(host, offset, blockSize(offset), retried, progress, completion);
        } else {
            putChunk(getPutChunkFileUrl(host, offset, mContexts[blockIndex(offset)]), offset, chunk,
                    progress, completion);
        }
    }

    /** Makes the block that starts at offset, sending its first chunk. */
    protected void onMakeBlock(String host, long offset, int size, int retried,
                               IProgressHandler progress, ICompletionHandler completionRet) {
        // The URL carries the whole block's size, while the body holds only the block's first
        // chunk.
        putChunk(getMakeBlockUrl(host, size), offset, chunkSize(offset), progress, completionRet);
    }

    private void putChunk(String url, long offset, int length, IProgressHandler progress,
                          ICompletionHandler completion) {
        // Each chunk is read afresh from the file at its offset. A read error completes the upload
        // as an invalid argument.
        byte[] chunk = new byte[length];
        try {
            mFile.seek(offset);
            mFile.readFully(chunk);
        } catch (IOException e) {
            onComplete(ResponseInfo.invalidArgument(e.getMessage()));
            return;
        }
        StringMap headers = new StringMap();
        // The headers carry the chunk's CRC32 and the configured chunk size, not this chunk's
        // length, which can be shorter.
        headers.put("OCLOUD-CRC32", String.valueOf(Crc32.bytes(chunk)));
        headers.put("ocloud-chunk-size", String.valueOf(mConfig.mChunkSize));
        postAsync(url, headers, chunk, length, progress, completion);
    }

    private void onProgressPercent(long written, long size) {
        // Capped at 0.95, so both 19 of 20 bytes and 20 of 20 bytes report 0.95.
        double percent = (double) written / size;
        onProgress(Math.min(percent, 0.95));
    }

    /** Where an earlier upload of the same, unchanged file stopped (0 without a record). */
    protected long recoveryFromRecord() {
        // With no recorder or no stored record, the upload starts from offset 0.
        IRecorder recorder = mConfig.mRecorder;
        byte[] data = recorder == null ? null : recorder.get(mRecordKey);
        if (data == null) {
            return 0;
        }
        try {
            JSONObject record = new JSONObject(new String(data, StandardCharsets.UTF_8));
            long offset = record.optLong("offset");
            // A record is used only when the size and modify time match and the offset lies
            // between 1 and mSize. A changed file starts over from 0.
            if (record.optLong("size") != mSize || record.optLong("modify_time") != mF.lastModified()
                    || offset <= 0 || offset > mSize) {
                return 0;
            }
            JSONArray contexts = record.optJSONArray("contexts");
            // Copies at most as many contexts as the table holds, so extra entries in a longer
            // array are dropped.
            for (int i = 0; contexts != null && i < contexts.length() && i < mContexts.length; i++) {
                mContexts[i] = contexts.optString(i, null);
            }
            // Restores the earlier run's file key and upload id along with the offset.
            mFileKey = record.optString("key");
            mUploadId = record.optString("upload_id");
            return offset;
        } catch (Exception e) {
            // Any parse error falls back to starting from 0.
            CloudStorageLogUtil.e(TAG, "recoveryFromRecord failed: " + e.getMessage());
            return 0;
        }
    }

    private void record(long offset) {
        IRecorder recorder = mConfig.mRecorder;
        // Nothing is recorded at offset 0, because a start from 0 needs no record.
        if (recorder == null || offset == 0) {
            return;
        }
        try {
            JSONArray contexts = new JSONArray();
            for (String ctx : mContexts) {
                // Empty slots are written as JSON null, so the array keeps one entry per block.
                contexts.put(ctx == null ? JSONObject.NULL : ctx);
            }
            JSONObject record = new JSONObject()
                    .put("size", mSize)
                    .put("offset", offset)
                    .put("modify_time", mF.lastModified())
                    .put("contexts", contexts)
                    .put("key", mFileKey)
                    .put("upload_id", mUploadId)
                    .put("file_path", mFilePath)
                    .put("aes_secret_key", mAESSecretKey)
                    .put("access_token", mAccessToken);
            // Each record replaces the previous one under the same key.
            recorder.set(mRecordKey, record.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            CloudStorageLogUtil.e(TAG, "record failed: " + e.getMessage());
        }
    }

    /**
     * Drops only the local record; removeServerRecord handles the server's part.
     */
    protected void removeRecord() {
        IRecorder recorder = mConfig.mRecorder;
        if (recorder != null && mRecordKey != null) {
            recorder.del(mRecordKey);
        }
    }

    /** Deletes what this unfinished upload left on the server. */
    protected void removeServerRecord() {
        IRecorder recorder = mConfig.mRecorder;
        if (recorder != null) {
            recorder.removeServerRecord(mFileKey, mFilePath, mAESSecretKey, mAccessToken);
        }
    }

    @Override
    protected void onComplete(ResponseInfo info) {
        // A paused or retryable result keeps the file open. Any other result closes the file
        // before the base class is told.
        if (!info.isPaused() && !info.needRetry()) {
            closeFile();
        }
        super.onComplete(info);
    }

    private void closeFile() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException ignored) {
            }
            // Cleared so that a second close does nothing and init can open the file again.
            mFile = null;
        }
    }
}
