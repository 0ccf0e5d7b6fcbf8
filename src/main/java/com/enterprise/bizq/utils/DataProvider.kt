/*
 * Builds the fixed lists that feed several screens: rows for the client and supplier detail menus,
 * the order-history tabs and a filter set for each tab, basic-settings rows, contact and
 * new-friend menus, home wall categories, product creation fields and the specification image
 * menu. Each function is a standalone top-level builder that creates a fresh list on every call
 * and shares no state with the others. Labels come from the passed Context's string resources
 * where one is given, while some titles are literal Spanish text. The filter builders repeat the
 * same three leading filters and then add status filters that differ by tab.
 */
package com.enterprise.bizq.utils

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.attribute.model.MySection
import com.enterprise.bizq.mvp.attribute.model.SpecificationModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.MenuDetailModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.contact.model.ContactMenuModel
import com.enterprise.bizq.mvp.home.bean.CategoryBean
import com.enterprise.bizq.mvp.order_history.model.CustomTabModel
import com.enterprise.bizq.mvp.order_history.model.TypeTab
import com.enterprise.bizq.mvp.product_create.bean.ProductInfoBean
import com.enterprise.bizq.mvp.shop_settings.NationalHoliday
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toPercentageOrZero
import com.enterprise.bizq.widget.filter.FilterModel
import com.enterprise.bizq.widget.filter.MyTriple
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.time.YearMonth

/**
* 会员信息详情菜单item
* */
fun getMenuDetailClient(mContext: Context, customer: CustomerModel?): List<MenuDetailModel>{
    // The list always ends with the same nine GENERAL rows in a fixed order; only the INFO and
    // ADDRESS rows at the top depend on the customer's type.
    val list = arrayListOf<MenuDetailModel>()
    // clientType is compared with the enum constant's name, so it must match the spelling of
    // UserType.shop exactly. When clientType matches but client is null, let skips its block and
    // the else branch is not taken either, so no INFO or ADDRESS rows are added and the list
    // starts directly with the GENERAL rows.
    if(customer?.clientType == UserType.shop.name)
        customer.client?.let {client ->
            list.add(
                MenuDetailModel(
                    typeMenu = MenuDetailModel.TypeMenu.INFO,
                    isShop = true,
                    image = client.logo,
                    name = client.name,
                    description = client.mood,
                    date = customer.createdAt
                )
            )
            // The address text is two lines: the address label plus the street, then the phone
            // label plus area code and phone joined with no separator. For example, areaCode "+34"
            // and phone "555" give "+34555". A null street or phone is replaced by the unavailable
            // string, and a null area code by nothing.
            list.add(
                MenuDetailModel(
                    typeMenu = MenuDetailModel.TypeMenu.ADDRESS,
                    address = mContext.getString(R.string.address_suffix)+" ${client.street ?: mContext.getString(R.string.unavailable)}" +
                            "\n${mContext.getString(R.string.phone_suffix)} ${client.areaCode ?: ""}" +
                            "${client.phone ?: mContext.getString(R.string.unavailable)}"
                )
            )
        }
    else if (customer?.clientType == UserType.user.name)
        // User clients take headImg instead of logo and are marked isShop = false.
        customer.client?.let {client ->
            list.add(
                MenuDetailModel(
                    typeMenu = MenuDetailModel.TypeMenu.INFO,
                    isShop = false,
                    image = client.headImg,
                    name = client.name,
                    description = client.mood,
                    date = customer.createdAt
                )
            )
            // Unlike the shop branch, no street is read here: the address line always shows the
            // unavailable string, and only the phone line uses client data.
            list.add(
                MenuDetailModel(
                    typeMenu = MenuDetailModel.TypeMenu.ADDRESS,
                    address = mContext.getString(R.string.address_suffix) +" ${mContext.getString(R.string.unavailable)}\n" +
                            "${mContext.getString(R.string.phone_suffix)} ${client.areaCode ?: ""}" +
                            "${client.phone ?: mContext.getString(R.string.unavailable)}"
                )
            )
        }
    else{
        // Reached for a null customer or a clientType that is neither shop nor user; placeholder
        // INFO and ADDRESS rows keep the same list shape, with the nine GENERAL rows following.
        list.add(MenuDetailModel(typeMenu = MenuDetailModel.TypeMenu.INFO))
        list.add(MenuDetailModel(typeMenu = MenuDetailModel.TypeMenu.ADDRESS))
    }
    // A missing customer or missing order statistics shows toMoney(0.0) rather than an empty
    // value.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Total facturado",
            value = toMoney(customer?.orderStat?.orderAmount ?: 0.0)
        )
    )
    // Rows without a value argument take MenuDetailModel's default for value.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Cantidad adeudada",
        )
    )
    // A null count becomes "0" before it is converted to text.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Historial de pedidos",
            value = (customer?.orderStat?.orderCount ?: 0).toString(),
        )
    )
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Productos comprados",
        )
    )
    // This is the only customer row that passes isSelectable = true.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Productos bloqueados para este usuario",
            isSelectable = true
        )
    )
    // Only an explicit true maps to the yes string; false and null both show no.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Permiso para importar",
            value = mContext.getString(if(customer?.allowToImport == true) R.string.btn_yes else R.string.btn_no),
        )
    )
    // The discount is formatted inline rather than through toPercentageOrZero as in the supplier
    // menu. A null discount shows as "0.0%", and a discount of 5.0 shows as "5.0%".
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Descuento",
            value = "${customer?.discount ?: 0.0}%",
        )
    )
    // Like the owed-amount row, this row carries only a title.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Recogida de pedido/días",
        )
    )
    // A null price level becomes an empty string.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Nivel de precio",
            value = customer?.priceLevel ?: "",
        )
    )
    // The ArrayList is returned typed as a read-only List: eleven rows in the shop, user and
    // fallback cases, and nine when the type matched but client was null.
    return list
}

