/*
 * Shows a list of filter models, passed in through the fragment arguments, in a full-height bottom
 * sheet. It hands the adapter's current data to the caller's callbacks and then dismisses.
 * onCreate reads the list, the lazy adapter picks it up when the view is set up, and the button
 * handlers act on that adapter. Reset clears the adapter before its callback fires; accept passes
 * the data unchanged.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.enterprise.bizq.databinding.FilterLayoutBinding
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.widget.filter.FilterAdapter
import com.enterprise.bizq.widget.filter.FilterModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BSOrderHistoryFilter : BottomSheetDialogFragment() {
    private lateinit var binding: FilterLayoutBinding
    private var onConfirmFilter: ((List<FilterModel>) -> Unit)? = null
    private var onResetFilter: ((List<FilterModel>) -> Unit)? = null
    private var filterList = emptyList<FilterModel>()
    /**
     * Lazy, so the adapter is built on first access in onViewCreated, after onCreate has set
     * filterList; with no argument list it wraps the empty default.
     */
    private val filterAdapter by lazy { FilterAdapter(filterList, parentFragmentManager) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupControlButtons()
    }

    private fun setupRecycler() {
        binding.rcvFilter.adapter = filterAdapter
    }

    private fun setupControlButtons() {
        binding.tvExit.setOnClickListener { dismiss() }
        binding.btnReset.setOnClickListener {
            // Reset runs first, so the reset callback receives the already-cleared data.
            filterAdapter.reset()
            onResetFilter?.invoke(filterAdapter.data)
            dismiss()
        }
        binding.btnAccept.setOnClickListener {
            onConfirmFilter?.invoke(filterAdapter.data)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The height setup waits for the show event, when the sheet is on screen, and the cast
        // requires the fragment's context to be an Activity.
        dialog.setOnShowListener {
            BottomSheetHelper.setupFullHeight(
                it as BottomSheetDialog,
                context as Activity
            )
        }

        return dialog
    }

    /**
     * Keeps the empty default when the argument is missing or is not a list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_FILTER_LIST) as? List<FilterModel>)?.let { filterList = it }
    }

    /**
     * Listeners live only in fields and are not saved in the arguments, so after the fragment is
     * recreated they are null and the buttons only dismiss.
     */
    fun setOnConfirmListener(listener: ((List<FilterModel>) -> Unit)) {
        onConfirmFilter = listener
    }

    fun setOnResetListener(listener: ((List<FilterModel>) -> Unit)) {
        onResetFilter = listener
    }

    companion object {
        const val ARG_FILTER_LIST = "ARG_FILTER_LIST"
    }
}
