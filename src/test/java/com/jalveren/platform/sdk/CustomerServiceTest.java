/*
 * Drives the customer-service entry points and checks their effects through the activity's started
 * intents, the views of FYH5QYActivity and the lines the test base records under the "Unicorn" and
 * manager tags. The flag passed to initQiyu picks the route. Flags 1 and 2 start an activity
 * carrying the title, flag 3 opens the Qiyu service screen, and flag 9 only logs. Tests that
 * change process-wide YmnSdk properties put them back in finally blocks, so later tests see the
 * base settings again.
 */
package com.jalveren.platform.sdk;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.AppTestBase;
import com.jalveren.platform.R;
import com.jalveren.platform.activity.FYH5QYActivity;
import com.renvanex.ymnsdk.YmnSdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FYQYKeFuManager: the web question page and the Qiyu plug-in. */
public class CustomerServiceTest extends AppTestBase {

    /**
     * Every test here works on an initialised SDK; initOptionsFollowTheProperties relies on this
     * call having already logged the default init options.
     */
    @Before
    public void init() {
        initSDK();
    }

    @Test
    public void webQuestionPageShowsTitleAndUrl() {
        // Flag 2 is checked only through the title extra. Reading the next started activity also
        // takes it off the queue, so the intent read below is the one for flag 1.
        FYQYKeFuManager.initQiyu(2, "http://help.example/qq", "QQ");
        assertEquals("QQ", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        FYQYKeFuManager.initQiyu(1, "http://help.example/faq", "FAQ");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FYH5QYActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the exact intent the manager sent, so its title view and WebView
        // show what initQiyu passed through the extras.
        FYH5QYActivity page = Robolectric.buildActivity(FYH5QYActivity.class, intent).setup().get();
        assertEquals("FAQ", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://help.example/faq", shadowOf((WebView) page.findViewById(R.id.view_web)).getLastLoadedUrl());
        // Clicking the cancel button must finish the page.
        page.findViewById(R.id.btn_cancle).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void qiyuOpensWithTheAppNameAndProperties() {
        // Flag 3 ignores the URL and title, so nulls are accepted. The window title comes from the
        // app name and group 264 from the base properties, with staff and VIP level 0 and the
        // robot first.
        FYQYKeFuManager.initQiyu(3, null, null);
        assertTrue(logged("Unicorn", "openServiceActivity title=Jalveren "));
        assertTrue(logged("Unicorn", "groupId=264 staffId=0 vipLevel=0 robotFirst=true"));
    }

    @Test
    public void mapOverridesGroupStaffAndVipLevel() {
        // Called through YmnSdk by function name with a JSON map. The map's groupid, staffid and
        // viplevel are strings, yet they are logged as numbers and override the group 264 from the
        // properties.
        YmnSdk.callFunction("qiyu_openServiceActivity", "{\"title\":\"t\",\"groupid\":\"7\",\"staffid\":\"8\",\"viplevel\":\"2\"}");
        assertTrue(logged("Unicorn", "openServiceActivity title=t "));
        assertTrue(logged("Unicorn", "groupId=7 staffId=8 vipLevel=2 robotFirst=true"));
        // With qiyu.groupid emptied, the map's group id 5 still applies, and the staffid and
        // viplevel left out of the map come out as 0.
        YmnSdk.properties.setProperty("qiyu.groupid", "");
        try {
            YmnSdk.callFunction("qiyu_openServiceActivity", "{\"title\":\"t2\",\"groupid\":\"5\"}");
        } finally {
            // Restored in finally because the properties are process-wide and the other tests
            // expect group 264.
            YmnSdk.properties.setProperty("qiyu.groupid", "264");
        }
        assertTrue(logged("Unicorn", "groupId=5 staffId=0 vipLevel=0"));
    }

    @Test
    public void unknownFlagOnlyLogs() {
        // Flag 9 has no route: the manager logs its parameter-error message under its TAG, starts
        // nothing and never opens the Qiyu screen.
        FYQYKeFuManager.initQiyu(9, "http://help.example", "x");
        assertTrue(logged(FYQYKeFuManager.TAG, "参数有误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(logged("Unicorn", "openServiceActivity"));
    }

    /**
     * Encodes text as UTF-8 Base64, the form setUserInfo takes for real_name and nickname, as the
     * decoded values asserted below show.
     */
    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void userInfoAndLogoutReachQiyu() {
        JSONObject info = new JSONObject();
        info.put("account", "acc1");
        info.put("real_name", base64("张三"));
        info.put("mobile_phone", "13800000000");
        info.put("email", "a@b.example");
        info.put("nickname", base64("小鱼"));
        FYQYKeFuManager.setUserInfo(info.toJSONString());
        // The recorded line has the form "setUserInfo userId=<account> data=<JSON array>", so the
        // array is parsed from the text after "data=".
        String message = logs("Unicorn").stream().filter(m -> m.startsWith("setUserInfo")).findFirst().get();
        assertTrue(message.startsWith("setUserInfo userId=acc1 data="));
        JSONArray data = JSON.parseArray(message.substring(message.indexOf("data=") + 5));
        // Entries 0 and 1 hold the decoded real name and the phone, with no index key. Entries 3
        // to 5 are game fields carrying index 0 to 2 and a label.
        assertEquals("张三", data.getJSONObject(0).getString("value"));
        assertFalse(data.getJSONObject(0).containsKey("index"));
        assertEquals("13800000000", data.getJSONObject(1).getString("value"));
        // The game name entry uses the app name, and the game id entry repeats the account that
        // was also passed as userId.
        assertEquals(JSON.parseObject("{\"key\":\"gamename\",\"value\":\"Jalveren\",\"index\":0,\"label\":\"游戏名称\"}"), data.getJSONObject(3));
        assertEquals(JSON.parseObject("{\"key\":\"gameid\",\"value\":\"acc1\",\"index\":1,\"label\":\"账号ID\"}"), data.getJSONObject(4));
        assertEquals(JSON.parseObject("{\"key\":\"nickname\",\"value\":\"小鱼\",\"index\":2,\"label\":\"游戏昵称\"}"), data.getJSONObject(5));

        // Without real_name and nickname, the user info must still reach Qiyu, so the count of
        // matching lines rises to 2.
        info.remove("real_name");
        info.remove("nickname");
        FYQYKeFuManager.setUserInfo(info.toJSONString());
        assertEquals(2, count("Unicorn", "setUserInfo userId=acc1"));

        // logout is forwarded as a bare "logout" line.
        FYQYKeFuManager.logout();
        assertTrue(logs("Unicorn").contains("logout"));
    }

    @Test
    public void initOptionsFollowTheProperties() {
        // These defaults were logged by the initSDK call in init: orientation 1 and
        // hideKeyboardOnEnterConsult off.
        assertTrue(logged("Unicorn", "screenOrientation=1 hideKeyboardOnEnterConsult=false"));
        // The string properties map onto the options: "0" gives orientation 0 and "1" turns
        // hideKeyboardOnEnterConsult on.
        YmnSdk.properties.setProperty("qiyu.screenorientation", "0");
        YmnSdk.properties.setProperty("qiyu.hidekeyboardonenterconsult", "1");
        try {
            // Re-initialising reads the changed properties. idle lets posted work finish before
            // finally sets both back to empty, which the test expects to mean the defaults above.
            YmnSdk.initialize(activity);
            idle();
        } finally {
            YmnSdk.properties.setProperty("qiyu.screenorientation", "");
            YmnSdk.properties.setProperty("qiyu.hidekeyboardonenterconsult", "");
        }
        assertTrue(logged("Unicorn", "screenOrientation=0 hideKeyboardOnEnterConsult=true"));
    }
}
