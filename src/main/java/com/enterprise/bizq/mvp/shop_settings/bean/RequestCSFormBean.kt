/*
 * Gathers the values of one shop settings form into a single object: company identity, address,
 * contact details, opening times and holidays.
 */
package com.enterprise.bizq.mvp.shop_settings.bean

import com.enterprise.bizq.bean.BQLocation
import com.enterprise.bizq.bean.IndustryModel

/**
 * Plain class rather than data class, so instances compare by reference and have no generated copy
 * or toString. Required strings default to empty while optional ones default to null. Only type is
 * a var, so it alone can change after construction. Each instance gets its own new empty
 * industries list.
 */
class RequestCSFormBean(val name:String = "",
                             val companyName : String= "",
                             val description: String? = null,
                             val subCategory: String? = null,
                             val cif: String? = null,
                             val legalPerson: String? = null,
                             val location: BQLocation? = null,
                             val countryId : String ="",
                             val provinceId : String = "",
                             val city : String ="",
                             val street : String = "",
                             val zipcode :String= "",
                             val areaCode: String= "",
                             val phone: String = "",
                             val logo: String = "",
                             val industries: List<IndustryModel> = ArrayList<IndustryModel>(),
                             var type : String = "",
                             val email:String ?=null,
                             val clientEmail:String?=null,
                             val openTime:String?=null,
                             val holidays:String?=null,
                             val website: String?=null,
                             val publicStatus: String="")
