/*
 * Holds a shop's account data as a Serializable bean of mostly nullable fields, plus helpers
 * derived from them. Opening hours arrive as JSON strings in openTime and become WorkSchedule
 * objects on demand, stored in openTimeFormated so later calls skip parsing. The flags
 * inFollowing, findInContact and the others are Ints where only 1 means yes, defaulting to 0. The
 * requestStatus entries are scanned to tell whether a pending request of a given permission type
 * exists.
 */
package com.enterprise.bizq.bean

import com.enterprise.bizq.mvp.home.bean.FilterIndustryBean
import com.google.gson.Gson
import java.io.File
import java.io.Serializable
import kotlin.jvm.Transient

class ShopAccountBean(
    val openTime: MutableList<String>? = null,
    val holidays: List<Any>? = null,
    var pictures: MutableList<String>? = null,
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
    var industries: MutableList<IndustryModel>? = null,
    var legalPerson: String? = null,
    var countryId: String? = null,
    var provinceId: String? = null,
    var city: String? = null,
    var CIF: String? = null,
    var email: String? = null,
    var clientEmail: String? = null,
    var name: String? = null,
    var type: TypeShop? = null,
    var logo: String? = null,
    var phone: String? = null,
    val featureProducts: List<Any>? = null,
    val storageId: String? = null,
    val createdAt: String? = null,
    val v: Int? = null,
    val payload: Any? = null,
    var country: AreaModel? = null,
    var province: AreaModel? = null,
    val description: String? = null,
    val subCategory: List<Any>? = null,
    var website: String? = null,
    val factory: Any? = null,
    val id: String? = null,
    val mood: String? = null,
    val distance: Double? = null,
    var location: LocationShopModel? = null,
    var banner: MutableList<Banner>? = null,
    var requestStatus: MutableList<RequestStatus>? = null,
    var inFollowing: Int = 0,
    var allowedShop: Int = 0,
    var allowedPrivatePublication: Int = 0,
    var findInContact: Int = 0,
    var isShop: Boolean = false,
    var openTimeFormated: MutableList<WorkSchedule>? = null,
    @Transient var localIndustries : MutableList<FilterIndustryBean>? = null,
    @Transient var localIndustriesNoFilter : List<IndustryModel>? = null,
    @Transient var logoFile:File? = null,
    var owner:UserAccountBean? = null,
    val idCard: Any? = null,
    val certification: Any? = null,
    val __v: Int? = null,
    val language: String? = null,
    val allowSocial: Boolean? = null,
    val subDomain: String? = null,
    val ownerId: String? = null,
    val onlyPayManually: Boolean? = null
) :Serializable{

    // Parses the raw openTime JSON entries once and caches them in openTimeFormated
    fun calculateOpenTimeListFormated(): List<WorkSchedule> {
        // A cached list is reused only when non-empty; an empty cache falls through and parsing
        // runs again.
        if (!openTimeFormated.isNullOrEmpty())
            return openTimeFormated ?: emptyList()

        if (!openTime.isNullOrEmpty()) {
            val formated = mutableListOf<WorkSchedule>()
            openTime
                .forEach {
                    // Each entry is parsed with its own Gson instance; a malformed entry makes
                    // fromJson throw, aborting the whole call before anything is cached.
                    val openTime = Gson().fromJson(it, WorkSchedule::class.java)
                    // A null parse result is dropped, so the result can be shorter than openTime.
                    openTime?.let { openTime -> formated.add(openTime) }
                }
            openTimeFormated = formated
            // The caller gets a copy, while the cache keeps the mutable list.
            return formated.toList()
        }

        // Null or empty openTime yields an empty list and leaves the cache untouched.
        return emptyList()
    }

    // Property form, as VMerchantInfoFragment reads it
    @get:JvmName("isMyContactValue") val isMyContact get() = isMyContact()

    fun isMyContact(): Boolean {
        // Only exactly 1 counts, so the default 0 or any other number reads as not a contact.
        return findInContact == 1
    }

    fun iFollowThisShop(): Boolean {
        return inFollowing == 1
    }

    fun isPrivateWallRequestSent(): Boolean{
        if (requestStatus.isNullOrEmpty()){
            return false
        }
        // Every entry is checked with no early exit; one match is enough to return true.
        var isThereSent = false
        requestStatus?.forEach {
            // Both status and type must match: an entry that is PENDING with type SHOP makes this
            // false while isShopRequestSent returns true.
            if (it.status == PermissionsTypeStatus.PENDING.value &&
                it.type == PermissionsType.PUBLICATION.value){
                isThereSent = true
            }
        }
        return isThereSent
    }

    // Same scan as isPrivateWallRequestSent, but matching the SHOP permission type instead of
    // PUBLICATION.
    fun isShopRequestSent(): Boolean{
        if (requestStatus.isNullOrEmpty()){
            return false
        }
        var isThereSent = false
        requestStatus?.forEach {
            if (it.status == PermissionsTypeStatus.PENDING.value &&
                it.type == PermissionsType.SHOP.value){
                isThereSent = true
            }
        }
        return isThereSent
    }
}
