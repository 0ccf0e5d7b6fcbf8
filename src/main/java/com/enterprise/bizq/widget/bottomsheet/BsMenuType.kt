/*
 * Lists the actions a bottom-sheet menu entry can stand for: order actions, product management
 * actions, shipment creation and review. Each BsMenuModel carries one value.
 */
package com.enterprise.bizq.widget.bottomsheet

enum class BsMenuType {
    ORDER_PAY,
    ORDER_CREATE_PAYMENT,
    ORDER_SET_AS_PAY,
    ORDER_LOCATE,
    ORDER_SEND_CHAT,
    ORDER_TRANSFER,
    ORDER_CHECK,
    ORDER_REORDER,
    ORDER_IMPORT,
    ORDER_CANCEL,
    ORDER_OUT_STOCK,
    ORDER_RETURN,

    MANGE_TO_SELL,//上架
    MANGE_TAKE_OFF,//下架
    MANGE_BOOK,//预定

    MANGE_ADD_TAG,//添加标签
    MANGE_EDIT_CATEGORY,//修改分类
    MANGE_DELETE,//删除
    MANGE_UNDO,
    MANAGE_DISCOUNT,//折扣

    SHIPMENT_CREATE,
    REVIEW
}
