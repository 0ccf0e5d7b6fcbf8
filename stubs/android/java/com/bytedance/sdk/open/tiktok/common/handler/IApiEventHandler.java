// Stand-in for com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler (TikTok OpenSDK): receives
// what handleIntent found in TikTok's callback intent.
package com.bytedance.sdk.open.tiktok.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    void onErrorIntent(Intent intent);
}
