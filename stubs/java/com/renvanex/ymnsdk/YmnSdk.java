// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renvanex.ymnsdk.billing.BillingStandIn;
import com.renvanex.ymnsdk.feature.YmnCallback;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class YmnSdk {
    private static final String TAG = "YmnSdk";
    /** assets/ymnsdk.properties: "plugins" (class names), "channel", and "<plugin name>.<key>" properties. */
    public static final Properties properties = new Properties();
    private static final List<YmnPluginWrapper> plugins = new ArrayList<>();
    private static final List<YmnCallback> callbacks = new CopyOnWriteArrayList<>();
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void onCreate(Activity act) {
        activity = act;
        if (properties.isEmpty()) {
            try (InputStreamReader reader = new InputStreamReader(act.getAssets().open("ymnsdk.properties"), "UTF-8")) {
                properties.load(reader);
            } catch (Exception e) {
                Log.e(TAG, "ymnsdk.properties not read", e);
            }
        }
    }

    public static void registCallback(YmnCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void removeCallback(YmnCallback callback) {
        callbacks.remove(callback);
    }

    /** Creates the plug-ins, calls onInit and onContextChanged, then answers 100 (init success). */
    public static void initialize(Activity act) {
        activity = act;
        plugins.clear();
        plugins.add(new BillingStandIn());
        for (String name : properties.getProperty("plugins", "").split(",")) {
            if (!name.trim().isEmpty()) {
                try {
                    plugins.add((YmnPluginWrapper) Class.forName(name.trim()).newInstance());
                } catch (Exception e) {
                    Log.e(TAG, "plugin " + name + " not created", e);
                }
            }
        }
        for (YmnPluginWrapper plugin : plugins) {
            YPlugin info = plugin.getClass().getAnnotation(YPlugin.class);
            boolean application = info != null && info.entrance() == YPlugin.Entrance.APPLICATION;
            plugin.onInit(application ? act.getApplicationContext() : act);
            plugin.onContextChanged(act);
        }
        sendResult(100, "init success");
    }

    public static void sendResult(int code, String msg) {
        Log.i(TAG, "result " + code + " " + msg);
        for (YmnCallback callback : callbacks) {
            callback.onCallBack(code, msg);
        }
    }

    private static Method find(YmnPluginWrapper plugin, String name) {
        for (Method method : plugin.getClass().getMethods()) {
            YFunction function = method.getAnnotation(YFunction.class);
            if (function != null && function.name().equals(name)) {
                return method;
            }
        }
        return null;
    }

    public static boolean isSupportFunction(String name) {
        for (YmnPluginWrapper plugin : plugins) {
            if (find(plugin, name) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the plug-in method whose @YFunction has this name: String parameters take the args in
     * order, a String[] parameter takes them all, a Map parameter takes args[0] parsed as JSON.
     */
    public static void callFunction(String name, String... args) {
        Log.i(TAG, "callFunction " + name);
        for (YmnPluginWrapper plugin : plugins) {
            Method method = find(plugin, name);
            if (method == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == String[].class) {
                    values[i] = args;
                } else if (Map.class.isAssignableFrom(types[i])) {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> entry : JSON.parseObject(args[0]).entrySet()) {
                        map.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                    }
                    values[i] = map;
                } else {
                    values[i] = i < args.length ? args[i] : null;
                }
            }
            try {
                method.invoke(plugin, values);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "callFunction " + name + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "callFunction " + name + " failed", e);
            }
            return;
        }
        Log.e(TAG, "callFunction " + name + " is not supported");
    }

    public static void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public static void onStart() {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onStart();
        }
    }

    public static void onRestart() {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onRestart();
        }
    }

    public static void onResume() {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onResume();
        }
    }

    public static void onPause() {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onPause();
        }
    }

    public static void onStop() {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onStop();
        }
    }

    public static void onDestroy() {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (YmnPluginWrapper plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
