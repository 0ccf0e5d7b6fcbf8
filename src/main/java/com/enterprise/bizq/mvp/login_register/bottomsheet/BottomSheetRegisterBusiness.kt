/*
 * Shows a full-height bottom sheet where the user picks one business type, one visibility level
 * and at least one industry, then reports those choices through a listener. Starting values come
 * from the fragment arguments, are read in onCreate, and are shown on the checkboxes and industry
 * text when the view is built. Checkbox clicks go through handlerBusiness and handlerVisibility,
 * which keep each group to one checked box and write the choice back into the shared fields.
 * Confirm validates those fields and, if they pass, calls the listener with false and then
 * dismisses. Any other dismissal calls it with true unless the arguments marked the data as saved.
 */
package com.enterprise.bizq.mvp.login_register.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.utils.IndustriesHelper
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

class BottomSheetRegisterBusiness : BottomSheetDialogFragment() {
    /**
     * Assigned in setupBusinessView and used as the Snackbar anchor in showInfo, so showInfo must
     * not run before onCreateView.
     */
    private lateinit var rootView: CoordinatorLayout

    /**
     * Receives the closed-without-confirm flag, business type, visibility string and industry
     * list. Every call is null-safe, so nothing is reported until setOnResultBusiness is called.
     */
    private var onResultBusiness: ((Boolean, TypeShop?, String?, List<IndustryModel>) -> Unit)? = null

    private var typeBusiness: TypeShop? = null
    private var typeVisibility: String? = null
    private var industriesToShow: List<IndustryModel> = listOf()

    /**
     * Lazy, because getString needs an attached context and this is first read during a confirm
     * click.
     */
    private val msgError by lazy {
        getString(R.string.error_field_obligatory)
    }

    /**
     * Stays true until Confirm succeeds. onDismiss reads it to tell a confirmed close from any
     * other close.
     */
    private var isDismiss = true
    /**
     * Read from ARG_SAVED_DATA. When true, closing without confirming reports nothing.
     */
    private var isSavedData = false

    companion object {
        private const val TAG = "BottomSheetFieldsRegisterBusiness"
        const val ARG_TYPE_BUSINESS = "ARG_TYPE_BUSINESS"
        const val ARG_TYPE_VISIBILITY = "ARG_TYPE_VISIBILITY"
        const val ARG_TYPE_INDUSTRY = "ARG_TYPE_INDUSTRY"
        const val ARG_SAVED_DATA = "ARG_SAVED_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            typeBusiness = it.getSerializable(ARG_TYPE_BUSINESS) as? TypeShop
            typeVisibility = it.getString(ARG_TYPE_VISIBILITY)
            // A missing or differently typed argument falls back to an empty list, so later
            // filters and the validation see no selection.
            industriesToShow =
                it.getSerializable(ARG_TYPE_INDUSTRY) as? List<IndustryModel> ?: listOf()
            isSavedData = it.getBoolean(ARG_SAVED_DATA,false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.bs_fields_register_business, container, false)

        val title = getString(R.string.title_register_list_type_business)
        setTitleBar(title, view)

        setupBusinessView(view)

        return view
    }

