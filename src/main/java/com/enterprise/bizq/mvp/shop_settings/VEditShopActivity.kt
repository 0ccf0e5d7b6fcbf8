/*
 * Lets the user edit the shop profile held in AccountUtil and save it through the presenter.
 * setupView copies the cached shop into the form and local state (logo, coordinates, country and
 * province ids, public status); pickers, radio buttons and activity results then change that
 * state. newSubmit validates the form and sends a field map with updateShopWithMap. A successful
 * update triggers getMyShop, and callbackGetMyShop stores the returned shop and closes the screen.
 * Country and province lists arrive asynchronously through callbackGetArea. A new logo goes
 * through uploadImage and comes back in callbackImage.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.BQLocation
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.TypeLocation
import com.enterprise.bizq.databinding.ActivityVeditShopBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.mvp.shop_settings.adapter.PicturesAdapter
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.IndustriesHelper
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.SnackBarUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.io.Serializable
import java.net.HttpURLConnection

/**
 * Acts as the view for PShopImpl, which reports every network result through the CShop.IVShop
 * callbacks below.
 */
class VEditShopActivity : KBaseActivity<ActivityVeditShopBinding, PShopImpl>(), CShop.IVShop {
    /**
     * Holds the logo string sent on submit: the cached shop's logo at first, then whatever
     * callbackImage returns.
     */
    private var logo: String? = null
    private var myLocation: MyLocationManager2? = null

    private val msgError by lazy { getString(R.string.error_field_obligatory) }
    private val adapter by lazy { PicturesAdapter() }
    private var areaCode: String? = null
    var countries: List<AreaModel> = listOf()
    var provinces: List<AreaModel> = listOf()
    var parentId: String? = null
    var childId: String? = null

    /**
     * Holds either nothing or two values in longitude, latitude order, matching both setupView and
     * the map result; an empty array means no location is sent.
     */
    private var myCoordinate: DoubleArray = doubleArrayOf()

    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVeditShopBinding {
        return ActivityVeditShopBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // setupView must run before the getArea calls at the end of this method, because it sets
        // parentId from the cached shop.
        myLocation = MyLocationManager2(this, binding.clRoot)
        binding.rcvPictures.adapter = adapter
        setupView()
        binding.tvSave.setOnClickListener { newSubmit() }


        binding.clLocation.setSafeOnClickListener {
            val intent = Intent(mContext, VMapActivity::class.java)
            intent.putExtra("INTENT_MAP_LOCATION_SHOP", true)
            startActivityForResult(intent, REQUEST_MY_MAP)
        }

        binding.clProvince.setSafeOnClickListener {

            // Provinces are filled only by callbackGetArea, for the country loaded in setupView
            // or after a country is picked here.
            if (parentId.isNullOrEmpty()) {
                mContext.showToast(getString(R.string.toast_first_select_country))
                return@setSafeOnClickListener
            }

            // If provinces have not arrived yet, the picker opens with no options.
            val options = provinces.map {
                it.name ?: ""
            }.toTypedArray()

            PickerUtil.showBottomOption(supportFragmentManager, options) {
                // The picker reports the chosen index; only values above -1 are used, so -1 leaves
                // everything unchanged.
                if (it > -1) {
                    provinces[it].let { select ->
                        val id = select.id
                        val name = select.name
                        if (!id.isNullOrEmpty() && name != null) {
                            binding.tvCntProvince.text = name
                            childId = id

                        }
                    }
                }
            }

        }

        binding.clCountry.setSafeOnClickListener {
            val options = countries.map {
                it.name ?: ""
            }.toTypedArray()

            PickerUtil.showBottomOption(supportFragmentManager, options) {

                if (it > -1) {
                    countries[it].let { select ->
                        val id = select.id
                        val name = select.name
                        if (!id.isNullOrEmpty() && name != null) {
                            // A different country invalidates the chosen province
                            if (id != parentId) {
                                binding.tvCntProvince.text = ""
                                childId = null
                            }
                            binding.tvCntCountry.text = name
                            parentId = id
                            showLoading()
                            // The loading indicator started just above is cleared in
                            // callbackGetArea, which replaces provinces with the new country's
                            // list.
                            mPresenter.getArea(select.id, false)
                        }
                    }
                }

            }

        }

        handlerVisibilityClick()



        binding.frImage.setSafeOnClickListener {
            AlertUtil.showGetPictureOption(mContext, true)
        }

        binding.viewPictures.setSafeOnClickListener {
            val intent = Intent(mContext, VPicturesShopActivity::class.java)
            val pictures = AccountUtil.getAccountShop()?.pictures ?: emptyList()
            intent.putExtra("INTENT_PICTURES", pictures as Serializable)
            startActivityForResult(intent, REQUEST_PICTURES)
        }

        // Countries always load; provinces load only when setupView found a cached country id.
        // Both results come back through callbackGetArea, told apart by the boolean flag.
        mPresenter.getArea(null, true)
        if (!parentId.isNullOrEmpty()) {
            mPresenter.getArea(parentId, false)
        }

        binding.ivInfoPrivate.setSafeOnClickListener {
        }

        binding.ivInfoLimit.setSafeOnClickListener {
        }

        binding.ivInfoPublic.setSafeOnClickListener {
        }


    }

