// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public TitleBarConfig titleBarConfig;
    public OnMessageItemClickListener onMessageItemClickListener;
    public boolean autoTrackUser;
    public int categoryDialogStyle;
    public QuickEntryListener quickEntryListener;
    public UICustomization uiCustomization;
    public InputPanelOptions inputPanelOptions;
}
