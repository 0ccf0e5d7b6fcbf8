/*
 * Lets the user build specification values by hand. Horizontal chips list the attributes, and each
 * row below is one value combination, with an uploaded image when the spec uses images. Tapping a
 * chip toggles it and copies the selected chips into every row. Rows are added either directly or
 * after photos are picked and uploaded, which come back through onActivityResult, the presenter's
 * updateImage and callbackImage. Saving validates chips and rows, turns the rows into MySku
 * entries by mySpec.type, merges them into mySpec.productRequest and returns to the product
 * creation screen; the sub-spec button instead forwards the rows to VSpecificationActivity for
 * another level.
 */
package com.enterprise.bizq.mvp.product_create

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVspecificationCustomBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.product_create.bean.MySpecBean
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

/**
 * Intent key for the attribute list, also used by VSpecificationActivity and the fixed screen;
 * getIntentData here reads the same key through a string literal.
 */
const val INTENT_ATTRIBUTE_LIST = "INTENT_ATTRIBUTE_LIST"

class VSpecificationCustomActivity : KBaseActivity<ActivityVspecificationCustomBinding, PProductCreateImpl>(),
    CProductCreate.IVProduct {

    /**
     * Read in initView with a non-null assertion, so opening this screen when no token is stored
     * throws.
     */
    private lateinit var token: String

    private lateinit var customAdapter: MyCustomAdapter
    private lateinit var topAdapter: TopTypeAdapter
    /**
     * getIntentData casts the extra to a non-null MySpecBean, so opening this screen without one
     * throws.
     */
    private lateinit var mySpec: MySpecBean
    /**
     * Holds the incoming attributes minus one default attribute (see getIntentData). It stays null
     * when none arrived, and it is the list the sub-spec button forwards.
     */
    private var attributeList: MutableList<AttributeBean>? = null

    override fun createPresenter() {
        this._mPresenter = PProductCreateImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVspecificationCustomBinding {
        return ActivityVspecificationCustomBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include19.tvMainTitle.text = getString(R.string.title_specification_custom)
        token = AccountUtil.getToken()!!

        // getIntentData must run before both recyclers, since initCustomRecycler reads mySpec and
        // initTopRecycler reads attributeList; the top adapter also takes customAdapter, so the
        // custom recycler is built first.
        getIntentData()

        initCustomRecycler()
        initTopRecycler()

        binding.rlAdd.setSafeOnClickListener {
            // hasImage is a nullable Boolean. True opens the picture options, and the rows arrive
            // later through callbackImage. False adds one imageless row at once, carrying the
            // currently selected chips. Null adds nothing.
            when(mySpec.hasImage) {
                true ->{
                    AlertUtil.showGetPictureOption(mContext, false, true)
                }
                false ->{
                    customAdapter.addData(CustomBean(null, topAdapter.getSelectedList()))
                }
                null -> {}
            }
        }

        binding.tvSave.setSafeOnClickListener {
            // The checks run in order: no attribute chips, then no rows, then a row with a missing
            // type value; each shows its own snackbar and stops the save.
            if (topAdapter.data.isNullOrEmpty()) {
                AlertUtil.showSnackBarInfo(mContext, binding.root, getString(R.string.alert_snackbar_info_how_add_attribute))
                return@setSafeOnClickListener
            }

            if (customAdapter.data.isNullOrEmpty()) {
                AlertUtil.showSnackBarInfo(mContext, binding.root, getString(R.string.snackbar_info_select_at_least_1))
                return@setSafeOnClickListener
            } else {
                val error: String? = customAdapter.getError()
                if (!error.isNullOrEmpty()) {
                    AlertUtil.showSnackBarInfo(mContext, binding.root, error)
                    return@setSafeOnClickListener
                } else {
                    // SPEC appends to the product's SKU list, or sets it when empty. AUX_SPEC does
                    // the same for the auxSkus of the SKU at mySpec.position, and does nothing
                    // when no SKU sits at that index. The sub-spec types hand the rows to
                    // setSkuListWithSubSpec, with false for SUB_SPEC and true for AUX_SUB_SPEC.
                    when (mySpec.type) {
                        ETypeSpec.SPEC -> {
                            if (mySpec.productRequest.skus.isNullOrEmpty())
                                mySpec.productRequest.skus = customAdapter.getSkuList()
                            else mySpec.productRequest.skus!!.addAll(customAdapter.getSkuList())
                        }
                        ETypeSpec.SUB_SPEC -> {
                            mySpec.setSkuListWithSubSpec(customAdapter.getSkuList(), false)
                        }
                        ETypeSpec.AUX_SPEC -> {
                            if (mySpec.productRequest.skus?.getOrNull(mySpec.position!!)?.auxSkus.isNullOrEmpty()) {
                                mySpec.productRequest.skus?.getOrNull(mySpec.position!!)?.auxSkus = customAdapter.getSkuList()
                            } else {
                                mySpec.productRequest.skus?.getOrNull(mySpec.position!!)?.auxSkus?.addAll(customAdapter.getSkuList())
                            }
                        }
                        ETypeSpec.AUX_SUB_SPEC -> {
                            mySpec.setSkuListWithSubSpec(customAdapter.getSkuList(), true)
                        }
                        else -> {}
                    }

                    // FLAG_ACTIVITY_CLEAR_TOP brings back a VCreateProductActivity already in the
                    // task and removes the spec screens above it; this activity also finishes
                    // itself.
                    val intent = Intent(mContext, VCreateProductActivity::class.java)
                        .putExtra("INTENT_EDIT_PRODUCT", mySpec.productRequest as Serializable)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
            }
        }

        binding.btnSubAttr.setSafeOnClickListener {
            // Only the row check applies here, and getError returns null when there are no rows,
            // so an empty row list passes through to the next screen.
            val error: String? = customAdapter.getError()
            if (!error.isNullOrEmpty()) {
                AlertUtil.showSnackBarInfo(mContext, binding.root, error)
                return@setSafeOnClickListener
            } else {
                // Sub-specs start from the rows built here. SPEC becomes SUB_SPEC, and every other
                // type becomes AUX_SUB_SPEC. The intent carries mySpec and the attribute list.
                mySpec.skuList = customAdapter.getSkuList()
                mySpec.type = if (mySpec.type == ETypeSpec.SPEC) ETypeSpec.SUB_SPEC else ETypeSpec.AUX_SUB_SPEC
                val intent = Intent(mContext, VSpecificationActivity::class.java)
                    .putExtra(INTENT_MY_SPEC, mySpec)
                    .putExtra(INTENT_ATTRIBUTE_LIST, attributeList as Serializable?)
                startActivity(intent)
            }
        }
    }

    /**
     * The loop keeps the last attribute marked isDefault and removes only that one. For [Color
     * (default), Size] the list becomes [Size]. With two defaults only the later one is removed,
     * and the earlier one can still appear as a chip when hasImage is true.
     */
    private fun getIntentData() {
        intent?.let {
            mySpec = it.getSerializableExtra(INTENT_MY_SPEC) as MySpecBean
            val attributeList = it.getSerializableExtra("INTENT_ATTRIBUTE_LIST") as List<AttributeBean>?
            if (!attributeList.isNullOrEmpty()) {
                this.attributeList = attributeList.toMutableList()
            }

            if (!this.attributeList.isNullOrEmpty()) {
                var defaultAttributeBean: AttributeBean? = null
                for (attributeBean in this.attributeList!!) {
                    if (attributeBean.isDefault) {
                        defaultAttributeBean = attributeBean
                    }
                }

                if (defaultAttributeBean != null) {
                    this.attributeList!!.remove(defaultAttributeBean)
                }
            }
        }
    }

    private fun initCustomRecycler() {
        customAdapter = MyCustomAdapter(mySpec)
        binding.rcvSpec.layoutManager = LinearLayoutManager(mContext)
        binding.rcvSpec.adapter = customAdapter
        // Starts with an empty ArrayList, so addData and the loops over mData always have a list
        // to work on.
        customAdapter.setNewData(ArrayList())
    }

    /**
     * Holds one CustomBean per row and turns the rows into MySku entries, reading the type,
     * position, stock and skuList of the mySpec it was built with.
     */
    private class MyCustomAdapter(private val mySpec: MySpecBean) : BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_my_custom_spec) {
        override fun convert(helper: BaseViewHolder, item: CustomBean?) {
            // Rows without an image show their layout position as text; for example, the third row
            // shows 2. Their image view is made INVISIBLE, which keeps its space, while image rows
            // hide the text with GONE and load the URL.
            val position: Int = helper.layoutPosition
            val ivSpec: ImageView = helper.getView(R.id.iv_spec)
            val tvSpec: TextView = helper.getView(R.id.tv_spec)
            if (item != null) {
                if (!item.image.isNullOrEmpty()) {
                    tvSpec.visibility = View.GONE
                    ivSpec.visibility = View.VISIBLE
                    ivSpec.loadUrl(item.image)
                } else {
                    tvSpec.visibility = View.VISIBLE
                    ivSpec.visibility = View.INVISIBLE
                    tvSpec.text = position.toString()
                }
            }
        }

        /**
         * Replaces every row's type list with fresh copies of the selected chips, so rows share no
         * TypeBean objects with each other or with the chips; the types the rows held before are
         * dropped.
         */
        fun addType(types: List<TypeBean>) {
            for (item: CustomBean in mData) {
                item.types = types.map { it.copy() }.toMutableList()
            }
            notifyDataSetChanged()
        }

        fun setSkuListToMySpec() {
            val skuList = mutableListOf<MySku>()
            when (mySpec.type) {
                ETypeSpec.SPEC -> {
                    for (item: CustomBean in mData) {
                        skuList.add(MySku(null, item.image, getName(item.types!!), item.types!![0].value!!))
                    }
                    mySpec.skuList = skuList
                }
                ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> {
                    for (item: CustomBean in mData) {
                        skuList.add(MySku(null, null, getName(item.types!!), stock = mySpec.productRequest.stock))
                    }
                }
                ETypeSpec.AUX_SPEC -> {
                    for (item: CustomBean in mData) {
                        skuList.add(MySku(null, item.image, getName(item.types!!), item.types!![0].value!!, stock = mySpec.productRequest.stock))
                    }
                    if (mySpec.skuList?.getOrNull(mySpec.position!!)?.auxSkus.isNullOrEmpty()) {
                        mySpec.skuList!![mySpec.position!!].auxSkus = skuList
                    } else {
                        mySpec.skuList!![mySpec.position!!].auxSkus!!.clear()
                        mySpec.skuList!!.addAll(skuList)
                    }
                }
                else -> {}
            }
        }

        /**
         * Calling this in AUX_SPEC mode also updates mySpec.skuList (when it holds a SKU at position),
         * not only the returned list.
         */
        fun getSkuList(): MutableList<MySku> {
            val skuList = mutableListOf<MySku>()
            when (mySpec.type) {
                // Each row needs at least one type with a non-null first value; both buttons in
                // initView check getError before calling this, which makes that hold. For example,
                // types Red and L give the name "Red L", with Red as the fourth argument.
                ETypeSpec.SPEC -> {
                    for (item: CustomBean in mData) {
                        skuList.add(MySku(null, item.image, getName(item.types!!), item.types!![0].value!!))
                    }
                }
                // Sub-spec rows carry only the joined name, with no image and no stock passed
                // here.
                ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> {
                    for (item: CustomBean in mData) {
                        skuList.add(MySku(null, null, getName(item.types!!)))
                    }
                }
                ETypeSpec.AUX_SPEC -> {
                    for (item: CustomBean in mData) {
                        // AUX_SPEC rows also take the product's stock from mySpec.productRequest.
                        skuList.add(MySku(null, item.image, getName(item.types!!), item.types!![0].value!!, stock = mySpec.productRequest.stock))
                    }
                    if (mySpec.skuList?.get(mySpec.position!!)?.auxSkus.isNullOrEmpty()) {
                        mySpec.skuList?.getOrNull(mySpec.position!!)?.auxSkus = skuList
                    } else {
                        mySpec.skuList!![mySpec.position!!].auxSkus!!.clear()
                        mySpec.skuList!![mySpec.position!!].auxSkus!!.addAll(skuList)
                    }
                }
                else -> {}
            }

            return skuList
        }

        /**
         * Values are joined by a space. For example, "Red" and "L" give "Red L"; no values give "".
         */
        private fun getName(types: List<TypeBean>): String {
            val strBuilder= StringBuilder()
            for (type in types) {
                strBuilder.append(type.value).append(" ")
            }
            if (strBuilder.isNotEmpty()) strBuilder.setLength(strBuilder.length - 1)
            return strBuilder.toString()
        }

        /**
         * Returns the message at the first row with no type, or with a type whose value is null or
         * empty. Null means every row is complete (also when there are no rows).
         */
        fun getError(): String? {
            // Read lazily: mContext is only set once a row has been shown.
            val errorMsg by lazy { mContext.getString(R.string.has_empty_fields) }
            for (item: CustomBean in data) {
                if (item.types.isNullOrEmpty()) return errorMsg
                for (type in item.types!!) {
                    if (type.value.isNullOrEmpty()) {
                        return errorMsg
                    }
                }
            }
            return null
        }
    }

    /**
     * image is null for rows added without photos; types is replaced as a whole by addType.
     */
    private data class CustomBean(val image: String?, var types: List<TypeBean>?)

    /**
     * Builds one unselected chip per remaining attribute, with the attribute name as its hint;
     * nothing is set when attributeList is null or empty, which later makes saving stop at the
     * first check.
     */
    private fun initTopRecycler() {
        topAdapter = TopTypeAdapter(customAdapter)
        binding.rcvType.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvType.adapter = topAdapter

        if (!attributeList.isNullOrEmpty()) {
            val typeList = mutableListOf<TypeBean>()
            for (item: AttributeBean in attributeList!!) {
                // Default attributes are only offered when the spec uses images
                if (mySpec.hasImage == true || !item.isDefault) {
                    typeList.add(TypeBean(item.name!!))
                }
            }
            topAdapter.setNewData(typeList)
        }
    }

    /**
     * Shows the attribute chips: selected ones on bg_select_category with white text, others on
     * bg_solid_corner_gray with dark text.
     */
    private class TopTypeAdapter(private val customAdapter: MyCustomAdapter) : BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_type_spec) {
        override fun convert(helper: BaseViewHolder, item: TypeBean?) {
            val position: Int = helper.layoutPosition
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val frRoot = helper.getView<FrameLayout>(R.id.fr_root)
            item?.let {
                tvName.text = item.hint

                if (item.isSelect) {
                    frRoot.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_select_category, null)
                    tvName.setTextColor(mContext.resources.getColor(R.color.white, null))
                } else {
                    frRoot.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_solid_corner_gray, null)
                    tvName.setTextColor(mContext.resources.getColor(R.color.text_dark, null))
                }

                // The position is captured at bind time; setSelected calls notifyDataSetChanged,
                // which rebinds every chip, so the captured positions are refreshed.
                helper.itemView.setSafeOnClickListener {
                    setSelected(position)
                    // After each tap, every row's types are rebuilt from the current selection, in
                    // chip order.
                    customAdapter.addType(getSelectedList())
                }
            }
        }

        private fun setSelected(pos: Int) {
            // While there are no rows, a tap toggles nothing, although addType still runs over the
            // empty list.
            if (customAdapter.data.isNullOrEmpty()) return
            mData[pos].isSelect = !mData[pos].isSelect
            notifyDataSetChanged()
        }

        fun hasSelected(): Boolean {
            for (item: TypeBean in mData) {
                if (item.isSelect) return true
            }
            return false
        }

        fun getSelectedList(): List<TypeBean> {
            val selectedList = mutableListOf<TypeBean>()
            for (item: TypeBean in mData) {
                if (item.isSelect) {
                    selectedList.add(item)
                }
            }
            return selectedList
        }
    }

    /**
     * hint is the attribute name shown on the chip; value is what a row's type carries, and
     * getError rejects it when it is null or empty.
     */
    private data class TypeBean(val hint: String, var value: String? = null, var isSelect: Boolean = false)

    /**
     * Only SPEC and AUX_SPEC screens change the sub-spec button; on sub-spec screens it keeps the
     * visibility set by the layout.
     */
    fun manageSubSpecButton(isVisible: Boolean) {
        if (mySpec.type != ETypeSpec.SUB_SPEC && mySpec.type != ETypeSpec.AUX_SUB_SPEC) {
            binding.btnSubAttr.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * A code of 200 means success: one row per uploaded URL, each with the chips selected at that
     * moment. Any other code shows the message. hideLoading runs on both paths, ending the loading
     * started in onActivityResult.
     */
    override fun callbackImage(errorCode: Int, urlList: List<String>?, message: String?) {
        if (errorCode == 200) {
            if (!urlList.isNullOrEmpty()) {
                val customList = mutableListOf<CustomBean>()
                for (url in urlList) {
                    customList.add(CustomBean(url, topAdapter.getSelectedList()))
                }
                customAdapter.addData(customList)
            }
        } else {
            this.showToast(message)
        }
        hideLoading()
    }

    /**
     * The picked photo paths are turned into files and uploaded through the presenter, whose
     * result comes back in callbackImage; an empty pick starts no upload and no loading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val resultPaths = PhotoActivity.getImages(data)
            if (!resultPaths.isNullOrEmpty()) {
                val nameList = PhotoActivity.getFiles(resultPaths)
                showLoading()
                (mPresenter as PProductCreateImpl).updateImage(nameList.toMutableList())
            }
        }
    }

    /**
     * This screen takes no action on these presenter results.
     */
    override fun callbackBasicSettings(errorCode: Int, settingBean: SettingModel?, message: String?) {}
    override fun callbackCreateProduct(errorCode: Int, message: String?) {}
    override fun callbackUpdateProduct(errorCode: Int, s: String?) {}
    override fun callbackImportProduct(errorCode: Int, message: String?) {}
    override fun callbackGetTaxList(errorCode: Int, taxes: List<TaxModel>?, message: String?) {}
    override fun callbackGetCategories(errorCode: Int, categories: List<CategoryBean>?, message: String?) {}
    override fun callbackGetMyProviders(errorCode: Int, providerList: List<ProviderModel>?, message: String?) {}
}
