package com.renvanex.talkingdata;

/**
 * @describe 权限申请回调接口
 */

public interface AddPermissionCallBack {

    // 首次申请权限后初始化
    void onInitAdd();

    // 申请到
    void onAddSuccess(int functionType);

    // 被拒绝
    void onAddFail();

}
