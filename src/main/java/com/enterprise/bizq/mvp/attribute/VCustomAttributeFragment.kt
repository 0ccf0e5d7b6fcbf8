/*
 * Shows a full-height bottom sheet for building product variants. A top list holds attribute
 * columns that can be toggled, and a lower list holds rows that each keep their own copy of those
 * columns and an optional image. Settings are read from the arguments before the lists are built
 * and filled. Toggling a column is pushed into every row, and the save and sub-attribute buttons
 * turn the selected values into results for the hosting context's listener. Adding pictures hands
 * the current lists to the settings object, passes the files on, and closes the sheet.
 */
package com.enterprise.bizq.mvp.attribute

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVcustomAttributeBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.Serializable

/**
 * Bottom sheet whose top list lets the user pick which attribute columns apply and whose lower
 * list holds one editable row per variant. The save and sub-attribute buttons report the rows to
 * the host through OnCustomInteractionListener, which the host must implement.
 */
class VCustomAttributeFragment() : BottomSheetDialogFragment() {

    /**
     * One attribute column. Each row gets its own copy, so a value typed in one row stays in that
     * row, while isSelect is kept in step across rows by setSelectType.
     */
    data class TypeBean(
        val id: String,
        val hint: String,
        var value: String? = null,
        var isSelect: Boolean = false) : Serializable

    /**
     * One variant row: an optional image URL plus that row's own copies of the attribute columns.
     */
    data class CustomBean(val image: String?, var types: List<TypeBean>) : Serializable

    /**
     * Read from the arguments; when true the add button opens picture options instead of adding an
     * empty row.
     */
    private var hasImage = false

    private var attrViewSettings: CreateAttributeViewSetting? = null

    interface OnCustomInteractionListener {
        fun onCreateImageUrl(currentList: List<String>, newImages: List<File>)
        fun onCreateCustomSpec(spec: List<MySku>, needSubSpec: Boolean)
        fun onCreateCustomSubSpec(subSpec: List<String>)
    }

    /**
     * Holds the attribute columns shown at the top; new rows copy its current list.
     */
    private val topAdapter by lazy { TopTypeAdapter() }

    /**
     * Holds the variant rows; the save and sub-attribute buttons read from it.
     */
    private val customAdapter by lazy { MyCustomAdapter() }

    private var listener: OnCustomInteractionListener? = null

    lateinit var binding: FragmentVcustomAttributeBinding

    /**
     * Runs after onCreateView, so binding is ready. Settings must be read before the lists are
     * built, and initTopRecycler must fill the columns before the plain-pictures branch copies
     * them into new rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.title_custom_attribute_fragment)

        getArgumentData();

        initClickListeners()
        initCustomRecycler()
        initTopRecycler()

        if (attrViewSettings?.isSubAttributeMode == true) {
            // nothing to preload in sub-attribute mode
        } else {
            // In this branch the columns are replaced by topTempt and the rows come from
            // customTemp.
            if (attrViewSettings?.isManagePicturesFromBottomSheet == true) {
                val pictures = attrViewSettings?.pictures

                if (pictures != null) {
                    val topPromp = attrViewSettings?.topTempt

                    topAdapter.setNewData(topPromp)

                    // Saved rows come first and one row per picture URL follows, each with fresh
                    // copies of topTempt. For example, 2 saved rows and 3 pictures give 5 rows. If
                    // customTemp is null, data is null.
                    val data = attrViewSettings?.customTemp?.plus(pictures.map { url ->
                        CustomBean(url, attrViewSettings?.topTempt!!.map { it.copy() })
                    })

                    customAdapter.setNewData(data)

                    // The restored columns may already be selected, so the button state is
                    // recomputed here.
                    topAdapter.handlerButtonSubSpec()
                }
            } else {
                if (attrViewSettings != null) {
                    val pictures = attrViewSettings?.pictures

                    if (pictures != null) {
                        // Appends one row per picture to the empty list that initCustomRecycler
                        // set, with copies of the columns built by initTopRecycler.
                        customAdapter.addData(pictures.map { url ->
                            CustomBean(url, topAdapter.data.map { it.copy() })
                        })
                    }

                }
            }
        }
    }

    /**
     * If the settings are missing, a toast is shown and the sheet is dismissed. onViewCreated
     * still goes on, and its null-safe calls then find no settings. hasImage stays false when the
     * arguments lack it.
     */
    private fun getArgumentData() {
        arguments?.let { args ->
            attrViewSettings = args.getSerializable(BS_ATTR_SETTINGS) as CreateAttributeViewSetting?

            if (attrViewSettings == null) {
                context?.let { it.showToast(getString(R.string.alert_has_error_try_again)) }
                dismiss()
            }

            hasImage = args.getBoolean(BSDF_CUSTOM_HAS_IMAGE, false)
        }
    }

