/*
 * Collects a new shop's data on one form and sends it through the presenter. Countries and sectors
 * are loaded when the screen opens; provinces are loaded each time a country is picked. The
 * results come back through the CShop.IVShop callbacks, which fill the lists the pickers read.
 * Logo and map point come from other screens through onActivityResult: the photo is uploaded, the
 * returned URL is kept in logo, and the map point is kept in myCoordinate. submit then marks any
 * missing field and builds a RequestCSFormBean from the fields and the kept state.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.BQLocation
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.TypeLocation
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityCreateShopBinding
import com.enterprise.bizq.databinding.DialogCreateShopTutorialBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.mvp.shop_settings.bean.RequestCSFormBean
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import java.net.HttpURLConnection

/**
 * Creates a shop for the signed-in user: logo, names, kind of business (manufacturer, wholesaler
 * or retailer), sectors, contact, address (country, province, city, street, zip, point on the
 * map) and visibility. Pickers and checks work as on the shop editor (VEditShopActivity).
 */
class VCreateShopActivity : KBaseActivity<ActivityCreateShopBinding, PShopImpl>(), CShop.IVShop {
    /**
     * Error text set on every required field left empty.
     */
    private val msgError by lazy { getString(R.string.error_field_obligatory) }
    /**
     * URL returned by the upload, or null until a logo has been uploaded; sent as an empty string
     * when none was given.
     */
    private var logo: String? = null
    private var countries: List<AreaModel> = listOf()
    /**
     * Provinces of the country in parentId; replaced each time a country is picked.
     */
    private var provinces: List<AreaModel> = listOf()
    private var industries: List<IndustryModel> = listOf()
    private var industriesSelected: List<IndustryModel> = listOf()
    /**
     * Id of the chosen country; parentId is also the key that loads its provinces.
     */
    private var parentId: String? = null
    /**
     * Id of the chosen province; cleared when the country changes.
     */
    private var childId: String? = null
    /**
     * Null until one of the three business-kind boxes is tapped; submit refuses to send while
     * null.
     */
    private var type: TypeShop? = null
    /**
     * Matches the box checked at start, so an untouched visibility group still sends "public".
     */
    private var publicStatus = PUBLIC

