/*
 * Shows a centered, full-width dialog with a generic title, a message and a text input. Callers
 * attach their own click handlers to the confirm and cancel buttons and read the input through the
 * public binding.
 */
package com.enterprise.bizq.mvp.basic_settings.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.AlertdialogWithEditextFlateRateBinding

class FlatRateDialog : Dialog {
    /**
     * Public so that click handlers can read binding.editText themselves.
     */
    var binding: AlertdialogWithEditextFlateRateBinding
    private lateinit var price: String

    /**
     * Uses the flat-rate message string resource when no message is given.
     */
    constructor(context: Context) : this(context,context.getString(R.string.dialog_msg_flat_rate)) {
    }
    constructor(context: Context, message: String) : super(context, R.style.dialog) {
        binding = AlertdialogWithEditextFlateRateBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        binding.tvTitle.text = context.getString(R.string.alert_title_generic)
        binding.tvMessage.text = message
        price = binding.editText.text.toString()
    }

    /**
     * Clicks on confirm reach only this listener. Nothing in this class dismisses the dialog, so
     * the listener must do that if it is needed.
     */
    fun setOnPositiveListener(listener: View.OnClickListener) {
        binding.confirm.setOnClickListener(listener)
    }

    fun setOnNegativeListener(listener: View.OnClickListener) {
        binding.cancel.setOnClickListener(listener)
    }


}
