/*
 * Wraps another OkHttp request body so that, before each chunk goes to the network, the
 * cancellation handler is consulted, and after it is written the chunk is counted for progress.
 * Length and media type come straight from the wrapped body, and progress is reported as
 * cumulative bytes against that length.
 */
package com.heytap.cloud.sdk.cloudstorage.internal;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 可统计上传进度的http body类
 */
public final class CountingRequestBody extends RequestBody {

    private static final String TAG = "CountingRequestBody";
    private static final int SEGMENT_SIZE = 2048;

    private final RequestBody mBody;
    private final IProgressHandler mProgress;
    private final ICancellationHandler mCancellationHandler;

    public CountingRequestBody(RequestBody body, IProgressHandler progress, ICancellationHandler cancellationHandler) {
        this.mBody = body;
        this.mProgress = progress;
        this.mCancellationHandler = cancellationHandler;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapped body writes into a buffer over the counting sink, so CountingSink sees
        // buffered chunks. The flush pushes out the last partial chunk; without it the tail would
        // be neither counted nor sent.
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink));
        mBody.writeTo(countingSink);
        countingSink.flush();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    protected final class CountingSink extends ForwardingSink {

        private long mBytesWritten = 0L;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // With neither handler there is nothing to check or report, so bytes pass straight
            // through and no count is kept.
            if ((mCancellationHandler == null) && (mProgress == null)) {
                super.write(source, byteCount);
                return;
            }

            // Checked before each chunk, with cancellation taking precedence over pause. Both
            // throw IOException subclasses, which fail the write and so the request.
            if (mCancellationHandler != null) {
                if (mCancellationHandler.isCancelled()) {
                    source.close();
                    throw new ICancellationHandler.CancellationException();
                }
                if (mCancellationHandler.isPaused()) {
                    source.close();
                    throw new ICancellationHandler.PausedException();
                }
            }
            super.write(source, byteCount);

            // Example: a 10,000-byte body written as 4,096, 4,096 and 1,808 bytes reports 4,096,
            // then 8,192, then 10,000 out of 10,000.
            mBytesWritten += byteCount;
            if (mProgress != null) {
                mProgress.onProgress(mBytesWritten, contentLength());
            }
        }
    }
}
