/*
 * Works in pairs of @TypeConverter methods: each from method serializes its model to JSON text for
 * the column, and the matching to method parses that text back, both through one shared Gson.
 */
package com.enterprise.bizq.db

import androidx.room.TypeConverter
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room keeps the parsed contents that a MessageEntity carries (coupon, shipment, order, product
 * list) as JSON text in their columns; null stays null.
 */
class DataBaseConverters {

    /**
     * One Gson serves every conversion; Gson instances are thread-safe, so concurrent Room queries
     * can share it.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromCoupon(value: CouponModel?): String? = value?.let { gson.toJson(it) }

    /**
     * Text that is not valid JSON for CouponModel makes fromJson throw rather than return null.
     */
    @TypeConverter
    fun toCoupon(value: String?): CouponModel? = value?.let { gson.fromJson(it, CouponModel::class.java) }

    @TypeConverter
    fun fromShipment(value: ShipmentMessageContentModel?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toShipment(value: String?): ShipmentMessageContentModel? =
        value?.let { gson.fromJson(it, ShipmentMessageContentModel::class.java) }

    @TypeConverter
    fun fromOrder(value: OrderModel?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toOrder(value: String?): OrderModel? = value?.let { gson.fromJson(it, OrderModel::class.java) }

    @TypeConverter
    fun fromProducts(value: List<DetailMerchantBean>?): String? = value?.let { gson.toJson(it) }

    /**
     * A TypeToken keeps the element type, which the List class alone loses to erasure; without it
     * Gson would not produce DetailMerchantBean elements.
     */
    @TypeConverter
    fun toProducts(value: String?): List<DetailMerchantBean>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<DetailMerchantBean>>() {}.type) }
}
