/*
 * Wraps one row of a settings list so a multi-item adapter can choose its layout from the row's
 * kind. Each SettingType subclass fixes its type code in its constructor: 0 for Switch rows
 * holding a boolean, 1 for Type rows holding text and a hint, and 2 for Select rows. A Select
 * row's typeValue says what the row opens and may carry its current value, such as tax, keywords,
 * stock control or pick-up time. StockControl turns a list position into a constant and a constant
 * into a localized label.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.R

class SettingAdapterModel(val setting: SettingType) : MultiItemEntity {
    /**
     * Rows whose settings share a type code report the same view type, so each new SettingType
     * subclass needs a distinct code to get its own layout.
     */
    override fun getItemType(): Int {
        return setting.typeSetting
    }

    sealed class SettingType(val typeSetting: Int) {
        class Switch(
            var title: String = "",
            var value: Boolean = false,
            val typeValue: SettingTypeValueSwitch = SettingTypeValueSwitch.NONE
        ) : SettingType(0)

        class Type(
            var title: String = "",
            var hint: String = "",
            var value: String = "",
            val typeValue: SettingTypeValueType = SettingTypeValueType.NONE
        ) : SettingType(1)

        class Select(
            var title: String = "",
            val typeValue: SettingTypeValueSelect = SettingTypeValueSelect.NONE
        ) : SettingType(2)
    }

    enum class SettingTypeValueSwitch {
        NONE,
        SHOW_SHOP_PROFILE,
        SHOW_ORDER_CHAT,
        ALERT_NEGATIVE_STOCK,
        TAX
    }

    enum class SettingTypeValueType {
        NONE
    }

    /**
     * Some cases are singleton objects with no data, while others are classes with mutable
     * payloads, so callers match the class cases with `is`.
     */
    sealed class SettingTypeValueSelect {
        object NONE : SettingTypeValueSelect()
        class TAX(var tax: Double? = null) : SettingTypeValueSelect()
        class KEYWORDS(var values: List<String?> = listOf()) : SettingTypeValueSelect()
        class STOCK(var stockControl: StockControl? = null) : SettingTypeValueSelect()
        class TIME_PICK_UP(var value: PickUpExpiredTime? = null) : SettingTypeValueSelect()
        object SHIPPING_COST : SettingTypeValueSelect()
        object PAYMENT_MANAGEMENT : SettingTypeValueSelect()
        object SHIPPING_SETTING : SettingTypeValueSelect()
        object SHOP_WINDOW : SettingTypeValueSelect()
    }

    enum class StockControl {
        unlimit,
        notAllowedToBuy,
        needBook,
        unavailable;

        companion object {
            /**
             * Positions follow declaration order, so reordering the constants changes the mapping.
             * For example, 1 gives notAllowedToBuy and 4 gives null, while a negative position
             * throws.
             */
            fun findByPosition(position: Int): StockControl? =
                if (position >= values().size) null else values()[position]

            /**
             * A null value falls to the else branch and yields null instead of a label.
             */
            fun getStockControlMsg(context: Context, value: StockControl?): String? =
                when (value) {
                    unlimit -> context.getString(R.string.stockcontrol_unlimit)
                    notAllowedToBuy -> context.getString(R.string.stockcontrol_notAllowedToBuy)
                    needBook -> context.getString(R.string.stockcontrol_needBook)
                    unavailable -> context.getString(R.string.stockcontrol_unavailable)
                    else -> null
                }
        }

    }
}
