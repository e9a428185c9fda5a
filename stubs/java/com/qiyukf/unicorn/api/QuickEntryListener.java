// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface QuickEntryListener {
    void onClick(Context context, String shopId, QuickEntry quickEntry);
}
