package app.http3;

import com.heytap.common.Logger;
import com.heytap.okhttp.extension.api.QuicConfig;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Socket;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.Interceptor;
import okhttp3.internal.Internal;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.RouteSelector;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http3.QuicException;

/**
 * Implements StreamAllocation for Http3Connection objects kept in an Http3ConnectionPool.
 * newStream runs findConnection, which reuses this allocation's connection, takes one from the
 * pool, or picks a route and connects a new one, and then asks that connection for a codec. The
 * end of a response (streamFinished), a failure (streamException), release (l) and noNewStreams
 * (k) all go through deallocate, which drops the codec and connection references. Shared state is
 * updated while holding the pool's monitor, and streamFinished requires the codec that newStream
 * produced.
 */
public class Http3StreamAllocation extends StreamAllocation {

    public final Address address;
    public final Call call;
    public final EventListener eventListener;
    private final Logger logger;
    private final Http3ConnectionPool connectionPool;
    private final RouteSelector routeSelector;
    private HttpCodec codec;
    private Http3Connection connection;
    private RouteSelector.Selection routeSelection;
    private Route route;
    /**
     * Both flags are volatile because findConnection and cancel read them across threads. The code
     * shown only updates them while holding the pool lock.
     */
    private volatile boolean released;
    private volatile boolean canceled;

    public Http3StreamAllocation(Logger logger, Http3ConnectionPool connectionPool, ConnectionPool conPool, Address address,
                                 Call call, EventListener eventListener, Object callStackTrace) {
        super(conPool, address, call, eventListener, callStackTrace);
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        // The selector uses the pool's route database, so every allocation of one pool sees the
        // same route records.
        this.routeSelector = new RouteSelector(address, getRouteDatabase(), call, eventListener);
        this.logger = logger;
    }

    private RouteDatabase getRouteDatabase() {
        return connectionPool.routeDatabase;
    }

