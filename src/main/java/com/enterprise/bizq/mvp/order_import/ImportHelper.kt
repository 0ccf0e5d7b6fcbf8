/*
 * Provides stateless helpers for importing an order into the user's catalog. compareAndSetupSkus
 * links order SKUs to product SKUs by changing both lists in place. The two total functions reduce
 * an order's SKU list to a cost sum and a quantity sum.
 */
package com.enterprise.bizq.mvp.order_import

import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

class ImportHelper {

    companion object {
        // Marks order SKUs that already exist among the user's products and copies price and quantity
        // onto the matching product SKU.
        fun compareAndSetupSkus(
            orderSpuList: List<OrderDetailModel>,
            myProductSpuList: List<DetailMerchantBean>,
        ) {
            // An empty product list leaves every order flag and product SKU untouched.
            if (myProductSpuList.isNotEmpty()) {
                // The nested loops compare every order SKU with every product SKU. If several
                // products match, the last match wins childProduct and its price and quantity
                // values.
                orderSpuList.forEach { productOrder ->
                    myProductSpuList.forEach { productList ->
                        productOrder.skus?.forEach { skuOrder ->
                            productList.skus?.forEach { skuProduct ->
                                if (skuOrder.skuId == skuProduct.originSkuId) {
                                    skuOrder.alreadyCreated = true
                                    // A SKU that is already warehoused keeps the product's level1
                                    // price and only takes the order quantity. Any other matched
                                    // SKU takes the order's price as well.
                                    if (skuOrder.alreadyWarehoused == true) {
                                        productOrder.isWarehouse = skuOrder.alreadyWarehoused == true
                                        skuProduct.price = skuProduct.priceInfo?.level1?.price
                                        skuProduct.quantity = skuOrder.quantity ?:0

                                    } else {
                                        skuProduct.price = skuOrder.price
                                        skuProduct.quantity = skuOrder.quantity ?: 0

                                    }
                                    productOrder.foundInBuyer = true
                                    productOrder.childProduct = productList
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Null prices and null quantities count as zero. For example, SKUs (2.5 × 4) and (null ×
         * 3) total 10.0. A null or empty list gives 0.0.
         */
        fun getCostTotal(skus: List<SkuOrderModel>?): Double {
            return if (!skus.isNullOrEmpty()) {
                var total = 0.0
                skus.forEach { sku ->
                    total += ((sku.price ?: 0.0) * (sku.quantity ?: 0))
                }
                total
            } else {
                0.0
            }
        }

        /**
         * Sums quantities and treats null as 0. For example, quantities 3, null and 2 give 5.
         */
        fun getQtyTotal(skus: List<SkuOrderModel>?): Int{
            return if (!skus.isNullOrEmpty()) {
                var total = 0
                skus.forEach { sku ->
                    total += (sku.quantity ?: 0)
                }
                total
            } else {
                0
            }
        }
    }
}
