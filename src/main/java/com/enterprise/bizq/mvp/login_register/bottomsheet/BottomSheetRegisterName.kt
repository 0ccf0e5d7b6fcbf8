/*
 * A bottom sheet form for a business's logo, shop name, company name, CIF and owner, pre-filled
 * from its arguments. On each edit, a text watcher stores the field's value in a matching
 * property, or null when the field is empty. The logo comes from the arguments or from a
 * PhotoActivity result. Confirm validates all five inputs, reports them through onResultName with
 * isCancel false and dismisses. Any other dismissal reports the current values with isCancel true,
 * unless the sheet was opened with saved data. Both callbacks are invoked only when set, so calls
 * made before the caller registers them are skipped.
 */
package com.enterprise.bizq.mvp.login_register.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.tools.loadFile
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.io.File

class BottomSheetRegisterName : BottomSheetDialogFragment() {

    /**
     * Selected logo; checkInfoRightTypeName refuses to confirm while it is null.
     */
    private var logo: File? = null
    /**
     * Current form values; after an edit an empty field is stored as null.
     */
    private var shopName: String? = null
    private var companyName: String? = null
    private var cif: String? = null
    private var owner: String? = null
    private lateinit var frAdd: FrameLayout
    /**
     * Resolved lazily because getString needs the fragment to be attached.
     */
    private val msgError by lazy { getString(R.string.error_field_obligatory) }
    private lateinit var rootView: CoordinatorLayout
    private lateinit var ivAdd: ImageView
    /**
     * Cleared by confirm so that onDismiss does not also report a cancel.
     */
    private var isDismiss = true
    /**
     * When true, onDismiss skips the cancel callback entirely.
     */
    private var isSavedData = false

    companion object {
        private const val TAG = "BottomSheetFieldsRegisterName"
        const val ARG_LOGO = "ARG_LOGO"
        const val ARG_SAVED_DATA = "ARG_SAVED_DATA"
        const val ARG_SHOP_NAME = "ARG_SHOP_NAME"
        const val ARG_COMPANY_NAME = "ARG_COMPANY_NAME"
        const val ARG_CIF = "ARG_CIF"
        const val ARG_OWNER = "ARG_OWNER"
        const val REQUEST_LOGO = 11
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the sheet shows an error toast and dismisses itself.
        arguments?.let { args ->
            logo =  args.getSerializable(ARG_LOGO) as? File
            shopName = args.getString(ARG_SHOP_NAME)
            companyName = args.getString(ARG_COMPANY_NAME)
            cif = args.getString(ARG_CIF)
            owner = args.getString(ARG_OWNER)
            isSavedData = args.getBoolean(ARG_SAVED_DATA, false)

        } ?: run {
            showToast(requireContext(), getString(R.string.alert_has_error_try_again))
            dismiss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.bs_fields_register_business_name, container, false)
        val titleBar = getString(R.string.title_register_list_type_name)
        setTitleBar(titleBar, view)
        setupNameView(view)
        return view
    }

    private fun setTitleBar(title: String, view: View) {
        val tvTitleBar = view.findViewById<TextView>(R.id.tv_main_title)
        val frExit = view.findViewById<FrameLayout>(R.id.frExit)
        tvTitleBar.text = title
        frExit.setOnClickListener {
            dismiss()
        }
    }


