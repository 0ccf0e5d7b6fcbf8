/*
 * Holds one shop account's profile, location, relationship flags and permission requests as a
 * Serializable object. Opening hours arrive in openTime as JSON strings. They are parsed on demand
 * into WorkSchedule objects and kept in openTimeFormated, so later calls skip parsing. The Int
 * flags inFollowing and findInContact count as true only when exactly 1, and the request checks
 * scan requestStatus for pending entries of one permission type.
 */
package com.enterprise.bizq.bean

import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.home.bean.FilterIndustryBean
import com.google.gson.Gson
import java.io.File
import java.io.Serializable

class NearbyShopAccountBean(
    val openTime: List<String>? = null,
    val holidays: List<Any>? = null,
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
    var industries: List<String>? = null,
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
    var banner: List<Banner>? = null,
    var requestStatus: List<RequestStatus>? = null,
    var inFollowing: Int = 0,
    var allowedShop: Int = 0,
    var allowedPrivatePublication: Int = 0,
    var findInContact: Int = 0,
    var isShop: Boolean = false,
    var openTimeFormated: List<WorkSchedule>? = null,
    @Transient var localIndustries: List<FilterIndustryBean>? = null,
    @Transient var localIndustriesNoFilter: List<IndustryModel>? = null,
    @Transient var logoFile: File? = null,
    var owner: UserAccountBean? = null,
    val idCard: Any? =null,
    val certification: Any? =null,
    val __v: Int? = null,
    val language: String? = null,
    val allowSocial: Boolean? = null,
    val shopSettings: SettingModel,


    val industriesDetail: List<IndustryModel>? = null,
) : Serializable {

    // An empty cached list counts as not cached, so openTime is parsed again on each call until it
    // yields at least one schedule. Entries that Gson turns into null are skipped, while malformed
    // JSON throws out of the call.
    fun calculateOpenTimeListFormated(): List<WorkSchedule> {
        if (!openTimeFormated.isNullOrEmpty()) return openTimeFormated ?: emptyList()
        if (openTime.isNullOrEmpty()) return emptyList()
        // Parse each JSON entry once and cache the result
        val schedules = ArrayList<WorkSchedule>()
        for (workScheduleInString in openTime) {
            val schedule: WorkSchedule? = Gson().fromJson(workScheduleInString, WorkSchedule::class.java)
            if (schedule != null) {
                schedules.add(schedule)
            }
        }
        openTimeFormated = schedules
        // A copy is returned, so callers cannot change the cached list through this result.
        return schedules.toList()
    }

    fun isMyContact(): Boolean {
        return findInContact == 1
    }

    fun iFollowThisShop(): Boolean {
        return inFollowing == 1
    }

    // Every entry is checked without stopping early. A null requestStatus gives false, and one
    // entry that is both PENDING and PUBLICATION is enough for true.
    fun isPrivateWallRequestSent(): Boolean {
        var result = false
        requestStatus?.forEach { request ->
            if (request.status == PermissionsTypeStatus.PENDING.value && request.type == PermissionsType.PUBLICATION.value) {
                result = true
            }
        }
        return result
    }

    // Same scan as isPrivateWallRequestSent but matching the SHOP type, so a pending publication
    // request alone leaves this false.
    fun isShopRequestSent(): Boolean {
        var result = false
        requestStatus?.forEach { request ->
            if (request.status == PermissionsTypeStatus.PENDING.value && request.type == PermissionsType.SHOP.value) {
                result = true
            }
        }
        return result
    }

}
