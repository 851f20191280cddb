/*
 * Holds the Http3Connection objects that Http3StreamAllocation reuses, along with the
 * RouteDatabase that its allocations share. put appends a connection after a successful connect.
 * acquire scans the deque in insertion order and binds the first match to the allocation. remove
 * and removeIfUnused drop entries. Only remove synchronizes itself; the calls shown from
 * Http3StreamAllocation are made while they hold this pool's monitor.
 */
package app.http3;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Address;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;

public class Http3ConnectionPool {

    /**
     * Each allocation builds its RouteSelector over this database, and findConnection passes each
     * connected route to its a(...).
     */
    final RouteDatabase routeDatabase = new RouteDatabase();
    private final Deque<Http3Connection> connections = new ArrayDeque<>();
    private final int maxIdleConnections;
    /**
     * A shared daemon pool. The SynchronousQueue hands each task straight to a thread, a new
     * thread is made when none is free, and idle threads end after 60 seconds.
     */
    private static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            Util.threadFactory("Http3ConnectionPool", true));

    public Http3ConnectionPool() {
        // The defaults are 5 idle connections and a 5-minute keep-alive.
        this(5, 5, TimeUnit.MINUTES);
    }

    public Http3ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        // Only the keep-alive is validated. maxIdleConnections is stored as given.
        if (keepAliveDuration <= 0) {
            throw new IllegalArgumentException("keepAliveDuration <= 0: " + keepAliveDuration);
        }
    }

    void removeIfUnused(RealConnection connection) {
        if (connection != null) {
            boolean shouldRemove = connection.k;
            // A connection leaves the deque when its k flag is set, which deallocate does for
            // noNewStreams, or on every call when maxIdleConnections is 0.
            if (shouldRemove || maxIdleConnections == 0) {
                connections.remove(connection);
            }
        }
    }

    public synchronized void remove(RealConnection connection) {
        connections.remove(connection);
    }

    Http3Connection acquire(Address address, Http3StreamAllocation streamAllocation, Route route) {
        for (Http3Connection connection : connections) {
            // The first connection whose o(address, route) check passes is bound through the
            // allocation's acquire. When none matches, null is returned and the caller finds
            // this.connection still empty.
            if (connection.o(address, route)) {
                streamAllocation.acquire(connection, true);
                return connection;
            }
        }
        return null;
    }

    void put(Http3Connection connection) {
        connections.add(connection);
    }
}
