// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api.msg;

public class UnicornMessage {
    public final String text;

    public UnicornMessage(String text) {
        this.text = text;
    }
}
