/*
 * Runs the create and edit product flow: it swaps three fragment screens in one container, pushes
 * loaded data into CreateProductViewModel, and hands network work to PCreateProductImpl, whose
 * results come back through the callback methods. On start it either loads an existing product by
 * id or begins with an empty ProductManager, then runs a fixed chain in which taxes lead to shop
 * settings and shop settings lead to common attributes, each request sent from the previous
 * callback. Picking categories starts a second chain that asks for "sell" and then "normal"
 * attributes, tracked as a stack in attrQueryRequestType. Back and the toolbar arrow step back one
 * screen before finishing.
 */
package com.enterprise.bizq.mvp.product_create_v2

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.VCreateProductNewActivityBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_create_v2.fragments.VCreateProductMainFragment
import com.enterprise.bizq.mvp.product_create_v2.fragments.VCreateProductPriceFragment
import com.enterprise.bizq.mvp.product_create_v2.fragments.VCreateProductSkusFragment
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import kotlin.math.roundToInt

class VCreateProductNewActivity : KBaseActivity<VCreateProductNewActivityBinding,PCreateProductImpl>(), CCreateProduct.IVCreateProduct {


    /**
     * Tracks the screen on show so that exit() knows which screen to step back to.
     */
    private var currentFragment = EViewCreateProduct.Main

    private val viewModel:CreateProductViewModel by viewModels()

    /**
     * One instance per screen is built with the activity and reused, so replacing the container
     * brings back the same fragment object. Only Main, Price and Sku have entries here.
     */
    private val vFragments = hashMapOf<EViewCreateProduct, Fragment>(
        EViewCreateProduct.Main to VCreateProductMainFragment(),
        EViewCreateProduct.Price to VCreateProductPriceFragment(),
        EViewCreateProduct.Sku to VCreateProductSkusFragment()
    )


    override fun createPresenter() {
        this._mPresenter = PCreateProductImpl(mContext,this)
    }

    override fun inflateBinding(): VCreateProductNewActivityBinding {
        return VCreateProductNewActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // A non-empty id in this extra puts the screen in edit mode. A null or empty value means
        // create mode.
        val idIntentProduct = intent.getStringExtra(INTENT_EDIT_PRODUCT)

        if(!idIntentProduct.isNullOrEmpty()){
            binding.include.tvMainTitle.text = getString(R.string.title_update_product_creation)

            // The loading shown here is hidden in callbackGetProductDetail, whatever the result.
            showLoading()

            mPresenter.getProductDetail(idIntentProduct)

        }else{
            binding.include.tvMainTitle.text = getString(R.string.title_create_product_creation)
            // In create mode the manager starts empty and Main is shown at once. Edit mode shows
            // Main only after the detail arrives.
            viewModel.setProductManager(ProductManager())
            changeFragment(EViewCreateProduct.Main)
        }

        // These listeners are the only path from the view model back to the activity's keyboard,
        // navigation, create, update and picture actions.
        viewModel.setOnCloseKeyBoardListener {
            hideKeyboard()
        }

        viewModel.setOnFragmentChangeListener { type ->
            changeFragment(type)
        }

        viewModel.setOnCreateProductListener {
            createProduct()
        }

        viewModel.setOnUpdateProductListener {
            updateProduct()
        }

        viewModel.setOnRequestPicturesListener {
            hideKeyboard()
            AlertUtil.showGetPictureOption(mContext,false,true)
        }

        // With no account shop the tax query is sent with a single empty country id.
        val countryId = AccountUtil.getAccountShop()?.countryId ?: ""

        // First step of the startup chain. callbackGetTaxes asks for shop settings, and
        // callbackShopSetting asks for common attributes.
        mPresenter.getTax(listOf(countryId))
    }

