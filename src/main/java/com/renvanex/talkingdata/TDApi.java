/*
 * Static holder for the single callback that TDAddPermissionDialog reports to.
 * TalkingDataInterface sets it in onInit.
 */
package com.renvanex.talkingdata;

public class TDApi {

    private static AddPermissionCallBack addPermissionCallBack;

    public static AddPermissionCallBack getPermissionCallback() {
        return addPermissionCallBack;
    }

    public static void setPermissionCallback(AddPermissionCallBack callback) {
        addPermissionCallBack = callback;
    }
}
