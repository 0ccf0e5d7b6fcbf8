/*
 * Shows a bottom sheet of attribute entries passed in the arguments, lets the user tap entries to
 * select them in numbered order, and hands the ordered selection to the host context. onAttach
 * requires that context to implement OnFixInteractionListener. onCreateView inflates the binding,
 * then onViewCreated reads the arguments before building the list from each AttributeBean. The
 * inner adapter keeps a count of selected rows and renumbers them when one is deselected; both
 * buttons read its selection sorted by that number. With isSubSpec set, save sends plain names
 * through createFixSubSpec, otherwise it sends MySku objects through createFixSpec.
 */
package com.enterprise.bizq.mvp.attribute

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVfixAttributeBinding
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VFixAttributeFragment : BottomSheetDialogFragment() {
    private var listener: OnFixInteractionListener? = null

    private var isSubSpec = false
    private var contentList: List<AttributeBean>? = null
    private lateinit var adapter: FixedAdapter

    companion object {
        const val BS_IS_SUBSPEC = "BS_IS_SUBSPEC"
        const val BS_ATTRIBUTE_LIST = "BS_ATTRIBUTE_LIST"
    }

    lateinit var binding: FragmentVfixAttributeBinding

    interface OnFixInteractionListener {
        fun createFixSpec(spec: List<MySku>, needSubSpec: Boolean)
        fun createFixSubSpec(subSpec: List<String>)
    }

    /**
     * One row's display data plus its selection state; position is the selection number shown in
     * the badge, -1 before the first selection and 0 after a deselect.
     */
    data class FixedBean(var image: String? = null, var name: String? = null, var isSelected: Boolean = false, var position: Int = -1)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.title_fix_attribe_fragment)
        /**
         * Must run before initRecycler, which builds the rows from the contentList set here.
         */
        getArgumentData()
        initClickListeners()
        initRecycler()
    }

    private fun initRecycler() {
        adapter = FixedAdapter()
        binding.rcvFix.adapter = adapter
        // A null or empty list leaves the adapter empty, so both buttons then show the
        // at-least-one-attribute snackbar.
        contentList?.let { attrList ->
            if (attrList.isNotEmpty()) {
                val fixedList = attrList.map { FixedBean(it.picture, it.name) }
                adapter.setNewData(fixedList)
            }
        }
    }

    private fun initClickListeners() {
        binding.tvSave.setSafeOnClickListener {
            // Tests whether the adapter has any rows, not whether any are selected; with rows but
            // no selection nothing is sent and the sheet stays open.
            if (!adapter.data.isNullOrEmpty()) {
                if (isSubSpec) {
                    val list = adapter.getSubAttributesSelected()
                    if (list.isNotEmpty()) {
                        listener?.createFixSubSpec(list)
                    }
                } else {
                    val list = adapter.getAttributesSelected()
                    if (list.isNotEmpty()) {
                        listener?.createFixSpec(list, false)
                    }
                }
            } else {
                AlertUtil.showSnackBarInfo(requireContext(), binding.root, getString(R.string.alert_snackbar_info_create_at_least_one_attribute))
            }
        }
        binding.frExit.setSafeOnClickListener {
            dismiss()
        }
        // Sends the selection with needSubSpec true and dismisses in every branch, even when
        // nothing was sent.
        binding.btnSubSpec.setSafeOnClickListener {
            if (!adapter.data.isNullOrEmpty()) {
                val list = adapter.getAttributesSelected()
                if (!list.isNullOrEmpty()) listener?.createFixSpec(list, true)
            } else {
                AlertUtil.showSnackBarInfo(requireContext(), binding.root, getString(R.string.alert_snackbar_info_create_at_least_one_attribute))
            }
            dismiss()
        }
    }

    private inner class FixedAdapter : BaseQuickAdapter<FixedBean, BaseViewHolder>(R.layout.item_default_color) {
        /**
         * Number of rows now selected; manageCounter keeps the selected positions numbered
         * 1..counter without gaps.
         */
        private var counter = 0

        override fun convert(helper: BaseViewHolder, item: FixedBean?) {
            val image: ImageView = helper.getView(R.id.iv_item)
            val tvName: TextView = helper.getView(R.id.tv_name)
            val tvSel: TextView = helper.getView(R.id.tv_sel)
            item?.let { bean ->
                val pos = helper.layoutPosition
                tvName.text = bean.name
                image.loadUrl(bean.image)
                tvSel.visibility = if (bean.isSelected) View.VISIBLE else View.GONE
                // The number is written even while the badge is hidden.
                tvSel.text = bean.position.toString()
                helper.itemView.setSafeOnClickListener {
                    manageCounter(pos)
                }
            }
        }


        // Toggles selection; deselecting shifts the order numbers of later selections down by one
        fun manageCounter(pos: Int) {

            val item = data[pos]
            // Example: selecting A, B, C gives positions 1, 2, 3; deselecting A drops counter to
            // 2, renumbers B to 1 and C to 2, and sets A to 0; selecting A again gives it 3.
            if (item.isSelected) {
                item.isSelected = false
                counter--

                data.forEach {
                    if (it.isSelected) {
                        if (it.position > item.position) {
                            it.position--
                        }
                    }
                }
                item.position = 0
            } else {
                item.isSelected = true
                counter++
                item.position = counter
            }
            // Enables the sub-spec button only while at least one row is selected.
            manageSubSpecButton(counter > 0)
            // Rebinds every row, because a deselect can change the numbers shown on other rows.
            notifyDataSetChanged()
        }


        private fun manageSubSpecButton(boolean: Boolean) {
            if (!isSubSpec) {
                // In sub-spec mode the sub-spec button's look and enabled state are left as they
                // are.
                binding.btnSubSpec.background = ResourcesCompat.getDrawable(resources, if (boolean) R.drawable.bg_select_category else R.drawable.bg_unselect_category, null)
                binding.btnSubSpec.isEnabled = boolean
            }
        }

        fun getAttributesSelected(): List<MySku> {
            val attrList = mutableListOf<MySku>()
            if (counter > 0) {
                // Sorting by position returns rows in the order the user picked them; only image
                // and name come from the row, and the other MySku arguments are fixed.
                mData.filter { it.isSelected }.sortedBy { it.position }.forEach {
                    attrList.add(MySku("", it.image, it.name, it.name, null, null, null, ""))
                }
            }
            return attrList
        }

        fun getSubAttributesSelected(): List<String> {
            val attrList = mutableListOf<String>()
            if (counter > 0) {
                mData.filter { it.isSelected }.sortedBy { it.position }.forEach {
                    // A null name is sent as an empty string.
                    attrList.add(it.name ?: "")
                }
            }
            return attrList
        }


    }

    private fun getArgumentData() {
        arguments?.let { bundle ->
            isSubSpec = bundle.getBoolean(BS_IS_SUBSPEC, false)
            val attributes = bundle.getSerializable(BS_ATTRIBUTE_LIST)
            // A missing key leaves contentList null, so the list stays empty.
            contentList = attributes as List<AttributeBean>?
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the interface throws, so listener is set for as long as the
        // fragment is attached; onDetach clears it.
        if (context is OnFixInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, before onViewCreated and the click handlers use it.
        binding = FragmentVfixAttributeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The full-height setup runs each time the dialog is shown.
        dialog.setOnShowListener {
            BottomSheetHelper.setupFullHeight(it as BottomSheetDialog, requireActivity(), false)
        }
        return dialog
    }


}
