package com.enterprise.bizq.mvp.cart.model

//商品左选模型
class CartSpuModel(
        val image: String, //封面图
        val name: String, //sku名称
        val serialNumber: String, //同spuSerialNumber
        val skus: List<CartItemModel>,
        val sellerId: String? = null,
        var selected: Boolean = false) {

}
