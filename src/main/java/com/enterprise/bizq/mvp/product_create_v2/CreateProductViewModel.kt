/*
 * Holds the shared state of a multi-step product form and relays events between its screens and a
 * host. The product being edited lives in one ProductManager inside productManager. Most setters
 * change that object or its lists in place without emitting a new value, so observers of
 * productManager only hear about setProductManager calls. Taxes, shop settings, variants and
 * characteristics are separate LiveData streams. The set...Listener and trigger pairs let a host
 * register one callback that screens fire through this ViewModel; firing before a listener is set
 * does nothing. setProductManager must run first, because the product setters do nothing while it
 * is null.
 */
package com.enterprise.bizq.mvp.product_create_v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.product_create.model.MySku

class CreateProductViewModel() : ViewModel() {

    private val mutableProductManager: MutableLiveData<ProductManager> = MutableLiveData()
    private val mutableTaxes: MutableLiveData<List<TaxModel>> = MutableLiveData()
    private val mutableShopSettings: MutableLiveData<SettingModel> = MutableLiveData()
    private val mutableVariants: MutableLiveData<MutableList<BQAttributeModel>> =
        MutableLiveData()
    private val mutableCharacteristics: MutableLiveData<MutableList<BQAttributeModel>> =
        MutableLiveData()

    val productManager: LiveData<ProductManager> = mutableProductManager
    val taxes: LiveData<List<TaxModel>> = mutableTaxes
    val shopSettings: LiveData<SettingModel> = mutableShopSettings
    val variants: LiveData<MutableList<BQAttributeModel>> = mutableVariants
    val characteristics: LiveData<MutableList<BQAttributeModel>> = mutableCharacteristics

    fun setProductManager(productManager: ProductManager) {
        mutableProductManager.value = productManager
    }

    fun setCategories(cats: List<ChildrenCategoryModel>) {
        // Replaces the contents of the category list in place, keeping the same list instance
        // inside the product.
        productManager.value?.categories?.clear()
        productManager.value?.categories?.addAll(cats)
    }

    fun removeCategory(position: Int) {
        // removeAt throws IndexOutOfBoundsException when position is outside the list.
        productManager.value?.categories?.removeAt(position)
    }

    fun setTags(tags: List<BQTagModel>) {
        productManager.value?.tagDetails?.clear()
        productManager.value?.tagDetails?.addAll(tags)
    }

    fun getTags(): List<BQTagModel> {
        // Falls back to a new empty list when no product is set or it has no tags; getTagsToCreate
        // passes that null through instead.
        return productManager.value?.tagDetails ?: arrayListOf()
    }

    fun getTagsToCreate(): List<BQTagModel>? {
        return productManager.value?.tagDetails
    }

    fun setRemoveTag(position: Int) {
        productManager.value?.tagDetails?.removeAt(position)
    }

    fun setTaxes(taxes: List<TaxModel>) {
        mutableTaxes.value = taxes
    }

    fun setShopSettings(shopSettings: SettingModel) {
        mutableShopSettings.value = shopSettings
        // When the settings carry no stockControl, the product defaults to unlimit. With no
        // product set, only the LiveData is updated.
        productManager.value?.stockControl =
            shopSettings.stockControl ?: SettingAdapterModel.StockControl.unlimit
    }

    fun setCommonVariants(list: List<BQAttributeModel>) {
        // An absent or empty list is replaced with a copy, which emits. A non-empty list is
        // cleared and refilled in place, which emits no new value.
        if (mutableVariants.value.isNullOrEmpty()) {
            mutableVariants.value = list.toMutableList()
        } else {
            mutableVariants.value?.clear()
            mutableVariants.value?.addAll(list)
        }
    }

    fun setVariants(list: List<BQAttributeModel>) {
        // Incoming items are appended to the current list, then duplicates by id are dropped,
        // keeping the first occurrence, so an entry already present wins over a new one with the
        // same id. Example: current [A(1), B(2)] plus incoming [B'(2), C(3)] gives [A, B, C]. If
        // no list exists yet, the incoming list alone is deduplicated.
        mutableVariants.value?.addAll(list)
        mutableVariants.value = (mutableVariants.value ?: list).distinctBy { it.id }.toMutableList()
    }

    fun updateVariants(id: String, list: MutableList<BQAttributeModel>) {
        // An unknown id changes nothing and notifies no listener. A match gets the new contents,
        // and the variant listener receives the id with a copy of the list.
        mutableVariants.value?.firstOrNull { it.id == id }?.let {
            it.variantContentList = list
            loadVariant(id, list.toMutableList())
        }

    }

