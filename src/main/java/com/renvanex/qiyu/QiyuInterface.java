/*
 * Wraps the Unicorn customer-service SDK as a plugin of the YmnSdk framework. onInit loads
 * resources and registers the unread-count listener with Unicorn. onContextChanged runs
 * Unicorn.init on the UI thread whenever the context is an Activity, using the YSFOptions that
 * options() builds from plugin properties. The @YFunction methods log out, set user info and open
 * the service page. The service page's ConsultSource combines plugin properties with per-call map
 * values, and the map values take precedence. onResume and onPause pass the current Activity to
 * QiyuTracker.
 */
package com.renvanex.qiyu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renvanex.ymnsdk.YmnSdk;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.libs.R;
import com.renvanex.ymnsdk.util.Logger;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.QiyuTracker;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.action.BaseAction;
import com.qiyukf.unicorn.api.customization.action.ImageAction;
import com.qiyukf.unicorn.api.customization.input.ActionListProvider;
import com.qiyukf.unicorn.api.customization.input.ActionPanelOptions;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.qiyukf.unicorn.api.customization.title_bar.OnTitleBarRightBtnClickListener;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;
import com.qiyukf.unicorn.api.msg.MessageService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@YPlugin(entrance = YPlugin.Entrance.ACTIVITY, strategy = YPlugin.Policy.FORCE)
public class QiyuInterface extends YmnPluginWrapper {
    /**
     * The ConsultSource from the latest openServiceActivity call. It is static, so every instance
     * shares it, and each call replaces it.
     */
    private static ConsultSource source;
    /**
     * Set by openServiceActivity from the map's title entry, the same value it passes as the page
     * title.
     */
    private static String title = "";
    /**
     * Kept in a field so that every addUnreadCountChangeListener call hands Unicorn the same
     * object, whatever the add flag.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
        }
    };


    /**
     * 是否是主进程
     */
    public static boolean inMainProcess(Context context) {
        // The application's configured process name is the main process name. It is compared with
        // the name read for this pid, and TextUtils.equals returns true when both are null.
        String mainProcessName = context.getApplicationInfo().processName;
        String processName = getProcessName();
        return TextUtils.equals(mainProcessName, processName);
    }


