package com.github.lzyzsd.jsbridge;

/**
 * Part of the JsBridge stand-in: a native handler that the page can call by name.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
