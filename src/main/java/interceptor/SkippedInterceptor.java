package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor of the account network stack that a request leaves out by naming it in
 * NoIntercept (the log uploads of LogUploadApi do); it hands each request on unchanged.
 */
public class SkippedInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