    /**
     * Used as a stack. last() is the attribute type being queried, and it is popped when that
     * type's answer arrives.
     */
    private var attrQueryRequestType:ArrayList<String> = arrayListOf()
    private val attributeQueryTypes = listOf("normal","sell")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch accepts the extras only when "result" casts to the expected type; otherwise
        // the result is ignored. resultCode is not checked in these numbered branches.
        if(requestCode == 12){
            (data?.getSerializableExtra("result") as? List<ParentCategoryModel>)?.let { list ->
                val result = arrayListOf<ChildrenCategoryModel>()
                // Flattens every parent's children into the selected leaf categories only, keeping
                // the order of the parents.
                list.forEach {item->
                    item.children?.let {
                        result.addAll(getChildrenList(it))
                    }
                }
                viewModel.loadCategory(result)

                // <------- Disparador de carga de atributos
                attrQueryRequestType = ArrayList(attributeQueryTypes)
                // The stack is reset to ["normal","sell"], so "sell" is asked for first. Requests
                // for the same category ids follow from callbackGetAttributeQuery.
                mPresenter.getAttributesQuery(attrQueryRequestType.last(), result.mapNotNull { it.catId }) // type / catID
            }
        }else if(requestCode == 13){
            (data?.getSerializableExtra("result") as? MutableList<BQTagModel>)?.let {
                viewModel.loadLabels(it)
            }
        } else if(requestCode == 14){
            (data?.getSerializableExtra("result") as? MutableList<BQAttributeModel>)?.let {
                // A missing "result_id" becomes "", which is still passed to the view model.
                val id = data.getStringExtra("result_id") ?: ""
                viewModel.updateCharacteristics(id,it)
            }
        } else if(requestCode == 31){
            (data?.getSerializableExtra("result") as? MutableList<BQAttributeModel>)?.let {
                val id = data.getStringExtra("result_id") ?: ""
                viewModel.updateVariants(id,it)
            }
        } else if(requestCode == 77){
            (data?.getSerializableExtra("result") as? MySku)?.let {
                // A missing "position" extra arrives as -1.
                val position = data.getIntExtra("position",-1)
                viewModel.updateSku(position,it)
            }
        } else if (PhotoActivity.shouldHandleResult(requestCode,resultCode,data)){
            // HERE YOU GET THE IMAGE IF EXISTS
            PhotoActivity.getImages(data)?.let { listPath ->
                if(listPath.isNotEmpty()) {
                    // The loading shown here is hidden in callbackImage for both success and
                    // failure.
                    val files = PhotoActivity.getFiles(listPath)
                    showLoading()
                    mPresenter.uploadImages(ArrayList(files))
                }
            }
        }
    }

    override fun callbackCreateProduct(code: Int, msg: String?) {
        if(code == 200){
            // Only code 200 counts as success. Any other code shows the server message as a toast.
            AlertUtil.showMessageFinish(mContext,getString(R.string.info_operation_successful))
        }else{
            showToast(msg)
        }
    }

    override fun callbackUpdateProduct(code: Int, msg: String?) {
        if(code == 200){
            // RESULT_OK tells the activity that launched the edit that the product changed.
            setResult(RESULT_OK)
            finish()
        }else{ showToast(msg) }
    }

    override fun callbackImage(code: Int, pictures: List<String>?, msg: String?) {
        if(code == 200){
            if(!pictures.isNullOrEmpty()){
                // An empty or null picture list on success leaves the view model's pictures
                // unchanged.
                viewModel.loadPictures(pictures.toMutableList())
            }
        }else{
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>?, msg: String?) {
        // On failure the chain stops here, so shop settings and common attributes are never
        // requested.
        if(code == 200){
            viewModel.setTaxes(taxes.orEmpty())
            mPresenter.getShopSettings(AccountUtil.getAccountId() ?: "")
        }
    }

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {
        if(code == 200 && settings != null){
            viewModel.setShopSettings(settings)
        }
        // Sent whatever the settings result, so common attributes still load when the settings
        // call fails.
        mPresenter.getCommonAttributes()
    }

    override fun callbackGetCommonAttribute(
        code: Int,
        attributes: List<BQAttributeModel>?,
        msg: String?
    ) {
        if(code == 200){
            viewModel.setCommonVariants(attributes.orEmpty())
        }
    }

    override fun callbackGetAttributeQuery(
        code: Int,
        attributes: List<BQAttributeModel>?,
        msg: String?,
        catIds :List<String>
    ) {
        if(code == 200){
            // Example: the stack ["normal","sell"] stores the answer as variants, pops to
            // ["normal"], and requests "normal". That answer, with size 1, becomes characteristics
            // and empties the stack. A non-200 answer stops the chain and leaves the stack as it
            // is.
            if(attrQueryRequestType.size > 1){
                setAttributeToViewModel(attrQueryRequestType.last(),attributes.orEmpty())

                attrQueryRequestType.removeAt(attrQueryRequestType.size - 1)

                // catIds come back with the callback, so the next type is queried for the same
                // categories.
                mPresenter.getAttributesQuery(attrQueryRequestType.last(),catIds)
            }else if(attrQueryRequestType.size == 1){
                setAttributeToViewModel(attrQueryRequestType.last(),attributes.orEmpty())
                attrQueryRequestType.removeAt(attrQueryRequestType.size - 1)
            }
        }
    }

    override fun callbackGetProductDetail(code: Int, product: DetailMerchantBean?, msg: String?) {
        hideLoading()
        if(code == 200){
            if(product != null){
                // An edited product replaces the whole manager and then reopens on Main.
                viewModel.setProductManager(generateProductManager(product))
                changeFragment(EViewCreateProduct.Main)

                attrQueryRequestType = ArrayList(attributeQueryTypes)
                // When the product has no categories the method returns here, and no attributes
                // are queried.
                mPresenter.getAttributesQuery(attrQueryRequestType.last(), product.categories?.mapNotNull { it.catId } ?: return)
            }else{
                AlertUtil.showMessageFinish(mContext,"Error: No hay información del producto, vuelva a intentarlo o pongase en contacto con nososotros")
            }
        }else{
            AlertUtil.showMessageFinish(mContext,"Error: $msg")
        }
    }

    override fun showLoading() { startLoading() }

    override fun hideLoading() { stopLoading() }

    // --------------------------- Funciones

    private fun generateProductManager(product: DetailMerchantBean): ProductManager{
        // Only the level1 price tier is copied. Characteristics start empty, min2buy falls back to
        // 1, and isEdit marks the manager for the update path.
        return ProductManager(
            name = product.name,
            sn = product.serialNumber,
            description = product.description,
            pictures = product.pictures,
            categories = product.categories?.toMutableList() ?: arrayListOf(),
            tagDetails = product.tagDetails?.toMutableList() ?: arrayListOf(),
            characteristicGroup = emptyList(),
            cost = product.priceInfo?.level1?.cost,
            price = product.priceInfo?.level1?.price,
            originalPrice = product.priceInfo?.level1?.originalPrice,
            discount = product.priceInfo?.level1?.discount,
            tax = product.tax?.toDouble(),
            max2buy = product.priceInfo?.level1?.maxToBuy,
            min2buy = product.priceInfo?.level1?.minToBuy ?: 1,
            skus = product.skus,
            variantGroup = product.variantGroup ?: emptyList(),
            isEdit = true,
            id = product.id
        )
    }

    private fun setAttributeToViewModel(type:String, attributes:List<BQAttributeModel>){
        // Any type other than "normal" or "sell" is dropped without effect.
        if(type == "normal"){
            viewModel.setCharacteristics(attributes)
        }else if(type == "sell"){
            viewModel.setVariants(attributes)
        }
    }

    private fun changeFragment(typeFragment: EViewCreateProduct) {
        currentFragment = typeFragment
        // commitNow applies the replacement at once, before the method returns, so a fragment
        // switch fully replaces the old one before any later step runs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,vFragments[typeFragment]!!).commitNow()
    }

    private fun createProduct(){
        // With no manager in the view model nothing is sent.
        val productManager = viewModel.productManager.value ?: return
        // Validamos que precio este completo
        val priceSkus :Prices = calculatePriceFromSkus(productManager.skus ?: arrayListOf()) ?: run {
            showToast("Debe establecer un precio primero, asegurese de que lo ha establecido en la sección correspondiente") ; return
        }

        mPresenter.createProduct(
            pictures = productManager.pictures ?: arrayListOf(),
            serialNumber = productManager.sn ?: "",
            priceInfo = priceSkus,
            description = productManager.description ?: "",
            tagDetails = viewModel.getTagsToCreate(),
            categories = productManager.categories,
            characteristicGroup = productManager.characteristicGroup,
            name = productManager.name ?: "",
            variantGroup = viewModel.getVariantGroup(),
            tax = productManager.tax?.roundToInt() ?: return,
            shopId = AccountUtil.getAccountId() ?: "",
            skus = productManager.skus?: arrayListOf()
        )
    }

    private fun updateProduct(){
        // Same validation and fields as createProduct, plus the product id. A missing id is sent
        // as "".
        val productManager = viewModel.productManager.value ?: return
        // Validamos que precio este completo
        val priceSkus :Prices = calculatePriceFromSkus(productManager.skus ?: arrayListOf()) ?: run {
            showToast("Debe establecer un precio primero, asegurese de que lo ha establecido en la sección correspondiente") ; return
        }

        mPresenter.updateProduct(
            id = productManager.id ?: "",
            pictures = productManager.pictures ?: arrayListOf(),
            serialNumber = productManager.sn ?: "",
            priceInfo = priceSkus,
            description = productManager.description ?: "",
            tagDetails = viewModel.getTagsToCreate(),
            categories = productManager.categories,
            characteristicGroup = productManager.characteristicGroup,
            name = productManager.name ?: "",
            variantGroup = viewModel.getVariantGroup(),
            tax = productManager.tax?.roundToInt() ?: return,
            shopId = AccountUtil.getAccountId() ?: "",
            skus = productManager.skus?: arrayListOf()
        )
    }

    private fun calculatePriceFromSkus(skus:List<MySku>?) :Prices? {
        // sortedBy puts null keys first, so a SKU with no level1 price wins over priced ones.
        // Example: prices 30 and 12 return the priceInfo of the SKU priced 12. The method returns
        // null when the list is empty or the first SKU has no priceInfo.
        return skus?.sortedBy {
            it.priceInfo?.level1?.price
        }?.firstOrNull()?.priceInfo
    }

    private fun getChildrenList(listChildren: List<ChildrenCategoryModel>) :List<ChildrenCategoryModel>{
        val listResult = arrayListOf<ChildrenCategoryModel>()
        listChildren.forEach { item ->
            if(item.isSelected){
                // Example: a selected non-leaf A holding a selected leaf B and an unselected leaf
                // C yields [B]. A selected node whose isLeaf is null or false and which has no
                // children adds nothing.
                if(item.isLeaf == true){
                    listResult.add(item)
                }else if(item.children != null){
                    listResult.addAll(getChildrenList(item.children ?: return@forEach))
                }
            }
        }
        return listResult
    }

    // ---------------------------

    companion object{
        /**
         * The extra key read in initView to choose edit mode.
         */
        const val INTENT_EDIT_PRODUCT = "INTENT_EDIT_PRODUCT"
    }

    override fun exitArrow(view: View?) { exit() }

    // region RollBack
    override fun onBackPressed() {
        exit()
    }

    private fun exit(){
        // Back moves one screen toward Main: Visibility goes to Sku, Sku to Price, and Price to
        // Main. Only Main finishes the activity.
        when(currentFragment){
            EViewCreateProduct.Main -> {
                finish()
            }
            EViewCreateProduct.Price -> {
                changeFragment(EViewCreateProduct.Main)
            }
            EViewCreateProduct.Sku -> {
                changeFragment(EViewCreateProduct.Price)
            }
            EViewCreateProduct.Visibility -> {
                changeFragment(EViewCreateProduct.Sku)
            }
        }
    }
    // endregion RollBack

}
