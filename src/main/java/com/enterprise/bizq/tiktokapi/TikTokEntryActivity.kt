/*
 * Shows the outcome of calls returned from the TikTok open SDK. onCreate builds the API object and
 * passes it the launching intent, with this activity as handler, and the SDK then calls back
 * onResp or onErrorIntent. Authorization responses become a long toast with code and message,
 * while other responses are only logged.
 */
package com.enterprise.bizq.tiktokapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler
import com.bytedance.sdk.open.tiktok.common.model.BaseReq
import com.bytedance.sdk.open.tiktok.common.model.BaseResp

class TikTokEntryActivity : Activity(), IApiEventHandler {
    private lateinit var ttOpenApi: TikTokOpenApi
    private val TAG = "TikTokEntryActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ttOpenApi = TikTokOpenApiFactory.create(this)
        // The callbacks below fire only through this call, so what they report depends on the
        // intent that started the activity.
        ttOpenApi.handleIntent(intent, this)

    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        if (resp is Authorization.Response) {
            showToast(" code：${resp.errorCode}" + " errorMessage：${resp.errorMsg}")
        } else {
            Log.i(TAG, "onResp: $resp")
        }
    }

    override fun onErrorIntent(data: Intent?) {
        showToast("Intent Error")
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
