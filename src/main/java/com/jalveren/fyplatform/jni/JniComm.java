package com.jalveren.fyplatform.jni;

/**
 * Answers to the game's native side. The library is loaded by the engine's activity.
 */
public class JniComm {
    public static native void callNativeMethodAyscResp(String method, String data);
}
