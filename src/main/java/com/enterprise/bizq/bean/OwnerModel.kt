/*
 * Holds one account or shop profile as received as data: nearly every field is nullable and
 * defaults to null, while the access and following flags default to 0 and isShop defaults to
 * false. Two computed properties derive from logo and headImg. The class implements Serializable,
 * so Java serialization of an instance succeeds only if the objects held in its fields, such as
 * the nested models and lists, can be serialized too.
 */
package com.enterprise.bizq.bean

import com.enterprise.bizq.mvp.contact.model.Group
import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover only the constructor parameters, not
 * the two computed properties below.
 */
data class OwnerModel(
    val openTime: List<String>? = null,
    val holidays: List<Any?>? = null,
    var pictures: List<String>? = null,
    var publicStatus: String? = null,
    val status: String? = null,
    val isTransfer: Boolean? = null,
    var outId: String? = null,
    val factoryId: String? = null,
    var street: String? = null,
    val industryId: String? = null,
    var zipcode: String? = null,
    val areaCode: String? = null,
    var companyName: String? = null,
    var industries: List<Any?>? = null,
    var legalPerson: String? = null,
    var countryId: String? = null,
    var provinceId: String? = null,
    var city: String? = null,
    var CIF: String? = null,
    var email: String? = null,
    var name: String? = null,
    var type: TypeShop? = null,
    var logo: String? = null,
    var phone: String? = null,
    val featureProducts: List<Any?>? = null,
    val storageId: String? = null,
    val createdAt: String? = null,
    val payload: Any? = null,
    var country: AreaModel? = null,
    var province: AreaModel? = null,
    val description: String? = null,
    val subCategory: List<String>? = null,
    var website: String? = null,
    val factory: String? = null,
    val id: String? = null,
    val mood: String? = null,
    val distance: Double? = null,
    var location: Any? = null,
    var banner: List<Banner>? = null,
    var requestStatus: List<RequestStatus>? = null,
    var inFollowing: Int = 0,
    var allowedShop: Int = 0,
    var allowedPrivatePublication: Int = 0,
    var findInContact: Int = 0,
    var isShop: Boolean = false,
    var openTimeFormated: List<WorkSchedule>? = null,
    var owner: UserAccountBean? = null,
    val idCard: List<String>? = null,
    val certification: List<String>? = null,
    val headImg: String? = null,
    val v: Int? = null,
    val outIdChanged: Boolean? = null,
    val remark: String? = null,
    val shops: List<ShopAccountBean>? = null,
    val note: String? = null,
    val allowedHimToAccessMyPrivatePublication: Int? = null,
    val allowedHimToAccessMyShop: Int? = null,
    val groups: List<Group>? = null,
    var lastFourFriendPictures: List<String>? = null,
    var lastFourPublicPictures: List<String>? = null,
    val language: String? = null,
    val isDeleted: Boolean? = null,
    val operatorType: String? = null,
    val __v: Int? = null
):Serializable {
    // Only checks for null, so an empty logo string still gives true; profileImage, by contrast,
    // treats an empty logo as missing.
    val isOwnerShop: Boolean get() {
        return logo != null
    }

    // Computed on each read, so it follows later changes to the mutable logo. For example, logo
    // "a.png" gives "a.png", while logo "" or null gives headImg, which may itself be null.
    val profileImage: String? get() {
        return if (logo.isNullOrEmpty()) headImg else logo
    }
}
