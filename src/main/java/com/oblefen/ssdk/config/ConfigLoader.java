package com.oblefen.ssdk.config;

/**
 * A loader of one config file: init reads it, close releases the stream.
 */
public interface ConfigLoader {
    void init();

    void close();

    boolean isInit();
}
