/*
 * Shows a full-height bottom sheet with name, number and cif fields and reports the result through
 * one callback set with setOnClickSendListener. The exit icon reports isCancel true with all three
 * values null. The send button reports isCancel false with the three field texts, which may be
 * empty strings. Both paths dismiss after invoking, and with no callback set they only dismiss.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.enterprise.bizq.R
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetHelperUserRequest : BottomSheetDialogFragment() {
    private lateinit var edtName: EditText
    private lateinit var edtNumber: EditText
    private lateinit var edtCif: EditText
    private lateinit var btnSend:Button
    private lateinit var ivExit:ImageView
    /**
     * A plain field, not stored in arguments, so a recreated instance starts with it null until
     * the caller sets it again.
     */
    private var onClickSendListener: ((isCancel:Boolean,name:String?,number:String?,cif:String?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bs_helper_user_request, container, false)
        edtName = view.findViewById(R.id.edt_name)
        edtNumber = view.findViewById(R.id.edt_num)
        edtCif = view.findViewById(R.id.edt_cif)
        btnSend = view.findViewById(R.id.btnSend)
        ivExit = view.findViewById(R.id.iv_exit)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivExit.setOnClickListener {
            // A cancel passes nulls rather than the typed text, so the callback must check
            // isCancel before using the values.
            onClickSendListener?.invoke(true,null,null,null)
            dismiss()
        }
        btnSend.setOnClickListener {
            onClickSendListener?.invoke(
                false,
                edtName.text.toString(),
                edtNumber.text.toString(),
                edtCif.text.toString()
            )
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The full-height setup runs on each show and uses the host activity, so it needs the
        // fragment to be attached then.
        dialog.setOnShowListener {
            val dialogBs = it as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(dialogBs, requireActivity())
        }
        return dialog
    }

    fun setOnClickSendListener(listener: (isCancel:Boolean,name: String?, number: String?,cif: String?) -> Unit) {
        this.onClickSendListener = listener
    }
}
