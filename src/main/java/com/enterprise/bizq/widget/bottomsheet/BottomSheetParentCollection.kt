/*
 * Shows a bottom sheet for choosing shop collections. The serializable list under "args" gets a
 * Root entry added at its front, and that entry's keepInRoot comes from the "keepInRoot" boolean.
 * onCreate builds this combined list and counts the selected entries, and the adapter receives
 * that count. Confirm returns every entry the adapter holds as selected to the listener from
 * setOnConfirmListener.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.widget.bottomsheet.adapter.BsParentCollectionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetParentCollection : BottomSheetDialogFragment() {


    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var btnConfirm: Button
    private lateinit var tvTitle: TextView
    /**
     * Lazy creation delays reading numSelected until onViewCreated first touches the adapter,
     * which is after onCreate has counted selections. Creating the adapter earlier would pass 0.
     */
    private val adapter by lazy { BsParentCollectionAdapter(numSelected) }
    private var listener: ((List<ShopCollectionModel>) -> Unit)? = null
    private var list: List<ShopCollectionModel> = emptyList()
    private var numSelected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If "args" is missing or is not a list, onCreate returns here with an empty list, so no
        // Root entry is added and numSelected stays 0.
        list = arguments?.getSerializable("args") as? List<ShopCollectionModel> ?: return
        // Root always sits at index 0, so three passed collections become a four-entry list.
        list = listOf(
            ShopCollectionModel(
                name = "Root",
                keepInRoot = arguments?.getBoolean("keepInRoot", false) ?: false,
                isRoot = true
            )
        ) + list
        // The count covers the combined list, Root included. In this class it is read only by the
        // adapter's constructor.
        list.forEach {
            if (it.isSelected) numSelected += 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This reuses the multi-option layout and looks up views by id instead of through a
        // binding class.
        val view = inflater.inflate(R.layout.bs_list_multi, container, false)
        recyclerView = view.findViewById(R.id.rcv)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        tvTitle = view.findViewById(R.id.tvTitle)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle.text = requireContext().getString(R.string.btn_edit_link)

        recyclerView.adapter = adapter
        adapter.setNewData(list)

        btnConfirm.setOnClickListener {
            // Selection state is read from adapter.data at tap time, so the Root entry is returned
            // too when it is marked selected.
            listener?.invoke(arrayListOf<ShopCollectionModel>().apply {
                adapter.data.forEach {
                    if (it.isSelected) {
                        add(it)
                    }
                }
            })
            dismiss()
        }
    }


    override fun onDetach() {
        listener = null
        super.onDetach()

    }

    fun setOnConfirmListener(listener: (List<ShopCollectionModel>) -> Unit) {
        this.listener = listener
    }



}