/**
 * The extension takes its Context as receiver and forwards to the two-argument function. On the
 * JVM both would compile to a static method taking (Context, ProviderModel), so the JvmName gives
 * the extension a distinct name and avoids the signature clash.
 */
@JvmName("getMenuDetailSupplierOf") fun Context.getMenuDetailSupplier(supplier: ProviderModel?) = getMenuDetailSupplier(this, supplier)

/**
* 提供商详情页菜单
* */
fun getMenuDetailSupplier(mContext: Context, supplier: ProviderModel?): List<MenuDetailModel>{
    // Same layout as the customer menu, but with seven GENERAL rows and no type check: INFO and
    // ADDRESS come from the nested supplier details.
    val list = arrayListOf<MenuDetailModel>()
    // When the ProviderModel or its nested details are null, no INFO or ADDRESS rows are added,
    // unlike the customer menu, which adds placeholders. The lambda parameter is named
    // supplier_details, so supplier inside the block still refers to the outer ProviderModel,
    // whose createdAt supplies the date.
    supplier?.supplier?.let {supplier_details->
        list.add(
            MenuDetailModel(
                typeMenu = MenuDetailModel.TypeMenu.INFO,
                isShop = true,
                image = supplier_details.logo,
                name = supplier_details.name,
                description = supplier_details.description,
                date = supplier.createdAt
            )
        )
        // Built the same way as the shop address for customers: a null street or phone falls back
        // to the unavailable string, a null area code to nothing, and area code and phone are
        // joined directly.
        list.add(
            MenuDetailModel(
                typeMenu = MenuDetailModel.TypeMenu.ADDRESS,
                address = mContext.getString(R.string.address_suffix)+" ${supplier_details.street ?: mContext.getString(R.string.unavailable)}" +
                    "\n${mContext.getString(R.string.phone_suffix)} ${supplier_details.areaCode ?: ""}" +
                    "${supplier_details.phone ?: mContext.getString(R.string.unavailable)}"
            )
        )
    }
    // As in the customer menu, a missing supplier or missing statistics shows toMoney(0.0).
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Total facturado",
            value = toMoney(supplier?.orderStat?.orderAmount ?: 0.0)
        )
    )
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Cantidad adeudada",
        )
    )
    // A null count becomes "0"; the extra parentheses do not change the result.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Historial de pedidos",
            value = ((supplier?.orderStat?.orderCount ?: 0)).toString()
        )
    )
    // In this menu the purchased-products row is the selectable one, whereas the customer menu
    // marks the blocked-products row.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Productos comprados",
            isSelectable = true
        )
    )
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Puede ver mi tienda",
        )
    )
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Puede ver mi muro privado",
        )
    )
    // This discount is read from the nested client of the ProviderModel, not from the supplier
    // details, and is formatted by toPercentageOrZero.
    list.add(
        MenuDetailModel(
            typeMenu = MenuDetailModel.TypeMenu.GENERAL,
            title = "Mi descuento",
            value = supplier?.client?.discount.toPercentageOrZero(),
        )
    )
    // Returns nine rows when the supplier details exist and seven when they are null.
    return list
}
/**
* Todos los estados de pedido mostrados a tab
* */
fun getOrderHistoryTabs(mContext: Context): List<CustomTabModel>{
    // Seven tabs, each built from a selected icon, an unselected icon, a label and the TypeTab
    // value that identifies the order status.
    return listOf(
        CustomTabModel(
            R.drawable.ic_cart_select,
            R.drawable.ic_cart_unselect,
            mContext.getString(R.string.order_history_tab_cart),
            TypeTab.ORDER_HISTORY_CART
        ),
        CustomTabModel(
            R.drawable.ic_pending_select,
            R.drawable.ic_pending_unselect,
            mContext.getString(R.string.order_history_tab_pending),
            TypeTab.ORDER_HISTORY_PENDING
        ),
        CustomTabModel(
            R.drawable.ic_accept_select,
            R.drawable.ic_accept_unselect,
            mContext.getString(R.string.order_history_tab_confirm),
            TypeTab.ORDER_HISTORY_CONFIRM
        ),
        CustomTabModel(
            R.drawable.ic_send_select,
            R.drawable.ic_send_unselect,
            mContext.getString(R.string.order_history_tab_shipped),
            TypeTab.ORDER_HISTORY_SHIPPED
        ),
        CustomTabModel(
            R.drawable.ic_recived_select,
            R.drawable.ic_recived_unselect,
            mContext.getString(R.string.order_history_tab_received),
            TypeTab.ORDER_HISTORY_RECEIVED
        ),
        CustomTabModel(
            R.drawable.ic_return_select,
            R.drawable.ic_return,
            mContext.getString(R.string.order_history_tab_return),
            TypeTab.ORDER_HISTORY_RETURNED,
        ),
        CustomTabModel(
            R.drawable.ic_canceled_select,
            R.drawable.ic_canceled_unselect,
            mContext.getString(R.string.order_history_tab_canceled),
            TypeTab.ORDER_HISTORY_CANCELED,
        )
    )
}

