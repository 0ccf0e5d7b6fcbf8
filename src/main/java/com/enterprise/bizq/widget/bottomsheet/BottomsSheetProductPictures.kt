/*
 * Shows product picture URLs from the arguments in a full-height bottom sheet where each picture
 * can be toggled on or off. When the sheet is created, each URL string is wrapped in a
 * ProductPictureModel that starts unselected. The adapter keeps the selection flag on those
 * models, so the state survives when rows are rebound. On confirm, the selected models are mapped
 * back to their URLs and passed to the callback, and then the sheet is dismissed.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.BsProductPictureBinding
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomsSheetProductPictures : BottomSheetDialogFragment() {

    private lateinit var binding: BsProductPictureBinding
    /**
     * It starts empty, so onViewCreated still binds a valid list when no arguments were given.
     */
    private var pictures: List<ProductPictureModel> = listOf()

    private val adapter by lazy {
        ProductPictureAdapter()
    }

    private var onConfirmListener: ((List<String>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BsProductPictureBinding.inflate(inflater, container, false)
        arguments?.also {
            // A missing key or a value of the wrong type yields an empty list. Duplicate URLs
            // become separate, independently selectable models.
            with((it.getSerializable(BS_PRODUCT_PICTURE) as? List<String>)) {
                pictures = (this ?: listOf()).map {
                    ProductPictureModel(it)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include13.tvMainTitle.text = getString(R.string.option_select_from_product_pictures)
        binding.recyclerview.adapter = adapter
        adapter.setNewData(pictures)
        binding.include13.frExit.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // Order follows the original list. If URLs A, B and C are passed and C then A are
            // tapped, the callback receives A and C. With no selection it receives an empty list.
            onConfirmListener?.invoke(adapter.data.filter {
                it.isSelected
            }.map {
                it.picture
            })
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Full-height setup runs in the show listener, each time the dialog is shown. The context
        // cast yields null once the fragment has no host.
        return (dialog as BottomSheetDialog).apply {
            setOnShowListener { di ->
                BottomSheetHelper.setupFullHeight(
                    di as BottomSheetDialog,
                    this@BottomsSheetProductPictures.context as Activity?
                )
            }
        }
    }

    fun setOnConfirmListener(listener: (List<String>) -> Unit) {
        onConfirmListener = listener
    }

    private inner class ProductPictureAdapter :
        BaseQuickAdapter<ProductPictureModel, BaseViewHolder>(R.layout.item_bs_product_pictures) {
        /**
         * A null item leaves the recycled row as it was.
         */
        override fun convert(helper: BaseViewHolder, item: ProductPictureModel?) {
            val tvChecked = helper.getView<TextView>(R.id.tv_checked)
            val image = helper.getView<ImageView>(R.id.imageview)
            item?.also {
                image.loadUrl(it.picture)
                tvChecked.visibility = if (it.isSelected) View.VISIBLE else View.GONE
                // The click handler is replaced on every bind, so a recycled row always toggles
                // the model it currently shows. Tapping twice returns the picture to unselected.
                helper.itemView.setOnClickListener { _ ->
                    it.isSelected = !it.isSelected
                    tvChecked.visibility = if (it.isSelected) View.VISIBLE else View.GONE
                }
            }
        }

    }


    override fun onDetach() {
        super.onDetach()
        onConfirmListener = null
    }

    /**
     * Being a data class, two models are equal only when both the URL and the flag match.
     */
    private data class ProductPictureModel(val picture: String, var isSelected: Boolean = false)

    companion object {
        const val BS_PRODUCT_PICTURE = "BS_PRODUCT_PICTURE"
    }
}
