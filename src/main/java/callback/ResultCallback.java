package callback;

/**
 * Receives the answer of an account query.
 */
public interface ResultCallback<T> {
    void onResponse(T result);
}
