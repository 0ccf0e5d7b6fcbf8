/*
 * Lets the owner view, add and delete up to five shop banner images, keeping a local list in step
 * with the banners cached in AccountUtil.accountShop. Adding goes through the picture picker:
 * onActivityResult uploads the chosen files, callbackMultiImages appends the returned images and
 * sends the full list as a shop update, and callbackUpdateShop either commits the list to the
 * cache or rolls it back. Deleting skips the upload and sends the shortened list straight away.
 * Only those two callbacks act; the rest of IVShop is left empty.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.Banner
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityVBannerManagerBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.shop_settings.adapter.BannerAdapter
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class VBannerManagerActivity : KBaseActivity<ActivityVBannerManagerBinding, PShopImpl>(),
    CShop.IVShop {

    private val adapter: BannerAdapter by lazy {
        BannerAdapter(supportFragmentManager)
    }

    /**
     * Working copy of the banners; it is sent whole on every update and may hold unsaved changes
     * until callbackUpdateShop commits or discards them.
     */
    private var bannerList: MutableList<Banner> = mutableListOf()

    private val maxSize = 5

    companion object {
        const val REQUEST_ADD_BANNER = 28
    }

    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVBannerManagerBinding {
        return ActivityVBannerManagerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_banner_manager)
        // Removes first, then saves; if the save fails, the removed banner comes back from the
        // cache.
        adapter.deleteListener {
            bannerList.remove(it)
            mPresenter.updateShopWithMap(hashMapOf("banner" to bannerList))
        }
        binding.rcvBanner.adapter = adapter

        bannerList.addAll(AccountUtil.accountShop?.banner ?: listOf())
        adapter.setNewData(bannerList)

        binding.frAdd.setSafeOnClickListener {
            if (bannerList.size >= maxSize) {
                AlertUtil.showMessage(mContext, getString(R.string.alert_info_max_size_image_banner, maxSize))
            } else {
                // Remaining picker slots; for example, three banners shown gives 5 - 3 = 2.
                val limit = if (adapter.data.isNullOrEmpty()) maxSize else maxSize - adapter.data.size
                AlertUtil.showGetPictureOption(mContext, needCrop = true, maxSize = limit)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            // Loading starts here and stays on through both the upload and the shop update that
            // follows it.
            PhotoActivity.getImages(data)?.takeIf { it.isNotEmpty() }?.let {
                val files = PhotoActivity.getFiles(it)
                showLoading()
                mPresenter.uploadMultiImage(AccountUtil.token ?: "", files.toMutableList())
            }
        }
    }

    /**
     * Rebuilds from the cached banners plus list, dropping unsaved edits; for example, 2 cached
     * and 3 uploaded gives 5. With an empty list, it just restores the cache.
     */
    private fun addToBanner(list: List<Banner>) {
        bannerList.clear()
        bannerList.addAll(AccountUtil.accountShop?.banner ?: listOf())
        bannerList.addAll(list)
    }

    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {
    }

    override fun callbackCreateShop(code: Int, msg: String?) {
    }

    override fun callbackUpdateShop(code: Int, msg: String?) {
        if (code == 200) {
            // Copies the list so that later local edits don't change the cache before they are
            // saved.
            AccountUtil.accountShop?.banner = bannerList.toMutableList()
            adapter.setNewData(bannerList)
        } else {
            showToast(msg)
            addToBanner(listOf())
            adapter.setNewData(bannerList)
        }
        hideLoading()
    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
    }

    override fun callbackGetArea(
        code: Int,
        areaList: List<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
    }

    override fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?) {
    }

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {
    }

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {
        if (code == 200) {
            if (!images.isNullOrEmpty()) {
                addToBanner(images.map { Banner(picture = it) })
                // Sends the combined list; loading is hidden later, in callbackUpdateShop.
                mPresenter.updateShopWithMap(hashMapOf("banner" to bannerList))
            } else {
                hideLoading()
            }
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
