/*
 * Shows a list of Supplier items in a bottom sheet that opens at full window height and returns
 * the items selected in the adapter. The list arrives in the arguments under BS_PROVIDERS in
 * onCreateView and is passed to the adapter in onViewCreated. Confirming invokes the listener set
 * through setOnConfirmListener and then dismisses. The listener is cleared in onDetach, so it has
 * to be set again on each attach.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.BsProvidersBinding
import com.enterprise.bizq.mvp.client_provider.model.Supplier
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetProviders : BottomSheetDialogFragment() {

    private lateinit var binding: BsProvidersBinding
    private val adapter: BsProviderAdapter by lazy {
        BsProviderAdapter()
    }
    private var listener: ((List<Supplier>) -> Unit)? = null
    private var providerList: List<Supplier> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BsProvidersBinding.inflate(inflater, container, false)
        arguments?.let {
            // A missing argument or a null list leaves the sheet with an empty list.
            providerList = it.getSerializable(BS_PROVIDERS) as List<Supplier>? ?: emptyList()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvProviders.adapter = adapter
        adapter.setNewData(providerList)
        binding.frExit.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // The listener gets whatever the adapter reports as selected, which may be an empty
            // list.
            listener?.invoke(adapter.getAllSelected())
            dismiss()
        }
    }

    fun setOnConfirmListener(extListener: (List<Supplier>) -> Unit) {
        listener = extListener
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the lambda here stops the fragment from holding on to the caller after detach.
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this as BottomSheetDialog
            // Handle what the BottomSheet will look like when opened
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                setupFullHeight(bottomSheetDialog)
            }
        }
    }

    /**
     * The sheet's height is set to the full window height and its state to expanded, so it opens
     * fully rather than at its peek height.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        // The height changes only when layout params exist, but the params are assigned back
        // either way.
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int { // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The height comes from the default display's metrics, read through the host Activity's
        // window manager.
        return displayMetrics.heightPixels
    }

    companion object {
        const val BS_PROVIDERS = "BS_PROVIDERS"
    }
}