/**
 * Uses the same tab model as the order-history tabs, for orders from clients: it starts with a
 * booked tab instead of cart, has no returned tab, and ends with an all tab.
 */
fun getClientsOrderHistoryTabs(mContext: Context): List<CustomTabModel>{
    return listOf(
        CustomTabModel(
            R.drawable.ic_book_white,
            R.drawable.ic_book,
            mContext.getString(R.string.order_history_tab_book),
            TypeTab.ORDER_HISTORY_BOOKED
        ),
        CustomTabModel(
            R.drawable.ic_pending_select,
            R.drawable.ic_pending_unselect,
            mContext.getString(R.string.order_history_tab_pending),
            TypeTab.ORDER_HISTORY_PENDING
        ),
        CustomTabModel(
            R.drawable.ic_accept_select,
            R.drawable.ic_accept_unselect,
            mContext.getString(R.string.order_history_tab_confirm),
            TypeTab.ORDER_HISTORY_CONFIRM
        ),
        CustomTabModel(
            R.drawable.ic_send_select,
            R.drawable.ic_send_unselect,
            mContext.getString(R.string.order_history_tab_shipped),
            TypeTab.ORDER_HISTORY_SHIPPED
        ),
        CustomTabModel(
            R.drawable.ic_recived_select,
            R.drawable.ic_recived_unselect,
            mContext.getString(R.string.order_history_tab_received),
            TypeTab.ORDER_HISTORY_RECEIVED
        ),
        CustomTabModel(
            R.drawable.ic_canceled_select,
            R.drawable.ic_canceled_unselect,
            mContext.getString(R.string.order_history_tab_canceled),
            TypeTab.ORDER_HISTORY_CANCELED
        ),
        CustomTabModel(
            R.drawable.ic_all_select,
            R.drawable.ic_all_unselect,
            mContext.getString(R.string.order_history_tab_all),
            TypeTab.ORDER_HISTORY_ALL
        )
    )
}

