/*
 * Runs WeChat login end to end against the test GameServer. The path is the SDK's login call, a
 * simulated WeChat reply delivered to WXEntryActivity, the login result passed to JavaScript,
 * TalkingData register and login lines, and the tracking events the server records. With
 * GameServer.openRealAuth set, login stops at a certification dialog. The tests check its input
 * rules and its close button, and that a certified account later reports its real name and age.
 * Because the server exchange completes later, the helpers wait on conditions instead of a single
 * idle.
 */
package com.selletia.sdk.impl;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.AppTestBase;
import com.jalveren.platform.R;
import com.jalveren.platform.certification.IdNOToAgeUtil;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.platform.util.SharePreUtil;
import com.jalveren.platform.util.SharedPreferencesUtil;
import com.jalveren.platform.wxapi.WXEntryActivity;
import com.jalveren.server.GameServer;
import com.renvanex.talkingdata.TalkingDataInterface;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login, real-name certification, logout and tracking. */
public class LoginTest extends AppTestBase {
    /**
     * loginMode 4 selects WeChat; mode 1 is expected to do nothing.
     */
    private static final String LOGIN_WX = "{\"loginMode\":4}";
    private Application app;

    @Before
    public void grantTalkingDataPermissions() {
        app = RuntimeEnvironment.getApplication();
        // The TalkingData permissions are granted up front, so its calls run directly rather than
        // through the permission dialog.
        shadowOf(app).grantPermissions(TalkingDataInterface.permissions);
    }

