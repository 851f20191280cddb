/*
 * Sends batches of event strings to a statistics server as one JSON body and reports the outcome
 * to the caller's listener. upLoad checks the input and builds the request on the calling thread,
 * then hands it to a shared thread pool, which enqueues it on an OkHttp client created once per
 * uploader. The result arrives later in an OkHttp callback, so listener methods run off the
 * caller's thread.
 */
package statistic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.atlas.statistic.bean.EventCheckMessage;
import com.atlas.statistic.uploader.IStatisticUpLoader;
import com.atlas.statistic.uploader.StatisticUpLoadListener;

import java.io.IOException;
import java.util.List;

import executor.ThreadPoolManager;
import http.HttpClientProvider;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class StatisticUploader implements IStatisticUpLoader {
    private final OkHttpClient client;
    public StatisticUploader(Context context) {

        client = new HttpClientProvider().createClient(context);
    }


    // Wraps the event strings into {"data":[...]}
    public String buildBody(List<String> suList) {
        // Each string is appended unchanged, so every element must already be valid JSON; for
        // ["a","b"] the loop yields {"data":[a,b, and then the trailing comma is overwritten with
        // ']' and '}' is added, giving {"data":[a,b]}.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"data\":[");
        if(suList != null && suList.size() > 0){
            for (String o : suList) {
                sb.append(o).append(",");
            }
            sb.setCharAt(sb.length()-1,']');
            sb.append("}");

        }else {
            // A null or empty list gives {"data":[]}.
            sb.append("]}");
        }

        return sb.toString();
    }



    @Override
    public void upLoad(int errorLevel, String serviceUrl, List<String> suList, StatisticUpLoadListener listener, EventCheckMessage customizeMessage) {
        // Empty input or a missing URL fails at once with code -1 and sends nothing.
        if (suList == null || suList.isEmpty() || TextUtils.isEmpty(serviceUrl)) {
            // The listener may be null, so every callback in this class is guarded.
            if (listener != null) {
                listener.upLoadFail(-1, "数据为空");
            }
            return;
        }
        final String content = buildBody(suList);
        if (TextUtils.isEmpty(content)) {
            if (listener != null) {
                listener.upLoadFail(-1, "数据为空");
            }
            return;
        }
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.d("application/json; charset=utf-8");
        Log.e("StatisticUploaderImpl", "url:" + serviceUrl + "---content:" + suList);
        RequestBody requestBody;
        requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, content);
        Request.Builder builder = new Request.Builder();
        builder.j(requestBody);
        builder.n(serviceUrl);
        // The pool thread only enqueues the call; OkHttp then runs it on its own dispatcher
        // threads.
        ThreadPoolManager.getInstance().getExecutor().execute(() -> {

            submit(listener, builder, customizeMessage);
        });
    }


    private void submit(final StatisticUpLoadListener listener, Request.Builder builder,
                        EventCheckMessage customizeMessage) {
        enqueueRequest(listener, builder, customizeMessage);
    }

    private void enqueueRequest(final StatisticUpLoadListener listener, Request.Builder builder, EventCheckMessage customizeMessage) {
        Request request = builder.b();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures report code -1000 with the exception's message.
                Log.e("StatisticUploaderImpl", "onFailure: " + e.getMessage());
                if (listener != null) {
                    listener.upLoadFail(-1000, e.getLocalizedMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("StatisticUploaderImpl", "onResponse: " + response.c().string());
                // Success requires both conditions; otherwise the listener gets -1000, the same
                // code as a network failure.
                if (response.isSuccessful() && response.g() == 200) {
                    if (listener != null) {
                        listener.upLoadSuccess(customizeMessage);
                    }

                } else {
                    if (listener != null) {
                        listener.upLoadFail(-1000, response.p());
                    }
                }


            }
        });
    }
}
