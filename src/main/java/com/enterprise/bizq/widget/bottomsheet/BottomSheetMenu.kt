/*
 * Shows a bottom sheet menu built from a serializable list of BsMenuModel and passes the tapped
 * item's type to a listener before closing. The options are read in onCreateView and bound in
 * onViewCreated, after the item click handler is attached. Tapping the exit frame closes the sheet
 * without any callback.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.enterprise.bizq.databinding.BsMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetMenu : BottomSheetDialogFragment() {

    private lateinit var binding: BsMenuBinding
    private val adapter by lazy { BsMenuAdapter() }
    private var menuOptions: List<BsMenuModel> = emptyList()
    private var clickListener: ((BsMenuType) -> Unit)? = null

    companion object {
        const val BS_MENU = "BS_MENU"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsMenuBinding.inflate(inflater, container, false)
        arguments?.let {
            @Suppress("UNCHECKED_CAST")
            menuOptions = it.getSerializable(BS_MENU) as List<BsMenuModel>? ?: emptyList()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If getItem returns null for the tapped position, the sheet still closes but reports no
        // type.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                clickListener?.invoke(it.type)
                dismiss()
            } ?: dismiss()
        }

        binding.rcvMenu.adapter = adapter
        adapter.setNewData(menuOptions)

        binding.frExit.setOnClickListener { dismiss() }
    }

    /**
     * The listener is kept in a plain field, so it is not cleared on detach and is lost if the
     * fragment is recreated.
     */
    fun setOnItemClickListener(listener: (BsMenuType) -> Unit) {
        clickListener = listener
    }
}
