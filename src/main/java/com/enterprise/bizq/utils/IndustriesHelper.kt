package com.enterprise.bizq.utils

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import java.util.Locale

class IndustriesHelper{

    companion object{
        fun getNameIndustry(mContext: Context, key: String?): String {
            // A null key gives an empty string before any lookup.
            key ?: return ""

            return when (key) {
                "electrical equipment" -> mContext.getString(R.string.electrical_equipment)
                "fabric & textile" -> mContext.getString(R.string.fabric_textile)
                "construction" -> mContext.getString(R.string.construction)
                "home appliances" -> mContext.getString(R.string.home_appliances)
                "tools & hardware" -> mContext.getString(R.string.tools_hardware)
                "lights & lighting" -> mContext.getString(R.string.lights_lighting)
                "machinery" -> mContext.getString(R.string.machinery)
                "eyewear" -> mContext.getString(R.string.eyewear)
                "others" -> mContext.getString(R.string.others)

                "apparel" -> mContext.getString(R.string.apparel)
                "furniture" -> mContext.getString(R.string.furniture)
                "shoes & accessories" -> mContext.getString(R.string.shoes_accessories)
                "stationery" -> mContext.getString(R.string.stationery)
                "packaging & printing" -> mContext.getString(R.string.packaging_printing)
                "food & beverage" -> mContext.getString(R.string.food_beverage)
                "health & medical" -> mContext.getString(R.string.health_medical)
                "Todos" -> mContext.getString(R.string.all)
                "toys & hobbies" -> mContext.getString(R.string.toys_hobbies)
                "sports & entertainment" -> mContext.getString(R.string.sports_entertainment)

                "electronic components" -> mContext.getString(R.string.electronic_components)
                "vehicles & accessories" -> mContext.getString(R.string.vehicles_accessories)
                "gifts & crafts" -> mContext.getString(R.string.gifts_crafts)
                "mobile phone & accessories" -> mContext.getString(R.string.mobile_phone_accessories)
                "home & garden" -> mContext.getString(R.string.home_garden)
                "fashion accessories" -> mContext.getString(R.string.fashion_accessories)
                "home textiles" -> mContext.getString(R.string.home_textiles)
                "consumer electronics" -> mContext.getString(R.string.consumer_electronics)
                "beauty & personal care" -> mContext.getString(R.string.beauty_personal_care)
                "luggage & bags" -> mContext.getString(R.string.luggage_bags)

                "timepieces" -> mContext.getString(R.string.timepieces)
                "commercial service equipment" -> mContext.getString(R.string.commercial_service_equipment)
                else -> key
            }
        }

        /**
         * Picks the model's name field that matches the current default locale language. Languages
         * other than es and zh, and an empty translation, fall back to name. A null industry gives
         * "".
         */
        fun getNameIndustry2(mContext: Context,industry: IndustryModel?): String {

            if(industry?.name == "Todos" ){
                return mContext.getString(R.string.all)
            }
            // Only the language code is compared, so a region variant such as es-MX still selects
            // esName.
            return when (Locale.getDefault().language) {
                "en" ->  industry?.name ?: ""
                "es" -> industry?.esName?.takeIf { it.isNotEmpty() } ?: industry?.name ?: ""
                "zh" -> industry?.zhName?.takeIf { it.isNotEmpty() } ?: industry?.name ?: ""
                else -> industry?.name ?: ""
            }
        }
    }
}
