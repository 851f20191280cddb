package router;

/**
 * The router under the name some files use; see RouterCenter.
 */
public final class RouteManager extends RouterCenter {
    private RouteManager() {
    }
}
