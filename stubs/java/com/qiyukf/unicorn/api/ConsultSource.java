// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUrl;
    public final String sourceTitle;
    public final String custom;
    public int groupId;
    public long staffId;
    public int vipLevel;
    public boolean robotFirst;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
