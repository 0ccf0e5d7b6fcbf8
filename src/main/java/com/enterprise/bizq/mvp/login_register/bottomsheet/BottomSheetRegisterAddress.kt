/*
 * Shows a full-height bottom sheet where a business enters its address and contact data, prefilled
 * from the fragment arguments read in onCreate. Each edit field copies its text into a matching
 * nullable property through a TextWatcher. Country and province come from pickers over lists also
 * passed in arguments, and the map screen fills address, zip, city and the coordinates. Confirm
 * validates the views, reports the properties through onResultAddress with isCancel false and
 * closes; any other close reports them with isCancel true unless ARG_SAVED_DATA was set. Listeners
 * must be set through the two setters before these events, or the events are dropped.
 */
package com.enterprise.bizq.mvp.login_register.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.LocationShopModel
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

class BottomSheetRegisterAddress : BottomSheetDialogFragment() {

    private lateinit var rootView: CoordinatorLayout
    /**
     * Receives the cancel flag and then every collected value in order; the same lambda serves
     * both confirm and dismissal, and isCancel is the only thing that tells them apart.
     */
    private var onResultAddress: ((
        isCancel: Boolean,
        location: LocationShopModel?, zipCode: String?,
        address: String?,
        city: String?,
        country: AreaModel?,
        province: AreaModel?,
        phone: String?,
        email: String?,
        clientEmail: String?,
        web: String?
    ) -> Unit)? = null
    /**
     * Called with the newly chosen country only when its id differs from the current one; see
     * pickCountry.
     */
    private var onCountrySelect: ((countrySelected: AreaModel) -> Unit)? = null

    private lateinit var edtZip: EditText
    private lateinit var edtAddress: EditText
    private lateinit var edtCity: EditText
    private lateinit var tvCntCountry: TextView
    private lateinit var tvCntProvince: TextView
    /**
     * Current form values, seeded from arguments and then kept in step with the views by the
     * watchers and pickers; the callback receives these properties, not the views.
     */
    private var location: LocationShopModel? = null
    private var zipCode: String? = null
    private var address: String? = null
    private var city: String? = null
    private var phone: String? = null
    private var email: String? = null
    private var clientEmail: String? = null
    private var web: String? = null
    private var country: AreaModel? = null
    private var province: AreaModel? = null
    /**
     * When true, closing the sheet without confirming sends no callback at all.
     */
    private var isSavedData: Boolean = false

    /**
     * Lazy, so getString runs on first use, which is during validation while the fragment is
     * attached.
     */
    private val msgError by lazy { getString(R.string.error_field_obligatory) }

    /**
     * Stays true until Confirm succeeds; onDismiss reads it to decide whether the close counts as
     * a cancel.
     */
    private var isDismiss: Boolean = true

    /**
     * Picker sources; the index the picker returns is used directly on these lists, so their order
     * must match the labels shown.
     */
    private var countryList : List<AreaModel> = emptyList()
    private var provinceList : List<AreaModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every argument is optional: a missing key leaves the field null or the list empty, and a
        // value of the wrong type becomes null through the safe cast.
        location = arguments?.getSerializable(ARG_LOCATION) as? LocationShopModel
        zipCode = arguments?.getString(ARG_POSTAL_CODE)
        address = arguments?.getString(ARG_ADDRESS)
        city = arguments?.getString(ARG_CITY)
        country = arguments?.getSerializable(ARG_COUNTRY) as? AreaModel
        province = arguments?.getSerializable(ARG_PROVINCE) as? AreaModel
        phone = arguments?.getString(ARG_PHONE)
        email = arguments?.getString(ARG_EMAIL_COMPANY)
        clientEmail = arguments?.getString(ARG_EMAIL_CUSTOMER)
        web = arguments?.getString(ARG_WEB)
        countryList = arguments?.getSerializable(ARG_COUNTRY_LIST) as? List<AreaModel> ?: emptyList()
        provinceList = arguments?.getSerializable(ARG_PROVINCE_LIST) as? List<AreaModel> ?: emptyList()
        isSavedData = arguments?.getBoolean(ARG_SAVED_DATA, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.bs_fields_register_business_address, container, false)

        setTitleBar(getString(R.string.title_register_list_type_address_contact), view)
        setupAddressView(view)

        return view
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** Set top bar */
    private fun setTitleBar(title: String, view: View) {
        val tvMainTitle = view.findViewById<TextView>(R.id.tv_main_title)
        val frExit = view.findViewById<FrameLayout>(R.id.frExit)

        tvMainTitle.text = title
        // Closing here goes through onDismiss with isDismiss still true, so it is reported as a
        // cancel.
        frExit.setOnClickListener { this.dismiss() }
    }

