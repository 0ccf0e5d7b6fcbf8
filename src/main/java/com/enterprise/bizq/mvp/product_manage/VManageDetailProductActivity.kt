/*
 * Shows one product for management and lets the user edit it, toggle the block-stranger flag and
 * change each SKU's status. The product comes in through the intent, either as a serialized bean
 * that is drawn at once or as an id that the presenter fetches. Both paths end in setupView, the
 * single render routine. setupView also asks the presenter for operators and categories, and their
 * callbacks fill the block/share list and the category text. Editing opens the create screen for a
 * result and reloads on success; leaving returns the current product and its list position to the
 * caller.
 */
package com.enterprise.bizq.mvp.product_manage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.databinding.ActivityManageDetailProductBinding
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.product_create_v2.VCreateProductNewActivity
import com.enterprise.bizq.mvp.product_manage.adapter.AccountBlockShareAdapter
import com.enterprise.bizq.mvp.product_manage.adapter.ManageSkuAdapter
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil

class VManageDetailProductActivity : KBaseActivity<ActivityManageDetailProductBinding, PManageImpl>(),
    CManageProduct.IVManage {
    /**
     * The adapter needs the fragment manager. Its status-change hook, set in initView, sends each
     * change to the presenter, and callbackUpdateSkuStatus applies the answer to the same row
     * position.
     */
    private val adapter: ManageSkuAdapter by lazy { ManageSkuAdapter(supportFragmentManager) }
    private val adapterBlockShare by lazy { AccountBlockShareAdapter() }
    /**
     * Null until the intent or a fetch supplies it; every successful fetch replaces it, and the
     * edit and switch actions check it before acting.
     */
    private var product: DetailMerchantBean? = null
    /**
     * Stays -1 when the caller sends no position; exitArrow sends it back unchanged so the caller
     * can find the item in its own list.
     */
    private var productPosition = -1

    private var operatorList = emptyList<SimpleAccount>()

    override fun createPresenter() {
        _mPresenter = PManageImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityManageDetailProductBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.include31.tvMainTitle.text = getString(R.string.title_manage_detail_product)
        adapter.setOnStatusChanged { skuId, status, position ->
            mPresenter.updateSkuStatus(skuId, status, position)
        }
        binding.rcvSku.adapter = adapter
        binding.rcvBlockList.adapter = adapterBlockShare
        // Runs after both adapters are attached, so setupView has them ready to fill.
        getIntentData()

        binding.frMore.setOnClickListener {
            // There is only one option, so index 0 means edit.
            PickerUtil.showBottomOption(supportFragmentManager, arrayOf(getString(R.string.menu_edit))) {
                when (it) {
                    0 -> {
                        // Only the id is passed. The result comes back under
                        // REQUEST_UPDATE_PRODUCT and triggers a reload in onActivityResult.
                        product?.let { pro ->
                            startActivityForResult(
                                Intent(mContext, VCreateProductNewActivity::class.java).putExtra(
                                    "INTENT_EDIT_PRODUCT", pro.id
                                ), REQUEST_UPDATE_PRODUCT
                            )
                        } ?: run {
                            showToast(getString(R.string.toast_no_found_product_info_try_again))
                        }

                    }
                    else -> {}
                }
            }
        }

        binding.unknowSwitch.setSafeOnClickListener {
            // Sends an update only when the loaded product has a non-null blockStranger. It sends
            // a one-element id list with the switch's new checked state, and checkNotNull throws
            // if the id is null.
            product?.blockStranger?.let {
                (mPresenter as CManageProduct.IPManage).updateManyProducts(
                    mutableListOf(checkNotNull(product?.id)),
                    blockStranger = binding.unknowSwitch.isChecked
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getIntentData() {
        intent?.let {
            productPosition = it.getIntExtra(INTENT_MANAGE_DETAIL_PRODUCT_POSITION, -1)
            // Both extras may be present: the serialized bean is drawn first, then a given id
            // starts a fetch that redraws from fresh data.
            product = it.getSerializableExtra(INTENT_MANAGE_DETAIL_PRODUCT) as DetailMerchantBean?
            product?.let { obj -> setupView(obj) }
            it.getStringExtra(INTENT_PRODUCT_ID)?.let { productId ->
                showLoading()
                mPresenter.get1Product(productId)
            }
        }
    }

    private fun setupView(detail: DetailMerchantBean) {
        // Only one list is sent: blockList wins, and shareList is used only when blockList is null
        // or empty.
        if (detail.blockList?.isNotEmpty() == true) {
            mPresenter.getOperators(detail.blockList.toMutableList())
        } else if (detail.shareList?.isNotEmpty() == true) {
            mPresenter.getOperators(detail.shareList.toMutableList())
        }
        // Null or empty pictures give an empty slider.
        binding.imgSlider.setImageList(getProductList(detail.pictures), ScaleTypes.FIT)
        binding.imgSlider.setItemClickListener(object : ItemClickListener {
            override fun onItemSelected(position: Int) {
                AlertUtil.showPictures(
                    (mContext as FragmentActivity).supportFragmentManager,
                    detail.pictures?:emptyList(),
                    position
                )
            }
        })
        binding.tvName.text = detail.name
        binding.tvSn.text = detail.serialNumber
        detail.skus.let {
            // Cost and stock are shown only for exactly one SKU; zero or several SKUs show cost 0
            // and stock 0.
            if (!it.isNullOrEmpty() && it.size == 1) {
                binding.tvCost.text = "${getString(R.string.cost)}: ${it[0].cost.toMoneyOrZero()}"
                binding.tvStock.text = "${getString(R.string.stock)}: ${it[0].stock}"
            } else {
                binding.tvCost.text = "${getString(R.string.cost)}: ${0.0.toMoney()}"
                binding.tvStock.text = "${getString(R.string.stock)}: 0"
            }

        }
        binding.tvCreated.text = "${getString(R.string.crated)}: ${detail.createdAt.toDateOrEmpty()}"
        // A product never updated shows its creation date here.
        binding.tvUpdated.text = "${getString(R.string.updated_prefix)} ${
            (detail.updatedAt ?: detail.createdAt)
                .toDateOrEmpty()
        }"
        // A null flag shows as off.
        binding.unknowSwitch.isChecked = detail.blockStranger ?: false
        // Category names are fetched only when the product has category ids; callbackGetCategories
        // turns them into text.
        if (detail.categoryIds?.isNotEmpty() == true) {
            mPresenter.getCategories()
        }
        adapter.setNewData(detail.skus)
    }

    /**
     * One slide per picture URL, in the same order.
     */
    private fun getProductList(imgs: List<String>?): MutableList<SlideModel> {
        return if (!imgs.isNullOrEmpty()) {
            imgs.map { u ->
                SlideModel(u)
            }.toMutableList()
        } else mutableListOf()

    }

    private fun setNamesCategories(categories: MutableList<ParentCategoryModel>) {
        // Builds a leading space, then "name," for each category whose id is among the product's
        // categoryIds. For example, categories A(id 1) and B(id 2) with ids [2] give " B,", and
        // the last character is then removed to give " B". With no match the buffer is " ", and
        // the removal takes away that space.
        StringBuilder().apply {
            append(" ")
            categories.forEach { cat ->
                product?.categoryIds!!.forEach { catId ->
                    if (catId == cat.id) {
                        append("${cat.name},")
                    }
                }
            }
        }.apply {
            deleteCharAt(this.length - 1)
            binding.tvCategories.text = "${getString(R.string.categories_prefix)} $this"
        }

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_UPDATE_PRODUCT -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    // Reloads the product so the screen shows the edits made in the editor.
                    mPresenter.get1Product(product?.id ?: "")
                }
            }
        }
    }

    override fun exitArrow(view: View?) {
        val intent = Intent()
        // The caller reads the product under "result" and the position under "position"; the
        // product may have been refreshed since the screen opened.
        intent.putExtra("result", product)
        intent.putExtra("position", productPosition)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun callbackGetCategories(code: Int, list: MutableList<ParentCategoryModel>?, msg: String?) {
        if (code == 200) {
            list?.let {
                if (it.isNotEmpty()) {
                    // An empty list leaves the category text as it was.
                    setNamesCategories(it)
                }
            }
        } else showToast(msg)
    }

    override fun callbackGet1Product(code: Int, item: DetailMerchantBean?, msg: String?) {
        if (code == 200) {
            item?.let {
                // Stored before setupView so that later edit, switch and exit actions use the
                // fresh data.
                product = it
                setupView(it)
            }
        } else {
            // On failure the screen keeps whatever product it already shows.
            showToast(getString(R.string.toast_can_not_update_info_shown))
        }
        hideLoading()
    }

    override fun callbackUpdateManyProducts(
        code: Int,
        msg: String?,
        productIds: MutableList<String>?,
        categoryIds: MutableList<String>?,
        replace: Boolean?,
        tags: MutableList<String>?,
        isAvailable: Boolean?,
        blockStranger: Boolean?,
        needBook: Boolean?
    ) {
        if (code == 200) {
            AlertUtil.showMessage(mContext, getString(R.string.alert_updated_ok))
        } else {
            // The click has already flipped the switch, so a failed request flips it back to match
            // the server.
            binding.unknowSwitch.isChecked = !binding.unknowSwitch.isChecked
            showToast(msg)
        }
    }

    override fun callbackCategoryProducts(
        code: Int,
        msg: String?,
        productsId: MutableList<String>?,
        categoryIds: MutableList<String>?,
        replace: Boolean
    ) {
    }

    override fun callbackDeleteProduct(code: Int, msg: String?, productIds: MutableList<String>?) {
    }

    override fun callbackGetMyProduct(
        code: Int,
        list: MutableList<DetailMerchantBean>?,
        msg: String?
    ) {
    }

    override fun callbackRestoreProducts(code: Int, msg: String?) {
    }

    override fun callbackUpdateDiscount(code: Int, msg: String?, productIds: MutableList<String>?, discount: Int) {
    }

    override fun callbackUpdateTags(
        code: Int,
        msg: String?,
        productIds: MutableList<String>?,
        replace: Boolean?,
        tags: MutableList<String>?
    ) {
    }

    override fun callbackUpdateSkuStatus(code: Int, msg: String?, status: CartSkuAdapter.SkuStatus, position: Int) {
        if (code == 200) {
            // Changes only the row at the reported position and redraws just that item.
            adapter.getItem(position)?.let {
                it.myStatus = status
                adapter.notifyItemChanged(position)
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetOperators(code: Int, operators: MutableList<OwnerModel>, msg: String?) {
        if (code == 200) {
            adapterBlockShare.setNewData(operators)
            // A missing id, image or name becomes an empty string, and a non-empty logo becomes
            // the boolean flag.
            operatorList = operators.map { SimpleAccount(it.id ?: "", null, it.profileImage ?: "", it.name ?: "", !it.logo.isNullOrEmpty(), true) }
        } else {
            showToast(msg)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        /**
         * Intent keys a caller uses to pass the product bean, its list position or just its id.
         */
        const val INTENT_MANAGE_DETAIL_PRODUCT = "INTENT_MANAGE_DETAIL_PRODUCT"
        const val INTENT_MANAGE_DETAIL_PRODUCT_POSITION = "INTENT_MANAGE_DETAIL_PRODUCT_POSITION"
        const val INTENT_PRODUCT_ID = "INTENT_PRODUCT_ID"
        /**
         * Request code for the edit screen, matched in onActivityResult.
         */
        private const val REQUEST_UPDATE_PRODUCT = 30
    }
}
