/*
 * Adapts one QUIC stream to OkHttp's HttpCodec contract. writeRequestHeaders opens an Http3Stream
 * on the connection, and every later step uses that same stream: the request body is written,
 * flushed and closed through its sink, and the response headers and body are read from it. Apart
 * from cancel, each method uses the stream field without checking it, so writeRequestHeaders has
 * to run first. The response body is wrapped in FinishingSource, which reports the bytes read and
 * any read error to the allocation exactly once.
 */
package app.http3;

import android.os.Build;

import com.heytap.annotation.RequiresApi;
import com.heytap.common.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Internal;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Http2Codec;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class Http3Codec implements HttpCodec {

    private final OkHttpClient client;
    private final Http3Connection connection;
    private final Http3StreamAllocation allocation;
    private final Protocol protocol;
    private final Logger logger;
    /**
     * Null until writeRequestHeaders assigns it, and then shared by all the other methods.
     */
    private Http3Stream stream;

    public Http3Codec(OkHttpClient client, Interceptor.Chain chain, Http3StreamAllocation allocation,
                      Http3Connection connection, Logger logger) {
        this.client = client;
        this.allocation = allocation;
        this.connection = connection;
        this.protocol = Protocol.QUIC;
        this.logger = logger;
    }

    @Override
    public void a() throws IOException {
        logger.d("TapHttp", "[Http3Codec][finishRequest]", null);
        // Closing the sink ends the outgoing side of the stream; the log names this step
        // finishRequest.
        stream.getSink().close();
    }

    @Override
    public Sink createRequestBody(Request request, long l) {
        logger.d("TapHttp", "[Http3Codec][createRequestBody]", null);
        return stream.getSink();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void writeRequestHeaders(Request request) throws IOException {
        logger.d("TapHttp", "[Http3Codec][writeRequestHeaders]", null);
        // A second call keeps the existing stream, so the headers are sent only once per codec.
        if (stream != null) {
            return;
        }

        boolean hasRequestBody = request.b() != null;
        // The HTTP/2 helper builds the header list that is sent on the QUIC stream.
        List<Header> requestHeaders = Http2Codec.http2HeadersList(request);
        stream = connection.newStream(requestHeaders, hasRequestBody, client.readTimeoutMillis(),
                client.writeTimeoutMillis());
    }

    @Override
    public void cancel() {
        // The field is read once into a local, so the null check and the close act on the same
        // stream.
        Http3Stream localStream = stream;
        if (localStream != null) {
            localStream.closeLater(ErrorCode.CANCEL);
        }
    }

    @Override
    public ResponseBody openResponseBody(Response response) throws IOException {
        allocation.eventListener.responseBodyStart(allocation.call);
        logger.d("TapHttp", "[Http3Codec][openResponseBody]", null);
        String contentType = response.header("Content-Type");
        // OkHttp's HttpHeaders.contentLength gives -1 when the length is unknown, and
        // RealResponseBody passes that on.
        long contentLength = HttpHeaders.contentLength(response);
        FinishingSource source = new FinishingSource(stream.getSource());
        return new RealResponseBody(contentType, contentLength, Okio.buffer(source));
    }

    @Override
    public Response.Builder readResponseHeaders(boolean expectContinue) throws IOException {
        logger.d("TapHttp", "[Http3Codec][readResponseHeaders]", null);
        Map<String, String> headers = stream.takeHeaders();
        Response.Builder responseBuilder = new Response.Builder()
                .n(protocol);
        // Each entry with a non-null value is copied into the builder. A ":status" key, matched in
        // any case, goes through Integer.parseInt to g(...), and every other key goes to a(...) as
        // a header. For example, {":status":"204","server":"x"} gives g(204) plus one
        // a("server","x") call. A non-numeric status throws NumberFormatException.
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (value != null) {
                if (key.equalsIgnoreCase(":status")) {
                    responseBuilder.g(Integer.parseInt(value));
                } else
                    responseBuilder.a(key, value);
            }
        }
        // Under the HttpCodec contract, returning null for an interim 100 reply lets the caller
        // send the request body and then read the headers again.
        if (expectContinue && Internal.instance.code(responseBuilder) == 100) {
            return null;
        }
        responseBuilder.k("QUIC");
        return responseBuilder;
    }

    @Override
    public void f() throws IOException {
        logger.d("TapHttp", "[Http3Codec][flushRequest]", null);
        stream.getSink().flush();
    }

    /**
     * Counts the bytes delivered to the caller so the allocation can be given the total when the
     * body ends.
     */
    private class FinishingSource extends ForwardingSource {
        /**
         * Both close and a failing read call reportFinished, and this flag keeps streamFinished
         * from running twice.
         */
        boolean reported = false;
        long bytesRead = 0;

        FinishingSource(Source delegate) {
            super(delegate);
        }

        @Override
        public void close() throws IOException {
            super.close();
            reportFinished(null);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            try {
                long read = delegate().read(sink, byteCount);
                // End of stream (-1) and empty reads add nothing. Reaching the end does not report
                // anything by itself; only close or an IOException does.
                if (read > 0) {
                    bytesRead += read;
                }
                return read;
            } catch (IOException e) {
                reportFinished(e);
                throw e;
            }
        }

        private void reportFinished(IOException e) {
            if (reported) {
                return;
            }
            reported = true;
            // noNewStreams is false, so a finished body alone does not mark the connection.
            allocation.streamFinished(false, Http3Codec.this, bytesRead, e);
        }
    }
}
