package router;

/**
 * The router under the name some files use; see RouterCenter.
 */
public final class Router extends RouterCenter {
    private Router() {
    }
}
