/*
 * Binds a settings screen's rows (switches, selectable values and plain type rows) to their
 * layouts, and turns user taps into callbacks or screen launches. Rows are `SettingAdapterModel`
 * items whose `setting` picks both the layout and how `convert` binds them. The host first
 * registers listeners through the `update*`/`set*` methods, then pushes server data in with
 * `setAllInfo`, which writes values into the row models and rebinds every row. Switch taps only
 * report the requested new value; the row models change only on the next `setAllInfo`, so the host
 * is expected to call it again after saving. `getTaxValue` and `getTaxInclude` read the tax rows
 * back out of the same models.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.basic_settings.VKeywordsActivity
import com.enterprise.bizq.mvp.basic_settings.VShippingCostActivity
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting.VPaymentMethodSettingActivity
import com.enterprise.bizq.mvp.basic_settings.shipping.VShippingManageActivity
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.PickerUtil
import java.io.Serializable

/**
 * `fm` is used only to show the pick-up time picker; the stock picker uses the activity's own
 * fragment manager instead.
 */
class SettingAdapter(data: List<SettingAdapterModel>, val fm: FragmentManager) : BaseMultiItemQuickAdapter<SettingAdapterModel, BaseViewHolder>(data) {

    /**
     * Last settings passed to `setAllInfo`; stays null until then and is read only when the
     * payment management row is tapped.
     */
    private var basicSettings: SettingModel? = null

    /**
     * One slot per callback, each replaced by its matching setter below; while a slot is null, the
     * tap that would use it still updates the UI where the code does so but reports nothing.
     */
    private var shopProfileListener: ((value: Boolean) -> Unit)? = null
    private var orderChatListener: ((value: Boolean) -> Unit)? = null
    private var alertNegativeStockListener: ((value: Boolean) -> Unit)? = null
    private var stockListener: ((value: SettingAdapterModel.StockControl) -> Unit)? = null
    private var pickedUpListener: ((day: Int?, hour: Int?) -> Unit)? = null
    private var taxIncludeListener: ((value: Boolean) -> Unit)? = null
    private var onChangeTaxValueListener: (() -> Unit)? = null

    /**
     * Registers each setting kind's item type with its layout, so `BaseMultiItemQuickAdapter`
     * inflates the matching layout for every row.
     */
    init {
        addItemType(SettingAdapterModel.SettingType.Switch().typeSetting, R.layout.item_setting_switch)
        addItemType(SettingAdapterModel.SettingType.Type().typeSetting, R.layout.item_setting_type)
        addItemType(SettingAdapterModel.SettingType.Select().typeSetting, R.layout.item_setting_select)
    }

    /**
     * Chooses a binder from the row's setting kind; `Type` rows get their layout inflated but no
     * data bound.
     */
    override fun convert(helper: BaseViewHolder, item: SettingAdapterModel?) {
        item?.let {
            when (it.setting) {
                is SettingAdapterModel.SettingType.Switch -> setupSwitchView(helper, it.setting as SettingAdapterModel.SettingType.Switch)
                is SettingAdapterModel.SettingType.Type -> {
                }
                is SettingAdapterModel.SettingType.Select -> setupSelectView(helper, it.setting as SettingAdapterModel.SettingType.Select)
            }
        }
    }

    /**
     * Shows the title and the model's on/off state, then routes taps by `typeValue`; any switch
     * kind without a branch does nothing on tap.
     */
    private fun setupSwitchView(helper: BaseViewHolder, item: SettingAdapterModel.SettingType.Switch) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val swtich: SwitchCompat = helper.getView(R.id.swtich)

