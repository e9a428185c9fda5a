/*
 * Base for Robolectric tests. Before each test it starts the local GameServer and a fresh
 * FYActivity. Tests observe the app only through its logs: counted log lines per tag, and the JS
 * result scripts logged under Cocos2dxJavascriptJavaBridge. HTTP answers come from background
 * threads and are posted to the main looper, so waitFor idles the looper and sleeps until a
 * condition holds.
 */
package com.jalveren.platform;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.activity.FYActivity;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.server.GameServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game-server stand-in and FYActivity, as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<FYActivity> controller;
    protected FYActivity activity;

    @Before
    public void startApp() throws Exception {
        GameServer.start();
        // GameServer's static switches and its tracked list are reset here, since they would
        // otherwise carry over from one test to the next.
        GameServer.openRealAuth = false;
        GameServer.tracked.clear();
        controller = Robolectric.buildActivity(FYActivity.class).setup();
        activity = controller.get();
    }

    /** The game's first call; waits for the base config. */
    protected void initSDK() {
        // Counting answers before the call makes the wait look for a new one, not an answer an
        // earlier initSDK already logged.
        int answers = count("pu_FYSDK", "baseConfig code= 0");
        FYSDK.callSDK("initSDK", "{}");
        waitFor(() -> count("pu_FYSDK", "baseConfig code= 0") > answers);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds with a 10 ms sleep, so about four seconds plus idling before the test
        // fails.
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Messages logged under the tag, in order. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static int count(String tag, String text) {
        int count = 0;
        for (String message : logs(tag)) {
            if (message.contains(text)) {
                count++;
            }
        }
        return count;
    }

    protected static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    /** The results JS got for the method: {"resultCode":..,"result":..}. */
    protected static List<JSONObject> jsResults(String method) {
        List<JSONObject> results = new ArrayList<>();
        String prefix = "FYSDK.onResult(\"" + method + "\",";
        for (String script : logs("Cocos2dxJavascriptJavaBridge")) {
            if (script.startsWith(prefix)) {
                // The last character, the closing parenthesis, is cut off first. The second
                // argument is a JSON string literal, so it is parsed once as a String to undo the
                // escaping and then as the result object. E.g.
                // FYSDK.onResult("pay","{\"resultCode\":0}") yields {"resultCode":0}.
                results.add(JSON.parseObject(JSON.parseObject(script.substring(prefix.length(), script.length() - 1), String.class)));
            }
        }
        return results;
    }
}
