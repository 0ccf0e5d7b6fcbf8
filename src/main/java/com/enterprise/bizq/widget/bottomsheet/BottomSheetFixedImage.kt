/*
 * Collects a name and an image file in a bottom sheet and hands both to the host through
 * BootomSheetFixImageInteractor. The image File and a preview path arrive only through the
 * fragment arguments under BS_FIXED_IMAGE and BS_FIXED_IMAGE_PATH. onCreateView reads them and
 * binds the views before onViewCreated wires the clicks. onAttach takes the listener from the
 * Context, onDetach clears it, and submit checks both inputs before calling onResult.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

/**
 * Argument key for the Serializable File that submit passes to onResult.
 */
const val BS_FIXED_IMAGE = "BS_FIXED_IMAGE"
/**
 * Argument key for the string handed to loadUrl for the preview; it is separate from the File key.
 */
const val BS_FIXED_IMAGE_PATH = "BS_FIXED_IMAGE_PATH"

class BottomSheetFixedImage : BottomSheetDialogFragment(){

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private var listener:BootomSheetFixImageInteractor? = null
    private var rooView : View? = null
    private lateinit var edt: EditText
    private lateinit var btnCancel:Button
    private lateinit var btnAccept:Button
    private lateinit var ivAdd:ImageView
    private lateinit var ivResult:ImageView
    /**
     * Set only from the arguments in onCreateView; nothing else in this class assigns it.
     */
    private var imageResult:File? = null
    private var imageResultPath:String? = null

    interface BootomSheetFixImageInteractor{
        fun onResult(name:String,image:File)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_editext_fix_image, container, false)
        this.rooView = view

        // With no arguments, both fields stay null, so there is no preview and submit shows the
        // pick-image toast.
        arguments?.let {
            imageResult = it.getSerializable(BS_FIXED_IMAGE) as File?
            imageResultPath = it.getString(BS_FIXED_IMAGE_PATH)
        }

        edt = view.findViewById(R.id.editText)
        ivAdd = view.findViewById(R.id.iv_add)
        ivResult = view.findViewById(R.id.iv_result)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnAccept = view.findViewById(R.id.btn_accept)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preview depends only on the path, so it can appear while imageResult is null and
        // submit still refuses.
        imageResultPath?.let{
            ivResult.loadUrl(it)
        }

        ivAdd.setOnClickListener {
            context?.let {
                AlertUtil.showGetPictureOption(it, true)
            }
            // The sheet closes right after showing the picture options, so this instance never
            // receives the chosen picture.
            dismiss()
        }
        btnCancel.setOnClickListener {
            dismiss()
        }
        btnAccept.setOnClickListener {
            submit()
        }
    }

    private fun submit(){
        val name = edt.text.toString()
        // isEmpty lets a name of only spaces through; an empty field shows a toast and keeps the
        // sheet open.
        if(name.isEmpty()){
            Toast.makeText(requireContext(),getString(R.string.toast_write_name),Toast.LENGTH_LONG).show()
            return
        }
        if(imageResult == null){
            Toast.makeText(requireContext(),getString(R.string.toast_warning_pick_image),Toast.LENGTH_LONG).show()
            return
        }
        listener!!.onResult(name,imageResult!!)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a Context that does not implement the interface fails at once with a
        // RuntimeException.
        listener = when(context) {
            is BootomSheetFixImageInteractor -> context
            else -> throw RuntimeException("$context must implement BootomSheetFixImageInteractor")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
