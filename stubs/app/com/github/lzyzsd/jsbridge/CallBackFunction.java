package com.github.lzyzsd.jsbridge;

/**
 * Part of the JsBridge stand-in: receives the answer to a bridge call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
