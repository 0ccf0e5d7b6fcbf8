/*
 * Holds one product SKU with mostly nullable fields for prices, stock, order counts, variant
 * combinations and nested auxiliary SKUs, and is Java-serializable. getStatus and myStatus both
 * turn the needBook and isAvailable flags into a CartSkuAdapter.SkuStatus. getStatus also compares
 * sellerId with a caller id. myStatus reads and writes only the three basic states.
 */
package com.enterprise.bizq.mvp.product_create.model

import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.cart.model.ProductModel
import java.io.Serializable

data class MySku (
    val id: String? = null,
    var image: String? = null,
    var name: String? = null,
    var attribute: String? = null,
    var priceInfo: Prices? = null,
    var cost: Double? = null,
    var stock: Int? = null,
    val tempImage: String? = null,
    var sellerId: String? = null,
    val skusId: String? = null,
    val isDeleted: Boolean? = null,
    val order: Long? = null,
    val isWarning: Boolean? = null,
    var isAvailable: Boolean? = null,
    var needBook: Boolean? = null,
    val quantityOfUnPaidOrders: Long? = null,
    val quantityOfCreatedOrders: Long? = null,
    val quantityOfConfirmedOrders: Long? = null,
    val quantityOfPreOrders: Long? = null,
    var stockControl: SettingAdapterModel.StockControl? = null,
    val productId: String? = null,
    val v: Long? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    var price: Double? = null,
    val product: ProductModel? = null,
    var auxSkus: MutableList<MySku>? = null,
    var quantity: Int = 0,
    var isSelect: Boolean = false,
    var originSkuId: String? = null,
    var alreadyWarehoused: Boolean? = null,
    var weight: Double? = null,
    val combinations : List<VariantGroupContentModel>? = null,
    val toBuyQuantity : Long? = null,
    val __v: Int? = null,
    var pictures: List<String>? = null
): Serializable {
    /**
     * Kept out of Java serialization and out of the data-class constructor, so equals, copy and a
     * deserialized copy never carry a set flag.
     */
    @Transient
    var hasError = false

    /**
     * Booking applies only when both flags are true, and null counts as false. For example,
     * sellerId "a" with myId "a" gives BOOK_SELLER, "b" gives BOOK_CLIENT, and a null sellerId
     * gives plain BOOK; needBook true with isAvailable false gives UNAVAILABLE.
     */
    fun getStatus(myId: String) : CartSkuAdapter.SkuStatus {
        return if(needBook == true && isAvailable == true){
            if(sellerId != null && sellerId == myId){
                CartSkuAdapter.SkuStatus.BOOK_SELLER
            } else if(sellerId != null && sellerId != myId){
                CartSkuAdapter.SkuStatus.BOOK_CLIENT
            } else {
                CartSkuAdapter.SkuStatus.BOOK
            }
        } else {
            if(isAvailable == true){
                CartSkuAdapter.SkuStatus.AVAILABLE
            } else {
                CartSkuAdapter.SkuStatus.UNAVAILABLE
            }
        }
    }

    /**
     * Never yields the seller or client variants, so it can differ from getStatus for the same
     * SKU.
     */
    var myStatus : CartSkuAdapter.SkuStatus get() {
        return if(needBook == true && isAvailable == true){
            CartSkuAdapter.SkuStatus.BOOK
        } else {
            if(isAvailable == true){
                CartSkuAdapter.SkuStatus.AVAILABLE
            } else {
                CartSkuAdapter.SkuStatus.UNAVAILABLE
            }
        }
    }

    set(status) {
        when(status){
            CartSkuAdapter.SkuStatus.AVAILABLE -> {
                needBook = false
                isAvailable = true
            }
            CartSkuAdapter.SkuStatus.UNAVAILABLE -> {
                needBook = false
                isAvailable = false
            }
            CartSkuAdapter.SkuStatus.BOOK -> {
                needBook = true
                isAvailable = true
            }
            else -> {}
        }
    }

    /**
     * Gives the first picture, or null when the list is null or empty.
     */
    val skuImage: String? get() {
        val images = this.pictures
        return if (images != null && images.isNotEmpty()) {
            this.pictures?.getOrNull(0)
        } else null
    }
}
