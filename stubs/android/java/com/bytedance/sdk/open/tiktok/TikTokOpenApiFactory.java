// Stand-in for com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory (TikTok OpenSDK): handleIntent treats
// an intent with extras as TikTok's authorization callback and answers "cancelled" (errorCode -2)
// unless a test set an account with setTestAccount(authCode), then errorCode 0; an intent without
// extras goes to onErrorIntent.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;

public final class TikTokOpenApiFactory {
    private static final int ERROR_CODE_OK = 0;
    private static final int ERROR_CODE_CANCEL = -2;

    private static String testAuthCode;

    private TikTokOpenApiFactory() {
    }

    public static TikTokOpenApi create(Activity activity) {
        return (intent, eventHandler) -> {
            if (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()) {
                eventHandler.onErrorIntent(intent);
                return false;
            }
            Authorization.Response response = new Authorization.Response();
            if (testAuthCode() != null) {
                response.errorCode = ERROR_CODE_OK;
            } else {
                response.errorCode = ERROR_CODE_CANCEL;
                response.errorMsg = "User cancelled";
            }
            eventHandler.onResp(response);
            return true;
        };
    }

    private static synchronized String testAuthCode() {
        return testAuthCode;
    }

    // ---- stand-in only ----

    /** From now on authorization succeeds (null: "cancelled" again). */
    public static synchronized void setTestAccount(String authCode) {
        testAuthCode = authCode;
    }
}
