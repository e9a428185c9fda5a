/*
 * Sends JSON POST requests, each on a new thread, and reports the outcome through a two-value
 * callback run on the main looper. Status 200 gives code 0 with the UTF-8 body. Another status
 * gives that status as the code, and any exception gives -1 with the exception text. Every path
 * posts exactly one callback.
 */
package com.jalveren.platform.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    private static final String TAG = "pu_HttpUtil";

    /**
     * code 0 carries the response body; any other code carries the error text.
     */
    public interface Callback {
        void onResult(int code, String data);
    }

    /**
     * POSTs the JSON body on a background thread and answers on the main thread.
     */
    public static void post(final String url, final String json, final Callback callback) {
        // Bound to the main looper, so the calling thread needs no looper of its own.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String data;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    // Connect and read each time out after 10 seconds and end in the exception
                    // branch with code -1.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                    int status = conn.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        code = 0;
                        data = read(conn.getInputStream());
                    } else {
                        code = status;
                        // The error stream is not read; e.g. a 500 gives code 500 and data "HTTP
                        // 500".
                        data = "HTTP " + status;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "post " + url + " failed", e);
                    code = -1;
                    data = String.valueOf(e);
                }
                final int resultCode = code;
                final String result = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(resultCode, result);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads to end of stream in 4 KB chunks and decodes the whole buffer at once, so a
        // multi-byte UTF-8 character split across chunks stays intact.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
