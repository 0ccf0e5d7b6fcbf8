/*
 * Holds a client's profile in nullable fields that default to null. It is Serializable, so it can
 * be serialized inside CustomerModel and ProviderModel.
 */
package com.enterprise.bizq.mvp.client_provider.model

import java.io.Serializable

class ClientModel(
     val _id: String? = null,
     val name: String? = null,
     val logo: String? = null,
     val headImg: String? = null,
     val mood: String? = null,
     val areaCode: String? = null,
     val phone: String? = null,
     val street: String? = null,
     val zipcode: String? = null,
     val city: String? = null,
     val discount: Double? = null): Serializable {

    /**
     * Returns logo when isShop is true and headImg otherwise; the result may be null.
     */
    fun getImage(isShop: Boolean) : String? {
        return if(isShop) logo else headImg
    }
}
