/*
 * Activity that hosts a runtime permission request for TalkingDataInterface. It receives a
 * permission array and a functionType through its Intent, and onCreate requests those permissions.
 * onRequestPermissionsResult reports through the callback held by TDApi. It fires the first-time
 * init hook once, using the shared TalkingDataInterface.isFirst flag, then reports success or
 * failure, and closes itself in every case.
 */
package com.renvanex.talkingdata;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class TDAddPermissionDialog extends Activity {

    /**
     * Matched in onRequestPermissionsResult. A result with another code skips every callback but
     * still finishes the Activity.
     */
    public final int REQUEST_PERMISSIONS_CODE = 4900;
    /**
     * A copy of the requested permissions that hasNecessaryPMSGranted checks again once the user
     * has answered.
     */
    private List<String> lackedPermission = new ArrayList<>();
    private int functionType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lackedPermission.clear();
        Intent intent = getIntent();
        // Without a permission array, or below API 23, the Activity finishes at once and no
        // callback runs.
        if (intent.getStringArrayExtra("permission") != null) {
            String[] permission = intent.getStringArrayExtra("permission");
            functionType = intent.getIntExtra("functionType", 0);
            for (int i = 0; i < permission.length; i++) {
                lackedPermission.add(permission[i]);
            }
            // 请求权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permission, REQUEST_PERMISSIONS_CODE);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    //接受回调结果
    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permissions,
                                           int[] grantResult) {
        // isFirst is cleared before onInitAdd. The init hook therefore runs on the first result
        // only, whether or not the permissions were granted.
        if (requestcode == REQUEST_PERMISSIONS_CODE) {
            if (TalkingDataInterface.isFirst) {
                TalkingDataInterface.isFirst = false;
                TDApi.getPermissionCallback().onInitAdd();
            }
            // Success requires every requested permission, judged by checkSelfPermission rather
            // than the grantResult array.
            if (hasNecessaryPMSGranted()) {
                TDApi.getPermissionCallback().onAddSuccess(functionType);
            } else {
                TDApi.getPermissionCallback().onAddFail();
            }

        }
        finish();
    }

    /**
     * Returns false at the first permission that isn't granted. An empty list, or API below 23,
     * gives true.
     */
    private boolean hasNecessaryPMSGranted() {
        for (int i = 0; i < lackedPermission.size(); i++) {
            String permission = lackedPermission.get(i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