/**
* Generar días festivos del mes
* */
fun generateFlights(): List<NationalHoliday>{
    // Builds five sample holidays placed relative to the month of the system clock, not read from
    // any calendar data.
    val list = arrayListOf<NationalHoliday>()
    // YearMonth.now() reads the clock in the default time zone, so the result depends on the
    // device clock and on the month in which the call runs.
    val currentMonth = YearMonth.now()
    val previousMonth = currentMonth.previous
    val nextMonth = currentMonth.next
    // Every day used (1, 10, 15, 25) exists in every month, so atDay cannot go out of range. A
    // call yields day 25 of the month before, days 1 and 15 of the current month, and days 10 and
    // 15 of the month after; at a year end, the previous or next month falls in the adjacent year.
    list.add(
        NationalHoliday(
            dateTime = previousMonth.atDay(25),
            nameHoliday = "Dia de la constitucion"
        )
    )
    list.add(
        NationalHoliday(
            dateTime = currentMonth.atDay(1),
            nameHoliday = "Dia del trabajador"
        )
    )
    list.add(
        NationalHoliday(
            dateTime = currentMonth.atDay(15),
            nameHoliday = "Dia de Madrid"
        )
    )
    list.add(
        NationalHoliday(
            dateTime = nextMonth.atDay(10),
            nameHoliday = "Dia de los muertos"
        )
    )
    list.add(
        NationalHoliday(
            dateTime = nextMonth.atDay(15),
            nameHoliday = "Fiesta nacional"
        )
    )
    // Entries are added in date order, from the previous month to the next.
    return list
}

/**
 * Filter set for the all-orders view: the three shared leading filters, the payment pair, then the
 * check-status and pickup-status triples.
 */
fun listFilterAll(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    // The first three filters repeat in every per-tab builder: a PhotoValue filter seeded with an
    // empty list and titled according to isClientsOrders, a createdAt[] interval with no input
    // type, and an amount[] interval with an input type array. Keys end in "[]", and the check,
    // pickup and cancel filters all write to the same status[] key with different values.
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),
        FilterModel(FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_status_payment_paid), "payStatus[]", "paid"),
            MyTriple(mContext.getString(R.string.filter_status_payment_unpaid), "payStatus[]", "unpaid")
        ), mContext.getString(R.string.filter_title_status_payment)),
        FilterModel(
            typeFilter = FilterModel.FilterType.SwitchTriple(
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_verified), key = "status[]", valueResult = "checkedOK"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_pending), key = "status[]", valueResult = "checkPending"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_error), key = "status[]",valueResult = "checkedError")
        ),
            titleFilter = mContext.getString(R.string.filter_title_order_status_check),
            ),
        FilterModel(FilterModel.FilterType.SwitchTriple(
            MyTriple(title = mContext.getString(R.string.filter_order_status_pickup_pending), key = "status[]", valueResult = "pickUpPending"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_picked_up), key = "status[]",valueResult = "pickedUp"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_picked_error), "status[]",valueResult = "transferPending")
        ), mContext.getString(R.string.filter_title_order_status_pickup)),
    )
}

/**
 * The booked tab gets only the three shared filters, with no payment or status filters.
 */
fun listFilterBook(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),
    )
}

/**
 * Three shared filters plus the paid/unpaid pair on payStatus[]; the inline comments describe each
 * shared filter.
 */
fun listFilterPending(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),//Si isClientsOrders es true obtener clientes sino Proveedores
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),//Intervalo de fecha, selección de fecha
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),//Intervalo de monto
        FilterModel(typeFilter = FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_status_payment_paid), "payStatus[]", "paid"),
            MyTriple(mContext.getString(R.string.filter_status_payment_unpaid), "payStatus[]", "unpaid")
        ), titleFilter = mContext.getString(R.string.filter_title_status_payment)),
    )
}

/**
 * Produces the same four filters as the pending set.
 */
fun listFilterAcepted(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),
        FilterModel(typeFilter = FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_status_payment_paid), "payStatus[]", "paid"),
            MyTriple(mContext.getString(R.string.filter_status_payment_unpaid), "payStatus[]", "unpaid")
        ), titleFilter = mContext.getString(R.string.filter_title_status_payment)),
    )
}

