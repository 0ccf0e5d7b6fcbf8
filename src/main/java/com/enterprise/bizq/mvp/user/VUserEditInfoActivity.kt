/*
 * Lets the signed-in user edit name, remark, avatar, country and province, then saves them and
 * refreshes the cached account. initView fills the form from AccountUtil.accountUser and starts
 * loading the country list through getArea. Picking a country loads its provinces into a second
 * list, which feeds the province picker. Save calls updateInfo, and on code 200 callbackUpdateInfo
 * asks the presenter for the user again. callbackUserInfo then stores that user as JSON in
 * AccountUtil and shows a message. A picked photo goes from onActivityResult to updateImage, and
 * callbackImage swaps headImg, which the next save sends.
 */
package com.enterprise.bizq.mvp.user

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVuserEditInfoBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.google.gson.Gson

class VUserEditInfoActivity : KBaseActivity<ActivityVuserEditInfoBinding, PUserImpl>(), CUser.IVUser {
    private var id: String? = null
    private var headImg: String? = null
    private var name: String? = null
    private var outId: String? = null
    private var mood: String? = null
    private var remark: String? = null
    private var user: UserAccountBean? = null

    /**
     * Filled by callbackGetArea when isCountry is true; picker indexes match because the option
     * names are mapped from this list in the same order.
     */
    private var countries: List<AreaModel> = emptyList()
    private var provinces: List<AreaModel> = emptyList()
    /**
     * Country and province ids sent by submit; seeded from the account and replaced by the
     * pickers.
     */
    private var parentId: String? = null
    private var childId: String? = null

    override fun createPresenter() {
        _mPresenter = PUserImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVuserEditInfoBinding =
        ActivityVuserEditInfoBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include2.tvMainTitle.text = getString(R.string.edit_information)

        getUserInfo()
        binding.tvSave.setSafeOnClickListener { submit() }
        binding.ivAvatar.setSafeOnClickListener { AlertUtil.showGetPictureOption(mContext, true) }
        binding.frCountry.setSafeOnClickListener {
            PickerUtil.showBottomOption(
                supportFragmentManager,
                countries.map { it.name ?: "" }.toTypedArray()
            ) {
                // Only non-negative indexes are used to read the list.
                if (it > -1) {
                    // Destructured as id and name, the way both pickers use AreaModel.
                    val (id, name) = countries[it]
                    if (!id.isNullOrEmpty() && name != null) {
                        // A different country clears the province, which belonged to the old one;
                        // picking the same id again keeps childId and the shown province.
                        if (id != parentId) {
                            binding.tvProvince.text = ""
                            childId = null
                        }
                        binding.tvCountry.text = name
                        parentId = id
                        // get provinces
                        showLoading()
                        // Requests this country's provinces with isCountry false; provinces keeps
                        // the earlier list until callbackGetArea replaces it.
                        mPresenter.getArea(countries[it].id, null, false)
                    }
                }
            }
        }

        binding.frProvince.setSafeOnClickListener {
            if (parentId.isNullOrEmpty())
                mContext.showToast(getString(R.string.toast_first_select_country))
            else
                PickerUtil.showBottomOption(
                    supportFragmentManager,
                    provinces.map { it.name ?: "" }.toTypedArray()
                ) {
                    if (it > -1) {
                        val (id, name) = provinces[it]
                        if (!id.isNullOrEmpty() && name != null) {
                            binding.tvProvince.text = name
                            childId = id
                        }
                    }
                }
        }

        showLoading()
        // Null ids with isCountry true load the top-level country list.
        mPresenter.getArea(null, null, true)
    }

    private fun getUserInfo() {
        // When no account user is cached, nothing is set and the form stays empty.
        AccountUtil.accountUser?.let {
            user = it
            id = it.id
            outId = it.outId
            name = it.name
            headImg = it.headImg
            remark = it.remark
            // Keeps the stored country and province so a save without picking resends them.
            parentId = it.countryId
            childId = it.provinceId
            setUpForms(name, it.outId, headImg, mood, remark, it.country?.name, it.province?.name)
        }
    }

    private fun submit() {
        remark = binding.edtRemark.text.toString()
        // An empty name field falls back to the stored name, so clearing the box sends the
        // previous name rather than "".
        val newName = binding.edtName.text.toString()
        // id must be non-null here, which holds only after getUserInfo found a cached user; a
        // missing token is sent as "".
        mPresenter.updateInfo(
            id!!,
            AccountUtil.token ?: "",
            newName.ifEmpty { name ?: "" },
            outId,
            mood,
            remark,
            headImg,
            parentId,
            childId
        )
    }

    private fun setUpForms(
        name: String?,
        outId: String?,
        headImage: String?,
        mood: String?,
        remark: String?,
        country: String?,
        province: String?
    ) {
        binding.ivAvatar.loadUserHeadImg(headImage)
        binding.edtName.setText(name)
        binding.tvOutId.text = outId
        binding.edtRemark.setText(remark)
        binding.tvCountry.text = country
        binding.tvProvince.text = province
    }


    override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?) {
        if (code == 200) {
            // With code 200 but a null user, nothing is cached and no message shows.
            user?.let {
                // Serialized with Gson so AccountUtil can keep both the object and its JSON form.
                val json = Gson().toJson(it)
                AccountUtil.setAccountUser(it, json)
                AlertUtil.showMessageFinish(mContext, getString(R.string.alert_msg_infomartion_updated_ok))
            }
        } else
            showToast(msg)
    }

    override fun callbackUpdateInfo(code: Int, msg: String?) {
        if (code == 200)
            // Re-fetches the user so the cache matches what the server now holds.
            mPresenter.getUserInfo()
        else
            showToast(msg)
    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
        if (code == 200) {
            // Only the local value changes; the server profile gets the new image on the next
            // save.
            headImg = sImage
            binding.ivAvatar.loadUserHeadImg(headImg)
        } else
            showToast(msg)
        // Runs on both branches, ending the loading started in onActivityResult.
        hideLoading()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val imageList: ArrayList<String>? = PhotoActivity.getImages(data)
            if (!imageList.isNullOrEmpty()) {
                // Only the first selected file is uploaded.
                val list = PhotoActivity.getFiles(imageList)
                showLoading()
                mPresenter.updateImage(AccountUtil.token ?: "", list[0])
            }
        }
    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
        // The same callback serves both loads; the flag picks the list, and code is not checked.
        if (isCountry)
            this.countries = areaList
        else
            this.provinces = areaList
        hideLoading()
        // msg is shown whenever it is non-null, whatever the code.
        if (msg != null) showToast(msg)
    }

    /**
     * No-op: this screen never requests shops or deletion.
     */
    override fun callbackDeleteShop(code: Int, msg: String?, position: Int) {
    }

    override fun callbackGetMyShops(code: Int, shops: List<ShopAccountBean>, msg: String?) {
    }

    override fun callbackDelete(code: Int, msg: String?) {
    }
}
