package callback;

/**
 * The answer callback under the name some callers use; see ResultCallback.
 */
public interface QueryCallback<T> extends ResultCallback<T> {
}
