// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api.customization.action;

import android.util.Log;

public class ImageAction extends BaseAction {

    public ImageAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Log.i("Unicorn", "ImageAction onClick");
    }
}
