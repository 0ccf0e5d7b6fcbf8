/*
 * Shows a bottom sheet listing the TransferModel entries passed in the fragment arguments, and
 * hands the chosen entries to the callback registered through setOnPositionListener. onCreateView
 * reads the list and flags from the arguments. onViewCreated then fills the BSTransfer adapter and
 * picks one of two delivery modes. In single-pick mode, a tap on an item delivers that item alone.
 * Otherwise the save button delivers every entry whose isSelected is true. Either path dismisses
 * the sheet.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.BsListPictureBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTransfer : BottomSheetDialogFragment() {

    private lateinit var binding: BsListPictureBinding
    private lateinit var list: List<TransferModel>
    private var isCustomerHandler: Boolean = false
    private var isCustomerPayShipment: Boolean = false

    private val adapter by lazy {
        BSTransfer()
    }

    private var listener: ((List<TransferModel>) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BsListPictureBinding.inflate(inflater, container, false)

        arguments?.run {
            // A missing key or a value that is not a list falls back to an empty list, so the
            // sheet opens with no rows.
            list = (getSerializable("BS_LIST") as? List<TransferModel>) ?: listOf()
            isCustomerHandler = getBoolean("INTENT_CREATE_SHIPPING")
            isCustomerPayShipment = getBoolean("INTENT_CUSTOMER_PAY_SHIPMENT")
            // NEED_CHECK defaults to true when absent, so only an explicit false switches to
            // single-pick mode with the save button hidden.
            if (!getBoolean(NEED_CHECK, true)) {
                binding.tvSave.visibility = View.GONE
                adapter.needCheck = false
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.title_bs_list)

        // This depends on onCreateView having run first, because the hidden save button is the
        // only signal of single-pick mode here.
        if (binding.tvSave.visibility == View.GONE) {
            adapter.setOnItemSelectListener { item ->
                listener?.also {
                    it.invoke(listOf(item))
                }
                dismiss()
            }

        }
        binding.rcv.adapter = adapter
        // The extra entry goes after the passed list, so three passed entries show as four rows.
        if (isCustomerHandler) {
            // Extra entry for "customer handles shipping"
            adapter.setNewData(
                list + listOf(
                    TransferModel(
                        name = getString(R.string.item_name_customer_responsible_shipping),
                        isCustomerPayShipment = isCustomerPayShipment
                    )
                )
            )
        } else {
            adapter.setNewData(list)
        }

        binding.tvSave.setOnClickListener {
            listener?.also {
                // If nothing is selected, the callback still runs with an empty list before the
                // sheet closes.
                it.invoke(adapter.data.filter { model ->

                    model.isSelected
                })
            }
            dismiss()
        }
    }

    fun setOnPositionListener(positionListener: (List<TransferModel>) -> Unit) {
        listener = positionListener
    }

    override fun onDetach() {
        // Dropping the callback on detach stops the fragment from keeping the caller's lambda
        // alive.
        listener = null
        super.onDetach()
    }

    companion object {
        const val NEED_CHECK = "NEED_CHECK"
    }
}
