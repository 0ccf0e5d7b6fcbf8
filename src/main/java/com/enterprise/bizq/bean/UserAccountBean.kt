/*
 * Holds one user account's profile, location, shops, group membership, contact permissions and
 * recent pictures as a Java-serializable value, with every field nullable and defaulting to null.
 * The two helper methods turn integer flags into booleans, and the fields marked transient carry
 * local-only input that Java serialization leaves out.
 */
package com.enterprise.bizq.bean

import com.enterprise.bizq.mvp.contact.model.Group
import com.enterprise.bizq.mvp.home.bean.FilterIndustryBean
import java.io.File
import java.io.Serializable

/**
 * Equality, hashing and copy() cover every constructor property, transient ones included, so two
 * accounts that differ only in password compare unequal; val fields change only through copy().
 * After Java deserialization the four transient fields come back null.
 */
data class UserAccountBean(val outId: String? = null,
                           var areaCode: String? = null,
                           val headImg: String? = null,
                           var phone: String? = null,
                           var name: String? = null,
                           val email: String? = null,
                           val factoryId: String? = null,
                           val createdAt: String? = null,
                           val v: Int? = null,
                           val mood: String? = null,
                           val outIdChanged: Boolean? = null,
                           val remark: String? = null,
                           val payload: Any? = null,
                           val id: String? = null,
                           val countryId: String? = null,
                           val provinceId: String? = null,
                           val shops: List<ShopAccountBean?>? = null,
                           val country: AreaModel? = null,
                           val province: AreaModel? = null,
                           val note: String? = null,
                           val findInContact: Int? = null,
                           val allowedPrivatePublication: Int? = null,
                           val allowedHimToAccessMyPrivatePublication: Int? = null,
                           val allowedShop: Int? = null,
                           val allowedHimToAccessMyShop: Int? = null,
                           var inFollowing: Int? = null,
                           val groups: List<Group>? = null,
                           var requestStatus: List<RequestStatus>? = null,
                           var lastFourFriendPictures: List<String>? = null,
                           var lastFourPublicPictures: List<String>? = null,
                           @Transient var verificationCode: String? = null,
                           @Transient var password: String? = null,
                           @Transient var localIndustries: List<FilterIndustryBean>? = null,
                           @Transient var fileHeadImage: File? = null
) : Serializable {
    // True only when inFollowing is exactly 1; null, 0 or any other number gives false, and since
    // the field is var the result follows later updates.
    fun iFollowing(): Boolean {
        return inFollowing == 1
    }

    // Reads findInContact the same way, so a missing value means not a contact.
    fun isMyContact(): Boolean {
        return findInContact == 1
    }
}
