// Stand-in for the YMN SDK's AppConfig: the channel comes from assets/ymnsdk.properties.
package com.renvanex.platform.executor;

import com.renvanex.ymnsdk.YmnSdk;

public class AppConfig {
    public static String getChannelId() {
        return YmnSdk.properties.getProperty("channel");
    }
}
