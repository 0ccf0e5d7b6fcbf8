/*
 * Drives the attribute screen. Each IPAttribute call builds its request and hands it to
 * MAttributeNewImpl with an anonymous RxObservable, and that observer forwards the outcome to one
 * IVAttribute callback. Success passes HTTP_OK with a null message; failure passes 999, empty
 * lists and a readable message. Every request reads AccountUtil.token at call time and sends an
 * empty string when none is set. Two pairs of view actions share one model call each: content and
 * system content both use getAttributeContent, and content edits and reordering both use
 * updateAttributes.
 */
package com.enterprise.bizq.mvp.attribute_new

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeResponse
import com.enterprise.bizq.mvp.attribute_new.model.EBQAttributeType
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

import java.net.HttpURLConnection
import java.util.HashMap

class PAttributeNewImpl(mContext: Context, mView: CAttributeNew.IVAttribute) : BasePresenter<CAttributeNew.IVAttribute, MAttributeNewImpl>(mContext, mView, MAttributeNewImpl()), CAttributeNew.IPAttribute {
    override fun getAttributes(type: EBQAttributeType, queries: HashMap<String, Any>?) {
        // Category ids are always sent as an empty list; this presenter never fills the model's
        // catsIds parameter.
        mModel.getAttributes(object : RxObservable<BQAttributeResponse>() {
            override fun onSuccess(t: BQAttributeResponse?) {
                // A missing response or attributes field yields an empty list, so the view never
                // gets null.
                mView.callbackGetAttribute(HttpURLConnection.HTTP_OK, t?.attributes ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // The message falls back to R.string.error_handler_exception_unknow both when
                // error is null and when it yields no message, so a failure always carries text.
                mView.callbackGetAttribute(999, emptyList(), if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token ?: "", type.name, queries ?: hashMapOf(), emptyList())
    }

    override fun getAttributeContent(attributeId: String, shopId: String?, type: String) {
        mModel.getAttributeContent(object : RxObservable<BQAttributeResponse>() {
            override fun onSuccess(t: BQAttributeResponse?) {
                // Content reads take the contents field, not attributes, of the same response
                // type.
                mView.callbackGetAttributeContent(HttpURLConnection.HTTP_OK, t?.contents ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetAttributeContent(999, emptyList(), if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token ?: "", type, shopId, attributeId)
    }

    /**
     * position is not sent to the server. The observer captures it and hands it back in both
     * outcomes, so the view knows which row the request concerned.
     */
    override fun deleteAttributeContent(attributeId: String, position: Int) {
        mModel.deleteAttributeContent(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteAttrContent(HttpURLConnection.HTTP_OK, null, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteAttrContent(999, if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow), position)
            }
        }, AccountUtil.token ?: "", attributeId)
    }

    /**
     * Sends the same request as getAttributeContent, but with a null shopId and the system type by
     * default. The result goes through a separate callback so the view can tell the two lists
     * apart.
     */
    override fun getSystemAttributeContent(attributeId: String, type: String) {
        mModel.getAttributeContent(object : RxObservable<BQAttributeResponse>() {
            override fun onSuccess(t: BQAttributeResponse?) {
                mView.callbackGetSystemAttributeContent(HttpURLConnection.HTTP_OK, t?.contents ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetSystemAttributeContent(999, emptyList(), if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token ?: "", type, null, attributeId)
    }

    override fun createAttributeContent(attributeId: String, name: String, esName: String, zhName: String, colorPanel: String?, relatedSysId: String?) {
        // A null colorPanel or relatedSysId still appears as a key with a null value, since the
        // map type allows nulls.
        val map = hashMapOf<String, Any?>(
            "attributeId" to attributeId,
            "name" to name,
            "esName" to esName,
            "zhName" to zhName,
            "colorPanel" to colorPanel,
            "relatedSysId" to relatedSysId
        )
        mModel.createAttributes(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateAttributeContent(HttpURLConnection.HTTP_OK, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateAttributeContent(999, if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token ?: "", map)
    }

    override fun updateAttributeContent(id: String, name: String, esName: String, zhName: String, colorPanel: String?, relatedSysId: String?) {
        // Unlike create, attributeId is left out of the body; the record is chosen by id, which is
        // passed separately to the model.
        val map = hashMapOf<String, Any?>(
            "name" to name,
            "esName" to esName,
            "zhName" to zhName,
            "colorPanel" to colorPanel,
            "relatedSysId" to relatedSysId
        )
        mModel.updateAttributes(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateAttributeContent(HttpURLConnection.HTTP_OK, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateAttributeContent(999, if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token ?: "", id, map)
    }

    override fun updateAttributePosition(id: String, position: Double) {
        // Reordering sends a body holding only order, through the same update call as content
        // edits. position is a Double, so a value like 1.5 is sent unchanged.
        val map = hashMapOf<String, Any?>(
                "order" to position
        )

        // Both outcomes go to callbackUpdatePosition, not callbackUpdateAttributeContent, even
        // though both methods use updateAttributes.
        mModel.updateAttributes(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdatePosition(HttpURLConnection.HTTP_OK, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdatePosition(999, if (error != null) error.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow) else mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.token ?: "", id, map)
    }
}
