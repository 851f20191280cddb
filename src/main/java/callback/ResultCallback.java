package callback;

import java.util.Map;

/**
 * Receives the answer of a query: an account query, or the data of a changed uri.
 */
public interface ResultCallback<T> {
    void onResponse(T result);

    /** An answer together with the extras its request carried (UriChangeObserver); hands the answer on. */
    default void onResult(Map<String, Object> extras, T result) {
        onResponse(result);
    }
}
