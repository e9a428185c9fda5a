/*
 * Checks that a TalkingData function called while READ_PHONE_STATE is denied starts
 * TDAddPermissionDialog asking for that permission, and that the dialog's result decides what
 * follows. A grant under request code 4900 initialises TalkingData and runs the function. A
 * refusal skips the function and reports 4901 through YmnSdk. Request code 1 only finishes the
 * dialog. The answer helper drives each step: it makes the call, builds the dialog from the
 * started intent and feeds it the result.
 */
package com.renvanex.talkingdata;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalveren.platform.AppTestBase;
import com.renvanex.ymnsdk.YmnSdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TalkingData calls with a permission missing go through TDAddPermissionDialog. */
public class PermissionDialogTest extends AppTestBase {
    private Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // All TalkingData permissions are granted first, then READ_PHONE_STATE alone is denied, so
        // the dialog asks for exactly that one.
        shadowOf(app).grantPermissions(TalkingDataInterface.permissions);
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        initSDK();
        // isFirst is static and is set back to true after initSDK, so each test starts from the
        // same state.
        TalkingDataInterface.isFirst = true;
    }

    /** Calls the function and answers the dialog it starts with the request code. */
    private void answer(String function, String arg, int requestCode, boolean grant) {
        // Clears earlier started activities so the next one read is the dialog this call starts.
        shadowOf(app).clearNextStartedActivities();
        YmnSdk.callFunction(function, arg);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TDAddPermissionDialog.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[] {android.Manifest.permission.READ_PHONE_STATE}, intent.getStringArrayExtra("permission"));
        TDAddPermissionDialog dialog = Robolectric.buildActivity(TDAddPermissionDialog.class, intent).setup().get();
        // The grant is applied to the shadow before the result arrives, so any later permission
        // check sees it.
        if (grant) {
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        }
        dialog.onRequestPermissionsResult(requestCode, intent.getStringArrayExtra("permission"),
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void grantInitialisesThenRunsTheFunction() {
        // init with the app id is logged exactly once: the grant path initialises before running
        // the deep link.
        answer(TalkingDataInterface.FUNCTION_ONRECEIVEDEEPLINK, "game://open", 4900, true);
        assertEquals(1, count("TalkingDataAppCpa", "init appId=jalveren-td-app"));
        assertTrue(logged("TalkingDataAppCpa", "onReceiveDeepLink link=game://open"));
    }

    @Test
    public void refusalReportsFailure() {
        answer(TalkingDataInterface.FUNCTION_ONREGISTER, "u1", 4900, false);
        assertTrue(logged("TalkingDataAppCpa", "init appId="));
        assertFalse(logged("TalkingDataAppCpa", "onRegister"));
        // An init line is still expected, but onRegister never runs and 4901 is reported instead.
        assertTrue(logged("YmnSdk", "result 4901"));
    }

    @Test
    public void identifierLibraryStartsWithTheInitContext() {
        // The identifier library is started with the application object itself, whose string form
        // appears in the log.
        assertTrue(logged("JLibrary", "InitEntry " + app));
    }

    @Test
    public void otherRequestCodeOnlyFinishes() {
        // Request code 1 is not the dialog's code, so even a grant neither initialises nor logs
        // in.
        answer(TalkingDataInterface.FUNCTION_ONLOGIN, "u1", 1, true);
        assertFalse(logged("TalkingDataAppCpa", "init appId="));
        assertFalse(logged("TalkingDataAppCpa", "onLogin"));
    }
}