    private fun setupAddressView(view: View) {
        // Binds the lateinit views that onActivityResult and the pickers use, so those must only
        // run after onCreateView.
        rootView = view.findViewById(R.id.root)
        edtZip = view.findViewById(R.id.edtZip)
        edtAddress = view.findViewById(R.id.edt_address)
        edtCity = view.findViewById(R.id.edtCity)
        tvCntCountry = view.findViewById(R.id.tvCntCountry)
        tvCntProvince = view.findViewById(R.id.tvCntProvince)
        val edtPhone = view.findViewById<EditText>(R.id.edtPhoneShop)
        val edtEmail = view.findViewById<EditText>(R.id.edtEmail)
        val edtClientEmil = view.findViewById<EditText>(R.id.edtEmailCustomer)
        val edtWeb = view.findViewById<EditText>(R.id.edtWeb)

        // Null values become empty text; the watchers are attached after this, so the prefill does
        // not pass through them.
        edtZip.setText(zipCode ?: "")
        edtAddress.setText(address ?: "")
        edtCity.setText(city ?: "")
        edtPhone.setText(phone ?: "")
        edtEmail.setText(email ?: "")
        edtClientEmil.setText(clientEmail ?: "")
        edtWeb.setText(web ?: "")

        // With no country or province given, the labels keep their layout text.
        country?.let { tvCntCountry.text = it.name }
        province?.let { tvCntProvince.text = it.name }

        edtZip.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text maps to null rather than "", so a cleared field is reported as null;
                // each watcher below keeps the same rule for its own property.
                zipCode = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        edtAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                address = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        edtCity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                city = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                phone = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                email = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        edtClientEmil.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                clientEmail = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        edtWeb.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                web = if (s.isNullOrEmpty()) null else s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Opens the map screen with the shop-location flag; its reply returns to onActivityResult
        // under REQUEST_MAP.
        view.findViewById<ConstraintLayout>(R.id.clLocation).setOnClickListener {
            val intent = Intent(requireContext(), VMapActivity::class.java).apply {
                putExtra("INTENT_MAP_LOCATION_SHOP", true)
            }

            startActivityForResult(intent, REQUEST_MAP)
        }

        view.findViewById<ConstraintLayout>(R.id.clCountry).setOnClickListener {
            // Show country
            pickCountry()
        }

        // A province needs a country first, so with none chosen the country picker opens instead.
        view.findViewById<ConstraintLayout>(R.id.clProvince).setOnClickListener {
            if (country != null) {
                pickProvince()
            } else {
                pickCountry()
            }
        }

        view.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            if (checkInfoRightTypeAddress(edtAddress, edtCity, edtZip, edtPhone, edtEmail,
                                          edtClientEmil, tvCntCountry, tvCntProvince)) {
                // Set before dismiss() so that onDismiss does not also report a cancel; the
                // success callback carries the property values, not the raw view text.
                isDismiss = false // result success
                onResultAddress?.invoke(false, location, zipCode, address, city, country,
                                        province, phone, email, clientEmail, web)
                dismiss()
            }
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all empty required fields are
     * flagged together; for example, no country and an empty city mark both views and return
     * false. Country and province are checked through the properties, the rest through view text,
     * and web is not checked.
     */
    private fun checkInfoRightTypeAddress(
        edtAddress: EditText,
        edtCity: EditText,
        edtZipcode: EditText,
        edtPhone: EditText,
        edtEmail: EditText,
        edtClientEmil: EditText,
        tvCntCountry: TextView,
        tvCntProvince: TextView
    ): Boolean {
        var isCorrect = true
        if (country == null) {
            tvCntCountry.error = msgError
            isCorrect = false
        }
        if (province == null) {
            tvCntProvince.error = msgError
            isCorrect = false
        }
        if (edtAddress.text.isNullOrEmpty()) {
            edtAddress.error = msgError
            isCorrect = false
        }
        if (edtCity.text.isNullOrEmpty()) {
            edtCity.error = msgError
            isCorrect = false
        }
        if (edtZipcode.text.isNullOrEmpty()) {
            edtZipcode.error = msgError
            isCorrect = false
        }
        if (edtPhone.text.isNullOrEmpty()) {
            edtPhone.error = msgError
            isCorrect = false
        }
        if (edtEmail.text.isNullOrEmpty()) {
            edtEmail.error = msgError
            isCorrect = false
        }
        if (edtClientEmil.text.isNullOrEmpty()) {
            edtClientEmil.error = msgError
            isCorrect = false
        }

        return isCorrect
    }

    private fun showInfo(info: String) {
        val snackBar = Snackbar.make(rootView, info, Snackbar.LENGTH_INDEFINITE)
        val textButtonSnackBarColor = requireContext().resources.getColor(R.color.text_button_snackbar, null)
        snackBar.apply {
            setActionTextColor(textButtonSnackBarColor)
            setAction(getString(R.string.snackbar_btn_understood)) {}
            show()
        }
    }

    /*
    * EVENT
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes and non-OK results are ignored, leaving the form unchanged.
        if (requestCode == REQUEST_MAP && resultCode == Activity.RESULT_OK) {
            // Null data or a missing "map_shop" extra yields null and takes the else branch.
            val mapMessageModel: MapMessageModel? = data?.getSerializableExtra("map_shop") as MapMessageModel?

            if (mapMessageModel != null) {
                // Location is replaced only when both coordinates parse; otherwise the previous
                // location stays while the text fields are still overwritten.
                val latLongSelected = getLatLongSelected(mapMessageModel)
                if (latLongSelected != null) {
                    // Longitude is passed first, then latitude.
                    location = LocationShopModel(latLongSelected.longitude, latLongSelected.latitude)
                }
                // setText fires the watchers, so the address, zipCode and city properties take
                // these values without explicit assignment.
                edtAddress.setText(mapMessageModel.address)
                edtZip.setText(mapMessageModel.zip)
                edtCity.setText(mapMessageModel.city)

                // Clears errors left by an earlier failed confirm, since these fields were just
                // filled.
                edtAddress.error = null
                edtZip.error = null
                edtCity.error = null

            } else {
                Log.d(TAG, "mapMessageModel is null")
                requireContext().showToast(getString(R.string.toast_error_selected_location))

                // Resets the location and empties the three fields; clearing goes through the
                // watchers, which set address, zipCode and city to null.
                location = null
                edtAddress.text.clear()
                edtZip.text.clear()
                edtCity.text.clear()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog


        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            // Runs once the dialog is shown and hands it to BottomSheetHelper together with the
            // activity.
            BottomSheetHelper.setupFullHeight(bottomSheetDialog, requireActivity())
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every close other than a successful confirm arrives here with isDismiss true; for
        // example, tapping frExit with ARG_SAVED_DATA false sends isCancel true plus the current,
        // possibly edited, values.
        if (isDismiss && !isSavedData) {
            onResultAddress?.invoke(true, location, zipCode, address, city, country, province,
                                    phone, email, clientEmail, web)
        }

        super.onDismiss(dialog)
    }

    private fun getLatLongSelected(locationSelected: MapMessageModel): LatLng? {
        val lat = locationSelected.lat
        val long = locationSelected.long
        if (lat.isNullOrEmpty() || long.isNullOrEmpty()) {
            return null

        } else {
            return LatLng(lat.toDouble(), long.toDouble())
        }
    }

    /*
    * Function
    * */
    private fun pickCountry() {

        val items = countryList
            .map { it.name ?: "" }
            .toTypedArray()

        // which is the chosen index; -1 and below are skipped, and any other value indexes
        // countryList directly.
        PickerUtil.showBottomOption(parentFragmentManager, items) { which ->
            if (which > -1) {
                // Picking the current country again, matched by id, does nothing; a different one
                // clears province and its label, notifies onCountrySelect and closes this sheet,
                // which onDismiss then reports as a cancel unless ARG_SAVED_DATA was set.
                if (country == null || countryList[which].id != country?.id) {
                    tvCntCountry.text = countryList[which].name
                    tvCntProvince.text = ""
                    country = countryList[which]
                    province = null
                    onCountrySelect?.invoke(countryList[which])
                    dismiss()
                }
            }
        }
    }

    private fun pickProvince() {
        val items = provinceList
            .map { it.name ?: "" }
            .toTypedArray()

        // Picks from the provinceList given in arguments; a different id replaces province and its
        // label, and the sheet stays open.
        PickerUtil.showBottomOption(parentFragmentManager, items) { which ->
            if (which > -1) {
                if (province == null || provinceList[which].id != province?.id) {
                    tvCntProvince.text = provinceList[which].name
                    province = provinceList[which]
                }
            }
        }
    }

    /**
     * Stores the result listener; until it is set, results from confirm and dismissal are dropped
     * by the safe call.
     */
    fun setOnResultAddress(
        listener: (
            isCancel: Boolean, location: LocationShopModel?, zipCode: String?, address: String?, city: String?,
            country: AreaModel?, province: AreaModel?, phone: String?, email: String?, clientEmail: String?,
            web: String?
        ) -> Unit
    ) {
        onResultAddress = listener
    }

    /**
     * Stores the listener that pickCountry calls when a different country is chosen.
     */
    fun setOnCountrySelect (listener: (countrySelected : AreaModel) -> Unit) {
        onCountrySelect = listener
    }


    companion object {
        private const val TAG = "BottomSheetFieldsRegisterAddress"

        /**
         * Request code that onActivityResult matches to recognise the map screen's reply.
         */
        const val REQUEST_MAP = 33

        /**
         * Argument keys read in onCreate; the location, country, province and both list keys are
         * read as Serializable and cast to the types used there.
         */
        const val ARG_LOCATION = "ARG_LOCATION"
        const val ARG_POSTAL_CODE = "ARG_POSTAL_CODE"
        const val ARG_ADDRESS = "ARG_ADDRESS"
        const val ARG_CITY = "ARG_CITY"
        const val ARG_COUNTRY = "ARG_COUNTRY"
        const val ARG_PROVINCE = "ARG_PROVINCE"
        const val ARG_PHONE = "ARG_PHONE"
        const val ARG_EMAIL_COMPANY = "ARG_EMAIL_COMPANY"
        const val ARG_EMAIL_CUSTOMER = "ARG_EMAIL_CUSTOMER"
        const val ARG_WEB = "ARG_WEB"
        const val ARG_COUNTRY_LIST = "ARG_COUNTRY_LIST"
        const val ARG_PROVINCE_LIST = "ARG_PROVINCE_LIST"
        const val ARG_SAVED_DATA = "ARG_SAVED_DATA"
    }
}