        tvTitle.text = item.title
        swtich.isChecked = item.value
        // Every branch sends the negation of the model's `value`, not the switch's current checked
        // state; the model itself is left unchanged here.
        swtich.setSafeOnClickListener {
            when (item.typeValue) {
                SettingAdapterModel.SettingTypeValueSwitch.SHOW_SHOP_PROFILE -> shopProfileListener?.invoke(!item.value)
                SettingAdapterModel.SettingTypeValueSwitch.SHOW_ORDER_CHAT -> orderChatListener?.invoke(!item.value)
                SettingAdapterModel.SettingTypeValueSwitch.ALERT_NEGATIVE_STOCK -> alertNegativeStockListener?.invoke(!item.value)
                // Changing tax inclusion needs confirmation first: only Accept forwards the new
                // value, and any other exit puts the switch back to the model's value.
                SettingAdapterModel.SettingTypeValueSwitch.TAX -> {
                    AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.alert_title_generic))
                            .setMessage(mContext.getString(R.string.alert_ask_change_tax_include))
                            .setPositiveButton(mContext.getString(R.string.btn_accept)) { dialog, _ ->
                                taxIncludeListener?.invoke(!item.value)
                                dialog.dismiss()
                            }
                            .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                                swtich.isChecked = item.value
                                dialog.dismiss()
                            }
                            .setOnCancelListener {
                                // Dismissing with back or an outside tap fires this cancel
                                // listener rather than the negative button, so the revert is
                                // needed in both places.
                                swtich.isChecked = item.value
                            }
                            .show()
                }
                else -> {}
            }
        }
    }

    /**
     * Fills the title, then for each value kind sets the secondary text (as a hint) and its
     * visibility, and attaches the tap action; `SHOP_WINDOW` and `NONE` get neither.
     */
    private fun setupSelectView(helper: BaseViewHolder, item: SettingAdapterModel.SettingType.Select) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val tvValue: TextView = helper.getView(R.id.tv_value)

        tvTitle.text = item.title

        when (item.typeValue) {
            is SettingAdapterModel.SettingTypeValueSelect.KEYWORDS -> {
                val value = (item.typeValue as SettingAdapterModel.SettingTypeValueSelect.KEYWORDS).values
                if (value.isNotEmpty()) {
                    // A null keyword shows as an empty slot, e.g. ["a", null, "b"] becomes "a,,b".
                    tvValue.hint = value.joinToString(",") { it ?: "" }
                    tvValue.visibility = View.VISIBLE
                } else {
                    // Clearing the hint as well as hiding the view keeps a recycled holder from
                    // keeping a previous row's text.
                    tvValue.hint = ""
                    tvValue.visibility = View.GONE
                }

                helper.itemView.setSafeOnClickListener {
                    mContext.startActivity(Intent(mContext, VKeywordsActivity::class.java))
                }
            }

            is SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP -> {
                val value = (item.typeValue as SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP).value
                value?.let {
                    // Missing parts show as zero, e.g. day 2 with hour null shows "2 días - 0
                    // horas".
                    tvValue.hint = "${it.day ?: 0} días - ${it.hour ?: 0} horas"
                    tvValue.visibility = View.VISIBLE
                } ?: run {
                    tvValue.hint = ""
                    tvValue.visibility = View.GONE
                }

                // The current day and hour are passed to the picker as strings taken from the
                // model at tap time.
                helper.itemView.setSafeOnClickListener {
                    PickerUtil.showBottomSheetPickUp(
                            fm,
                            (item.typeValue as SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP).value?.day.toString(),
                            (item.typeValue as SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP).value?.hour.toString()
                    ) { day, hour ->
                        if (day.isNotEmpty() || hour.isNotEmpty()) {
                            // Runs only if at least one field is non-empty; text that is not a
                            // number becomes null, e.g. day "3" and hour "" give (3, null).
                            pickedUpListener?.invoke(day.toIntOrNull(), hour.toIntOrNull())
                        }
                    }
                }
            }

            is SettingAdapterModel.SettingTypeValueSelect.STOCK -> {
                val value = (item.typeValue as SettingAdapterModel.SettingTypeValueSelect.STOCK).stockControl
                value?.let {
                    tvValue.visibility = View.VISIBLE
                    tvValue.hint = SettingAdapterModel.StockControl.getStockControlMsg(mContext, value)
                } ?: run {
                    tvValue.hint = ""
                    tvValue.visibility = View.GONE
                }

                helper.itemView.setSafeOnClickListener {
                    // Builds the option labels from every `StockControl` value, dropping any whose
                    // message is null.
                    val typeArray = SettingAdapterModel.StockControl.values().mapNotNull {
                        SettingAdapterModel.StockControl.getStockControlMsg(mContext, it)
                    }.toTypedArray()
                    // Needs `mContext` to be a `FragmentActivity`; any other context throws
                    // `ClassCastException` here.
                    PickerUtil.showBottomOption(
                            (mContext as FragmentActivity).supportFragmentManager,
                            typeArray
                    ) {
                        // A negative position is ignored.
                        if (it > -1) {
                            // If no `StockControl` matches the position, the lambda returns
                            // without calling the listener.
                            stockListener?.invoke(SettingAdapterModel.StockControl.findByPosition(it) ?: return@showBottomOption)
                        }
                    }
                }
            }

            SettingAdapterModel.SettingTypeValueSelect.SHOP_WINDOW -> {

            }

            SettingAdapterModel.SettingTypeValueSelect.NONE -> {

            }

            SettingAdapterModel.SettingTypeValueSelect.PAYMENT_MANAGEMENT -> {
                tvValue.hint = ""
                tvValue.visibility = View.GONE

                helper.itemView.setSafeOnClickListener {
                    mContext.startActivity(Intent(mContext, VPaymentMethodSettingActivity::class.java).also {
                        // Uses the payment part of the settings from the last `setAllInfo`; before
                        // that call the extra is null.
                        it.putExtra("INTENT_BASIC_SETTINGS", basicSettings?.paymentSetting as Serializable?)
                    })
                }
            }

            SettingAdapterModel.SettingTypeValueSelect.SHIPPING_COST -> {
                tvValue.hint = ""
                tvValue.visibility = View.GONE

                helper.itemView.setSafeOnClickListener {
                    mContext.startActivity(Intent(mContext, VShippingCostActivity::class.java))
                }
            }

            is SettingAdapterModel.SettingTypeValueSelect.TAX -> {
                (item.typeValue as SettingAdapterModel.SettingTypeValueSelect.TAX).tax?.let {
                    // Shows the `Double` as-is, so a tax of 16.0 appears as "16.0%".
                    tvValue.hint = "$it%"
                    tvValue.visibility = View.VISIBLE
                } ?: run {
                    tvValue.hint = ""
                    tvValue.visibility = View.GONE
                }

                // The adapter does not edit the tax value itself; the host handles the change
                // through this callback.
                helper.itemView.setSafeOnClickListener { onChangeTaxValueListener?.invoke() }
            }

            SettingAdapterModel.SettingTypeValueSelect.SHIPPING_SETTING -> {
                tvValue.hint = ""
                tvValue.visibility = View.GONE

                helper.itemView.setSafeOnClickListener {
                    val intent = Intent(mContext, VShippingManageActivity::class.java)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    /**
     * Copies server fields into the matching row models in place, then rebinds the whole list.
     */
    fun setAllInfo(apiSettings: SettingModel) {
        basicSettings = apiSettings
        mData.forEach {
            it.setting.let { setting ->
                when (setting) {
                    is SettingAdapterModel.SettingType.Switch -> {
                        when (setting.typeValue) {
                            SettingAdapterModel.SettingTypeValueSwitch.SHOW_SHOP_PROFILE -> {
                                // A null field from the server turns into off for every switch
                                // row.
                                setting.value = apiSettings.showOnUserPerfile ?: false
                            }

                            SettingAdapterModel.SettingTypeValueSwitch.SHOW_ORDER_CHAT -> {
                                setting.value = apiSettings.recvOrderInChat ?: false
                            }

                            SettingAdapterModel.SettingTypeValueSwitch.ALERT_NEGATIVE_STOCK -> {
                                setting.value = apiSettings.noticeMeWhenStockIsNegative ?: false
                            }

                            SettingAdapterModel.SettingTypeValueSwitch.TAX -> {
                                setting.value = apiSettings.taxSetting?.taxInclude ?: false
                            }
                            else -> {}
                        }
                    }

                    is SettingAdapterModel.SettingType.Select -> {
                        when (setting.typeValue) {
                            is SettingAdapterModel.SettingTypeValueSelect.KEYWORDS -> {
                                // A null keyword list becomes an empty list, which hides the row's
                                // value text on the next bind.
                                apiSettings.searchKeyWords?.let { keys ->
                                    (setting.typeValue as SettingAdapterModel.SettingTypeValueSelect.KEYWORDS).apply { values = keys }
                                } ?: run {
                                    (setting.typeValue as SettingAdapterModel.SettingTypeValueSelect.KEYWORDS).apply { values = listOf() }
                                }
                            }

                            is SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP -> {
                                // Unlike the other rows, a null pick-up time leaves the previous
                                // value in place instead of clearing it.
                                apiSettings.pickUpExpiredTime?.let { value ->
                                    (setting.typeValue as SettingAdapterModel.SettingTypeValueSelect.TIME_PICK_UP).apply { this.value = value }
                                }
                            }

                            is SettingAdapterModel.SettingTypeValueSelect.STOCK -> {
                                (setting.typeValue as SettingAdapterModel.SettingTypeValueSelect.STOCK).apply { this.stockControl = apiSettings.stockControl }
                            }

                            SettingAdapterModel.SettingTypeValueSelect.SHOP_WINDOW -> {
                            }

                            SettingAdapterModel.SettingTypeValueSelect.PAYMENT_MANAGEMENT -> {
                            }

                            SettingAdapterModel.SettingTypeValueSelect.SHIPPING_COST -> {
                            }

                            is SettingAdapterModel.SettingTypeValueSelect.TAX -> {
                                (setting.typeValue as SettingAdapterModel.SettingTypeValueSelect.TAX).apply { tax = apiSettings.taxSetting?.tax }
                            }

                            SettingAdapterModel.SettingTypeValueSelect.NONE -> {
                            }

                            SettingAdapterModel.SettingTypeValueSelect.SHIPPING_SETTING -> {
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // Row models were changed in place, so the whole list is rebound for the views to match.
        notifyDataSetChanged()
    }

    /**
     * Returns the tax of the first `Select` row with a `TAX` value; null if there is no such row
     * or its tax is unset.
     */
    fun getTaxValue(): Double? {
        mData.forEach {
            it.setting.let { setting ->
                if (setting is SettingAdapterModel.SettingType.Select) {
                    if (setting.typeValue is SettingAdapterModel.SettingTypeValueSelect.TAX) {
                        // Returning here exits `getTaxValue` directly, because `forEach` and `let`
                        // are inline.
                        return (setting.typeValue as SettingAdapterModel.SettingTypeValueSelect.TAX).tax
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns the model value of the first `TAX` switch row, not what the switch currently shows;
     * false if there is no such row.
     */
    fun getTaxInclude(): Boolean {
        mData.forEach {
            it.setting.let { setting ->
                if (setting is SettingAdapterModel.SettingType.Switch && setting.typeValue == SettingAdapterModel.SettingTypeValueSwitch.TAX) {
                    return setting.value
                }
            }
        }

        return false
    }

    /**
     * Receives the requested show-on-profile state when that switch is tapped.
     */
    fun updateShopProfile(listener: (Boolean) -> Unit) {
        shopProfileListener = listener
    }

    fun updateOrderChat(listener: (Boolean) -> Unit) {
        orderChatListener = listener
    }

    /**
     * Receives the requested negative-stock alert state when that switch is tapped.
     */
    fun alertNegativeStock(listener: (Boolean) -> Unit) {
        alertNegativeStockListener = listener
    }

    /**
     * Receives the stock control chosen in the bottom options picker.
     */
    fun updateStock(listener: (SettingAdapterModel.StockControl) -> Unit) {
        stockListener = listener
    }

    /**
     * Receives the parsed day and hour from the pick-up picker; either one may be null.
     */
    fun updatePickedUp(listener: ((Int?, Int?) -> Unit)) {
        pickedUpListener = listener
    }

    /**
     * Called only after the user accepts the tax-inclusion confirmation dialog.
     */
    fun setOnTaxIncludeListener(listener: (Boolean) -> Unit) {
        taxIncludeListener = listener
    }

    /**
     * Called with no arguments when the tax value row is tapped.
     */
    fun setOnChangeTaxValueListener(listener: () -> Unit) {
        onChangeTaxValueListener = listener
    }
}