    /**
     * Prefers the area code of the loaded country whose id equals parentId, then the cached shop's
     * areaCode, then an empty string. Before countries arrive, or after a pick of a country with
     * no areaCode, the cached value is used.
     */
    private fun getAreaCode(): String {
        val code = countries.firstOrNull() {
            it.id == parentId
        }

        return code?.areaCode ?: areaCode ?: ""

    }

    /**
     * Starts as the cached shop's value and changes only through manageVisibility; it is sent
     * unchanged on submit.
     */
    private var publicStatus: String? = null
    private fun setupView() {
        if (AccountUtil.getAccountShop() != null) {

            handlerImage(AccountUtil.getAccountShop()?.logo)
            adapter.setNewData(AccountUtil.getAccountShop()?.pictures)
            binding.edtSubSector.setText("")
            binding.include.tvMainTitle.text = AccountUtil.getAccountShop()?.name
            binding.edtNameShop.setText(AccountUtil.getAccountShop()?.name)
            binding.edtAddress.setText(AccountUtil.getAccountShop()?.street ?: "")

            AccountUtil.getAccountShop()?.location?.let {
                // If either longitude or latitude is null, return@let skips the assignment and
                // myCoordinate stays empty.
                myCoordinate = doubleArrayOf(it.long ?: return@let, it.lat ?: return@let)
            }


            // A null zipcode is shown as "0", so it passes the non-empty check in newSubmit.
            binding.edtZip.setText((AccountUtil.getAccountShop()?.zipcode ?: 0).toString())
            binding.edtCity.setText(AccountUtil.getAccountShop()?.city)
            binding.tvCntCountry.text = AccountUtil.getAccountShop()?.country?.name ?: ""
            // These ids seed the validation in newSubmit and the province load in initView, so a
            // shop without a saved country cannot open the province picker until a country is
            // chosen.
            parentId = AccountUtil.getAccountShop()?.country?.id
            binding.tvCntProvince.text = AccountUtil.getAccountShop()?.province?.name ?: ""
            childId = AccountUtil.getAccountShop()?.province?.id
            areaCode = AccountUtil.getAccountShop()?.areaCode
            binding.edtPhone.setText(AccountUtil.getAccountShop()?.phone ?: "")
            binding.edtEmail.setText(AccountUtil.getAccountShop()?.email)
            binding.edtWeb.setText(AccountUtil.getAccountShop()?.website)
            binding.edtIntro.setText(AccountUtil.getAccountShop()?.description)
            publicStatus = AccountUtil.getAccountShop()?.publicStatus

            manageVisibility(publicStatus)


            binding.tvId.text = AccountUtil.getAccountShop()?.outId
            binding.tvShopType.text = AccountUtil.getAccountShop()?.type?.name
            val listIndustries = AccountUtil.getAccountShop()?.industries?.map {
                IndustriesHelper.getNameIndustry2(mContext, it)
            }
            if (!listIndustries.isNullOrEmpty()) {
                binding.tvIndustry.text = listIndustries.joinToString(",") { it }
            }

            binding.tvNameCorp.text = AccountUtil.getAccountShop()?.companyName
            binding.tvCif.text = AccountUtil.getAccountShop()?.CIF
            binding.tvSoc.text = AccountUtil.getAccountShop()?.legalPerson

        }
    }