    fun setCharacteristics(list: List<BQAttributeModel>) {
        if (mutableCharacteristics.value.isNullOrEmpty()) {
            mutableCharacteristics.value = list.toMutableList()
        } else {
            mutableCharacteristics.value?.clear()
            mutableCharacteristics.value?.addAll(list)
        }
        // Notifies the characteristic listener with an empty id and a copy of the whole list,
        // whereas updateCharacteristics passes the id of the one entry it changed.
        loadCharacteristic(
            "",
            list.toMutableList()
        )
    }

    fun updateCharacteristics(id: String, list: MutableList<BQAttributeModel>) {
        mutableCharacteristics.value?.firstOrNull { it.id == id }?.let {
            it.variantContentList = list
            loadCharacteristic(id, list.toMutableList())
        }
    }

    fun updateProductMain(name: String, sn: String, description: String, pictures: List<String>) {
        productManager.value?.let {
            it.name = name
            it.sn = sn
            it.description = description.ifEmpty { null }
            it.pictures = pictures
            // Characteristics reach the product only here, taken from the current LiveData value
            // or an empty list, so this main-step save must run for them to be included.
            it.characteristicGroup = characteristics.value ?: listOf()
        }
    }

    fun updateProductPrice(
        cost: Double?,
        price: Double,
        min2buy: Int,
        originalPrice: Double,
        discount: Double?,
        max2buy: Int?,
        iva: Double
    ) {
        productManager.value?.let {
            it.cost = cost
            it.price = price
            it.setMin2Buy(min2buy)
            it.originalPrice = originalPrice
            it.discount = discount
            // A missing maximum is stored as 0.
            it.setMax2Buy(max2buy ?: 0)
            it.tax = iva
        }
    }

    /**
     * Edit counterpart of updateProductPrice: only cost, purchase limits and tax change, while
     * price, originalPrice and discount keep their values.
     */
    fun updateProductPriceEdit(cost: Double?, min2buy: Int, max2buy: Int?, iva: Double) {
        productManager.value?.let {
            it.cost = cost
            it.setMin2Buy(min2buy)
            it.setMax2Buy(max2buy ?: 0)
            it.tax = iva
        }
    }

    fun updateProductSkus(skus: List<MySku>) {
        productManager.value?.skus = skus
    }

    /**
     * Closing the keyboard is delegated to whatever callback the host registered; closeKeyboard
     * does nothing until then.
     */
    private var onCloseKeyboardListener: (() -> Unit)? = null
    fun setOnCloseKeyBoardListener(listener: () -> Unit) {
        onCloseKeyboardListener = listener
    }

    fun closeKeyboard() {
        onCloseKeyboardListener?.let { it() }
    }

    private var onFragmentChangeListener: ((EViewCreateProduct) -> Unit)? = null
    /**
     * Asks the registered host to switch to the given step; nothing happens if no listener is set.
     */
    fun changeFragment(type: EViewCreateProduct) {
        onFragmentChangeListener?.let { it(type) }
    }

    fun setOnFragmentChangeListener(listener: (EViewCreateProduct) -> Unit) {
        onFragmentChangeListener = listener
    }

    private var onCreateProductListener: (() -> Unit)? = null
    fun createProduct() {
        onCreateProductListener?.let { it() }
    }

    fun setOnCreateProductListener(listener: () -> Unit) {
        onCreateProductListener = listener
    }

    private var onUpdateProductListener: (() -> Unit)? = null
    fun updateProduct() {
        onUpdateProductListener?.let { it() }
    }

    fun setOnUpdateProductListener(listener: () -> Unit) {
        onUpdateProductListener = listener
    }


    private var onRequestPicturesListener: (() -> Unit)? = null
    fun requestPictures() {
        onRequestPicturesListener?.let { it() }
    }

    fun setOnRequestPicturesListener(listener: () -> Unit) {
        onRequestPicturesListener = listener
    }

    private var onLoadPicturesListener: ((MutableList<String>) -> Unit)? = null
    /**
     * Forwards the picture list to the registered host callback; the category and label triggers
     * below work the same way.
     */
    fun loadPictures(pics: MutableList<String>) {
        onLoadPicturesListener?.let { it(pics) }
    }

    fun setOnLoadPicturesListener(listener: (MutableList<String>) -> Unit) {
        onLoadPicturesListener = listener
    }

