/*
 * Maps each chat message kind to an integer position and a wire string, with each kind split into
 * a friend-sent and an own variant. For real kinds the friend variant takes an even position and
 * the own variant the next odd one, so callers can keep one view type per side per kind.
 * getType(String, Boolean) builds an instance from a wire string and a side, and getType(Int)
 * rebuilds one from its position, so string, object and position convert into each other. Only
 * HEADER is a singleton; the other subtypes are plain classes, so equality is by identity and two
 * TEXT(true) instances are not equal: compare position or use `is` instead.
 */
package com.enterprise.bizq.mvp.chat.bean

/**
 * isFriendMessage is null only for HEADER; every other subtype takes a non-null flag, so the `!=
 * true` tests pick the odd, own position when the flag is false.
 */
sealed class TypeMessage(val isFriendMessage: Boolean?, val position: Int, val sValue: String) {
    /**
     * HEADER has position -10 and is also what getType(Int) returns for any unknown position.
     */
    object HEADER : TypeMessage(null, -10, TpHeader)
    /**
     * UNDEFINE breaks the even/odd rule, with -1 for a friend and -2 for own messages. Its empty
     * sValue matches no constant, so getType(String, ...) reaches it only through the else branch.
     */
    class UNDEFINE(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) -2 else -1, "")

    /**
     * Example: TEXT(true).position is 0 and TEXT(false).position is 1, and getType(1) builds a
     * TEXT(false) again.
     */
    class TEXT(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 1 else 0, TpText)

    class IMAGE(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 3 else 2, TpImage)

    class AUDIO(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 5 else 4, TpAudio)

    class ORDER(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 7 else 6, TpOrder)

    /**
     * COUPON and VOUCHER take 28 to 31, after OUT_STOCK's 26 and 27, so declaration order here
     * does not follow numeric order.
     */
    class COUPON(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 29 else 28, TpCoupon)

    class VOUCHER(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 31 else 30, TpVoucher)

    class PAYMENT(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 9 else 8, TpPayment)

    class PRODUCT(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 11 else 10, TpProduct)

    class LOCATION(isFriendMessage: Boolean) :
            TypeMessage(
                    isFriendMessage,
                    if (isFriendMessage != true) 13 else 12,
                    TpLocation
            )

    class CONTACT(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 15 else 14, TpContact)

    class BOOK(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 17 else 16, TpBook)

    class SYSTEM(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 19 else 18, TpSystem)

    class PAYMENT_ORDER(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 21 else 20, TpPaymentOrder)

    class SHIPMENT(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 23 else 22, TpShipment)

    class RETURN(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 25 else 24, TpReturn)

    class OUT_STOCK(isFriendMessage: Boolean) :
            TypeMessage(isFriendMessage, if (isFriendMessage != true) 27 else 26, TpOutStock)


    /**
     * These strings are the wire values that getType(String, ...) compares against. Matching is
     * exact and case-sensitive, so "Text" falls through to UNDEFINE.
     */
    companion object {
        private const val TpHeader = "header"
        private const val TpText = "text"
        private const val TpImage = "image"
        private const val TpAudio = "audio"
        private const val TpOrder = "order"
        private const val TpCoupon = "coupon"
        private const val TpVoucher = "voucher"
        private const val TpPayment = "payment"
        private const val TpProduct = "product"
        private const val TpLocation = "location"
        private const val TpContact = "contact"
        // BOOK and PAYMENT_ORDER use wire strings that differ from their subtype names, so search
        // by value when tracing them.
        private const val TpBook = "preOrder"
        private const val TpSystem = "system"
        private const val TpPaymentOrder = "initializePayment"
        private const val TpShipment = "shipment"
        private const val TpReturn = "return"
        private const val TpOutStock = "outOfStock"

        // Reverses the position field: even values from 0 to 30 rebuild the friend variant and odd
        // values from 1 to 31 the own variant. -1, -2 and -10 map back to UNDEFINE and HEADER. Any
        // other integer, such as 32, silently becomes HEADER, so a new kind must be added both
        // here and in its subtype's constructor.
        fun getType(position: Int): TypeMessage {
            return when (position) {
                -10 -> HEADER
                -2 -> UNDEFINE(false)
                -1 -> UNDEFINE(true)
                0 -> TEXT(true)
                1 -> TEXT(false)

                2 -> IMAGE(true)
                3 -> IMAGE(false)

                4 -> AUDIO(true)
                5 -> AUDIO(false)

                6 -> ORDER(true)
                7 -> ORDER(false)

                8 -> PAYMENT(true)
                9 -> PAYMENT(false)

                10 -> PRODUCT(true)
                11 -> PRODUCT(false)

                12 -> LOCATION(true)
                13 -> LOCATION(false)

                14 -> CONTACT(true)
                15 -> CONTACT(false)

                16 -> BOOK(true)
                17 -> BOOK(false)

                18 -> SYSTEM(true)
                19 -> SYSTEM(false)

                20 -> PAYMENT_ORDER(true)
                21 -> PAYMENT_ORDER(false)

                22 -> SHIPMENT(true)
                23 -> SHIPMENT(false)

                24 -> RETURN(true)
                25 -> RETURN(false)

                26 -> OUT_STOCK(true)
                27 -> OUT_STOCK(false)

                28 -> COUPON(true)
                29 -> COUPON(false)

                30 -> VOUCHER(true)
                31 -> VOUCHER(false)

                else -> HEADER
            }
        }

        // Builds a subtype from a wire string and a side. Null or any unlisted string gives
        // UNDEFINE with that side; for example ("video", true) yields position -1. "header"
        // ignores the side and returns the HEADER singleton.
        fun getType(type: String?, isFriendMessage: Boolean): TypeMessage {
            return when (type) {
                TpHeader -> HEADER
                TpText -> TEXT(isFriendMessage)
                TpImage -> IMAGE(isFriendMessage)
                TpAudio -> AUDIO(isFriendMessage)
                TpOrder -> ORDER(isFriendMessage)
                TpCoupon -> COUPON(isFriendMessage)
                TpVoucher -> VOUCHER(isFriendMessage)
                TpPayment -> PAYMENT(isFriendMessage)
                TpProduct -> PRODUCT(isFriendMessage)
                TpLocation -> LOCATION(isFriendMessage)
                TpContact -> CONTACT(isFriendMessage)
                TpBook -> BOOK(isFriendMessage)
                TpSystem -> SYSTEM(isFriendMessage)
                TpPaymentOrder -> PAYMENT_ORDER(isFriendMessage)
                TpShipment -> SHIPMENT(isFriendMessage)
                TpReturn -> RETURN(isFriendMessage)
                TpOutStock -> OUT_STOCK(isFriendMessage)
                else -> UNDEFINE(isFriendMessage)
            }
        }
    }
}