    private fun initClickListeners() {
        // The sheet stays open after saving. When a built list comes back empty, the adapter has
        // already shown a toast for a blank row, so the listener is not called.
        binding.tvSave.setSafeOnClickListener {
            if (customAdapter.data.isEmpty()) {
                context?.let {
                    it.showToast(getString(R.string.alert_snackbar_info_create_at_least_one_attribute))
                }
            } else {
                // No column selected. The check `!= false` treats missing settings like
                // sub-attribute mode and shows a toast. Otherwise rows are reported as
                // index-numbered defaults.
                if (topAdapter.data.all { it.isSelect.not() }) {
                    if (attrViewSettings?.isSubAttributeMode != false) {
                        context?.let {
                            it.showToast(getString(R.string.toast_has_empty_fields))
                        }
                    } else {
                        listener?.onCreateCustomSpec(customAdapter.generateDefaultAttr(), false)
                    }
                } else {
                    if (attrViewSettings?.isSubAttributeMode == true) {
                        val subSpec = customAdapter.getSubAttributeSelected()
                        if (subSpec.isNotEmpty()) {
                            listener?.onCreateCustomSubSpec(subSpec)
                        }
                    } else {
                        val spec = customAdapter.getAttributesSelected()
                        if (spec.isNotEmpty()) {
                            listener?.onCreateCustomSpec(spec, false)
                        }
                    }
                }
            }
        }

        binding.frExit.setSafeOnClickListener {
            // Outside sub-attribute mode, the picture state in the settings is reset with false
            // and empty lists before closing.
            if (attrViewSettings?.isSubAttributeMode != true) {
                attrViewSettings?.changeToPicturesFromBottomSheet(
                    false, arrayListOf(), arrayListOf()
                )
            }

            dismiss()
        }

        // This uses the plain click listener, unlike the other buttons.
        binding.rlAdd.setOnClickListener {
            if (hasImage) {
                // The flag is set before the picture options open, so the settings record that
                // pictures are now managed from this sheet.
                attrViewSettings?.isManagePicturesFromBottomSheet = true
                AlertUtil.showGetPictureOption(
                    requireContext(), false, true, 100
                )
            } else {
                // The copies carry the current isSelect flags, so a new row shows the same
                // selected columns as the top list.
                val props = topAdapter.data.map { it.copy() }

                customAdapter.addData(CustomBean(null, props))
            }
        }

        binding.btnSubAttr.setSafeOnClickListener {
            // The sheet is dismissed on both paths. On the success path the rows are reported with
            // needSubSpec set to true.
            if (customAdapter.data.isEmpty() || topAdapter.data.all { it.isSelect.not() }) {
                AlertUtil.showSnackBarInfo(
                    requireContext(), binding.root,
                    getString(R.string.alert_snackbar_info_create_at_least_one_attribute)
                )
                dismiss()
            } else {
                val spec = customAdapter.getAttributesSelected()
                if (spec.isNotEmpty()) {
                    listener?.onCreateCustomSpec(spec, true)
                }
                dismiss()
            }
        }
    }

    private fun initCustomRecycler() {
        binding.rcvSpec.adapter = customAdapter
        customAdapter.setNewData(ArrayList())
    }