    private var onLoadCategoryListener: ((MutableList<ChildrenCategoryModel>) -> Unit)? = null
    fun loadCategory(childrenList: MutableList<ChildrenCategoryModel>) {
        onLoadCategoryListener?.let { it(childrenList) }
    }

    fun setOnLoadCategoryListener(listener: (MutableList<ChildrenCategoryModel>) -> Unit) {
        onLoadCategoryListener = listener
    }

    private var onLoadCharacteristicListener: ((String, MutableList<BQAttributeModel>) -> Unit)? =
        null

    /**
     * Private: characteristic notifications come only from setCharacteristics and
     * updateCharacteristics.
     */
    private fun loadCharacteristic(id: String, childrenList: MutableList<BQAttributeModel>) {
        onLoadCharacteristicListener?.let { it(id, childrenList) }
    }

    fun setOnLoadCharacteristicListener(listener: (String, MutableList<BQAttributeModel>) -> Unit) {
        onLoadCharacteristicListener = listener
    }

    private var onLoadLabelListener: ((MutableList<BQTagModel>) -> Unit)? = null
    fun loadLabels(labs: MutableList<BQTagModel>) {
        onLoadLabelListener?.let { it(labs) }
    }

    fun setOnLoadLabelsListener(listener: (MutableList<BQTagModel>) -> Unit) {
        onLoadLabelListener = listener
    }

    private var onLoadVariantListener: ((String, MutableList<BQAttributeModel>) -> Unit)? = null
    /**
     * Private, fired only from updateVariants.
     */
    private fun loadVariant(id: String, childrenList: MutableList<BQAttributeModel>) {
        onLoadVariantListener?.let { it(id, childrenList) }
    }

    fun setOnLoadVariantListener(listener: (String, MutableList<BQAttributeModel>) -> Unit) {
        onLoadVariantListener = listener
    }

    private var onUpdateSkuListener: ((Int, MySku) -> Unit)? = null
    /**
     * Forwards an SKU and its position to the registered callback without storing it here.
     */
    fun updateSku(pos: Int, sku: MySku) {
        onUpdateSkuListener?.let { it(pos, sku) }
    }

    fun setOnUpdateSkuListener(listener: (Int, MySku) -> Unit) {
        onUpdateSkuListener = listener
    }


    /**
     * Releases six of the registered callbacks before the ViewModel is discarded.
     */
    override fun onCleared() {
        onCloseKeyboardListener = null
        onFragmentChangeListener = null
        onCreateProductListener = null
        onRequestPicturesListener = null
        onLoadPicturesListener = null
        onLoadLabelListener = null
        super.onCleared()
    }

    /**
     * Passes a snapshot copy of the variant list, or an empty list, to the product's generator,
     * and returns an empty list when no product is set.
     */
    fun generateSkus(): List<MySku> =
        productManager.value?.generateSkus(variants.value?.toList()?: emptyList()) ?: arrayListOf()

    /**
     * Returns the product's existing SKUs followed by newly generated ones; the two parts are
     * joined without removing duplicates.
     */
    fun updateSkus(): List<MySku> {
        val skus = arrayListOf<MySku>()
        skus.addAll(productManager.value?.skus ?: arrayListOf())
        skus.addAll(productManager.value?.generateSkus(variants.value?.toList()?: emptyList()) ?: arrayListOf())
        return skus
    }

    fun getVariantGroup(): List<VariantGroupModel>? {
        // Returns null when there is no product, no SKU, or the first SKU has no combinations; the
        // combinations are not used after this check.
        val combinations = productManager.value?.skus?.getOrNull(0)?.combinations ?: return null
        val list = arrayListOf<VariantGroupModel>()
        // The loop runs only when variants has a value. If it has none, the trailing ?: return
        // null ends the method with null, while an empty list yields an empty result. A variant
        // whose content list is null adds no group.
        variants.value?.forEach { variant->
            val contentList = arrayListOf<VariantGroupContentModel>()
            // Variants without content are skipped
            val variantContentList = variant.variantContentList ?: return@forEach
            variantContentList.forEach {
                // Each entry copies the variant name, the content's name (null becomes an empty
                // string) and its colorPanel, and leaves the last two fields null.
                contentList.add(VariantGroupContentModel(
                    variant.name ?: "",
                    it.name ?: "",
                    it.colorPanel,
                    null,
                    null))
            }

            list.add(VariantGroupModel(variant.name ?: "",  contentList, variant.id))
        } ?: return null

        return list
    }

}
