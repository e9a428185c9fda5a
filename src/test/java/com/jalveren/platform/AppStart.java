package com.jalveren.platform;

import android.os.Looper;

import com.jalveren.platform.activity.FYActivity;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): FYActivity under Robolectric with the game-server stand-in, the game's
 * first call, and what the app logged. Surefire's patterns skip it; exec:exec@start runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GameServer.start();
        Robolectric.buildActivity(FYActivity.class).setup();
        FYSDK.callSDK("initSDK", "{}");
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
