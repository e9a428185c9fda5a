// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api.customization.action;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

public abstract class BaseAction {
    protected BaseAction(int iconResId, int titleId) {
    }

    public abstract void onClick();

    protected UnicornMessage buildTextMessage(String text) {
        return new UnicornMessage(text);
    }
}
