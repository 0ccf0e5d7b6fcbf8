/*
 * Wraps one shop as a ClusterItem for the Google Maps clustering utility. The constructor's lat
 * and lng are combined into a single LatLng in init, and that LatLng is returned with the title
 * and snippet through the three ClusterItem getters. The other constructor values are shop details
 * such as distance, contact, follow state, settings, pictures and industries, and the clustering
 * calls do not use them. toMyMaker builds one from a NearbyShopAccountBean.
 */
package com.enterprise.bizq.mvp.map_multi_tags.model

import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.tools.fromMToKm
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * iFollowThisShop, subCategory, pictures and industriesDetail are var, so they can change after
 * the marker is built. The other fields are fixed.
 */
class MyMaker (
    lat: Double,
    lng: Double,
    private val title: String,
    private val snippet: String,
    val logo: String?,

    val distance: String,
    val address: String,
    val phone: String,
    val shopId: String,
    var iFollowThisShop: Boolean,
    var subCategory: String,
    val allowSocial: Boolean?,
    val shopSettings: SettingModel,
    var pictures: List<String>?,
    var industriesDetail: List<IndustryModel>
) : ClusterItem {

    /**
     * Set once in init and never reassigned, so a marker keeps the coordinates it was created
     * with.
     */
    private val position: LatLng

    init {
        position = LatLng(lat, lng)
    }

    override fun getTitle(): String {
        return title
    }

    override fun getSnippet(): String {
        return snippet
    }

    /**
     * Returns the same LatLng instance on every call.
     */
    override fun getPosition(): LatLng {
        return position
    }

}

/**
 * The map marker of a nearby shop. The shop must have a location with non-null lat and long, or
 * the !! calls throw.
 */
fun NearbyShopAccountBean.toMyMaker() = MyMaker(
    lat = location!!.lat!!,
    lng = location!!.long!!,
    title = "$name",
    snippet = "$street",
    logo = logo,
    distance = distance.fromMToKm(),
    address = street ?: "",
    phone = "+$areaCode $phone",
    shopId = id ?: "",
    iFollowThisShop = iFollowThisShop(),
    subCategory = if (!subCategory.isNullOrEmpty())
        (subCategory as? List<String> ?: emptyList()).joinToString(",") { it }
    else if (!industries.isNullOrEmpty())
        industries!!.joinToString(",") { it }
    else "",
    allowSocial = allowSocial,
    shopSettings = shopSettings,
    pictures = pictures,
    industriesDetail = industriesDetail ?: emptyList()
)
