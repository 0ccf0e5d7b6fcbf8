/*
 * Shows one or more images in a zoomable slider inside a full-height bottom sheet. The arguments
 * choose the source: an Int under BS_IMG_PATH wins, otherwise the list of strings under
 * BS_IMG_DETAIL is used, and BS_IMG_INDEX gives the first slide shown. onCreateView reads them and
 * binds the views, onViewCreated builds the SlideModel list, and onCreateDialog applies full
 * height when the dialog shows.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.denzcoskun.imageslider.ImageZoomSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetImagesDetail : BottomSheetDialogFragment() {

    private var picList: List<String>? = null
    private var startIndex: Int = 0
    /**
     * Null when there are no arguments, and -1 when the BS_IMG_PATH key is absent; both mean the
     * list is used.
     */
    private var picPath : Int? = null
    private lateinit var imageSlide: ImageZoomSlider
    private lateinit var frExit: FrameLayout

    companion object {
        const val BS_IMG_DETAIL = "BS_IMG_DETAIL"
        const val BS_IMG_INDEX = "BS_IMG_INDEX"
        const val BS_IMG_PATH = "BS_IMG_PATH"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.bs_image_detail, container, false)
        imageSlide = view.findViewById(R.id.imageslider)
        frExit = view.findViewById(R.id.frExit)

        arguments?.let {
            // A missing key leaves picList null, and onViewCreated then shows nothing.
            picList = it.getSerializable(BS_IMG_DETAIL) as List<String>?
            startIndex = it.getInt(BS_IMG_INDEX, 0)
            picPath = it.getInt(BS_IMG_PATH, -1)
        }

        frExit.setSafeOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 means no single image path was passed
        if(picPath != null && picPath != -1){
            val imageList = ArrayList<SlideModel>()
            imageList.add(SlideModel(picPath!!, ScaleTypes.FIT))
            imageSlide.setImageList(imageList, startIndex)
        }else{
            // A null or empty list returns early and leaves the slider without images.
            if (picList.isNullOrEmpty()) return
            val imageList = ArrayList<SlideModel>()
            // The order is kept, so startIndex 2 opens on the third string in picList.
            picList!!.forEach {
                imageList.add(SlideModel(it, ScaleTypes.FIT))
            }
            imageSlide.setImageList(imageList, startIndex)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            val dialogBs = it as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(dialogBs, requireActivity())
        }
        return dialog
    }

}
