// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk.feature;

public interface YmnCallback {
    void onCallBack(int code, String msg);
}
