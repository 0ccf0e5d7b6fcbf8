/*
 * Shows a centered, full-width dialog that cannot be cancelled, filled with an image, a message,
 * extra content and a confirm label; callers attach click handlers to the confirm and chat views
 * afterward.
 */
package com.enterprise.bizq.mvp.order.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.AlertdialogPaymentBinding

/**
 * Description: Confirmation alert dialog
 */
class PayStatusDialog(context: Context, image:Int, message:String, status:String, content:String) :
    Dialog(context, R.style.dialog) {
    lateinit var binding: AlertdialogPaymentBinding

    /**
     * Defaults to the success image and resource strings for the message and button, with empty
     * extra content.
     */
    constructor(
        context: Context
    ) : this(
        context,
        R.drawable.success_tip,
        context.getString(R.string.dialog_msg_pay_status),
        context.getString(R.string.dialog_status_pay_status),"")

    /**
     * Runs during construction, so binding is set before either listener setter can reach it.
     */
    init {
        binding = AlertdialogPaymentBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val dialogWindow: Window? = window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do not close it, so dismissing is left to callers, for
        // example from the listeners.
        setCancelable(false)
        binding.ivTitle.setImageResource(image)
        binding.tvMessage.text = message
        binding.tvMessageContent.text = content
        binding.confirm.text = status
    }

    /**
     * Clicking does not dismiss the dialog by itself, and each call replaces the earlier listener.
     */
    fun setOnPositiveListener(listener: View.OnClickListener){
        binding.confirm.setOnClickListener(listener)
    }

    fun setOnNegativeListener(listener: View.OnClickListener){
        binding.chat.setOnClickListener(listener)
    }


}
