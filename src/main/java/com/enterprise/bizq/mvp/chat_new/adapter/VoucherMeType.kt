/*
 * Gson TypeToken that captures CouponModel for parsing a single JSON object.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.google.gson.reflect.TypeToken

class VoucherMeType: TypeToken<CouponModel>() {
}
