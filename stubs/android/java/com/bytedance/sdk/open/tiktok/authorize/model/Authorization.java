// Stand-in for com.bytedance.sdk.open.tiktok.authorize.model.Authorization (TikTok OpenSDK): the
// authorization request and answer.
package com.bytedance.sdk.open.tiktok.authorize.model;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public final class Authorization {
    private Authorization() {
    }

    public static class Request extends BaseReq {
    }

    public static class Response extends BaseResp {
    }
}
