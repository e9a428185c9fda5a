// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api.msg;

import android.util.Log;

public final class MessageService {
    public static void sendMessage(UnicornMessage message) {
        Log.i("Unicorn", "sendMessage text=" + (message == null ? null : message.text));
    }
}