    /**
     * Checks every required field and marks every invalid one before returning, so the user sees
     * all errors at once rather than one at a time.
     */
    private fun newSubmit() {
        val shopName = binding.edtNameShop.text.toString()
        val zip = binding.edtZip.text.toString()
        val city = binding.edtCity.text.toString()
        val address = binding.edtAddress.text.toString()
        val phone = binding.edtPhone.text.toString()

        var isError = false

        if (shopName.isEmpty()) {
            binding.edtNameShop.error = msgError
            isError = true
        } else {
            binding.edtNameShop.error = null
        }

        // An empty street is accepted when map coordinates exist, because the location alone
        // identifies the address.
        if (address.isEmpty() && myCoordinate.isEmpty()) {
            binding.edtAddress.error = msgError
            isError = true
        } else {
            binding.edtAddress.error = null
        }

        if (zip.isEmpty()) {
            binding.edtZip.error = msgError
            isError = true
        } else {
            binding.edtZip.error = null
        }

        if (city.isEmpty()) {
            binding.edtCity.error = msgError
            isError = true
        } else {
            binding.edtCity.error = null
        }

        if (parentId.isNullOrEmpty()) {
            binding.tvCntCountry.error = msgError
            isError = true
        } else {
            binding.tvCntCountry.error = null
        }

        if (childId.isNullOrEmpty()) {
            binding.tvCntProvince.error = msgError
            isError = true
        } else {
            binding.tvCntProvince.error = null
        }

        if (phone.isEmpty()) {
            binding.edtPhone.error = msgError
            isError = true
        } else {
            binding.edtPhone.error = null
        }

        // A missing logo only shows an info snackbar; it does not set isError, so the update is
        // still sent.
        if (logo.isNullOrEmpty()) {
            SnackBarUtil.showSnackBarInfo(mContext,
                binding.clRoot,
                getString(R.string.snackbar_logo_obligatory)
            )
        }

        // Nothing reaches the presenter while any field is flagged.
        if (isError) {
            return
        }

        val email = if (binding.edtEmail.text.isNullOrEmpty()) null else binding.edtEmail.text.toString()
        val website = if (binding.edtWeb.text.isNullOrEmpty()) null else binding.edtWeb.text.toString()
        val description = if (binding.edtIntro.text.isNullOrEmpty()) null else binding.edtIntro.text.toString()
        val areaCode = getAreaCode()


        // Optional text fields go in as null when empty. subCategory is always sent as an empty
        // string.
        val shopData = hashMapOf(
            "logo" to logo,
            "subCategory" to "",
            "name" to shopName,
            "location" to if (myCoordinate.isEmpty()) null else BQLocation(TypeLocation.Point, myCoordinate),
            "street" to address,
            "zipcode" to zip,
            "city" to city,
            "countryId" to parentId,
            "provinceId" to childId,
            "areaCode" to areaCode,
            "phone" to phone,
            "email" to email,
            "website" to website,
            "description" to description,
            "publicStatus" to publicStatus,
        )

        // The result returns through callbackUpdateShop.
        mPresenter.updateShopWithMap(shopData)
    }

    /**
     * Keeps the three radio buttons mutually exclusive and mirrors the choice into publicStatus. A
     * null or unrecognized value leaves both the buttons and publicStatus as they were.
     */
    private fun manageVisibility(value: String?) {

        value?.let {
            when (it) {
                PUBLIC -> {
                    binding.rbPublic.isChecked = true
                    binding.rbLimit.isChecked = false
                    binding.rbPrivate.isChecked = false
                    publicStatus = PUBLIC
                }
                LIMIT -> {
                    binding.rbPublic.isChecked = false
                    binding.rbLimit.isChecked = true
                    binding.rbPrivate.isChecked = false
                    publicStatus = LIMIT
                }
                PRIVATE -> {
                    binding.rbPublic.isChecked = false
                    binding.rbLimit.isChecked = false
                    binding.rbPrivate.isChecked = true
                    publicStatus = PRIVATE
                }


            }
        }

    }

    private fun handlerVisibilityClick() {
        binding.rbPublic.setSafeOnClickListener { manageVisibility(PUBLIC) }
        binding.rbLimit.setSafeOnClickListener { manageVisibility(LIMIT) }
        binding.rbPrivate.setSafeOnClickListener { manageVisibility(PRIVATE) }
    }


    /**
     * Empty or null images are ignored, so a failed or blank upload never hides the add-logo frame
     * or clears an existing logo.
     */
    private fun handlerImage(image: String?) {
        if (!image.isNullOrEmpty()) {
            logo = image
            binding.ivAdd.visibility = View.VISIBLE
            binding.frAdd.visibility = View.GONE
            binding.ivAdd.loadShopLogo(image, SizeImage.SMALL)
        }
    }