    /** WeChat as the OpenSDK recognises it: its package with WeChat's signing certificate. */
    private void installWeChat() throws Exception {
        // The installed package must carry WeChat's signing certificate, so the OpenSDK's own
        // constant is read by reflection.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        // Installing the package into the shadow package manager is what makes WeChat count as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat's answer to the sign-in into WXEntryActivity, as WeChat delivers it. */
    private void weChatAnswers(String code, int errCode) {
        // The reply carries the code, the error code and the state "jalveren_login".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "jalveren_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // MMessageActV2.send packs the reply into an intent for this app's package; the started
        // intent is then captured from the shadow.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        shadowOf(app).clearNextStartedActivities();
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // WXEntryActivity is built from that intent with the OpenSDK token extra added.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    private JSONObject loginWith(String code, int errCode) throws Exception {
        // Counting results first lets the helper return the new login result even when earlier
        // ones exist, as in the second login of certifiedAccountGetsItsAge.
        int before = jsResults("login").size();
        installWeChat();
        FYSDK.callSDK("login", LOGIN_WX);
        weChatAnswers(code, errCode);
        // The login result arrives only after the server exchange, so the helper waits until the
        // count grows.
        waitFor(() -> jsResults("login").size() > before);
        return jsResults("login").get(before);
    }

    private JSONObject tracked(String event) {
        // Waits until the server has recorded an event of that name, then returns the first one.
        waitFor(() -> GameServer.tracked.stream().anyMatch(e -> event.equals(e.getString("event"))));
        return GameServer.tracked.stream().filter(e -> event.equals(e.getString("event"))).findFirst().get();
    }

    @Test
    public void weChatMissingToastsAndFails() {
        initSDK();
        // Without WeChat installed, login shows the wx_notice toast at once. After idle it sends
        // resultCode 1 with an errorMsg and tracks loginAfterFail with code 1.
        FYSDK.callSDK("login", LOGIN_WX);
        assertEquals(activity.getString(R.string.wx_notice), ShadowToast.getTextOfLatestToast());
        idle();
        JSONObject result = jsResults("login").get(0);
        assertEquals(1, result.getIntValue("resultCode"));
        assertTrue(result.getJSONObject("result").containsKey("errorMsg"));
        assertEquals("1", tracked("loginAfterFail").getString("code"));
    }

    @Test
    public void weChatCodeLogsInWithTheServer() throws Exception {
        initSDK();
        // A non-empty code with errCode 0 logs in. The result code is 0, the uid is reported to
        // TalkingData for both register and login, and loginAfterSuccess is tracked with channel
        // 10001.
        JSONObject result = loginWith("wx-code-1", 0);
        assertEquals(0, result.getIntValue("resultCode"));
        String uid = result.getJSONObject("result").getJSONObject("data").getString("uid");
        assertTrue(logged("TalkingDataAppCpa", "onRegister userId=" + uid));
        assertTrue(logged("TalkingDataAppCpa", "onLogin userId=" + uid));
        JSONObject success = tracked("loginAfterSuccess");
        assertEquals(uid, success.getString("uid"));
        assertEquals("10001", success.getString("channelId"));

        // With real-name auth off, certification right after this login answers resultCode 1.
        FYSDK.callSDK("certification", "{}");
        idle();
        assertEquals(1, jsResults("certification").get(0).getIntValue("resultCode"));
    }

    @Test
    public void weChatRefusalFailsTheLogin() throws Exception {
        initSDK();
        // A user cancel fails the login with resultCode 1 and is tracked as loginAfterFail with
        // code 1.
        assertEquals(1, loginWith("", SendAuth.Resp.ErrCode.ERR_USER_CANCEL).getIntValue("resultCode"));
        assertEquals("1", tracked("loginAfterFail").getString("code"));
    }

    @Test
    public void serverFailureIsTrackedWithItsCode() throws Exception {
        initSDK();
        // An empty code with errCode 0 still reaches the server, which fails it. The call itself
        // has resultCode 0 but carries server code 2, tracked as loginAfterFail with code 2.
        JSONObject result = loginWith("", 0);
        assertEquals(0, result.getIntValue("resultCode"));
        assertEquals(2, result.getJSONObject("result").getIntValue("code"));
        assertEquals("2", tracked("loginAfterFail").getString("code"));
    }

    private Dialog certificationDialog(String code) throws Exception {
        installWeChat();
        FYSDK.callSDK("login", LOGIN_WX);
        weChatAnswers(code, 0);
        // With real-name auth on, login stops at the certification dialog, so the helper waits
        // until it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills in the name and the ID number, then presses the certify button.
     */
    private void submit(Dialog dialog, String name, String idCard) {
        ((EditText) dialog.findViewById(R.id.nameEt)).setText(name);
        ((EditText) dialog.findViewById(R.id.sfzEt)).setText(idCard);
        dialog.findViewById(R.id.certBtn).performClick();
    }

    @Test
    public void certificationDialogChecksItsInputAndCloses() throws Exception {
        GameServer.openRealAuth = true;
        initSDK();
        Dialog dialog = certificationDialog("wx-code-check");
        // A blank name is rejected with the name notice, and a 14-digit ID number with the ID-card
        // notice.
        submit(dialog, " ", "110101199003071234");
        assertEquals(activity.getString(R.string.certification_name_notice), ShadowToast.getTextOfLatestToast());
        submit(dialog, "张三", "11010119900307");
        assertEquals(activity.getString(R.string.certification_idcard_notice), ShadowToast.getTextOfLatestToast());
        // Closing the dialog sends no login result at all.
        dialog.findViewById(R.id.closeBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(jsResults("login").isEmpty());
    }

    @Test
    public void certifiedAccountGetsItsAge() throws Exception {
        GameServer.openRealAuth = true;
        initSDK();
        Dialog dialog = certificationDialog("wx-code-cert");
        assertTrue(jsResults("login").isEmpty());
        // A valid 18-digit number certifies the account. The dialog closes, and only then is the
        // single login result sent.
        submit(dialog, "张三", "110101199003071234");
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, jsResults("login").size());

        // Clearing the dialogs lets the second login show that a certified account gets no dialog.
        ShadowDialog.reset();
        JSONObject second = loginWith("wx-code-cert", 0);
        // The stored real name comes back in the login data. Certification now succeeds, with the
        // age worked out in whole years from the birth date inside the ID number.
        assertEquals("张三", second.getJSONObject("result").getJSONObject("data").getString("realname"));
        assertNull(ShadowDialog.getLatestDialog());
        FYSDK.callSDK("certification", "{}");
        idle();
        JSONObject certification = jsResults("certification").get(0);
        assertEquals(0, certification.getIntValue("resultCode"));
        int age = Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears();
        assertEquals(age, certification.getJSONObject("result").getIntValue("age"));
    }

    @Test
    public void otherLoginModesDoNothing() {
        // Mode 1 is not handled: it makes no JavaScript call and shows no toast.
        FYSDK.callSDK("login", "{\"loginMode\":1}");
        idle();
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheStoredToken() {
        // logout must clear both stored WeChat keys to empty strings.
        SharePreUtil.putString(activity, "key_thr_access_token", "token");
        SharePreUtil.putString(activity, "key_thr_openid", "openid");
        FYSDK.callSDK("logout", "{}");
        assertEquals("", SharedPreferencesUtil.getData(activity, "key_thr_access_token", ""));
        assertEquals("", SharedPreferencesUtil.getData(activity, "key_thr_openid", ""));
    }

    @Test
    public void ageFromIdNumber() {
        LocalDate today = LocalDate.now();
        // The birth date is read from the number. An 18-character number may end in X, and a
        // 15-character number's two-digit year is read as 19yy. Month 13 or a 10-character number
        // gives -1.
        assertEquals(Period.between(LocalDate.of(2000, 1, 1), today).getYears(), IdNOToAgeUtil.IdNOToAge("11010120000101123X"));
        assertEquals(Period.between(LocalDate.of(1990, 1, 1), today).getYears(), IdNOToAgeUtil.IdNOToAge("110101900101123"));
        assertEquals(Period.between(LocalDate.of(2000, 12, 31), today).getYears(), IdNOToAgeUtil.IdNOToAge("110101200012311234"));
        assertEquals(-1, IdNOToAgeUtil.IdNOToAge("110101199013011234"));
        assertEquals(-1, IdNOToAgeUtil.IdNOToAge("1101011990"));
    }
}
