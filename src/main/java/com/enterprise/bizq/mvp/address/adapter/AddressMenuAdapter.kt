/*
 * Binds a fixed-order list of address form rows to a RecyclerView and keeps the values the user
 * enters inside the row items. Each row's view type picks both its layout and its setup method in
 * convert. The getters and setters reach a row by using an EAddressField id as its adapter
 * position, so the data list order must match those ids. The host activity must call
 * setCountryList and setProvinceList before the country and province pickers have entries. setItem
 * fills the rows from a saved AddressModel, and the getters read the edited values back.
 */
package com.enterprise.bizq.mvp.address.adapter

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TypeAddress
import com.enterprise.bizq.mvp.address.PAddressImpl
import com.enterprise.bizq.mvp.address.VCreateAddressActivity
import com.enterprise.bizq.mvp.address.model.AddressFields
import com.enterprise.bizq.mvp.address.model.EAddressField
import com.enterprise.bizq.mvp.address.model.InvoiceAddressModel
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The constructor data becomes the adapter's row list, one AddressFields per form row. The
 * presenter, fragment manager and inflater are kept only to request area data, show bottom pickers
 * and inflate dialogs.
 */
class AddressMenuAdapter(
    data: List<AddressFields>?,
    private val mPresenter: PAddressImpl,
    private val fragmentManager: FragmentManager,
    private val layoutInflater: LayoutInflater
) :
    BaseMultiItemQuickAdapter<AddressFields, BaseViewHolder>(data) {
    /**
     * Options for the country picker, replaced as a whole by setCountryList. handlerClick maps a
     * picked index straight back into this list, so it must not change while a picker is open.
     */
    private val countryList = mutableListOf<AreaModel>()
    /**
     * Options for the province picker, replaced as a whole by setProvinceList.
     */
    private val provinceList = mutableListOf<AreaModel>()
    /**
     * Edit fields that removeAllFocus clears before a picker opens.
     */
    private var edtList = ArrayList<EditText>()

    /**
     * Maps each AddressFields.Type value to a layout. INVOICE_BOOLEAN reuses the boolean layout,
     * and only its setup method in convert tells it apart from BOOLEAN.
     */
    init {
        addItemType(AddressFields.Type.TYPING.value, R.layout.item_address_field_typing)
        addItemType(
            AddressFields.Type.SELECTABLE.value,
            R.layout.item_address_field_selectable
        )
        addItemType(AddressFields.Type.BOOLEAN.value, R.layout.item_address_field_boolean)
        addItemType(
            AddressFields.Type.TYPING_OR_MAP.value,
            R.layout.item_address_field_typing_map
        )
        addItemType(AddressFields.Type.INVOICE.value, R.layout.item_address_field_invoice)
        addItemType(AddressFields.Type.INVOICE_BOOLEAN.value, R.layout.item_address_field_boolean)
    }


    /**
     * Sends each row to the setup method for its view type. A view type with no branch here is
     * left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: AddressFields?) {
        when (helper.itemViewType) {
            AddressFields.Type.TYPING.value -> {
                setupTypingView(helper, item)
            }
            AddressFields.Type.SELECTABLE.value -> {
                setupSelectableView(helper, item)
            }
            AddressFields.Type.BOOLEAN.value -> {
                setupBooleanView(helper, item)
            }
            AddressFields.Type.TYPING_OR_MAP.value -> {
                setupMapView(helper, item)
            }
            AddressFields.Type.INVOICE.value -> {
                setupInvoice(helper, item)
            }
            AddressFields.Type.INVOICE_BOOLEAN.value -> {
                setupInvoiceBoolean(helper, item)
            }
        }
    }

    /**
     * Binds the default-invoice switch. Its title comes from a fixed string, not from item.title.
     * The row is GONE unless showDefaultInvoice is exactly true, so a null flag hides it.
     */
    private fun setupInvoiceBoolean(helper: BaseViewHolder, item: AddressFields?) {
        val layout = helper.getView(R.id.root) as FrameLayout
        val titleView = helper.getView(R.id.tv_title) as TextView
        val defaultInvoiceBooleanTypingView =
            helper.getView(R.id.switchView) as SwitchCompat
        if (item != null) {
            titleView.text = mContext.getString(R.string.field_address_default_invoice_boolean)
            layout.visibility = if (item.showDefaultInvoice == true) View.VISIBLE else View.GONE
            defaultInvoiceBooleanTypingView.isChecked = item.valueBoolean ?: false
            // Toggling stores the choice on the item and sets the default-invoice row's visibility
            // flag to the same value. No redraw is requested here, so the new visibility shows on
            // the next rebind.
            defaultInvoiceBooleanTypingView.setOnCheckedChangeListener { _, isChecked ->
                item.valueBoolean = isChecked
                showDefaultInvoice(isChecked)
            }
        }
    }

    /**
     * Binds the invoice row: a switch plus the tax id and company name fields, shown only in
     * invoice mode. Nothing is bound when the item has no valueInvoice.
     */
    private fun setupInvoice(helper: BaseViewHolder, item: AddressFields?) {
        // Captured at bind time and passed to setInvoiceMode on toggle. A non-null position there
        // is what triggers the full refresh.
        val layoutPosition = helper.layoutPosition
        val typingBooleanView = helper.getView(R.id.switchView) as SwitchCompat
        val frTaxId = helper.getView(R.id.fr_tax_id) as FrameLayout
        val frCompanyName = helper.getView(R.id.fr_company_name) as FrameLayout
        val taxIdEditText = helper.getView(R.id.edt_field_tax_id) as TextInputEditText
        val taxIdForeGroundEdit = helper.getView(R.id.til_field_tax_id) as TextInputLayout
        val companyNameEditText = helper.getView(R.id.edt_field_company_name) as TextInputEditText
        val companyForeGroundEdit =
            helper.getView(R.id.til_field_company_name) as TextInputLayout

        if (item != null) {
            item.valueInvoice?.let { model ->
                //CHECKBOX
                typingBooleanView.setOnCheckedChangeListener(null)
                typingBooleanView.isChecked = model.isInvoiceAddress
                //TEXTVIEWS
                taxIdEditText.setText(model.NIF)
                companyNameEditText.setText(model.companyName)

                // A row error is only shown under the empty sub-fields. With error set, NIF filled
                // and companyName null, only the company name layout shows the error.
                if (!item.error.isNullOrEmpty()) {
                    if (model.NIF.isNullOrEmpty()) taxIdForeGroundEdit.error = item.error
                    if (model.companyName.isNullOrEmpty()) companyForeGroundEdit.error = item.error
                }

                // No position is passed during bind, so this only sets visibility and the
                // default-invoice flag. It does not start another refresh from inside convert.
                setInvoiceMode(model.isInvoiceAddress, frTaxId, frCompanyName)

                //EVENTS
                typingBooleanView.setOnCheckedChangeListener { _, isChecked ->
                    model.isInvoiceAddress = isChecked
                    // Passing the position makes setInvoiceMode call notifyDataSetChanged. The
                    // default-invoice row is then rebound with the flag that was just changed.
                    setInvoiceMode(isChecked, frTaxId, frCompanyName, layoutPosition)
                }

                // Tapping opens a text dialog prefilled with the current NIF, or with the hint
                // string when NIF is empty. An empty reply is ignored, so the dialog cannot clear
                // an existing value.
                taxIdEditText.setOnClickListener {
                    val textIntro = if (!model.NIF.isNullOrEmpty()) {
                        model.NIF!!
                    } else {
                        mContext.getString(R.string.edt_hint_enter_infomation)
                    }

                    val titleDialog = mContext.getString(R.string.field_address_tax_id)
                    AlertUtil.showAlertWithEditText(
                        mContext,
                        layoutInflater,
                        textIntro,
                        titleDialog,
                        InputType.TYPE_CLASS_TEXT
                    ) { text ->
                        if (text.isNotEmpty()) {
                            model.NIF = text
                            taxIdEditText.setText(model.NIF)
                            taxIdEditText.clearFocus()
                        }
                    }
                }

                // Same dialog flow as the tax id field, but it writes model.companyName.
                companyNameEditText.setOnClickListener {
                    val textIntro = if (!model.companyName.isNullOrEmpty()) {
                        model.companyName!!
                    } else {
                        mContext.getString(R.string.edt_hint_enter_infomation)
                    }

                    val titleDialog = mContext.getString(R.string.field_address_company_name)
                    AlertUtil.showAlertWithEditText(
                        mContext,
                        layoutInflater,
                        textIntro,
                        titleDialog,
                        InputType.TYPE_CLASS_TEXT
                    ) { text ->
                        if (text.isNotEmpty()) {
                            model.companyName = text
                            companyNameEditText.setText(model.companyName)
                            companyNameEditText.clearFocus()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides both invoice sub-fields and copies the mode into the default-invoice row's
     * visibility flag. viewPos only matters as null or non-null: any value refreshes every row.
     */
    private fun setInvoiceMode(
        isInvoiceMode: Boolean,
        frTaxId: FrameLayout,
        frCompanyName: FrameLayout,
        viewPos: Int? = null
    ) {
        if (isInvoiceMode) {
            frTaxId.visibility = View.VISIBLE
            frCompanyName.visibility = View.VISIBLE
        } else {
            frTaxId.visibility = View.GONE
            frCompanyName.visibility = View.GONE
        }
        showDefaultInvoice(isInvoiceMode)
        viewPos?.let { notifyDataSetChanged() }
    }

    /**
     * Binds the address row that is filled by typing or from the map. Tapping anywhere on the row
     * offers two choices in a bottom picker.
     */
    private fun setupMapView(helper: BaseViewHolder, item: AddressFields?) {
        val tvAddress = helper.getView(R.id.tvCntAddress) as TextView

        if (item != null) {
            tvAddress.text = item.value
            helper.itemView.setOnClickListener {
                val ss = arrayOf(
                    mContext.getString(R.string.menu_write_address),
                    mContext.getString(R.string.menu_locate_me_map)
                )

                PickerUtil.showBottomOption(fragmentManager, ss) {
                    when (it) {
                        0 -> {
                            // Choice 0 opens the manual dialog prefilled with the text currently
                            // shown in the row.
                            showDialogLocation(tvAddress.text.toString())
                        }
                        1 -> {
                            // Choice 1 starts the map screen for a result with request code 20 and
                            // the location flag set. The context must be an Activity, or the cast
                            // throws.
                            val intent = Intent(mContext, VMapActivity::class.java)
                            intent.putExtra(
                                "INTENT_MAP_LOCATION_SHOP",
                                true
                            )
                            (mContext as Activity).startActivityForResult(intent, 20)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a plain switch row. Its title comes from the item, and a null valueBoolean shows as
     * unchecked.
     */
    private fun setupBooleanView(helper: BaseViewHolder, item: AddressFields?) {
        val titleView = helper.getView(R.id.tv_title) as TextView
        val typingBooleanView = helper.getView(R.id.switchView) as SwitchCompat

        if (item != null) {
            titleView.text = item.title
            typingBooleanView.isChecked = item.valueBoolean ?: false
            typingBooleanView.setOnCheckedChangeListener { _, isChecked ->
                item.valueBoolean = isChecked
            }
        }
    }

    /**
     * Binds a picker row. The current title is used as the hint, so after a choice the picked name
     * shows as hint text. The position captured here tells handlerClick which picker to open.
     */
    private fun setupSelectableView(helper: BaseViewHolder, item: AddressFields?) {
        val layoutPosition = helper.layoutPosition
        val textView = helper.getView(R.id.textView) as TextView
        if (item != null) {
            textView.hint = item.title
            textView.error = item.error
            helper.itemView.setSafeOnClickListener {
                removeAllFocus()
                handlerClick(layoutPosition, item.value)
            }
        }
    }

    /**
     * Chooses the picker by comparing the row position with the country and province ids. Any
     * other position does nothing. parentId is the row's value when it was bound, meaning the
     * previously chosen id.
     */
    private fun handlerClick(myPosition: Int, parentId: String?) {
        val ss: Array<String>
        when (myPosition) {
            EAddressField.COUNTRY_FIELD.id -> {
                ss = countryList.map { item -> item.name.orEmpty() }.toTypedArray()
                PickerUtil.showBottomOption(fragmentManager, ss) {
                    // A negative index is treated as no choice.
                    if (it > -1) {
                        val model = countryList[it]
                        // Destructures by component order, so the first two AreaModel components
                        // must be id and name.
                        val (id, name) = model
                        if (!id.isNullOrEmpty() && name != null) {
                            setCountry(name, id, true)
                            // The province is cleared only when the country actually changes. For
                            // example, picking id "5" again when the previous value was "5" keeps
                            // the province.
                            if (id != parentId) {
                                cleanProvince()
                            }

                            (mContext as VCreateAddressActivity).showLoading()
                            // Shows loading through the host activity, which must be
                            // VCreateAddressActivity, and then requests area data for the chosen
                            // country.
                            mPresenter.getArea(model.id, false)
                        }
                    }
                }
            }
            EAddressField.PROVINCE_FIELD.id -> {
                // The province picker stays closed until a country id is stored, and a toast
                // explains why.
                if (getCountry().isNullOrEmpty()) {
                    mContext.showToast(mContext.getString(R.string.toast_first_select_country))
                    return
                }
                ss = provinceList.map { item -> item.name.orEmpty() }.toTypedArray()
                PickerUtil.showBottomOption(fragmentManager, ss) {
                    if (it > -1) {
                        val model = provinceList[it]
                        val (id, name) = model
                        if (!id.isNullOrEmpty() && name != null) {
                            setProvince(name, id, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a text row: the hint comes from the title, the field shows the current value or an
     * empty string, and the input type falls back to plain text when none is set.
     */
    private fun setupTypingView(helper: BaseViewHolder, item: AddressFields?) {
        val text = helper.getView(R.id.tiet_field) as TextInputEditText
        val foreGroundEdit = helper.getView(R.id.til_field) as TextInputLayout
        if (item != null) {
            foreGroundEdit.hint = item.title
            foreGroundEdit.error = item.error
            text.setText(if (!item.value.isNullOrEmpty()) item.value else "")
            text.inputType = item.inputType ?:  InputType.TYPE_CLASS_TEXT
            // On Done the keyboard is hidden through the host activity. Returning false leaves the
            // default editor action handling in place.
            text.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        (mContext as VCreateAddressActivity).hideKeyboard()
                        text.clearFocus()
                    }
                }
                return@setOnEditorActionListener false
            }

            // Tapping opens the same dialog used by the invoice fields, with the row's title and
            // input type. A non-empty reply is written to the item and shown in the field.
            text.setOnClickListener{
               val textIntro = if (!item.value.isNullOrEmpty()) {
                   item.value!!
               } else {
                   mContext.getString(R.string.edt_hint_enter_infomation)
               }

               val titleDialog = item.title

               AlertUtil.showAlertWithEditText(
                   mContext,
                   layoutInflater,
                   textIntro,
                   titleDialog,
                   item.inputType ?: InputType.TYPE_CLASS_TEXT
               ) { textDialog ->
                   if (textDialog.isNotEmpty()) {
                       item.value = textDialog
                       text.setText(item.value)
                       text.clearFocus()
                   }
               }
            }
        }
    }

    /**
     * Getters read a row by its EAddressField id used as the position. They return null when no
     * row exists at that position.
     */
    fun getName() = getItem(EAddressField.NAME_FIELD.id)?.value

    /**
     * Setters change only the item. needNotify redraws just that position, and by default the
     * caller is left to refresh.
     */
    private fun setName(name: String, needNotify: Boolean = false) {
        getItem(EAddressField.NAME_FIELD.id)?.let {
            it.value = name
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.NAME_FIELD.id)
        }
    }

    fun getPhone() = getItem(EAddressField.PHONE_FIELD.id)?.value

    private fun setPhone(phone: String, needNotify: Boolean = false) {
        getItem(EAddressField.PHONE_FIELD.id)?.let {
            it.value = phone
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.PHONE_FIELD.id)
        }
    }

    fun getCountry() = getItem(EAddressField.COUNTRY_FIELD.id)?.value

    fun getCountryModel(countryId: String) = countryList.firstOrNull {
        it.id == countryId
    }

    /**
     * For country and province the display name goes in title and the id in value. Setting either
     * one clears that row's error.
     */
    private fun setCountry(countryName: String, countryId: String, needNotify: Boolean = false) {
        getItem(EAddressField.COUNTRY_FIELD.id)?.let {
            it.title = countryName
            it.value = countryId
            it.error = null
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.COUNTRY_FIELD.id)
        }
    }

    fun getProvince() = getItem(EAddressField.PROVINCE_FIELD.id)?.value

    private fun setProvince(provinceName: String, provinceId: String, needNotify: Boolean = false) {
        getItem(EAddressField.PROVINCE_FIELD.id)?.let {
            it.title = provinceName
            it.value = provinceId
            it.error = null
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.PROVINCE_FIELD.id)
        }
    }

    /**
     * Empties the province row and always redraws it, so a stale province name is not left visible
     * after the country changes.
     */
    private fun cleanProvince() {
        getItem(EAddressField.PROVINCE_FIELD.id)?.let {
            it.title = ""
            it.value = null
            it.error = null
        }

        notifyItemChanged(EAddressField.PROVINCE_FIELD.id)
    }

    fun getStreet() = getItem(EAddressField.STREET_FIELD.id)?.value

    private fun setStreet(street: String, needNotify: Boolean = false) {
        getItem(EAddressField.STREET_FIELD.id)?.let {
            it.value = street
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.STREET_FIELD.id)
        }
    }

    fun getZip() = getItem(EAddressField.ZIP_FIELD.id)?.value

    private fun setZip(zip: String, needNotify: Boolean = false) {
        getItem(EAddressField.ZIP_FIELD.id)?.let {
            it.value = zip
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.ZIP_FIELD.id)
        }
    }

    fun getCity() = getItem(EAddressField.CITY_FIELD.id)?.value

    private fun setCity(city: String, needNotify: Boolean = false) {
        getItem(EAddressField.CITY_FIELD.id)?.let {
            it.value = city
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.CITY_FIELD.id)
        }
    }

    /**
     * True only when valueBoolean is exactly true, so null counts as false.
     */
    fun isDefault() = getItem(EAddressField.DEFAULT_FIELD.id)?.valueBoolean == true

    private fun setDefault(isDefault: Boolean, needNotify: Boolean = false) {
        getItem(EAddressField.DEFAULT_FIELD.id)?.let {
            it.valueBoolean = isDefault
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.DEFAULT_FIELD.id)
        }
    }

    fun isDefaultInvoice() = getItem(EAddressField.DEFAULT_INVOICE_FIELD.id)?.valueBoolean == true

    private fun setDefaultInvoice(isDefault: Boolean, needNotify: Boolean = false) {
        getItem(EAddressField.DEFAULT_INVOICE_FIELD.id)?.let {
            it.valueBoolean = isDefault
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.DEFAULT_INVOICE_FIELD.id)
        }
    }


    fun getInvoiceInfo() = getItem(EAddressField.INVOICE_FIELD.id)?.valueInvoice

    private fun setInvoiceInfo(info: InvoiceAddressModel, needNotify: Boolean = false) {
        getItem(EAddressField.INVOICE_FIELD.id)?.let {
            it.valueInvoice = info
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.INVOICE_FIELD.id)
        }
    }

    /**
     * Every listed position gets the obligatory-field error. Rows not in the list keep any error
     * they already had, and then all rows are redrawn.
     */
    fun setErrorInFields(listFields: List<Int>) {
        listFields.forEach {
            getItem(it)?.let { item ->
                item.error = mContext.getString(R.string.error_field_obligatory)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the picker options in place. No redraw is needed because the list is read only when
     * a picker opens.
     */
    fun setCountryList(list: List<AreaModel>) {
        countryList.clear()
        countryList.addAll(list)
    }

    fun setProvinceList(list: List<AreaModel>) {
        provinceList.clear()
        provinceList.addAll(list)
    }

    fun getLabel() = getItem(EAddressField.LABEL_FIELD.id)?.value

    private fun setLabel(label: String, needNotify: Boolean = false) {
        getItem(EAddressField.LABEL_FIELD.id)?.let {
            it.value = label
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.LABEL_FIELD.id)
        }
    }


    /**
     * Copies the street and zip from a map result into their rows, with empty strings when they
     * are null, and redraws each row.
     */
    fun setMapAddress(address: MapMessageModel) {
        setStreet(address.address ?: "", true)
        setZip(address.zip ?: "", true)
    }

    /**
     * Clears focus on every field in edtList so a text field does not keep focus while a picker is
     * shown.
     */
    fun removeAllFocus() {
        edtList.forEach {
            it.clearFocus()
        }
    }

    /**
     * Fills the rows from a saved address without redrawing each one, then refreshes everything
     * once at the end. Null or empty source values leave the existing row values as they are.
     */
    fun setItem(item: AddressModel) {
        if (item.type == TypeAddress.invoice) {
            // Invoice data is loaded only when both NIF and company name are present. Invoice mode
            // is then switched on.
            if (!item.NIF.isNullOrEmpty() && !item.companyName.isNullOrEmpty()) {
                setInvoiceInfo(
                    InvoiceAddressModel(
                        true,
                        item.NIF,
                        item.companyName
                    )
                )
            }
            if (!item.recvName.isNullOrEmpty()) {
                setName(item.recvName.toString())
            }
            item.phone?.let {
                setPhone(it.toString())
            }
            item.country?.let {
                // Country and province are set only when an id exists. A missing name becomes an
                // empty title.
                if (it.id != null) {
                    setCountry(it.name ?: "", it.id.toString())
                }
            }
            item.province?.let {
                if (it.id != null) {
                    setProvince(it.name ?: "", it.id.toString())
                }
            }
            if (!item.street.isNullOrEmpty()) {
                setStreet(item.street.toString())
            }
            item.zipcode?.let {
                setZip(it.toString())
            }
            if (!item.city.isNullOrEmpty()) {
                setCity(item.city.toString())
            }
            if (!item.remark.isNullOrEmpty()) {
                setLabel(item.remark.toString())
            }
            item.isDefault?.let {
                setDefault(it)
            }
            // Only invoice-type addresses restore the default-invoice switch.
            item.isDefaultInvoice?.let {
                setDefaultInvoice(it)
            }
        } else {
            if (!item.recvName.isNullOrEmpty()) {
                setName(item.recvName.toString())
            }
            item.phone?.let {
                setPhone(it.toString())
            }
            item.country?.let {
                if (it.id != null) {
                    setCountry(it.name ?: "", it.id.toString())
                }
            }
            item.province?.let {
                if (it.id != null) {
                    setProvince(it.name ?: "", it.id.toString())
                }
            }
            if (!item.street.isNullOrEmpty()) {
                setStreet(item.street.toString())
            }
            item.zipcode?.let {
                setZip(it.toString())
            }
            if (!item.city.isNullOrEmpty()) {
                setCity(item.city.toString())
            }
            if (!item.remark.isNullOrEmpty()) {
                setLabel(item.remark.toString())
            }
            item.isDefault?.let {
                setDefault(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Shows a dialog for typing the address. The message view is hidden. The field shows the
     * current address, or a hint when there is none. Accepting with text writes it to the street
     * row and redraws that row.
     */
    internal fun showDialogLocation(currentAddress: String?) {
        val alert = AlertDialog.Builder(mContext)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_create_shop_address, null)
        view.findViewById<TextView>(R.id.tv_msg).visibility = View.GONE
        val edt_address = view.findViewById<EditText>(R.id.edt_address)
        if (currentAddress.isNullOrEmpty()) edt_address.hint =
            mContext.getString(R.string.edt_hint_enter_address)
        else {
            edt_address.setText(currentAddress)
        }

        alert.setView(view)
        alert.setPositiveButton(
            mContext.getString(R.string.accept)
        ) { _, _ ->
            val address = edt_address.text.toString()
            if (address.isNotEmpty()) {
                setStreet(address, true)
            }
        }
        alert.show()
    }

    /**
     * Only stores the visibility flag on the default-invoice row. Callers in this adapter leave
     * needNotify false and rely on a later full refresh.
     */
    private fun showDefaultInvoice(showField: Boolean, needNotify: Boolean = false) {
        getItem(EAddressField.DEFAULT_INVOICE_FIELD.id)?.let {
            it.showDefaultInvoice = showField
        }

        if (needNotify) {
            notifyItemChanged(EAddressField.DEFAULT_INVOICE_FIELD.id)
        }
    }
}