    private fun setTitleBar(title: String, view: View) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_main_title)
        val flBack = view.findViewById<FrameLayout>(R.id.frExit)

        tvTitle.text = title
        flBack.setOnClickListener {
            dismiss()
        }
    }

    private fun setupBusinessView(view: View) {
        rootView = view.findViewById(R.id.root)

        //Manufacturer
        val cbFabric = view.findViewById<CheckBox>(R.id.cb_fab)
        //Wholesaler
        val cbMayor = view.findViewById<CheckBox>(R.id.cb_mayo)
        //Retailer
        val cbMinor = view.findViewById<CheckBox>(R.id.cb_mino)
        //Public Visibility
        val cbPublic = view.findViewById<CheckBox>(R.id.cb_public)
        //Limit Visibility
        val cbLimit = view.findViewById<CheckBox>(R.id.cb_limit)
        //Private Visibility
        val cbPrivate = view.findViewById<CheckBox>(R.id.cb_private)

        val tvIndustries = view.findViewById<TextView>(R.id.tvCntIndustry)

        //Show options preselect
        if (industriesToShow.isNotEmpty()) {
            val filteredList = industriesToShow.filter {
                it.isSelected
            }
            tvIndustries.text = filteredList.joinToString(",") { res ->
                IndustriesHelper.getNameIndustry2(requireContext(), res)
            }
        } else {
            tvIndustries.text = ""
        }

        // Preselection reuses the click handler, so the field is written again with the same value
        // and the other two boxes are cleared.
        typeBusiness?.let {
            handlerBusiness(
                typeBusiness = it,
                cbManufacturer = cbFabric,
                cbWholesaler = cbMayor,
                cbRetailer = cbMinor
            )
        }

        // The argument is a raw string matched against each type's string. A value matching none
        // of the three leaves all boxes unchecked, but typeVisibility keeps that string.
        typeVisibility?.let {
            if (it == PublicStatusType.PUBLIC.type) {
                handlerVisibility(
                    typeVisibility = PublicStatusType.PUBLIC,
                    cbPublic = cbPublic,
                    cbLimit = cbLimit,
                    cbPrivate = cbPrivate
                )
            } else if (it == PublicStatusType.LIMIT.type) {
                handlerVisibility(
                    typeVisibility = PublicStatusType.LIMIT,
                    cbPublic = cbPublic,
                    cbLimit = cbLimit,
                    cbPrivate = cbPrivate
                )
            } else if (it == PublicStatusType.PRIVATE.type) {
                handlerVisibility(
                    typeVisibility = PublicStatusType.PRIVATE,
                    cbPublic = cbPublic,
                    cbLimit = cbLimit,
                    cbPrivate = cbPrivate
                )
            }
        }

        // A CheckBox toggles itself before its click listener runs. Tapping an already checked box
        // briefly unchecks it, and the handler then sets it checked again, so each group behaves
        // like a radio group that can't be emptied.
        cbFabric.setOnClickListener {
            handlerBusiness(
                typeBusiness = TypeShop.Manufacturer,
                cbManufacturer = cbFabric,
                cbWholesaler = cbMayor,
                cbRetailer = cbMinor
            )
        }
        cbMayor.setOnClickListener {
            handlerBusiness(
                typeBusiness = TypeShop.Wholesaler,
                cbManufacturer = cbFabric,
                cbWholesaler = cbMayor,
                cbRetailer = cbMinor
            )
        }
        cbMinor.setOnClickListener {
            handlerBusiness(
                typeBusiness = TypeShop.Retailer,
                cbManufacturer = cbFabric,
                cbWholesaler = cbMayor,
                cbRetailer = cbMinor
            )
        }

        //Business
        view.findViewById<ImageView>(R.id.ivInfoFabric).setOnClickListener {
            val msg = getString(R.string.snackbar_info_fabric)
            showInfo(msg)
        }
        view.findViewById<ImageView>(R.id.ivInfoMayor).setOnClickListener {
            val msg = getString(R.string.snackbar_info_wholesaler)
            showInfo(msg)
        }
        view.findViewById<ImageView>(R.id.ivInfoMinor).setOnClickListener {
            val msg = getString(R.string.snackbar_info_retailer)
            showInfo(msg)
        }
        //Visibility
        view.findViewById<ImageView>(R.id.ivInfoPublic).setOnClickListener {
            // Each visibility info icon shows a picture for its option through AlertUtil in the
            // parent fragment manager, while the business icons above show text in a Snackbar.
            AlertUtil.showPicturePath(parentFragmentManager, R.drawable.img_public)
        }
        view.findViewById<ImageView>(R.id.ivInfoLimit).setOnClickListener {
            AlertUtil.showPicturePath(parentFragmentManager, R.drawable.img_no_show_price)
        }
        view.findViewById<ImageView>(R.id.ivInfoPrivate).setOnClickListener {
            AlertUtil.showPicturePath(parentFragmentManager, R.drawable.img_private)
        }

        cbPublic.setOnClickListener {
            handlerVisibility(
                typeVisibility = PublicStatusType.PUBLIC,
                cbPublic = cbPublic,
                cbLimit = cbLimit,
                cbPrivate = cbPrivate
            )
        }
        cbLimit.setOnClickListener {
            handlerVisibility(
                typeVisibility = PublicStatusType.LIMIT,
                cbPublic = cbPublic,
                cbLimit = cbLimit,
                cbPrivate = cbPrivate
            )
        }
        cbPrivate.setOnClickListener {
            handlerVisibility(
                typeVisibility = PublicStatusType.PRIVATE,
                cbPublic = cbPublic,
                cbLimit = cbLimit,
                cbPrivate = cbPrivate
            )
        }

        view.findViewById<ConstraintLayout>(R.id.clIndustry).setOnClickListener {
            // The picker starts from the current industriesToShow. When at least one result is
            // selected, this clears the error set by validation, shows the names, and restores the
            // dark text colour. An empty selection just clears the text.
            PickerUtil.showBottomIndustryOptions(parentFragmentManager, industriesToShow) { result ->
                val filteredList = result.filter {
                    it.isSelected
                }
                if (filteredList.isNotEmpty()) {
                    tvIndustries.error = null
                    tvIndustries.text = filteredList.joinToString(",") { res ->
                        IndustriesHelper.getNameIndustry2(requireContext(), res)
                    }
                    tvIndustries.setTextColor(resources.getColor(R.color.text_dark, null))
                } else {
                    tvIndustries.text = null
                }
            }
        }

        //Button
        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            val validation = checkInfoRightTypeBusiness(tvIndustries)
            if (validation) {
                // Must be cleared before dismiss(): otherwise onDismiss would also fire the
                // listener with true, after the false call made here.
                isDismiss = false
                onResultBusiness?.invoke(
                    false,
                    typeBusiness,
                    typeVisibility,
                    industriesToShow
                )
                dismiss()
            }
        }
    }

    //Manage select type business
    private fun handlerBusiness(
        typeBusiness: TypeShop,
        cbManufacturer: CheckBox,
        cbWholesaler: CheckBox,
        cbRetailer: CheckBox
    ) {
        // Writing the field here keeps typeBusiness in step with the checkboxes for both
        // preselection and clicks, and validation reads only the field.
        this.typeBusiness = typeBusiness
        when (typeBusiness) {
            TypeShop.Manufacturer -> {
                cbManufacturer.isChecked = true
                cbWholesaler.isChecked = false
                cbRetailer.isChecked = false
            }

            TypeShop.Wholesaler -> {
                cbManufacturer.isChecked = false
                cbWholesaler.isChecked = true
                cbRetailer.isChecked = false
            }

            TypeShop.Retailer -> {
                cbManufacturer.isChecked = false
                cbWholesaler.isChecked = false
                cbRetailer.isChecked = true
            }
        }
    }

    //Manage select type Visibility
    private fun handlerVisibility(
        typeVisibility: PublicStatusType,
        cbPublic: CheckBox,
        cbLimit: CheckBox,
        cbPrivate: CheckBox
    ) {
        // The when covers all three types and yields that type's string, which becomes the stored
        // typeVisibility.
        this@BottomSheetRegisterBusiness.typeVisibility = when (typeVisibility) {
            PublicStatusType.PUBLIC -> {
                cbPublic.isChecked = true
                cbLimit.isChecked = false
                cbPrivate.isChecked = false
                PublicStatusType.PUBLIC.type
            }

            PublicStatusType.PRIVATE -> {
                cbPublic.isChecked = false
                cbLimit.isChecked = false
                cbPrivate.isChecked = true
                PublicStatusType.PRIVATE.type
            }

            PublicStatusType.LIMIT -> {
                cbPublic.isChecked = false
                cbLimit.isChecked = true
                cbPrivate.isChecked = false
                PublicStatusType.LIMIT.type
            }
        }
    }

    //Verify type business, visibility and selected industries
    private fun checkInfoRightTypeBusiness(tvIndustries: TextView): Boolean {
        // Collects Snackbar text for the two checks that have no field of their own. A missing
        // industry is shown as an error on the industry TextView instead.
        val msgVerification = StringBuilder()
        //Part dos, verify type business
        var isCheckPartDos = true
        if (typeBusiness == null) {
            isCheckPartDos = false
            msgVerification.append(getString(R.string.tv_title_create_shop_kind_business))
        }

        //Visibility
        if (typeVisibility.isNullOrEmpty()) {
            isCheckPartDos = false
            msgVerification.append(
                if (msgVerification.isNotEmpty()) {
                    ", "
                } else {
                    ""
                }
            )
            msgVerification.append(getString(R.string.visibility_obligatory))
        }

        // Verify list industries
        val checkIndustries = industriesToShow.firstOrNull {
            it.isSelected
        }?.let {
            true
        } ?: false
        if (!checkIndustries) {
            isCheckPartDos = false
            tvIndustries.error = msgError
        }

        // When only the industry check fails, the message is empty, so just the field error
        // appears and no Snackbar is shown.
        if (!isCheckPartDos && msgVerification.isNotEmpty()) {
            showInfo(msgVerification.toString())
        }

        return isCheckPartDos
    }

    private fun showInfo(info: String) {
        // LENGTH_INDEFINITE keeps the message up until the user taps the action. The empty action
        // lambda only makes the button appear, and tapping it dismisses the Snackbar.
        Snackbar.make(
            rootView,
            info,
            Snackbar.LENGTH_INDEFINITE
        )
            .setActionTextColor(requireContext().resources.getColor(R.color.text_button_snackbar, null))
            .setAction(getString(R.string.snackbar_btn_understood)) { }
            .show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Configurar el BottomSheet para que cubra toda la pantalla
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(bottomSheetDialog, requireActivity())
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Covers every close other than a successful Confirm, such as the back arrow, back press
        // or swipe. The current selections are passed, including changes made in the sheet.
        if(isDismiss && !isSavedData){
            onResultBusiness?.invoke(
                true,
                typeBusiness,
                typeVisibility,
                industriesToShow
            )
        }
        // The parent is called after the listener so the host receives the result before the
        // fragment's own dismissal handling runs.
        super.onDismiss(dialog)
    }

    /**
     * Stored only in a field, not in the arguments, so it must be set on the instance that is
     * shown.
     */
    fun setOnResultBusiness(listener: (Boolean, TypeShop?, String?, List<IndustryModel>) -> Unit) {
        this.onResultBusiness = listener
    }
}
