/*
 * Declares the order screen's contract as two interfaces. IPOrder lists the requests a presenter
 * accepts: loading summaries, shop settings, policies and addresses, creating, updating, locking
 * or re-statusing orders, and starting Stripe or Redsys payments. IVOrder lists the callbacks a
 * view receives. Every request returns Unit, so any outcome has to come back by another route, and
 * each IVOrder callback takes an Int code first and a nullable msg. Callback names mostly mirror
 * request names but not one-to-one: for example, getOrderSummary, shopSettingCustom,
 * setCustomerPay, setSurcharge and setPayTax have no same-named callback.
 */
package com.enterprise.bizq.mvp.order

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import java.util.HashMap

interface COrder {
    interface IPOrder : IBasePresenter {
        fun getShopPrivacy(shopId: String)
        fun getShopPolicy(shopId: String)
        /**
         * The same ShopBasicSetting type is also a parameter of callbackBasicSetting, so a view
         * that issues several basic-setting requests can tell which kind each reply answers.
         */
        fun getBasicSetting(
            shopId: String,
            properties: List<String>,
            type: ShopBasicSetting
        )

        /**
         * couponIds and isBizum default to null, so a caller may pass only orderId; Kotlin forbids
         * overrides from redeclaring defaults, so these null defaults hold for every
         * implementation.
         */
        fun getPaymentsRedsys(
            orderId: String,
            couponIds: List<String>? = null,
            isBizum: Boolean? = null
        )

        /**
         * Unlike getSummary, this takes no product list, allows a null addressId and requires
         * orderHistoryId.
         */
        fun getOrderSummary(shopId: String, addressId: String?, orderHistoryId: String)

        /**
         * Each pricing option is nullable with a null default, so an implementation can tell an
         * omitted option (null) from an explicit false or 0.0; only isToCreate is a plain Boolean,
         * defaulting to false.
         */
        fun getSummary(
            shopId: String,
            products: List<ProductBean>?,
            addressId: String,
            orderHistoryId: String? = null,
            moreDiscPct: Double? = null,
            payForRetentionTax: Boolean? = null,
            payForTax: Boolean? = null,
            payForShipment: Boolean? = null,
            shipmentCost: Double? = null,
            isToCreate: Boolean = false
        )

        fun addToCart(shopId: String, products: List<ProductBean>)
        fun checkOrder(orderId: String, skus: List<ProductBean>)
        fun paymentWithStripe(orderId: String, couponIds: List<String>?)
        fun createOrder(
            shopId: String,
            products: List<ProductBean>,
            addressId: String,
            body: HashMap<String, Any?>
        )

        /**
         * Shares its pricing options with setSellerStartPay, but here paymentMethod and
         * orderHistoryId are required and there is no sellerStartedPayment flag.
         */
        fun updateOrderToPay(
            paymentMethod: String,
            orderHistoryId: String,
            moreDiscPct: Double? = null,
            shipmentCost: Double? = null,
            payForRetentionTax: Boolean? = null,
            payForTax: Boolean? = null,
            payForShipment: Boolean? = null,
            couponIds: List<String>? = null
        )

        fun setSellerStartPay(
            orderHistoryId: String? = null,
            moreDiscPct: Double? = null,
            shipmentCost: Double? = null,
            payForRetentionTax: Boolean? = null,
            payForTax: Boolean? = null,
            payForShipment: Boolean? = null,
            couponIds: List<String>? = null,
            sellerStartedPayment: Boolean? = null
        )

        /**
         * shopSetting, shopSetting2 and shopSettingCustom have identical signatures; the callbacks
         * differ in payload, a SettingModel for callbackShopSetting and a PaymentSetting for
         * callbackShopSetting2.
         */
        fun shopSetting(shopId: String, properties: List<String>)
        fun shopSetting2(shopId: String, properties: List<String>)
        fun shopSettingCustom(shopId: String, properties: List<String>)
        fun getAddress()

        fun getOrder(orderId: String)
        fun changeLockOrder(orderId: String, status: String)
        /**
         * The status here is a typed PaymentStatus, whereas changeLockOrder takes its status as a
         * plain String.
         */
        fun changePaidOrUnPaid(orderId: String, status: PaymentStatus)

        /**
         * All arguments but orderId are nullable yet have no defaults, so every call must still
         * fill each position, passing null where there is no value.
         */
        fun updateOrder(
            orderId: String,
            buyerHandlerType: String?,
            buyerHandlerId: String?,
            sellerHandlerId: String?,
            sellerHandlerType: String?,
            transferId: String?,
            remark: String?,
            skus: List<ProductBean>?,
            allowImport: String?
        )

        fun updateStatusOrder(
            orderId: String,
            status: String,
            remainingDays: Int?,
            remainingHours: Int?
        )

        fun sendNotification(
            message: MessageEntity,
            reciverId: String,
            typeReciver: String,
            isGrouped: Boolean,
            senderAvatar: String,
            senderName: String,
            isShop: Boolean
        )

        /**
         * setCustomerPay, setSurcharge and setPayTax each lead with a different one of the three
         * Boolean flags, followed by the other two in a different order; since all are Booleans, a
         * positional mix-up still compiles, so named arguments are the safe way to call them.
         */
        fun setCustomerPay(
            payForShipment: Boolean, payTax: Boolean?, payForRetentionTax: Boolean?,
            shopId: String, products: List<ProductBean>, addressId: String, orderHistoryId: String?,
            isToCreate: Boolean = false
        )

        fun setSurcharge(
            payForRetentionTax: Boolean, payForShipment: Boolean?, payTax: Boolean?,
            shopId: String, products: List<ProductBean>, addressId: String, orderHistoryId: String?,
            isToCreate: Boolean = false
        )

        fun setPayTax(
            payTax: Boolean, payForShipment: Boolean?, payForRetentionTax: Boolean?,
            shopId: String, products: List<ProductBean>, addressId: String, orderHistoryId: String?,
            isToCreate: Boolean = false
        )
    }

    interface IVOrder : IBaseView {
        /**
         * The argument between code and msg carries the payload; policy, secretKey and addressLIst
         * are non-null, while models such as settingModel or order are nullable and must be
         * null-checked.
         */
        fun callbackGetShopPrivacy(code: Int, policy: String, msg: String?)
        fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?)
        fun callbackBasicSetting(
            code: Int,
            settingModel: SettingModel?,
            msg: String?,
            type: ShopBasicSetting
        )

        fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?)
        fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?)
        /**
         * Besides msg, this callback carries msgRes, a second nullable message field typed as Int.
         */
        fun callbackSummary(code: Int, summaryModel: SummaryModel?, msg: String?, msgRes: Int?)
        fun callbackAddCart(code: Int, msg: String?)
        fun callbackCheckOrder(code: Int, msg: String?)
        /**
         * Both orderId and preOrderId are nullable, so a success code alone does not guarantee
         * either is present.
         */
        fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?)
        fun callbackUpdateOrderToPay(code: Int, msg: String?)
        fun callbackSetSellerStartPay(code: Int, msg: String?)
        fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?)
        fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?)
        fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?)

        fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?)
        fun callbackLockChange(code: Int, msg: String?)
        fun callbackPaidOrUnPaid(code: Int, msg: String?)
        fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?)
        fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?)
        fun callbackNotification(code: Int, msg: String?)
    }
}
