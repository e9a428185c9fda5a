/*
 * Covers PermissionUtil's permission check and result handling and PkgInstaller's APK install,
 * observed through the answers recorded under getAndroidAuth and installApkReq, the permission
 * requests and the activities started for result. The request code picks the path. CHECK_CODE
 * answers the auth request, INSTALL_CODE also installs the APK request kept in PkgInstaller.data,
 * and code 1234 produces neither an answer nor a dialog. Each test writes a fresh APK file in its
 * cache dir and clears FileProvider's cached roots first.
 */
package com.jalveren.platform.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.jalveren.platform.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Permissions and APK install, answered to the game's native side. */
public class PermissionInstallTest extends AppTestBase {
    /**
     * The single permission used throughout; the result arrays passed below match it one-to-one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * The answer sent under getAndroidAuth when permission is granted. In these tests a denial
     * shows up as no new answer, except under channel 368.
     */
    private static final String AUTH_OK = "{\"result\":\"0\"}";
    private ShadowPackageManager packages;
    /**
     * JSON request naming the APK written in init. It is used both as installApk's argument and as
     * the request kept for later.
     */
    private String apkRequest;

    @Before
    public void init() throws Exception {
        packages = shadowOf(activity.getPackageManager());
        // The content does not matter; the file only has to exist so it can be copied to the save
        // path.
        File apk = new File(activity.getCacheDir(), "download.apk");
        Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        apkRequest = "{\"apkPath\":\"" + apk.getAbsolutePath() + "\"}";
        // FileProvider keeps its roots for the process; each test has its own files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, hence setAccessible and a null receiver for get.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Delivers a result for the one permission straight to the activity, then idles so any posted
     * answer or dialog is in place before asserting.
     */
    private void permissionsAnswered(int requestCode, int grant) {
        activity.onRequestPermissionsResult(requestCode, PERMISSIONS, new int[] {grant});
        idle();
    }

    @Test
    public void checkPermissionAnswersOrRequests() {
        // When the permission is already granted, checkPermission answers AUTH_OK at once.
        shadowOf(activity).grantPermissions(PERMISSIONS);
        PermissionUtil.checkPermission(activity, PERMISSIONS, PermissionUtil.CHECK_CODE);
        idle();
        assertEquals(AUTH_OK, logs("getAndroidAuth").get(0));

        // When it is denied, a runtime request is made with CHECK_CODE, and no second answer is
        // sent until the result arrives.
        shadowOf(activity).denyPermissions(PERMISSIONS);
        PermissionUtil.checkPermission(activity, PERMISSIONS, PermissionUtil.CHECK_CODE);
        idle();
        assertEquals(PermissionUtil.CHECK_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, logs("getAndroidAuth").size());
    }

    @Test
    public void permissionResultsByChannel() {
        permissionsAnswered(PermissionUtil.CHECK_CODE, PackageManager.PERMISSION_GRANTED);
        assertEquals(AUTH_OK, logs("getAndroidAuth").get(0));
        // An unknown code such as 1234 is dropped, even on a denial: no answer and no dialog.
        permissionsAnswered(1234, PackageManager.PERMISSION_DENIED);
        assertEquals(1, logs("getAndroidAuth").size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A denial under CHECK_CODE shows a dialog instead of answering. Its negative button opens
        // the app's details settings for result, under the same code.
        permissionsAnswered(PermissionUtil.CHECK_CODE, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, logs("getAndroidAuth").size());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.jalveren.platform", settings.intent.getData().toString());
        assertEquals(PermissionUtil.CHECK_CODE, settings.requestCode);

        // With 368 under JALVEREN_CHANNEL_SRC_KEY in the application metadata, a denial is
        // answered anyway, making a second answer. finally puts back 10025, the value the other
        // cases here run with.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putInt("JALVEREN_CHANNEL_SRC_KEY", 368);
        try {
            permissionsAnswered(PermissionUtil.CHECK_CODE, PackageManager.PERMISSION_DENIED);
        } finally {
            packages.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putInt("JALVEREN_CHANNEL_SRC_KEY", 10025);
        }
        assertEquals(2, logs("getAndroidAuth").size());
    }

    /**
     * Checks one finished install: a VIEW intent with the APK MIME type and the FileProvider
     * content URI, goldtoadfish.apk present under the save path, and result 0 as the first
     * installApkReq answer.
     */
    private void assertInstalled() {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals(Uri.parse("content://com.jalveren.platform.fileprovider/apk/goldtoadfish.apk"), view.getData());
        assertTrue(new File(FileUtils.getSaveAPKPath() + "goldtoadfish.apk").exists());
        assertEquals("{\"result\": 0}", logs("installApkReq").get(0));
    }

    @Test
    public void installWithPermissionCopiesAndOpensTheInstaller() {
        // With installs already allowed, installApk copies the file and opens the installer
        // straight away.
        packages.setCanRequestPackageInstalls(true);
        PkgInstaller.installApk(apkRequest);
        idle();
        assertInstalled();

        // A source path that does not exist is answered with result 100.
        PkgInstaller.installApk("{\"apkPath\":\"/no/such.apk\"}");
        idle();
        assertEquals("{\"result\": 100}", logs("installApkReq").get(1));
    }

    @Test
    public void installWaitsForTheUnknownSourcesScreen() {
        // Without install permission, the request is kept in PkgInstaller.data and the
        // unknown-sources screen is opened for result with INSTALL_CODE. Nothing is answered yet.
        packages.setCanRequestPackageInstalls(false);
        PkgInstaller.installApk(apkRequest);
        idle();
        assertEquals(apkRequest, PkgInstaller.data);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.jalveren.platform", settings.intent.getData().toString());
        assertEquals(PermissionUtil.INSTALL_CODE, settings.requestCode);
        assertTrue(logs("installApkReq").isEmpty());

        // Installs are allowed before the result arrives, so RESULT_OK from that screen installs
        // the kept request.
        packages.setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertInstalled();
    }

    @Test
    public void grantedInstallPermissionsInstallTheKeptApk() {
        packages.setCanRequestPackageInstalls(true);
        // The request is set directly, as if kept by an earlier installApk, so that only the
        // INSTALL_CODE permission path is tested.
        PkgInstaller.data = apkRequest;
        shadowOf(activity).denyPermissions(PERMISSIONS);
        PermissionUtil.checkPermission(activity, PERMISSIONS, PermissionUtil.INSTALL_CODE);
        assertEquals(PermissionUtil.INSTALL_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A grant under INSTALL_CODE both answers the auth request and installs the kept APK.
        permissionsAnswered(PermissionUtil.INSTALL_CODE, PackageManager.PERMISSION_GRANTED);
        assertEquals(AUTH_OK, logs("getAndroidAuth").get(0));
        assertInstalled();
        assertFalse(logs("installApkReq").isEmpty());
    }
}