    /** Longitude then latitude, or empty when no point was picked. */
    private var myCoordinate: DoubleArray = doubleArrayOf()

    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityCreateShopBinding = ActivityCreateShopBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.create_shop)
        binding.include.frExit.setOnClickListener { exitArrow(it) }
        binding.frImage.setSafeOnClickListener { AlertUtil.showGetPictureOption(mContext, true) }
        binding.clLocation.setSafeOnClickListener {
            val intent = Intent(mContext, VMapActivity::class.java)
            intent.putExtra(VMapActivity.INTENT_MAP_LOCATION_SHOP, true)
            // The map screen answers with a MapMessageModel under "map_shop", read in
            // onActivityResult.
            startActivityForResult(intent, REQUEST_MY_MAP)
        }
        binding.clCountry.setSafeOnClickListener {
            PickerUtil.showBottomOption(supportFragmentManager, countries.map { it.name ?: "" }.toTypedArray()) {
                val select = countries.getOrNull(it) ?: return@showBottomOption
                if (select.id.isNullOrEmpty()) return@showBottomOption
                // Picking a different country clears the province, since it belongs to the old
                // one; picking the same country again keeps it.
                if (select.id != parentId) {
                    binding.tvCntProvince.text = ""
                    childId = null
                }
                binding.tvCntCountry.text = select.name
                parentId = select.id
                showLoading()
                // false asks for provinces of this country; the answer lands in callbackGetArea,
                // which stores it in provinces.
                mPresenter.getArea(select.id, false)
            }
        }
        binding.clProvince.setSafeOnClickListener {
            // Provinces are loaded only after a country is chosen, so the picker is blocked until
            // then.
            if (parentId.isNullOrEmpty()) {
                showToast(getString(R.string.toast_first_select_country))
                return@setSafeOnClickListener
            }
            PickerUtil.showBottomOption(supportFragmentManager, provinces.map { it.name ?: "" }.toTypedArray()) {
                val select = provinces.getOrNull(it) ?: return@showBottomOption
                if (select.id.isNullOrEmpty()) return@showBottomOption
                binding.tvCntProvince.text = select.name
                childId = select.id
            }
        }
        binding.clIndustry.setSafeOnClickListener {
            PickerUtil.showBottomIndustryOptions(supportFragmentManager, industries) { selected ->
                industriesSelected = selected.filter { it.isSelected() } // the sheet hands back every row
                binding.tvCntIndustry.text = industriesSelected.joinToString(", ") { it.getLanguageName() }
            }
        }
        // Each box of a group acts like a radio button: a tap checks it alone and stores its
        // value.
        listOf(binding.cbFab to TypeShop.Manufacturer, binding.cbMayo to TypeShop.Wholesaler, binding.cbMino to TypeShop.Retailer)
            .let { types -> types.forEach { (cb, value) -> cb.setOnClickListener { check(types, cb); type = value } } }
        listOf(binding.cbPublic to PUBLIC, binding.cbLimit to LIMIT, binding.cbPrivate to PRIVATE)
            .let { states -> states.forEach { (cb, value) -> cb.setOnClickListener { check(states, cb); publicStatus = value } } }
        // Only the public box is passed, so at start it alone becomes checked and the other boxes
        // keep their layout state.
        check(listOf(binding.cbPublic to PUBLIC), binding.cbPublic)
        binding.tvSave.setOnClickListener { submit() }

        // true asks for the country list, which fills countries in callbackGetArea.
        mPresenter.getArea(null, true)
        mPresenter.getIndustries()
        showTutorial()
    }

    /** Checks only cb among the group's boxes. */
    private fun <T> check(group: List<Pair<CheckBox, T>>, cb: CheckBox) {
        group.forEach { it.first.isChecked = it.first == cb }
    }

    private fun showTutorial() {
        val dialogBinding = DialogCreateShopTutorialBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(mContext).setView(dialogBinding.root).create()
        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Marks every missing required field, then sends the shop when none is missing.
     */
    private fun submit() {
        val required = listOf(binding.edtNameShop, binding.edtNameCorp, binding.edtCif, binding.edtPhone, binding.edtCity, binding.edtZip)
        required.forEach { it.error = if (it.text.isNullOrEmpty()) msgError else null }
        // The street may be left empty when a map point was picked.
        binding.edtAddress.error = if (binding.edtAddress.text.isNullOrEmpty() && myCoordinate.isEmpty()) msgError else null
        // A TextView's error shows the error mark on the country or province line.
        binding.tvCntCountry.error = if (parentId.isNullOrEmpty()) msgError else null
        binding.tvCntProvince.error = if (childId.isNullOrEmpty()) msgError else null
        // Fields are marked first and only then is the send stopped, so the user sees every gap at
        // once.
        if (required.any { it.error != null } || binding.edtAddress.error != null || parentId.isNullOrEmpty() || childId.isNullOrEmpty()) return
        if (type == null) {
            showToast(getString(R.string.tv_title_create_shop_kind_business))
            return
        }
        // Optional fields send null instead of an empty string.
        fun text(view: android.widget.EditText) = view.text.toString().ifEmpty { null }
        showLoading()
        mPresenter.createShop(
            AccountUtil.getToken() ?: "",
            RequestCSFormBean(
                name = binding.edtNameShop.text.toString(),
                companyName = binding.edtNameCorp.text.toString(),
                cif = binding.edtCif.text.toString(),
                legalPerson = text(binding.edtSoc),
                location = if (myCoordinate.isEmpty()) null else BQLocation(TypeLocation.Point, myCoordinate),
                countryId = parentId ?: "",
                provinceId = childId ?: "",
                city = binding.edtCity.text.toString(),
                street = binding.edtAddress.text.toString(),
                zipcode = binding.edtZip.text.toString(),
                areaCode = countries.firstOrNull { it.id == parentId }?.areaCode ?: "",
                phone = binding.edtPhone.text.toString(),
                logo = logo ?: "",
                industries = industriesSelected,
                type = type?.name ?: "",
                email = text(binding.edtEmail),
                clientEmail = text(binding.edtEmailCustomer),
                website = text(binding.edtWeb),
                publicStatus = publicStatus
            )
        )
    }

    override fun exitArrow(view: View?) {
        // Leaving asks for confirmation first, since the filled form would be lost.
        AlertUtil.showMessagePositive(mContext, getString(R.string.alert_ask_exit_create_shop)) { _, _ -> finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A photo result is uploaded at once; only the first picked file is sent, and the answer
        // comes to callbackImage.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                showLoading()
                mPresenter.uploadImage(AccountUtil.getToken() ?: "", PhotoActivity.getFiles(images)[0])
            }
        } else if (requestCode == REQUEST_MY_MAP && resultCode == RESULT_OK) {
            val map = data?.getSerializableExtra("map_shop") as MapMessageModel? ?: return
            val lat = map.lat?.toDoubleOrNull()
            val long = map.long?.toDoubleOrNull()
            // The point is stored only when both values parse, in longitude-then-latitude order;
            // address and zip are filled from the map answer either way.
            if (lat != null && long != null) myCoordinate = doubleArrayOf(long, lat)
            binding.edtAddress.setText(map.address)
            binding.edtZip.setText(map.zip)
        }
    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
        hideLoading()
        // A success code with an empty URL counts as a failure and shows the message.
        if (code == HttpURLConnection.HTTP_OK && !sImage.isNullOrEmpty()) {
            logo = sImage
            // The uploaded logo replaces the add-logo placeholder.
            binding.ivAdd.visibility = View.VISIBLE
            binding.frAdd.visibility = View.GONE
            binding.ivAdd.loadShopLogo(sImage, SizeImage.SMALL)
        } else showToast(msg)
    }

    override fun callbackCreateShop(code: Int, msg: String?) {
        hideLoading()
        if (code == HttpURLConnection.HTTP_OK) {
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.toast_info_user_shop_created_ok, AccountUtil.getAccountName(), binding.edtNameShop.text.toString())
            )
        } else showToast(msg)
    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
        // One callback serves both area requests; isCountry tells which list the answer replaces.
        if (isCountry) countries = areaList else provinces = areaList
        hideLoading()
        // Any message from the server is shown, even on success.
        msg?.let { showToast(it) }
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
        // On failure, industries keeps its old value, which is empty at start, so the sector
        // picker then has nothing to list.
        if (code == HttpURLConnection.HTTP_OK) this.industries = industries else showToast(msg)
    }

    /**
     * The shop-editing callbacks of CShop.IVShop have no work on this screen.
     */
    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {}

    override fun callbackUpdateShop(code: Int, msg: String?) {}

    override fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?) {}

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {}

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {}

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    companion object {
        /**
         * Request code matched in onActivityResult for the map screen's answer.
         */
        private const val REQUEST_MY_MAP = 21
        private const val PUBLIC = "public"
        /**
         * Sent as publicStatus; these three strings are the values the shop's visibility takes.
         */
        private const val LIMIT = "noShowPrice"
        private const val PRIVATE = "private"
    }
}
