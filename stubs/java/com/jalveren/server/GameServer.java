// Stand-in for the game's server (base config, WeChat login, real-name certification, tracking),
// in memory on 127.0.0.1 at the http.proxyPort port: UrlConfig's URLs reach it through the HTTP proxy setting.
package com.jalveren.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    /** The base config's isOpenRealAuth setting. */
    public static volatile boolean openRealAuth;
    /** Every tracking event received, in order. */
    public static final List<JSONObject> tracked = new CopyOnWriteArrayList<>();
    private static final Map<String, JSONObject> accountsByCode = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> accountsByUid = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject request = JSON.parseObject(read(exchange.getRequestBody()));
                JSONObject answer = exchange.getRequestURI().getPath().endsWith("/fishService")
                        ? serve(request) : track(request);
                byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    private static JSONObject serve(JSONObject request) {
        String tag = request.getString("tag");
        if ("baseConfig".equals(tag)) {
            JSONObject params = new JSONObject();
            params.put("isOpenRealAuth", openRealAuth);
            JSONObject data = new JSONObject();
            data.put("params", params);
            return answer(0, data);
        } else if ("login".equals(tag)) {
            String code = request.getString("code");
            if (code == null || code.isEmpty()) {
                return answer(2, "empty wechat code");
            }
            JSONObject account = accountsByCode.get(code);
            if (account == null) {
                account = new JSONObject();
                account.put("uid", String.valueOf(100001 + accountsByCode.size()));
                accountsByCode.put(code, account);
                accountsByUid.put(account.getString("uid"), account);
            }
            return answer(0, account);
        } else if ("certification".equals(tag)) {
            JSONObject account = accountsByUid.get(String.valueOf(request.getString("uid")));
            if (account == null) {
                return answer(3, "no such uid");
            }
            account.put("realname", request.getString("realname"));
            account.put("idcard", request.getString("idcard"));
            return answer(0, account);
        }
        return answer(4, "unknown tag " + tag);
    }

    private static JSONObject track(JSONObject request) {
        tracked.add(request);
        return answer(0, null);
    }

    private static JSONObject answer(int code, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("data", data);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
