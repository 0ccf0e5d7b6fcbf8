/*
 * Groups a product's imported SKU list with its identifying data in one serializable record.
 */
package com.enterprise.bizq.mvp.order_import.bean

import java.io.Serializable

/**
 * isWarehouse is the only mutable field and starts false; data-class equality and hashCode include
 * it, so changing it changes equality.
 */
data class ImportProductBean(
        val productId: String?=null,
        val productSerialNumber: String?=null,
        val productPictures: List<String>?=null,
        val productName: String?=null,
        val skus: List<ImportBeanSkus>?=null,
        val foundInBuyer: Boolean?=null,
        val childProduct: ChildProduct?=null,
        var isWarehouse : Boolean = false
) : Serializable