    /**
     * 获取进程名
     */
    private static String getProcessName() {
        BufferedReader reader = null;
        try {
            // The first line of /proc/<pid>/cmdline holds the process name. cmdline is
            // NUL-separated, and trim() removes the trailing NUL characters because it strips
            // every char up to and including space.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine().trim();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException was caught, so callers get null when the file can't be
        // read.
        return null;
    }


    @Override
    public void onInit(Context context) {
        super.onInit(context);
        ResourceHelper.initResourceR(context);
        System.out.println("七鱼客服appkey：" + getPropertie("appkey"));
        // Registers listener with add set to true. This happens here in onInit, apart from the
        // Unicorn.init call in onContextChanged.
        addUnreadCountChangeListener(true);
    }


    @Override
    public void onContextChanged(Context context) {
        // Non-Activity contexts are ignored. Every change to an Activity runs Unicorn.init again
        // with a freshly built options() result.
        if (context instanceof Activity) {
            // getActivity() is read when the Runnable runs on the UI thread, not when it is
            // posted.
            YmnSdk.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The app key is the plugin property appkey, the same value onInit prints.
                    Unicorn.init(getActivity(), getPropertie("appkey"), options(), new UnicornImageLoader() {
                        @Override
                        public Bitmap loadImageSync(String s, int i, int i1) {
                            return null;
                        }

                        @Override
                        public void loadImage(String s, int i, int i1, ImageLoaderListener imageLoaderListener) {

                        }
                    });
                }
            });
        }

    }

    /**
     * Builds a new YSFOptions on each call. It uses fixed callbacks plus the plugin properties
     * screenorientation and hidekeyboardonenterconsult.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();

        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.titleBarConfig = new TitleBarConfig();
        options.titleBarConfig.onTitleBarRightBtnClickListener = new OnTitleBarRightBtnClickListener() {
            @Override
            public void onClick(Activity activity) {
                //点击事件
                Toast.makeText(getActivity(),"恭喜你，点击事件触发了",Toast.LENGTH_SHORT).show();
            }
        };
        OnMessageItemClickListener messageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {

            }
        };
        options.autoTrackUser = true;
        options.onMessageItemClickListener = messageItemClickListener;
        options.categoryDialogStyle = 1;
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(Context context, String s, QuickEntry quickEntry) {
                Toast.makeText(getActivity(),"点击快捷入口"+quickEntry.getId(),Toast.LENGTH_SHORT).show();
            }
        };


        options.uiCustomization = new UICustomization();
        // screenorientation falls back to 1 when the property is missing or empty. A non-numeric
        // value makes parseInt throw NumberFormatException inside the UI-thread Runnable, before
        // Unicorn.init is reached.
        String screenOrientation = getPropertie("screenorientation");
        int screenorientation = 1;
        if (!TextUtils.isEmpty(screenOrientation)){
            screenorientation = Integer.parseInt(screenOrientation);
        }

        // Only a parsed value of exactly 1 turns hideKeyboardOnEnterConsult on. An empty value
        // gives 0, and a value such as "2" also leaves it false.
        String hideKeyboardOnEnterConsult=getPropertie("hidekeyboardonenterconsult");
        int hideKeyboard=0;
        if (!TextUtils.isEmpty(hideKeyboardOnEnterConsult)){
            hideKeyboard=Integer.parseInt(hideKeyboardOnEnterConsult);
        }

        options.uiCustomization.screenOrientation = screenorientation;
        if (hideKeyboard==1){
            options.uiCustomization.hideKeyboardOnEnterConsult=true;
        }else {
            options.uiCustomization.hideKeyboardOnEnterConsult=false;
        }

        // 会话页面配置
        options.inputPanelOptions = new InputPanelOptions();
        options.inputPanelOptions.showActionPanel = false;
        options.inputPanelOptions.actionPanelOptions = new ActionPanelOptions();
        // Each getActionList call builds a fresh list: one ImageAction followed by five
        // SendTextAction entries, all sharing the same icon and title resources.
        options.inputPanelOptions.actionPanelOptions.actionListProvider = new ActionListProvider() {

            @Override
            public List<BaseAction> getActionList() {
               ArrayList<BaseAction> actionList = new ArrayList<>();
                actionList.add(new ImageAction(R.drawable.ysf_message_file_icon_doc, R.string.ysf_picker_image_folder));
                actionList.add(new SendTextAction(R.drawable.ysf_message_file_icon_doc, R.string.ysf_picker_image_folder));
                actionList.add(new SendTextAction(R.drawable.ysf_message_file_icon_doc, R.string.ysf_picker_image_folder));
                actionList.add(new SendTextAction(R.drawable.ysf_message_file_icon_doc, R.string.ysf_picker_image_folder));
                actionList.add(new SendTextAction(R.drawable.ysf_message_file_icon_doc, R.string.ysf_picker_image_folder));
                actionList.add(new SendTextAction(R.drawable.ysf_message_file_icon_doc, R.string.ysf_picker_image_folder));
                return actionList;
            }
        };
        return options;
    }

    @YFunction(name = "qiyu_logout")
    public void qiyu_logout() {
        // Takes no arguments. It asks Unicorn to log out and then writes a log line.
        Unicorn.logout();
        Log.e("ssss","退出");
    }

    @YFunction(name = "qiyu_setUserInfo")
    public void qiyu_setUserInfo(String[] args) {
        YSFUserInfo userInfo = new YSFUserInfo();
        // Only exactly two arguments fill the user info, with args[0] as userId and args[1] as
        // data. Any other count still calls setUserInfo, passing a YSFUserInfo whose fields keep
        // their defaults.
        if (args.length == 2) {
            userInfo.userId = args[0];
            userInfo.data = args[1];
        }
        Unicorn.setUserInfo(userInfo);
    }

    /*开启客户服务*/
    @YFunction(name = "qiyu_openServiceActivity")
    public void openServiceActivity(LinkedHashMap<String, String> json) {
        // The constructor takes the map entries sourceurl, titleStr and customInfo. A missing key
        // gives null, because LinkedHashMap.get returns null for absent keys.
        source = new ConsultSource(
                json.get("sourceurl")
                , json.get("titleStr")
                ,
                json.get("customInfo")
        );
        // An empty groupid property leaves source's default. A non-numeric value throws before the
        // page opens.
        if (!TextUtils.isEmpty(getPropertie("groupid"))){
            source.groupId = Integer.parseInt(getPropertie("groupid"));
        }

        if (!TextUtils.isEmpty(getPropertie("staffid"))){
            source.staffId = Integer.parseInt(getPropertie("staffid"));
        }

        // vipLevel comes only from the call map, not from plugin properties.
        if (!TextUtils.isEmpty(json.get("viplevel"))){
            source.vipLevel = Integer.parseInt(json.get("viplevel"));
        }

        // The map's groupid and staffid are applied after the properties, so they override them.
        // For example, property groupid 5 with map groupid 8 leaves groupId at 8.
        if (!TextUtils.isEmpty(json.get("groupid"))){
            Logger.e("使用了传入的groupid:"+json.get("groupid"));
            source.groupId = Integer.parseInt(json.get("groupid"));
        }

        if (!TextUtils.isEmpty(json.get("staffid"))){  //指定客服
            Logger.e("使用了传入的staffid:"+json.get("staffid"));
            source.staffId = Integer.parseInt(json.get("staffid"));
        }

        // robotFirst is only ever set to true, and only when the property parses to exactly 1.
        // Otherwise the ConsultSource keeps its own default.
        if (!TextUtils.isEmpty(getPropertie("robotfirst"))){
            int robotfirst = Integer.parseInt(getPropertie("robotfirst"));
            if (robotfirst==1){
                source.robotFirst=true;
            }
        }

        System.out.println("七鱼客服viplevel："+json.get("viplevel"));
        System.out.println("七鱼客服groupId："+getPropertie("groupid"));
        System.out.println("七鱼客服staffId："+getPropertie("staffid"));
        title = json.get("title");
        // The page title is the map's title entry, while the ConsultSource was built with
        // titleStr. These are two different keys.
        Unicorn.openServiceActivity(getActivity(), json.get("title"), source);
    }

    public void addUnreadCountChangeListener(boolean add) {
        // Forwards the flag to Unicorn together with the shared listener field.
        Unicorn.addUnreadCountChangeListener(listener, add);
    }

    @Override
    public void onResume() {
        try {
            // Reports the current Activity to QiyuTracker under a fixed title. Any exception is
            // caught and logged, so the lifecycle callback always returns normally.
            QiyuTracker.onResume(getActivity(),"页面标题");
        } catch (Exception e) {
            Logger.e("onResume  -----");
        }
    }

    @Override
    public void onPause() {
        try {
            // Pairs with onResume: same fixed title, and exceptions are swallowed the same way.
            QiyuTracker.onPause(getActivity(),"页面标题");
        } catch (Exception e) {
            Logger.e("onPause  -----");
        }
    }

    /**
     * These four methods report identity values to the plugin framework: the plugin id, name,
     * plugin version and SDK version string.
     */
    @Override
    public String getPluginId() {
        return "44";
    }

    @Override
    public String getPluginName() {
        return "qiyu";
    }

    @Override
    public int getPluginVersion() {
        return 15;
    }

    @Override
    public String getSdkVersion() {
        return "5.7.7";
    }


    /**
     * An inner class, so each instance is tied to a QiyuInterface. Clicking sends a fixed text
     * message, built by the inherited buildTextMessage, through MessageService.
     */
    public class SendTextAction extends BaseAction {

        public SendTextAction(int iconResId, int titleId) {
            super(iconResId, titleId);
        }

        @Override
        public void onClick() {
            MessageService.sendMessage(buildTextMessage("hello world"));
        }
    }
}
