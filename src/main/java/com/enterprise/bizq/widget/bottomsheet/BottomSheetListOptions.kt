/*
 * Shows a bottom sheet with a plain list of strings and reports which position the user tapped
 * through a callback, or -1 when the exit icon is tapped. The strings come from a string-array
 * argument under BS_LIST, read in onCreateView. Both actions close the sheet right after the
 * callback.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.BsListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Declared at top level, so callers can build the argument Bundle without naming the class.
 */
const val BS_LIST = "BS_LIST"

class BottomSheetListOptions : BottomSheetDialogFragment() {

    private lateinit var binding: BsListBinding
    /**
     * Assigned only when arguments exist, so the fragment needs an arguments Bundle; without one,
     * reading it in onViewCreated throws.
     */
    private lateinit var list: Array<String>
    private var listener: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsListBinding.inflate(inflater, container, false)
        arguments?.let {
            list = it.getStringArray(BS_LIST) ?: arrayOf()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = this.getString(R.string.title_bs_list)
        // Create adapter
        val adapter = ArrayAdapter(requireContext(), R.layout.item_bs_list, list)

        // Setup ListView
        binding.listView.adapter = adapter
        // The position indexes the string array directly, so tapping the third entry reports 2.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            listener?.invoke(position)
            dismiss()
        }
        binding.ivExit.setOnClickListener {
            listener?.invoke(-1)
            dismiss()
        }
    }

    fun setOnPositionListener(positionListener: (Int) -> Unit) {
        this.listener = positionListener
    }

    /**
     * Cleared before the superclass call, so no callback reaches the caller once the fragment is
     * detached.
     */
    override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
