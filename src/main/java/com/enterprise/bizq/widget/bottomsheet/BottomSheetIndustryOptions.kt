/*
 * Shows a bottom sheet of industries with checkboxes and hands back the list when Confirm is
 * tapped. The list comes from a serializable argument read in onCreateView. Each row click flips
 * the selected flag on the model itself, so the callback receives the same model objects with the
 * user's changes. The listener is cleared on detach.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.databinding.BsCheckOptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetIndustryOptions : BottomSheetDialogFragment() {

    private lateinit var binding: BsCheckOptionBinding
    private var listener: ((List<IndustryModel>) -> Unit)? = null
    /**
     * A null value under the key gives an empty list, but a value of any other non-List type makes
     * this cast throw.
     */
    private var list: List<IndustryModel> = emptyList()

    companion object {
        const val BS_LIST_INDUSTRY = "BS_LIST_INDUSTRY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsCheckOptionBinding.inflate(inflater, container, false)
        arguments?.let {
            @Suppress("UNCHECKED_CAST")
            list = it.getSerializable(BS_LIST_INDUSTRY) as List<IndustryModel>? ?: emptyList()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = this.getString(R.string.title_bs_check_option)

        // Create adapter
        val adapter = CheckedAdapter()

        // Setup RecyclerView
        binding.rcvList.adapter = adapter
        binding.rcvList.addItemDecoration(DividerItemDecoration(binding.rcvList.context, DividerItemDecoration.VERTICAL))
        adapter.setNewData(list)

        binding.btnConfirm.setOnClickListener {
            // Passes the adapter's whole list, checked and unchecked, so callers have to filter by
            // isSelected.
            listener?.invoke(adapter.data)
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment stops referencing the caller's lambda once it leaves its host.
        listener = null
    }

    fun setOnConfirmListener(listener: (List<IndustryModel>) -> Unit) {
        this.listener = listener
    }


    private class CheckedAdapter : BaseQuickAdapter<IndustryModel, BaseViewHolder>(R.layout.item_bs_list_checked) {

        /**
         * Each bind sets the checkbox from the model, so recycled rows show the model's flag, not
         * a stale view state.
         */
        override fun convert(helper: BaseViewHolder, item: IndustryModel?) {
            val textView: TextView = helper.getView(R.id.tv_title)
            val checkBox: CheckBox = helper.getView(R.id.checkBox)

            item?.let { item ->
                textView.text = item.getLanguageName()
                checkBox.isChecked = item.isSelected()
                // The row click updates the model first and then copies its new flag to the
                // checkbox, keeping the two in step.
                helper.itemView.setOnClickListener {
                    item.setSelected(!item.isSelected())
                    checkBox.isChecked = item.isSelected()
                }
            }
        }
    }
}