/**
 * Pending-style filters plus the check-status triple, which sends checkedOK, checkPending or
 * checkedError under status[].
 */
fun listFilterSend(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),
        FilterModel(typeFilter = FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_status_payment_paid), "payStatus[]", "paid"),
            MyTriple(mContext.getString(R.string.filter_status_payment_unpaid), "payStatus[]", "unpaid")
        ), titleFilter = mContext.getString(R.string.filter_title_status_payment)),
        FilterModel(FilterModel.FilterType.SwitchTriple(
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_verified), key = "status[]", valueResult = "checkedOK"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_pending), key = "status[]", valueResult = "checkPending"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_error), key = "status[]",valueResult = "checkedError")
        ),
            titleFilter = mContext.getString(R.string.filter_title_order_status_check),
        ),
    )
}

/**
 * Matches the send set and adds the pickup-status triple, which gives the same six filters as the
 * all-orders set.
 */
fun listFilterRecived(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),
        FilterModel(typeFilter = FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_status_payment_paid), "payStatus[]", "paid"),
            MyTriple(mContext.getString(R.string.filter_status_payment_unpaid), "payStatus[]", "unpaid")
        ), titleFilter = mContext.getString(R.string.filter_title_status_payment)),
        FilterModel(FilterModel.FilterType.SwitchTriple(
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_verified), key = "status[]", valueResult = "checkedOK"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_pending), key = "status[]", valueResult = "checkPending"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_check_error), key = "status[]",valueResult = "checkedError")
        ),
            titleFilter = mContext.getString(R.string.filter_title_order_status_check),
        ),
        FilterModel(FilterModel.FilterType.SwitchTriple(
            MyTriple(title = mContext.getString(R.string.filter_order_status_pickup_pending), key = "status[]", valueResult = "pickUpPending"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_picked_up), key = "status[]",valueResult = "pickedUp"),
            MyTriple(title = mContext.getString(R.string.filter_order_status_picked_error), "status[]",valueResult = "transferPending")
        ), mContext.getString(R.string.filter_title_order_status_pickup)),
    )
}

/**
 * The shared filters and the payment pair, then a pair choosing who canceled, which sends
 * canceledByBuyer or canceledBySeller under status[].
 */
fun listFilterCancel(mContext: Context, isClientsOrders: Boolean): List<FilterModel>{
    return listOf(
        FilterModel(FilterModel.FilterType.PhotoValue(emptyList()), if(isClientsOrders) "Clientes" else "Proveedores"),
        FilterModel(FilterModel.FilterType.Interval(inputType = null, key = "createdAt[]"), mContext.getString(R.string.filter_title_created_at)),
        FilterModel(FilterModel.FilterType.Interval(key = "amount[]", inputType = intArrayOf(2, 8192)), mContext.getString(R.string.filter_title_amount_order)),
        FilterModel(typeFilter = FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_status_payment_paid), "payStatus[]", "paid"),
            MyTriple(mContext.getString(R.string.filter_status_payment_unpaid), "payStatus[]", "unpaid")
        ), titleFilter = mContext.getString(R.string.filter_title_status_payment)),
        FilterModel(typeFilter = FilterModel.FilterType.SwitchPair(
            MyTriple(mContext.getString(R.string.filter_canceled_buyer), "status[]", "canceledByBuyer"),
            MyTriple(mContext.getString(R.string.filter_canceled_seller), "status[]", "canceledBySeller")
        ), titleFilter = mContext.getString(R.string.filter_title_canceled)),
    )
}

/**
 * Eight setting rows mixing Switch rows, which carry a SettingTypeValueSwitch, and Select rows,
 * which carry a SettingTypeValueSelect.
 */