    /**
     * Attributes marked as default are left out, and a missing id or name becomes "". When the
     * settings or their list are empty, the columns stay empty and rows get no columns.
     */
    private fun initTopRecycler() {
        binding.rcvType.adapter = topAdapter

        val data = attrViewSettings?.attributesSystem

        if (data != null) {
            if (data.isNotEmpty()) {
                topAdapter.setNewData(data.map {
                    if (it.attribute?.isDefault == true) {
                        null
                    } else {
                        TypeBean(it.attribute?.id ?: "", it.attribute?.name ?: "")
                    }
                }.filterNotNull())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The current columns and rows are handed to the settings with the flag true. The listener
        // then gets the existing picture list, or an empty one, together with the new files, and
        // the sheet closes.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val photos = PhotoActivity.getImages(data)

            if (photos != null && photos.isNotEmpty()) {
                val newPictures = PhotoActivity.getFiles(photos)
                attrViewSettings?.changeToPicturesFromBottomSheet(
                    true, topAdapter.data.toMutableList(), customAdapter.data.toMutableList()
                )
                listener?.onCreateImageUrl(attrViewSettings?.pictures?.toList() ?: listOf(), newPictures)
                dismiss()
            }
        }
    }

    /**
     * Only the attaching context is checked. A context that does not implement the listener throws
     * a RuntimeException, so the sheet cannot attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCustomInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is first assigned here. Any access before onCreateView throws.
        binding = FragmentVcustomAttributeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Full height is set once the dialog is shown. This assumes the fragment's context is an
        // Activity.
        dialog.setOnShowListener { dialogInterface ->
            BottomSheetHelper.setupFullHeight(dialogInterface as BottomSheetDialog, context as Activity)
        }
        return dialog
    }

    @SuppressLint("SetTextI18n")
    inner class MyCustomAdapter : BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_my_custom_spec) {

        /**
         * Copies the selection onto the matching column in every row, by id, and then redraws all
         * rows. Each row only shows its selected columns.
         */
        fun setSelectType(typeBeanId: String, isSelect: Boolean) {
            data.forEach { customBean ->
                customBean.types.forEach {
                    if (it.id == typeBeanId) {
                        it.isSelect = isSelect
                    }
                }
            }

            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: CustomBean?) {
            // The position is read at bind time. The delete click removes whatever row holds that
            // index.
            val position = helper.layoutPosition

            val frMenuDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
            val ivSpec = helper.getView<ImageView>(R.id.iv_spec)
            val tvSpec = helper.getView<TextView>(R.id.tv_spec)
            val rcvType = helper.getView<RecyclerView>(R.id.rcv_type)

            if (item != null) {

                if (item.image.isNullOrEmpty()) {
                    tvSpec.visibility = View.VISIBLE
                    ivSpec.visibility = View.INVISIBLE

                    // A row without an image shows its position number instead, for example "0"
                    // for the first row.
                    tvSpec.text = position.toString()
                } else {
                    tvSpec.visibility = View.GONE
                    ivSpec.visibility = View.VISIBLE

                    ivSpec.loadUrl(
                        item.image,
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    )
                }

                // A new inner adapter is built on every bind. The filtered list holds the row's
                // own TypeBean objects, so typing writes straight into this row.
                val typeAdapter = TypeAdapter()
                rcvType.adapter = typeAdapter
                typeAdapter.setNewData(item.types.filter { it.isSelect })

                frMenuDelete.setOnClickListener {
                    remove(position)
                }
            }
        }

        /**
         * Builds one MySku per row. The first row whose selected values are all blank shows a
         * toast and discards the whole result.
         */
        fun getAttributesSelected(): List<MySku> {
            val listProps: MutableList<MySku> = arrayListOf()

            for (index in 0 until data.count()) {
                val myCustom = data[index]

                val selectedProps = myCustom.types.filter { it.isSelect }

                // The name joins the selected values with spaces, e.g. "Red" and "XL" give "Red
                // XL". A null value counts as "", so the name is blank when every joined part is
                // empty.
                val name = selectedProps.joinToString(" ") { it.value ?: "" }

                if (name.isBlank()) {
                    mContext.showToast(getString(R.string.toast_has_empty_fields))
                    return emptyList()
                }

                val image = myCustom.image

                // Taken from the row's first column, whether or not that column is selected; it is
                // null when the row has no columns.
                val value = myCustom.types.getOrNull(0)?.value

                listProps.add(MySku("", image, name, value, null, null, null, null))
            }

            // Rows with equal names collapse to the first one. For example, "Red XL", "Red XL" and
            // "Blue M" give two items.
            return listProps
                .distinctBy { it.name }
        }

        /**
         * Builds the same space-joined names as getAttributesSelected, with the same
         * all-or-nothing rule for blank rows, but keeps duplicates.
         */
        fun getSubAttributeSelected(): List<String> {
            val listSubAttrs: MutableList<String> = arrayListOf()

            data.forEach { myCustom ->
                val selectedProps = myCustom.types.filter { it.isSelect }
                val name = selectedProps.joinToString(" ") { it.value ?: "" }

                if (name.isBlank()) {
                    mContext.showToast(getString(R.string.toast_has_empty_fields))
                    return emptyList()
                }

                listSubAttrs.add(name)
            }

            return listSubAttrs
        }

        /**
         * Used when no column is selected. Each row's index becomes both its name and its value,
         * so three rows give "0", "1" and "2", keeping each row's image.
         */
        fun generateDefaultAttr(): List<MySku> {
            val realData = arrayListOf<MySku>()

            for (index in 0 until data.count()) {
                val myCustom = data[index]

                realData.add(MySku("", myCustom.image, index.toString(), index.toString(), null, null, null, null))
            }

            return realData
        }
    }