    private fun setupNameView(view: View) {

        rootView = view.findViewById(R.id.root)
        ivAdd = view.findViewById(R.id.ivAdd)
        frAdd = view.findViewById(R.id.frAdd)
        val edtShopName = view.findViewById<EditText>(R.id.edtNameShop)
        val edtCompanyName = view.findViewById<EditText>(R.id.edtNameCorp)
        val edtCif = view.findViewById<EditText>(R.id.edtCif)
        val edtOwner = view.findViewById<EditText>(R.id.edtSoc)

        // Pre-fill happens before the watchers are attached, so these values are stored as given,
        // without the empty-to-null mapping.
        edtShopName.setText(shopName ?: "")
        edtCompanyName.setText(companyName ?: "")
        edtCif.setText(cif ?: "")
        edtOwner.setText(owner ?: "")
        logo?.let {
            handlerImage(it)
        }

        edtShopName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                shopName = if  (!s.isNullOrEmpty()) s.toString() else null
            }
        })

        edtCompanyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                companyName = if  (!s.isNullOrEmpty()) s.toString() else null
            }
        })

        edtCif.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                cif = if  (!s.isNullOrEmpty()) s.toString() else null
            }
        })

        edtOwner.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                owner = if  (!s.isNullOrEmpty()) s.toString() else null
            }
        })

        // Only a valid form is reported; isDismiss is cleared first so the dismiss that follows
        // does not send a second result with isCancel true.
        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (checkInfoRightTypeName(edtShopName, edtCompanyName, edtCif, edtOwner)) {
                isDismiss = false

                onResultName?.invoke(false, logo, shopName, companyName, cif, owner)

                dismiss()
            }
        }

        // The keyboard is hidden before the caller's photo flow takes over; the chosen file
        // arrives later through onActivityResult.
        view.findViewById<FrameLayout>(R.id.frImage).setOnClickListener {
            hideKeyboard()
            onPhotoLogoListener?.invoke()
        }
    }

    /**
     * Replaces the placeholder frame with the image view and loads the file stretched to fill it;
     * a null file leaves both views unchanged.
     */
    private fun handlerImage(fileUri: File?) {
        fileUri?.let {
            ivAdd.visibility = View.VISIBLE
            frAdd.visibility = View.GONE
            ivAdd.loadFile(it, scaleType = ImageView.ScaleType.FIT_XY)
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all empty fields get their
     * error at once, while a missing logo shows a Snackbar. It reads the EditTexts rather than the
     * stored strings, so pre-filled text also counts.
     */
    private fun checkInfoRightTypeName(shopName: EditText, legalName: EditText, cif: EditText, owner: EditText): Boolean {
        var isFine = true

        if (logo == null) {
            isFine = false
            val msg = getString(R.string.info_uncomplete_logo) + " " +  getString(R.string.obligatory)
            showInfo(msg)
        }

        if (shopName.text.isNullOrEmpty()) {
            isFine = false
            shopName.error = msgError
        }

        if (legalName.text.isNullOrEmpty()) {
            isFine = false
            legalName.error = msgError
        }

        if (cif.text.isNullOrEmpty()) {
            isFine = false
            cif.error = msgError
        }

        if (owner.text.isNullOrEmpty()) {
            isFine = false
            owner.error = msgError
        }

        return isFine
    }

    private fun showInfo(info: String) {
        // Indefinite Snackbar with an empty action handler: it stays on screen until the user taps
        // the action, which closes it.
        Snackbar.make(rootView, info, Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(requireContext().resources.getColor(R.color.text_button_snackbar, null))
            .setAction(getString(R.string.snackbar_btn_understood)) {

            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results PhotoActivity recognises are read; the first returned file becomes the logo
        // and replaces the preview.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)

            images?.let {
                if (it.isNotEmpty()) {
                    val files = PhotoActivity.getFiles(it)
                    val selectedFile = files[0]
                    if (it.isNotEmpty()) {
                        logo = selectedFile
                        handlerImage(logo)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Full-height setup is applied each time the dialog is shown.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            BottomSheetHelper.setupFullHeight(d, requireActivity())
        }
        return dialog
    }


    /**
     * Runs for the exit button, back press and outside taps alike; all of these report the current
     * values with isCancel true, unless confirm cleared isDismiss or the sheet holds saved data.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (isDismiss && !isSavedData) {
            onResultName?.invoke(true, logo, shopName, companyName, cif, owner)
        }
        super.onDismiss(dialog)
    }

    private fun hideKeyboard() {
        // With no view the window token is null and nothing is hidden.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Receives isCancel, then the logo and the four text values, any of which may be null.
     */
    private var onResultName: ((isCancel: Boolean, logo: File?, shopName: String?, companyName: String?, cif: String?, owner: String?) -> Unit)? = null
    private var onPhotoLogoListener: (() -> Unit)? = null

    /**
     * Must be set before the sheet is confirmed or dismissed, since both paths invoke it only when
     * present.
     */
    fun setOnResultName(listener: (isCancel: Boolean, logo: File?, shopName: String?, companyName: String?, cif: String?, owner : String?) -> Unit) {
        onResultName = listener
    }

    fun setOnPhotoLogoListener(listener: () -> Unit) {
        onPhotoLogoListener = listener
    }

}
