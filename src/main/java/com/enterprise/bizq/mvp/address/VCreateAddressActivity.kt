/*
 * An address form for creating or editing an address, built as a list of typed fields shown
 * through AddressMenuAdapter in a RecyclerView. Intent extras pick the mode: a serialized
 * AddressModel means edit, otherwise create, with an optional flag that starts the form as an
 * invoice address. The activity asks PAddressImpl for the country list, and the presenter answers
 * through the CAddress.IVAddress callbacks. Saving reads each value back from the adapter,
 * collects every invalid field and then calls createAddress or updateAddress. A map pick that
 * returns through onActivityResult is handed to the adapter.
 */
package com.enterprise.bizq.mvp.address

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TypeAddress
import com.enterprise.bizq.databinding.ActivityVCreateAddressBinding
import com.enterprise.bizq.mvp.address.adapter.AddressMenuAdapter
import com.enterprise.bizq.mvp.address.model.AddressFields
import com.enterprise.bizq.mvp.address.model.EAddressField
import com.enterprise.bizq.mvp.address.model.InvoiceAddressModel
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

class VCreateAddressActivity
    : KBaseActivity<ActivityVCreateAddressBinding, PAddressImpl>(),
    CAddress.IVAddress {

    // Set only in edit mode, from the AddressModel passed in; the update path refuses to submit
    // while this is null or empty.
    private var addressId: String? = null
    private var isEditMode: Boolean = false
    // Read once, when fieldListInvoice is first built, to seed InvoiceAddressModel; it must be
    // assigned before anything first touches adapter.
    private var isInvoice: Boolean = false

    override fun inflateBinding(): ActivityVCreateAddressBinding =
        ActivityVCreateAddressBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = PAddressImpl(mContext, this)
    }

    // Created on first access, which also builds fieldListInvoice; getIntentData sets isInvoice
    // before its first use of adapter so the invoice row starts in the right state.
    val adapter: AddressMenuAdapter by lazy {
        AddressMenuAdapter(
            fieldListInvoice,
            mPresenter,
            supportFragmentManager,
            layoutInflater
        )
    }


    // The save click hides the keyboard and clears focus in every field before submit reads values
    // back from the adapter.
    override fun initView() {
        binding.include35.tvMainTitle.text = getString(R.string.create_address)


        binding.tvSave.setSafeOnClickListener {
            hideKeyboard()
            adapter.removeAllFocus()
            submit()
        }

        // Intent data is read first so the adapter is attached before the country list arrives;
        // getArea(null, true) asks for countries, and the loading shown here stays until
        // callbackGetArea hides it.
        getIntentData()
        showLoading()
        mPresenter.getArea(null, true)
    }

    private fun getIntentData() {
        intent?.let { intent ->
            //FIXME deprecated
            val addressModel = intent.getSerializableExtra(INTENT_EDIT_ADDRESS) as AddressModel?

            if (addressModel != null) {
                //is edit address
                isEditMode = true

                // An invoice-typed address reopens with the invoice row enabled, since this flag
                // feeds the field list the adapter is built from.
                isInvoice = addressModel.type == TypeAddress.invoice

                binding.rcAddress.adapter = adapter
                binding.include35.tvMainTitle.text = getString(R.string.edit_address)
                // Fills the form from the existing address; addressId is kept for the later update
                // call.
                adapter.setItem(addressModel)
                addressId = addressModel.id

            } else {
                //is create address

                isInvoice = intent.getBooleanExtra(INTENT_INVOICE, false)
                binding.rcAddress.adapter = adapter

            }
        }

    }

    // Rows are built once, in this order, starting with the invoice block; country and province
    // are selectable, and street accepts typing or a map pick.
    private val fieldListInvoice: List<AddressFields> by lazy {
            val fields = mutableListOf<AddressFields>()

            fields.add(
                AddressFields(
                    getString(R.string.field_address_add_invoice_info),
                    AddressFields.Type.INVOICE,
                    valueInvoice = InvoiceAddressModel(isInvoice)
                )
            )
            fields.add(
                AddressFields(
                    getString(R.string.field_address_name_receiver),
                    AddressFields.Type.TYPING
                )
            )

            fields.add(
                AddressFields(
                    getString(R.string.field_address_phone),
                    AddressFields.Type.TYPING,
                    inputType = InputType.TYPE_CLASS_PHONE
                )
            )

            fields.add(
                AddressFields(
                    getString(R.string.field_address_select_country),
                    AddressFields.Type.SELECTABLE
                )
            )

            fields.add(
                AddressFields(
                    getString(R.string.field_address_select_province),
                    AddressFields.Type.SELECTABLE
                )
            )

            fields.add(
                AddressFields(
                    getString(R.string.field_address_city),
                    AddressFields.Type.TYPING
                )
            )


            fields.add(
                AddressFields(
                    getString(R.string.field_address_street),
                    AddressFields.Type.TYPING_OR_MAP
                )
            )

            // Text input with the caps-characters flag, so the keyboard offers capital letters for
            // the zip code.
            fields.add(
                AddressFields(
                    getString(R.string.field_address_zp),
                    AddressFields.Type.TYPING,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                )
            )

            fields.add(
                AddressFields(
                    getString(R.string.field_address_label),
                    AddressFields.Type.TYPING
                )
            )

            fields.add(
                AddressFields(
                    getString(R.string.field_address_default_boolean),
                    AddressFields.Type.BOOLEAN
                )
            )

            // Only read on submit when the address is a bill-to address; otherwise
            // isDefaultInvoice is sent as null.
            fields.add(
                AddressFields(
                    getString(R.string.field_address_default_invoice_boolean),
                    AddressFields.Type.INVOICE_BOOLEAN
                )
            )
            fields
        }

    // Validation doesn't stop at the first failure: each failing field's id goes into fieldsError,
    // and the request is sent only when the list stays empty.
    private fun submit() {
        val fieldsError = mutableListOf<Int>()

        val invoiceModel = adapter.getInvoiceInfo()
        // A null invoice model counts as not bill-to, so NIF and company name are then not
        // required.
        val isBillTo = invoiceModel?.isInvoiceAddress == true

        //validation
        if (isBillTo) {
            // NIF and company name both map to INVOICE_FIELD; company name is only checked once
            // NIF is present, so this block adds at most one entry.
            if (invoiceModel?.NIF.isNullOrEmpty()) {
                fieldsError.add(EAddressField.INVOICE_FIELD.id)
            } else {
                if (invoiceModel?.companyName.isNullOrEmpty()) {
                    fieldsError.add(EAddressField.INVOICE_FIELD.id)
                }
            }
        }

        val name = adapter.getName()
        if (name.isNullOrEmpty()) {
            fieldsError.add(EAddressField.NAME_FIELD.id)
        }
        val phone = adapter.getPhone()
        if (phone.isNullOrEmpty()) {
            fieldsError.add(EAddressField.PHONE_FIELD.id)
        }
        val country = adapter.getCountry()

        if (country.isNullOrEmpty()) {
            fieldsError.add(EAddressField.COUNTRY_FIELD.id)
        }

        // When no country is chosen, "-1" is looked up instead; a country without an area code
        // also flags COUNTRY_FIELD, so that id can appear twice in the list.
        val areaCode = adapter.getCountryModel(country ?: "-1")?.areaCode

        if (areaCode.isNullOrEmpty()) {
            fieldsError.add(EAddressField.COUNTRY_FIELD.id)

            Log.d(
                TAG,
                "areaCode is null"
            )
        }

        val province = adapter.getProvince()

        if (province.isNullOrEmpty()) {
            fieldsError.add(EAddressField.PROVINCE_FIELD.id)
        }
        val street = adapter.getStreet()
        if (street.isNullOrEmpty()) {
            fieldsError.add(EAddressField.STREET_FIELD.id)
        }

        val zipCode = adapter.getZip()
        if (zipCode.isNullOrEmpty()) {
            fieldsError.add(EAddressField.ZIP_FIELD.id)
        }

        val cityF = adapter.getCity()
        if (cityF.isNullOrEmpty()) {
            fieldsError.add(EAddressField.CITY_FIELD.id)
        }

        // The default flag and the label are not validated; the label may be passed on as null.
        val default = adapter.isDefault()

        val label = adapter.getLabel()

        if (fieldsError.isEmpty()) {
            showLoading()


            // The !! assertions depend on the checks above having rejected null or empty values
            // before this branch runs.
            if (!isEditMode) {  //is not edit address. is create new address
                val type = if (isBillTo) TypeAddress.invoice.name
                else TypeAddress.normal.name

                mPresenter.createAddress(
                    type = type,
                    recvName = name!!,
                    areaCode = areaCode!!,
                    phone = phone?.filter { it.isDigit() }?.toLongOrNull() ?: 0,

                    countryId = country!!,
                    provinceId = province!!,
                    city = cityF ?: "",
                    street = street!!,

                    nif = if (isBillTo) invoiceModel?.NIF else null,
                    zipcode = zipCode!!,
                    isDefault = default,
                    remark = label,
                    companyName = if (isBillTo) invoiceModel?.companyName else null,

                    isDefaultInvoice = if (isBillTo) adapter.isDefaultInvoice() else null
                )
            } else { //is edit address

                // Edit mode without an id shows a toast and returns without calling the presenter.
                if (addressId.isNullOrEmpty()) {
                    showToast(getString(R.string.toast_error_edit_address))
                    Log.w(
                        TAG,
                        "addressId is null"
                    )
                    return
                }

                val type = if (isBillTo) TypeAddress.invoice.name
                else TypeAddress.normal.name

                // Unlike create, update takes the phone string exactly as typed and the nullable
                // values without assertions.
                mPresenter.updateAddress(
                    type = type,
                    addressId = addressId!!,
                    recvName = name,

                    areaCode = areaCode,
                    phone = phone,

                    countryId = country,
                    provinceId = province,
                    city = cityF,
                    street = street,

                    nif = if (isBillTo) invoiceModel?.NIF else null,
                    zipcode = zipCode,
                    isDefault = default,
                    remark = label,
                    companyName = if (isBillTo) invoiceModel?.companyName else null,
                    isDefaultInvoice = if (isBillTo) adapter.isDefaultInvoice() else null
                )

            }
        } else {
            //show error fields
            adapter.setErrorInFields(fieldsError)
        }


    }


    // isCountry decides whether the result fills the country list or the province list; loading is
    // always hidden, and any non-null message is shown as a toast.
    override fun callbackGetArea(
        code: Int,
        areaList: List<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {
        if (isCountry) {
            adapter.setCountryList(areaList)
        } else {
            adapter.setProvinceList(areaList)
        }

        hideLoading()

        if (msg != null) {
            showToast(msg)
        }
    }

    override fun callbackCreateAddress(code: Int, msg: String?) {
        // Only code 200 counts as success and shows the confirmation alert through
        // AlertUtil.showMessageFinish; any other code shows the presenter's message.
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_info_address_created_ok)
            )

        } else {
            showToast(msg)
        }
        hideLoading()

    }

    // Handles the result in the same way as callbackCreateAddress, with the update confirmation
    // text.
    override fun callbackUpdateAddress(code: Int, msg: String?) {

        if (code == 200) {

            AlertUtil.showMessageFinish(
                mContext, getString(R.string.alert_info_address_updated_ok)
            )

        } else {
            showToast(msg)
        }
        hideLoading()

    }

    // Both loading methods forward to the base activity's startLoading and stopLoading.
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    // Required by the view interface; both callbacks do nothing on this screen.
    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {

    }

    override fun callbackDeleteAddress(code: Int, msg: String?) {

    }

    companion object {
        /**
         * Keys for the intent extras that getIntentData reads: the address to edit and the invoice
         * flag for a new address.
         */
        const val INTENT_EDIT_ADDRESS = "INTENT_EDIT_ADDRESS"
        const val INTENT_INVOICE = "INTENT_INVOICE"
        /**
         * Request code that onActivityResult matches to accept a map result.
         */
        const val CREATE_ADDRESS_REQUEST_MAP = 20
    }


    // A map result counts only with request code CREATE_ADDRESS_REQUEST_MAP and RESULT_OK; the
    // "map_shop" extra must hold a MapMessageModel, otherwise an error toast is shown.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode, resultCode, data
        )


        if (requestCode == CREATE_ADDRESS_REQUEST_MAP
            && resultCode == Activity.RESULT_OK
        ) {
            //set data to respective fields
            val mapMessageModel = data?.getSerializableExtra("map_shop") as MapMessageModel?
            if (mapMessageModel != null) {
                adapter.setMapAddress(
                    mapMessageModel
                )
            } else {
                Log.d(
                    TAG,
                    "mapMessageModel is null"
                )

                showToast(getString(R.string.toast_error_address_selected))
            }


        }

    }

}