    /**
     * Binds one editable column inside a row.
     */
    inner class TypeAdapter : BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_type_adapter) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: TypeBean?) {
            val autoTvProp = helper.getView<AutoCompleteTextView>(R.id.edt_spec)

            if (item != null) {
                // Suggestions for this column come from the settings by id; with no settings the
                // suggestion list is empty.
                val stringContentFromAttr =
                    attrViewSettings?.getStringContentFromAttr(item.id)?.toMutableList() ?: mutableListOf()

                autoTvProp.setAdapter(
                    ArrayAdapter(
                        mContext, android.R.layout.simple_list_item_1, stringContentFromAttr
                    )
                )
                // The suggestion list opens as soon as the field gets focus, without waiting for
                // typing.
                autoTvProp.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        autoTvProp.showDropDown()
                    }
                }

                autoTvProp.hint = item.hint

                // setText runs before this item's watcher is attached, so filling in the stored
                // value does not pass through that watcher.
                item.value?.let {
                    autoTvProp.setText(it)
                }

                autoTvProp.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Each keystroke is stored in the row's own TypeBean, which the save
                        // methods later read.
                        item.value = s?.toString()
                    }

                })
            }
        }
    }

    /**
     * Binds the attribute columns at the top. Selected columns use the selected background with
     * white text.
     */
    inner class TopTypeAdapter : BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_type_spec) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: TypeBean?) {
            val position = helper.layoutPosition

            val tvName = helper.getView<TextView>(R.id.tv_name)
            val frRoot = helper.getView<FrameLayout>(R.id.fr_root)

            if (item != null) {
                tvName.text = item.hint

                if (item.isSelect) {
                    frRoot.background = ResourcesCompat.getDrawable(
                        this@VCustomAttributeFragment.resources,
                        R.drawable.bg_select_category,
                        null
                    )

                    tvName.setTextColor(mContext.resources.getColor(R.color.white, null))
                } else {
                    frRoot.background = ResourcesCompat.getDrawable(
                        this@VCustomAttributeFragment.resources,
                        R.drawable.bg_solid_corner_gray,
                        null
                    )

                    tvName.setTextColor(mContext.resources.getColor(R.color.text_dark, null))
                }

                // A toggle updates every row, redraws only this column, and then recomputes
                // whether the sub-attribute button is enabled.
                helper.itemView.setSafeOnClickListener {
                    item.isSelect = !item.isSelect

                    customAdapter.setSelectType(item.id, item.isSelect)

                    notifyItemChanged(position)

                    handlerButtonSubSpec()
                }
            }
        }

        /**
         * The button is turned off in sub-attribute mode. Otherwise it is on when at least one
         * column is selected.
         */
        fun handlerButtonSubSpec() {
            if (attrViewSettings?.isSubAttributeMode == true) {
                manageSubSpecButton(false)
            } else {
                if (data.any { it.isSelect }) {
                    manageSubSpecButton(true)
                } else {
                    manageSubSpecButton(false)
                }
            }
        }

        private fun manageSubSpecButton(isVisible: Boolean) {
            // The button is only changed when the mode is exactly false, so missing settings leave
            // it as it is.
            if (attrViewSettings?.isSubAttributeMode == false) {
                binding.btnSubAttr.background = ResourcesCompat.getDrawable(
                    resources,
                    if (isVisible)
                        R.drawable.bg_select_category
                    else R.drawable.bg_unselect_category,
                    null
                )

                binding.btnSubAttr.isEnabled = isVisible
            }
        }
    }

    /**
     * Argument keys for the has-image flag and the serialized settings that getArgumentData reads.
     */
    companion object {
        const val BSDF_CUSTOM_HAS_IMAGE = "BSDF_CUSTOM_HAS_IMAGE"
        const val BS_ATTR_SETTINGS = "BS_ATTR_SETTINGS"
    }
}
