/*
 * Builds Material Snackbars with a colored action button on a given root view. showSnackBarInfo
 * shows its bar at once, while the three getters only build and return one. That lets the caller
 * decide when to call show() and keep the reference to dismiss it. Most defaults are read from
 * string and color resources through the passed Context.
 */
package com.enterprise.bizq.utils

import android.content.Context
import android.view.View
import com.enterprise.bizq.R
import com.google.android.material.snackbar.Snackbar

class SnackBarUtil {
    companion object {
        /**
        @param length Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG, Snackbar.LENGTH_INDEFINITE, or any custom duration in milliseconds.
         */
        fun showSnackBarInfo(
            mContext: Context,
            root: View,
            msg: String,
            length: Int = Snackbar.LENGTH_INDEFINITE,
            btnColorRes: Int = R.color.text_button_snackbar,
            textButton: String = mContext.getString(R.string.snackbar_btn_understood),
        ) {
            // The empty action still dismisses the bar when tapped, which makes the indefinite
            // default closable by the user.
            Snackbar.make(root, msg, length)
                .setActionTextColor(mContext.resources.getColor(btnColorRes, null))
                .setAction(textButton) {}.show()
        }


        /**
         * Nothing is shown here, so the caller must call show(). The listener runs when the action
         * button is tapped, and the bar then dismisses itself.
         */
        fun getPrivateShop(
            mContext: Context,
            root: View,
            msg: String = mContext.getString(R.string.snackbar_info_need_request_shop),
            length: Int = Snackbar.LENGTH_INDEFINITE,
            btnColorRes: Int = R.color.text_button_snackbar,
            textButton: String = mContext.getString(R.string.snackbar_btn_send_request),
            listener: () -> Unit
        ): Snackbar {
            val snackbar = Snackbar.make(root, msg, length)
                .setActionTextColor(mContext.resources.getColor(btnColorRes, null))
                .setAction(textButton) {
                    listener.invoke()
                }
            return snackbar
        }

        /**
         * Built the same way as getPrivateShop and differs only in its default message.
         */
        fun getPrivateWall(
            mContext: Context,
            root: View,
            msg: String = mContext.getString(R.string.snackbar_info_need_request_private_wall),
            length: Int = Snackbar.LENGTH_INDEFINITE,
            btnColorRes: Int = R.color.text_button_snackbar,
            textButton: String = mContext.getString(R.string.snackbar_btn_send_request),
            listener: () -> Unit
        ): Snackbar {
            val snackbar = Snackbar.make(root, msg, length)
                .setActionTextColor(mContext.resources.getColor(btnColorRes, null))
                .setAction(textButton) {
                    listener.invoke()
                }
            return snackbar
        }

        /**
         * Defaults to LENGTH_LONG, so this bar disappears on its own, and its action only
         * dismisses it early.
         */
        fun getSbRequestSended(
            mContext: Context,
            root: View,
            msg: String = mContext.getString(R.string.snackbar_info_request_sent),
            length: Int = Snackbar.LENGTH_LONG,
            btnColorRes: Int = R.color.white,
            textButton: String = mContext.getString(R.string.snackbar_btn_understood),
        ): Snackbar {
            val snackbar = Snackbar.make(root, msg, length)
                .setActionTextColor(mContext.resources.getColor(btnColorRes, null))
                .setAction(textButton) {
                }
            return snackbar
        }

    }
}