    /**
     * Photo-picker results are tested first with their own rule. All other results are handled
     * only when resultCode is RESULT_OK, so a cancelled picture or map screen changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val imagesSelect = PhotoActivity.getImages(data)
            if (!imagesSelect.isNullOrEmpty()) {
                val file = PhotoActivity.getFiles(imagesSelect)
                showLoading()
                // Only the first selected file is uploaded, since the shop has a single logo.
                mPresenter.uploadImage(AccountUtil.getToken() ?: "", file[0])
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_PICTURES) {

                    val result = data?.getSerializableExtra("result") as List<String>? ?: listOf()

                    // Writing the list back into the cached shop means the next launch of
                    // VPicturesShopActivity starts from this edited list.
                    AccountUtil.getAccountShop()?.pictures = result.toMutableList()

                    adapter.setNewData(result)
                } else if (requestCode == REQUEST_MY_MAP) {

                    val mapMessageModel = data?.getSerializableExtra("map_shop") as MapMessageModel?

                    if (mapMessageModel != null) {
                        // Coordinates change only when the map result carries both lat and long,
                        // while address and zip are always overwritten from the result.
                        getLatLongSelected(mapMessageModel)?.let {
                            myCoordinate = doubleArrayOf(it.longitude, it.latitude)
                        }
                        binding.edtAddress.setText(mapMessageModel.address)
                        binding.edtZip.setText(mapMessageModel.zip)

                        binding.edtAddress.error = null
                        binding.edtZip.error = null

                    } else {
                        Log.d(TAG, "mapMessageModel is null")
                        showToast(getString(R.string.toast_error_selected_address))
                        // With no map result, location, address and zip are all cleared, so
                        // newSubmit will then require a typed address again.
                        myCoordinate = doubleArrayOf()
                        binding.edtAddress.text?.clear()
                        binding.edtZip.text?.clear()
                    }

                }
            }
        }
    }

    private fun getLatLongSelected(locationSelected: MapMessageModel): LatLng? {

        if (!locationSelected.lat.isNullOrEmpty() && !locationSelected.long.isNullOrEmpty()) {
            return LatLng(
                locationSelected.lat!!.toDouble(),
                locationSelected.long!!.toDouble()
            )
        }

        return null
    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
        if (code == HttpURLConnection.HTTP_OK) {
            // On success the logo is stored even if it is null, while handlerImage below updates
            // the image view only for a non-empty value.
            logo = sImage
            handlerImage(sImage)
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {
    }

    /**
     * Reached only after a successful update. The fresh shop is cached both as an object and as
     * Gson JSON before the activity finishes, so later screens read the saved values.
     */
    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {
        if (code == HttpURLConnection.HTTP_OK) {
            val accountShop = Gson().toJson(shop)
            AccountUtil.setAccountShop(shop, accountShop)

            showToast(getString(R.string.shop_updated_ok))

            finish()

        } else {
            showToast(msg)
        }
    }

    override fun callbackUpdateShop(code: Int, msg: String?) {
        if (code == HttpURLConnection.HTTP_OK) {
            // The shop is fetched again rather than patched locally, so the cache reflects what
            // the server stored.
            mPresenter.getMyShop()
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetShopHolidays(
        code: Int,
        holidays: List<HolidaysBean>,
        msg: String?,
    ) {

    }

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {

    }

    /**
     * The flag decides which list is replaced. Because each call replaces the whole list, a late
     * response for an earlier country overwrites provinces shown for a newer pick.
     */
    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
        if (isCountry) {
            countries = areaList
        } else {
            provinces = areaList
        }

        // Loading is hidden on every response, including the initial loads that never called
        // showLoading. Any message is shown whatever the code.
        hideLoading()
        msg?.let {
            showToast(msg)
        }
    }

    override fun callbackCreateShop(code: Int, msg: String?) {
        //noOp
    }

    override fun callbackGetIndustries(
        code: Int,
        industries: List<IndustryModel>,
        msg: String?,
    ) {
        //noOp
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * The two request codes tell apart the picture-list and map results. The three strings are the
     * publicStatus values sent to and read from the shop data.
     */
    companion object {
        private const val REQUEST_PICTURES = 20
        private const val REQUEST_MY_MAP = 21
        private const val PUBLIC = "public"
        private const val LIMIT = "noShowPrice"
        private const val PRIVATE = "private"
    }
}