    /**
     * Removes the first reference in the connection's o list that points to this allocation. If
     * none is found it throws IllegalStateException, so acquire must have registered this
     * allocation earlier.
     */
    private void removeAllocation(RealConnection connection) {
        for (int i = 0, size = connection.o.size(); i < size; i++) {
            Reference<StreamAllocation> reference = connection.o.get(i);
            if (reference.get() == this) {
                connection.o.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Flags are applied in order: a finished stream clears codec, release sets released, and
     * noNewStreams sets the connection's k. The connection is detached only once codec is null and
     * either released or k is set. For example, after l() has set released, streamFinished's call
     * (false, false, true) clears codec and detaches the connection. If that leaves the o list
     * empty, the pool is asked to remove the connection.
     */
    private void deallocate(boolean noNewStreams, boolean released, boolean streamFinished) {
        if (streamFinished) {
            this.codec = null;
        }

        if (released) {
            this.released = true;
        }

        if (connection != null) {
            if (noNewStreams) {
                connection.k = true;
            }
            // An active codec keeps the allocation attached, even after release or noNewStreams.
            if (codec == null && (this.released || connection.k)) {
                removeAllocation(connection);
                if (connection.o.isEmpty()) {
                    connectionPool.removeIfUnused(connection);
                }
                this.connection = null;
            }
        }
    }

    /**
     * Works in three phases. Under the lock it checks state and tries this.connection or the pool.
     * Outside the lock it picks a route if needed. Back under the lock it creates and registers a
     * new connection, which is then connected without the lock and added to the pool.
     */
    private Http3Connection findConnection(QuicConfig quicConfig, int connectTimeout, int readTimeout,
                                           int writeTimeout, int pingIntervalMillis) throws IOException {
        boolean newConnection = false;
        Http3Connection connection = null;
        Route selectedRoute = null;
        synchronized (connectionPool) {
            if (released) {
                throw new IllegalStateException("released");
            }
            if (codec != null) {
                throw new IllegalStateException("codec != null");
            }
            if (canceled) {
                throw new IOException("Canceled");
            }

            // This may detach a connection marked k or failing p(false) before it could be reused
            // below.
            releaseIfNoNewStreams();

            connection = this.connection;
            if (connection != null) {
                logger.d("TapHttp", "[Http3StreamAllocation] [findConnection] connection is " +
                        "already-allocated", null);
            }
            if (connection == null) {
                // The pool calls back into acquire, which sets this.connection. The return value
                // is therefore ignored and the field is checked instead.
                connectionPool.acquire(address, this, route);
                if (this.connection != null) {
                    selectedRoute = null;
                    connection = this.connection;
                    // Despite its name, newConnection marks a pooled connection here, which
                    // triggers connectionAcquired just below.
                    newConnection = true;
                } else {
                    selectedRoute = this.route;
                }
            }
        }

        if (newConnection) {
            logger.d("TapHttp", "[Http3StreamAllocation] [findConnection] connection is pooled", null);
            eventListener.connectionAcquired(call, connection);
        }
        if (connection != null) {
            route = this.connection.b();
            return connection;
        }

        // A new selection is fetched only when no route was chosen and the current selection is
        // absent or its b() check is false.
        if (selectedRoute == null && (routeSelection == null || !routeSelection.b())) {
            routeSelection = routeSelector.f();
        }

        synchronized (connectionPool) {
            if (canceled) {
                throw new IOException("Canceled");
            }
            if (selectedRoute == null) {
                selectedRoute = routeSelection.c();
            }

            route = selectedRoute;

            connection = new Http3Connection(
                    connectionPool, logger, selectedRoute, quicConfig);
            // The connection is registered before connect runs, so a concurrent b() can find it in
            // this.connection and cancel it.
            acquire(connection, false);
        }

        logger.d("TapHttp", "[Http3StreamAllocation] [findConnection] start to connect", null);
        // Connecting happens outside the pool lock, so other allocations are not blocked during
        // the handshake. If it throws, the connection is never put in the pool.
        connection.connect(
                connectTimeout,
                readTimeout,
                writeTimeout,
                pingIntervalMillis,
                false,
                call,
                eventListener);

        getRouteDatabase().a(this.connection.b());

        synchronized (connectionPool) {
            // Other allocations can find the connection through the pool only after it has
            // connected.
            connectionPool.put(connection);
        }
        eventListener.connectionAcquired(call, connection);
        return connection;
    }

    /**
     * Detaches the current connection, clearing codec, when it carries the k flag or its p(false)
     * check returns true.
     */
    private void releaseIfNoNewStreams() {
        RealConnection allocatedConnection = this.connection;
        if (allocatedConnection != null && (allocatedConnection.k ||
                allocatedConnection.p(false))) {
            logger.d("TapHttp", "Http3StreamAllocation release because noNewStreams", null);
            deallocate(false, false, true);
        }
    }

    @Override
    public void acquire(RealConnection connection, boolean reportedAcquired) {
        // An allocation holds one connection at a time; binding a second one throws.
        if (this.connection != null) {
            throw new IllegalStateException();
        }

        this.connection = (Http3Connection) connection;
        // The reference in the connection's o list is what removeAllocation later searches for.
        connection.o.add(new StreamAllocationReference(this, g));
    }

    // Cancels the running codec, or the connection if no codec exists yet.
    @Override
    public void b() {
        HttpCodec codecToCancel;
        RealConnection connectionToCancel;
        synchronized (connectionPool) {
            codecToCancel = this.codec;
            connectionToCancel = this.connection;
            canceled = true;
        }
        if (codecToCancel != null) {
            codecToCancel.cancel();
        } else if (connectionToCancel != null) {
            connectionToCancel.g();
        }
    }

    @Override
    public Route p() {
        return route;
    }

    /**
     * Marks the allocation released. callEnd fires only if a connection was attached and
     * deallocate actually detached it. If a codec is still active, the connection stays attached
     * and streamFinished reports callEnd later instead.
     */
    @Override
    public void l() {
        RealConnection conn;
        synchronized (connectionPool) {
            conn = this.connection;
            deallocate(false, true, false);
            if (this.connection != null) {
                conn = null;
            }
        }

        if (conn != null) {
            Internal.instance.timeoutExit(call, null);
            eventListener.callEnd(call);
        }
    }

    @Override
    public void k() {
        logger.d("TapHttp", "Http3StreamAllocation noNewStreams", null);
        synchronized (connectionPool) {
            deallocate(true, false, false);
        }
    }

    @Override
    public HttpCodec newStream(OkHttpClient client, Interceptor.Chain chain,
                               boolean doExtensiveHealthChecks) {
        logger.d("TapHttp", "[Http3StreamAllocation] [newStream]", null);
        QuicConfig quicConfig = chain.request().p();
        if (quicConfig == null) {
            // A request without a QuicConfig is rejected here before any connection work starts.
            throw new QuicException("QUIC is not enabled");
        }

        try {
            Http3Connection resultConnection = findConnection(
                    quicConfig, chain.e(), chain.a(), chain.c(), client.pingIntervalMillis()
            );
            HttpCodec resultCodec = resultConnection.newCodec(
                    client, chain, Http3StreamAllocation.this);

            synchronized (connectionPool) {
                // The codec is stored under the lock so that b() and streamFinished see it.
                codec = resultCodec;
                return resultCodec;
            }
        } catch (IOException e) {
            // Checked IOExceptions leave newStream as unchecked QuicException.
            throw new QuicException(e);
        }
    }

    @Override
    public boolean i() {
        // Returns true when a route is set, the current selection passes its b() check, or the
        // selector's c() returns true.
        return route != null || (routeSelection != null && routeSelection.b())
                || routeSelector.c();
    }

    @Override
    public void streamFailed(IOException e) {
        streamException(e);
    }

    public void streamException(final Exception e) {
        logger.d("TapHttp", "[Http3StreamAllocation][streamException] " + e.getMessage(), null);
        synchronized (connectionPool) {
            // A failure clears the codec and, when a connection is attached, sets its k flag so it
            // gets no new streams.
            deallocate(connection != null, false, true);
        }
    }

    @Override
    public void streamFinished(boolean noNewStreams, HttpCodec codec, long bytesRead, IOException e) {
        logger.d("TapHttp", "Http3StreamAllocation streamFinished", null);
        eventListener.responseBodyEnd(call, bytesRead);

        boolean callEnd;
        synchronized (connectionPool) {
            // Only the codec this allocation created may finish it; null or any other codec
            // throws.
            if (codec == null || codec != this.codec) {
                throw new IllegalStateException("expected " + this.codec + " but was " + codec);
            }
            deallocate(noNewStreams, false, true);
            // released is read under the same lock, after deallocate, so callEnd reflects whether
            // l() has already run.
            callEnd = released;
        }

        // A read error reports callFailed regardless of release. A clean finish reports callEnd
        // only when the call was already released.
        if (e != null) {
            // Call failure call path.
            IOException ioe = Internal.instance.timeoutExit(call, e);
            eventListener.callFailed(call, ioe);
        } else {
            if (callEnd) {
                Internal.instance.timeoutExit(call, null);
                eventListener.callEnd(call);
            }
        }
    }

    @Override
    public HttpCodec c() {
        return codec;
    }

    @Override
    public synchronized RealConnection d() {
        return connection;
    }

    @Override
    public Socket n(RealConnection connection) {
        // Returns null, so callers get no socket to close.
        return null;
    }
}
