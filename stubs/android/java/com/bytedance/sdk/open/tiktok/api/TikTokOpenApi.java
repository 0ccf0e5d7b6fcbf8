// Stand-in for com.bytedance.sdk.open.tiktok.api.TikTokOpenApi (TikTok OpenSDK).
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;

public interface TikTokOpenApi {
    boolean handleIntent(Intent intent, IApiEventHandler eventHandler);
}
