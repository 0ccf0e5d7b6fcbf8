/*
 * Routes a choice from a bottom-sheet menu to the matching action on the order detail activity.
 * The handler is a function object, so it can be passed wherever a (BsMenuType) -> Unit callback
 * is expected, and it keeps no state beyond the activity it holds.
 */
package com.enterprise.bizq.mvp.order

import com.enterprise.bizq.widget.bottomsheet.BsMenuType

class BsMenuClickHandler(
    private val activity: VDetailOrderActivity,
) : (BsMenuType) -> Unit {
    /**
     * Each menu type leads to at most one activity call, and that call runs straight away on the
     * caller's thread.
     */
    override fun invoke(type: BsMenuType) {
        // A type that no branch names falls through to else and is ignored.
        when (type) {
            BsMenuType.ORDER_CANCEL -> activity.cancelOrder()
            BsMenuType.ORDER_RETURN -> activity.returnOrder()
            BsMenuType.ORDER_SEND_CHAT -> activity.sendChat()
            BsMenuType.ORDER_OUT_STOCK -> activity.editNoStock()
            BsMenuType.SHIPMENT_CREATE -> activity.onCreateShipping()
            BsMenuType.ORDER_CREATE_PAYMENT -> activity.createPayment()
            BsMenuType.ORDER_PAY -> activity.doResultPayFromShowPaymentOptionsFromBuyer()
            BsMenuType.ORDER_REORDER -> activity.reorder()
            BsMenuType.REVIEW -> activity.goReview()
            BsMenuType.MANGE_DELETE,
            BsMenuType.ORDER_SET_AS_PAY,
            BsMenuType.ORDER_LOCATE,
            BsMenuType.ORDER_TRANSFER,
            BsMenuType.ORDER_CHECK,
            BsMenuType.ORDER_IMPORT,
            BsMenuType.MANGE_TO_SELL,
            BsMenuType.MANGE_TAKE_OFF,
            BsMenuType.MANGE_BOOK,
            BsMenuType.MANGE_ADD_TAG,
            BsMenuType.MANGE_EDIT_CATEGORY,
            BsMenuType.MANGE_UNDO,
            BsMenuType.MANAGE_DISCOUNT,
            -> TODO()
            else -> Unit
        }
    }
}
