/*
 * Exercises the SDK core and checks it through tagged log lines and JavaScript results collected
 * by the test base. The areas covered are the adapter created at start, initSDK's plug-in set-up,
 * lifecycle forwarding, delivery of results to JavaScript, exit and the dispatch of calls. Two
 * config lookups are also covered: channel id by login type and URLs by net type.
 * UrlConfig.netType and the security manager are put back in finally blocks because both are
 * process-wide.
 */
package com.selletia.sdk.impl;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.jsb.JavascriptJavaBridge;
import com.jalveren.platform.AppTestBase;
import com.jalveren.platform.activity.FYActivity;
import com.jalveren.platform.config.ConstantsChannelId;
import com.jalveren.platform.config.UrlConfig;
import com.jalveren.platform.model.ResultBase;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.platform.util.SharePreUtil;
import com.jalveren.server.GameServer;
import com.renvanex.ymnsdk.YmnSdk;

import org.junit.Test;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Start, initSDK, lifecycle, JS results, exit and the dispatch of the game's calls. */
public class CoreTest extends AppTestBase {

    @Test
    public void startCreatesTheAdapterByName() {
        // After start, the activity is registered as FYActivity's instance and FYSDK holds a
        // JalverenSDKImpl.
        assertSame(activity, FYActivity.getThiz());
        assertTrue(FYSDK.getSDK() instanceof JalverenSDKImpl);
    }

    @Test
    public void initSDKCreatesThePluginsAndFollowsTheServersRealNameSetting() {
        initSDK();
        // One initSDK reports init success, starts the identifier library and initialises Qiyu
        // with its app key and default options.
        assertTrue(logged("third_ymn", "ACTION_RET_INIT_SUCCESS"));
        assertTrue(logged("JLibrary", "InitEntry"));
        assertTrue(logged("Unicorn", "init appKey=jalveren-qiyu-appkey screenOrientation=1 hideKeyboardOnEnterConsult=false"));
        assertFalse(((JalverenSDKImpl) FYSDK.getSDK()).isOpenRealAuth());

        // Real-name auth follows the server: it is off by default and on after openRealAuth is set
        // and initSDK runs again.
        GameServer.openRealAuth = true;
        initSDK();
        assertTrue(((JalverenSDKImpl) FYSDK.getSDK()).isOpenRealAuth());
    }

    @Test
    public void lifecycleReachesThePlugins() {
        initSDK();
        controller.pause();
        assertTrue(logged("QiyuTracker", "onPause"));
        controller.resume();
        assertTrue(logged("QiyuTracker", "onResume"));

        Intent intent = new Intent("pick");
        activity.startActivityForResult(intent, 7);
        // A result arriving at the activity reaches YmnSdk with its request and result codes.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(intent, 3, null);
        assertTrue(logged("YmnSdk", "onActivityResult requestCode=7 resultCode=3"));
        // Called directly with JSON that holds only requestCode, the logged resultCode is 0.
        FYSDK.getSDK().onActivityResult(activity, "{\"requestCode\":7}", null);
        assertTrue(logged("YmnSdk", "onActivityResult requestCode=7 resultCode=0"));

        // After destroy, a late init success is not reported again, so the count stays at the one
        // from initSDK.
        controller.pause().stop().destroy();
        YmnSdk.sendResult(100, "init success");
        idle();
        assertEquals(1, count("third_ymn", "ACTION_RET_INIT_SUCCESS"));
    }

    @Test
    public void resultsReachJsOnTheGlThread() {
        JSONObject data = new JSONObject();
        data.put("uid", "1");
        // callJs does not deliver at once. The result only shows after idle, when the queued work
        // has run.
        JavascriptJavaBridge.callJs("login", JavascriptJavaBridge.buildResult(new ResultBase(0, data)));
        assertTrue(jsResults("login").isEmpty());
        idle();
        JSONObject result = jsResults("login").get(0);
        assertEquals(0, result.getIntValue("resultCode"));
        assertEquals("1", result.getJSONObject("result").getString("uid"));
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        initSDK();
        final int[] exitStatus = {-1};
        // This security manager turns System.exit into a SecurityException and records the status,
        // so the test process keeps running. checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            assertThrows(SecurityException.class, () -> FYSDK.callSDK("exit", "{}"));
        } finally {
            // Removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // exit finishes the activity and calls System.exit with status 0.
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void subloginAndCertificationIntentReachTheAdapter() {
        // Both method names must reach the adapter: there is no unknown-method log and no
        // JavaScript call.
        FYSDK.callSDK("sublogin", "{}");
        FYSDK.callSDK("certificationintent", "{}");
        idle();
        assertFalse(logged("pu_FYSDK", "unknown method"));
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void channelIdFromLoginType() {
        // By default, login type 1 maps to 10000, types 2 and 3 to 10015, and type 4 to an empty
        // string.
        assertEquals("10000", ConstantsChannelId.getChannelIdFromLoginType(activity, "1"));
        assertEquals("10015", ConstantsChannelId.getChannelIdFromLoginType(activity, "2"));
        assertEquals("10015", ConstantsChannelId.getChannelIdFromLoginType(activity, "3"));
        // For type 3, a stored 10016 overrides the default but a stored 10001 does not. With 10001
        // stored, type 6 gives 10016.
        SharePreUtil.putString(activity, ConstantsChannelId.CHANNELID_LOGINTYPE, "10016");
        assertEquals("10016", ConstantsChannelId.getChannelIdFromLoginType(activity, "3"));
        SharePreUtil.putString(activity, ConstantsChannelId.CHANNELID_LOGINTYPE, "10001");
        assertEquals("10015", ConstantsChannelId.getChannelIdFromLoginType(activity, "3"));
        assertEquals("10016", ConstantsChannelId.getChannelIdFromLoginType(activity, "6"));
        assertEquals("", ConstantsChannelId.getChannelIdFromLoginType(activity, "4"));
    }

    @Test
    public void urlsFollowTheNetType() {
        try {
            // A null netType is set to "1" on first lookup and selects the outer URLs. "0" and "3"
            // pick the two inner sets, and "2" picks the outer ones.
            UrlConfig.netType = null;
            assertEquals(UrlConfig.OUTER_BaseConfigUrl, UrlConfig.getBaseConfigUrl(activity));
            assertEquals("1", UrlConfig.netType);
            UrlConfig.netType = "0";
            assertEquals(UrlConfig.INNER_TrackingUrl, UrlConfig.getTrackingUrl(activity));
            assertEquals(UrlConfig.INNER_BaseConfigUrl, UrlConfig.getBaseConfigUrl(activity));
            UrlConfig.netType = "3";
            assertEquals(UrlConfig.INNER_TrackingUrl2, UrlConfig.getTrackingUrl(activity));
            assertEquals(UrlConfig.INNER_BaseConfigUrl2, UrlConfig.getBaseConfigUrl(activity));
            UrlConfig.netType = "2";
            assertEquals(UrlConfig.OUTER_TrackingUrl, UrlConfig.getTrackingUrl(activity));
            assertEquals(UrlConfig.OUTER_BaseConfigUrl, UrlConfig.getBaseConfigUrl(activity));
        } finally {
            // Puts back "1", the value a null netType resolves to, for later tests.
            UrlConfig.netType = "1";
        }
    }
}