fun getBasicSettings(mContext: Context): List<SettingAdapterModel>{
    // Select values written with parentheses (KEYWORDS, TIME_PICK_UP, STOCK, TAX) are created on
    // each call, while SHIPPING_SETTING and PAYMENT_MANAGEMENT are referenced without arguments.
    // TAX is seeded with 0.0 in this list, and the tax switch sits right before the tax value row.
    return listOf(
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Switch(
                title = mContext.getString(R.string.basic_settings_show_shop_my_profile),
                typeValue = SettingAdapterModel.SettingTypeValueSwitch.SHOW_SHOP_PROFILE
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Select(
                title = mContext.getString(R.string.basic_settings_keywords_search),
                typeValue = SettingAdapterModel.SettingTypeValueSelect.KEYWORDS()
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Select(
                title = mContext.getString(R.string.basic_settings_time_limit_pickup),
                typeValue = SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP()
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Select(
                title = mContext.getString(R.string.basic_settings_manage_stock),
                typeValue = SettingAdapterModel.SettingTypeValueSelect.STOCK()
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Select(
                title = mContext.getString(R.string.shipping_setting),
                typeValue = SettingAdapterModel.SettingTypeValueSelect.SHIPPING_SETTING
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Select(
                title = mContext.getString(R.string.payment_management),
                typeValue = SettingAdapterModel.SettingTypeValueSelect.PAYMENT_MANAGEMENT
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Switch(
                title = mContext.getString(R.string.basic_settings_title_tax_include),
                typeValue = SettingAdapterModel.SettingTypeValueSwitch.TAX
            )
        ),
        SettingAdapterModel(
            SettingAdapterModel.SettingType.Select(
                title = mContext.getString(R.string.basic_settings_title_tax_value),
                typeValue = SettingAdapterModel.SettingTypeValueSelect.TAX(0.0)
            )
        ),
    )
}

/**
 * Obtener la tupla con imagen string y el valor de descripción de cada item
 */
fun getContactMenuFragment(mContext: Context): MutableList<ContactMenuModel>{
    // Returns a MutableList holding one user-group entry, so callers can add further rows to it.
    return mutableListOf(
        ContactMenuModel(
            ContactMenuModel.Menu.Main(R.drawable.ic_user_group,mContext.getString(R.string.contac_menu_user_group))),
    )
}

/**
 * Needs no Context because its three labels are literal Spanish strings rather than resources.
 */
fun getNewFriendsMenu(): MutableList<ContactMenuModel>{
    return mutableListOf(
        ContactMenuModel(
            ContactMenuModel.Menu.Main(R.drawable.ic_add_person,"Invitar amigos")),
        ContactMenuModel(
            ContactMenuModel.Menu.Main(R.drawable.ic_scan_qr,"Escanear QR")),
        ContactMenuModel(
            ContactMenuModel.Menu.Main(R.drawable.ic_contact_mobile,"Agenda del teléfono")),
    )
}
/**
 * Categorías de muro
 */
fun getHomeCategoryList(mContext: Context): List<CategoryBean>{
    // Four wall categories, each with selected and unselected icons, a label and a notification
    // channel; only the public wall is tied to public_newcomment, and the rest use unknow.
    return listOf(
        CategoryBean(R.drawable.ic_follow_post_select,R.drawable.ic_follow_post_unselect,mContext.getString(R.string.home_category_follow),NotificationChannelType.unknow),
        CategoryBean(R.drawable.ic_post_public_select,R.drawable.ic_post_public_unselect,mContext.getString(R.string.home_category_public_wall),NotificationChannelType.public_newcomment),
        CategoryBean(R.drawable.ic_post_nearby_select,R.drawable.ic_post_nearby_unselect,mContext.getString(R.string.home_category_nearby_wall),NotificationChannelType.unknow),
        CategoryBean(R.drawable.ic_post_nearby_shop_select,R.drawable.ic_post_nearby_shop_unselect,mContext.getString(R.string.home_category_nearby_shop),NotificationChannelType.unknow),
    )
}
/**
* Opciones de información de las opciones de los productos
* */
fun getCreateProductsInfoFields(mContext: Context): List<ProductInfoBean>{
    // Five product fields: EDITABLE fields are typed in, and the SELECTABLE ones (category and
    // supplier) are picked. Only name and description pass a lengthLimit, 50 and 160; the ID field
    // and the selectable fields use ProductInfoBean's default.
    return listOf(
        ProductInfoBean(
            ProductInfoBean.ProductInfoTypeField.EDITABLE,
            ProductInfoBean.ProdInfoTypeItem.PROD_ID,
            title = mContext.getString(R.string.create_product_field_sn_title),
            hint = mContext.getString(R.string.create_product_field_sn_hint)
        ),
        ProductInfoBean(
            ProductInfoBean.ProductInfoTypeField.EDITABLE,
            ProductInfoBean.ProdInfoTypeItem.PROD_NAME,
            title = mContext.getString(R.string.create_product_field_name_title),
            hint = mContext.getString(R.string.create_product_field_name_hint),
            lengthLimit = 50
        ),
        ProductInfoBean(
            ProductInfoBean.ProductInfoTypeField.SELECTABLE,
            ProductInfoBean.ProdInfoTypeItem.PROD_CATEGORY,
            title = mContext.getString(R.string.create_product_field_category_title),
            hint = mContext.getString(R.string.create_product_field_category_hint)
        ),
        ProductInfoBean(
            ProductInfoBean.ProductInfoTypeField.SELECTABLE,
            ProductInfoBean.ProdInfoTypeItem.PROD_SUPPLIER,
            title = mContext.getString(R.string.create_product_field_provider_title),
            hint = mContext.getString(R.string.create_product_field_provider_hint)
        ),
        ProductInfoBean(
            ProductInfoBean.ProductInfoTypeField.EDITABLE,
            ProductInfoBean.ProdInfoTypeItem.PROD_DESCRIPTION,
            title = mContext.getString(R.string.create_product_field_description_title),
            hint = mContext.getString(R.string.create_product_field_description_hint),
            lengthLimit = 160
        ),
    )
}
/**
* menú imagen de producto
* */
fun getMenuData(mContext: Context, isSubSpec: Boolean): List<MySection> {
    // The list is built from six slots, and filterNotNull drops the null ones. With isSubSpec
    // true, the first three slots give a no-image header and the manual and pre-created options,
    // and the last three are null, leaving 3 entries. With isSubSpec false, the first three give
    // an image header plus the gallery and pre-created image options, and the last three add a
    // no-image section, leaving 6 entries.
    val linkItemFilter = listOf(
        if (isSubSpec) {
            // Header rows carry an empty SpecificationModel and set isHeader to true; option rows
            // set isHeader to false and leave header empty.
            MySection(
                model = SpecificationModel(),
                isHeader = true,
                header = mContext.getString(R.string.spec_option_no_image)
            )
        } else {
            MySection(
                model = SpecificationModel(),
                isHeader = true,
                header = mContext.getString(R.string.spec_option_image)
            )
        },
        if (isSubSpec) {
            // Sub-specification options use the ic_cv icon, the same icon as the no-image options
            // in the top-level menu.
            MySection(
                model = SpecificationModel(
                    image = R.drawable.ic_cv,
                    name = mContext.getString(R.string.spec_option_select_manually)
                ),
                isHeader = false,
                header = ""
            )
        } else {
            // Top-level image options use the placeholder image icon and the gallery wording.
            MySection(
                model = SpecificationModel(
                    image = R.drawable.ic_placeholder_image,
                    name = mContext.getString(R.string.spec_option_pick_from_gallery)
                ),
                isHeader = false,
                header = ""
            )
        },
        if (isSubSpec) {
            MySection(
                model = SpecificationModel(
                    image = R.drawable.ic_cv,
                    name = mContext.getString(R.string.spec_option_select_precreated)
                ),
                isHeader = false,
                header = ""
            )
        } else {
            MySection(
                model = SpecificationModel(
                    image = R.drawable.ic_placeholder_image,
                    name = mContext.getString(R.string.spec_option_pick_precreated)
                ),
                isHeader = false,
                header = ""
            )
        },

        if (!isSubSpec) {
            // These three slots are non-null only for the top-level menu, so it offers both an
            // image section and a no-image section, while a sub-specification gets only the
            // no-image section.
            MySection(
                model = SpecificationModel(),
                isHeader = true,
                header = mContext.getString(R.string.spec_option_no_image)
            )
        } else null,

        if (!isSubSpec) {
            MySection(
                model = SpecificationModel(
                    image = R.drawable.ic_cv,
                    name = mContext.getString(R.string.spec_option_select_manually)
                ),
                isHeader = false,
                header = ""
            )
        } else null,

        if (!isSubSpec) {
            MySection(
                model = SpecificationModel(
                    image = R.drawable.ic_cv,
                    name = mContext.getString(R.string.spec_option_select_precreated)
                ),
                isHeader = false,
                header = ""
            )
        } else null
    ).filterNotNull()

    // The filtered list is returned typed as a read-only List<MySection>.
    return linkItemFilter
}
