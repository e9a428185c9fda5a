// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api;

public class QuickEntry {
    private final long id;

    public QuickEntry(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
