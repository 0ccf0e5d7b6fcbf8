/*
 * Shows a bottom sheet of checkable string options read from the BS_LIST_MULTI string array and
 * wraps each one in a BsMultiOptionModel for BsMultiOptionAdapter. On confirm, it passes the
 * adapter's selected values to the listener from setOnPositionListener and closes.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.BsMultiOptionModel
import com.enterprise.bizq.databinding.BsListMultiBinding
import com.enterprise.bizq.widget.bottomsheet.adapter.BsMultiOptionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

const val BS_LIST_MULTI = "BS_LIST"

class BottomSheetMultiOptions : BottomSheetDialogFragment() {

    private lateinit var binding: BsListMultiBinding
    private lateinit var list: Array<String>
    private var listener: ((List<String>) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BsListMultiBinding.inflate(inflater, container, false)

        arguments?.let {
            // The list is assigned only when arguments exist. If the key is missing inside them,
            // it falls back to an empty array.
            list = it.getStringArray(BS_LIST_MULTI) ?: emptyArray()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = getString(R.string.title_bs_list_multi)

        // A new adapter is built each time the view is created, so selections are not kept when
        // the view is recreated.
        val adapter = BsMultiOptionAdapter()

        binding.rcv.adapter = adapter
        adapter.setNewData(list.map { BsMultiOptionModel(it) })

        binding.btnConfirm.setOnClickListener {
            // The selection is read from the adapter only when confirm is tapped. The sheet has no
            // cancel button, so closing it any other way sends nothing.
            listener?.invoke(adapter.getSelected())
            dismiss()
        }
    }

    fun setOnPositionListener(positionListener: (List<String>) -> Unit) {
        this.listener = positionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener drops the caller's lambda, so a recreated sheet dismisses on
        // confirm without reporting.
        listener = null

    }
}
