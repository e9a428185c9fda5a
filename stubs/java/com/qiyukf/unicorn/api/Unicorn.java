// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;

public final class Unicorn {
    /**
     * Unlike the real SDK, which sets up its customer-service client here, this stub sets nothing
     * up and always returns true, whatever the arguments.
     */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        UICustomization ui = options == null ? null : options.uiCustomization;
        InputPanelOptions input = options == null ? null : options.inputPanelOptions;
        Log.i("Unicorn", "init appKey=" + appKey
                + " screenOrientation=" + (ui == null ? null : ui.screenOrientation)
                + " hideKeyboardOnEnterConsult=" + (ui == null ? null : ui.hideKeyboardOnEnterConsult)
                + " categoryDialogStyle=" + (options == null ? null : options.categoryDialogStyle)
                + " autoTrackUser=" + (options == null ? null : options.autoTrackUser)
                + " showActionPanel=" + (input == null ? null : input.showActionPanel));
        return true;
    }

    /**
     * Unlike the real SDK, which opens its chat screen, this stub starts no activity and only logs
     * the source's fields.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "openServiceActivity title=" + title
                + " sourceUrl=" + (source == null ? null : source.sourceUrl)
                + " sourceTitle=" + (source == null ? null : source.sourceTitle)
                + " custom=" + (source == null ? null : source.custom)
                + " groupId=" + (source == null ? null : source.groupId)
                + " staffId=" + (source == null ? null : source.staffId)
                + " vipLevel=" + (source == null ? null : source.vipLevel)
                + " robotFirst=" + (source == null ? null : source.robotFirst));
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Log.i("Unicorn", "setUserInfo userId=" + (userInfo == null ? null : userInfo.userId)
                + " data=" + (userInfo == null ? null : userInfo.data));
        return true;
    }

    public static void logout() {
        Log.i("Unicorn", "logout");
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        Log.i("Unicorn", "addUnreadCountChangeListener add=" + add);
    }
}
