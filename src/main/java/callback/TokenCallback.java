package callback;

/**
 * The answer callback of a token query; see ResultCallback.
 */
public interface TokenCallback<T> extends ResultCallback<T> {
}
