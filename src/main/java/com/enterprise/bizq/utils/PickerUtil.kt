/*
 * Static helpers that open a system date picker or one of the app's bottom sheets and return the
 * user's choice through a Kotlin callback. Every sheet helper follows the same order: create the
 * sheet, pack its input into a Bundle under a fixed key, set that Bundle as the arguments, show
 * the sheet with a tag on the given FragmentManager, then attach the listener. Lists are cast to
 * Serializable for the Bundle, so callers must pass a list whose runtime class is serializable, or
 * the cast throws ClassCastException. No state is kept between calls.
 */
package com.enterprise.bizq.utils

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.client_provider.model.Supplier
import com.enterprise.bizq.widget.bottomsheet.BottomSheetColorPicker
import com.enterprise.bizq.widget.bottomsheet.BottomSheetIndustryOptions
import com.enterprise.bizq.widget.bottomsheet.BottomSheetListOptions
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenu
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMultiOptions
import com.enterprise.bizq.widget.bottomsheet.BottomSheetParentCollection
import com.enterprise.bizq.widget.bottomsheet.BottomSheetPickUp
import com.enterprise.bizq.widget.bottomsheet.BottomSheetProviders
import com.enterprise.bizq.widget.bottomsheet.BottomSheetSearch
import com.enterprise.bizq.widget.bottomsheet.BottomSheetTax
import com.enterprise.bizq.widget.bottomsheet.BottomSheetTransfer
import com.enterprise.bizq.widget.bottomsheet.BottomsSheetProductPictures
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import java.io.Serializable
import java.util.Calendar

class PickerUtil {

    companion object {

        const val REQUEST_PICKER_IMAGE = 100

        fun showDateDialog(
            mContext: Context,
            minDate: String? = null,
            maxDate: String? = null,
            listener: (String) -> Unit
        ) {

            // The dialog opens on today's date, taken from the default Calendar.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // The callback's month is zero-based, so it is shifted by one, and both month and day
            // are padded to two digits. Year Y, month index 2 and day 5 yield Y followed by 0305,
            // a yyyyMMdd string.
            val datePickerDialog =
                DatePickerDialog(mContext, { _, mYear, mMonth, mDay ->
                    listener(
                        "${mYear}${if ((mMonth + 1) < 10) "0${(mMonth + 1)}" else "${mMonth + 1}"}${if (mDay < 10) "0${mDay}" else "${mDay}"}"
                    )
                }, year, month, day)

            // A null or empty bound, or one for which getMilisFromDate returns -1, leaves the
            // picker open on that side. Both bounds are applied before show().
            minDate?.let {
                if (it.isNotEmpty()) {
                    val timeStamp = SysUtils.getMilisFromDate(it)
                    if (timeStamp != -1L) datePickerDialog.datePicker.minDate = timeStamp
                }
            }

            maxDate?.let {
                if (it.isNotEmpty()) {
                    val timeStamp = SysUtils.getMilisFromDate(it)
                    if (timeStamp != -1L) datePickerDialog.datePicker.maxDate = timeStamp
                }
            }

            datePickerDialog.show()
        }

        fun showPostMenu(
            fragmentManager: FragmentManager,
            options: List<BottomSheetMenuPost.MenuModel>,
            listener: (BottomSheetMenuPost.MenuOptions) -> Unit
        ) {

            val bottomSheetMenuPost = BottomSheetMenuPost()
            val bundle = Bundle()
            // The cast throws ClassCastException if the list's runtime class is not Serializable.
            bundle.putSerializable("BS_MENU_POST", options as Serializable)
            // Arguments are set before show(), because a fragment's arguments can't be replaced
            // once it has been added and its state saved.
            bottomSheetMenuPost.arguments = bundle
            bottomSheetMenuPost.show(fragmentManager, "Options Post Menu")
            // The listener is attached right after show(). show() commits its transaction
            // asynchronously, so no user interaction can happen before this line runs.
            bottomSheetMenuPost.setOnItemClickListener {
                listener(it)
            }
        }

        fun showBottomOption(
            fragmentManager: FragmentManager,
            options: Array<String>,
            listener: (Int) -> Unit
        ) {

            val bottomSheetDialog = BottomSheetListOptions()
            val bundle = Bundle()
            bundle.putStringArray("BS_LIST", options)
            // Back presses and outside taps can't dismiss this sheet, so the user must pick an
            // entry; the listener receives an Int position.
            bottomSheetDialog.isCancelable = false
            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(fragmentManager, "Options List")
            bottomSheetDialog.setOnPositionListener {
                listener(it)
            }
        }

        fun showBottomTransferOption(
            fragmentManager: FragmentManager,
            isCustomerPayShipment: Boolean,
            isCustomerHandlerOption: Boolean,
            options: List<TransferModel>,
            needCheck: Boolean = true,
            listener: (options: List<TransferModel>) -> Unit
        ) {
            // isCustomerHandlerOption is stored under INTENT_CREATE_SHIPPING and
            // isCustomerPayShipment under INTENT_CUSTOMER_PAY_SHIPMENT. These keys don't match the
            // parameter names, so keep this pairing when renaming either. needCheck defaults to
            // true when omitted.
            val bottomSheetDialog = BottomSheetTransfer()
            val bundle = Bundle()
            bundle.putSerializable("BS_LIST", options as Serializable)
            bundle.putBoolean(
                "INTENT_CREATE_SHIPPING",
                isCustomerHandlerOption
            )
            bundle.putBoolean(
                "INTENT_CUSTOMER_PAY_SHIPMENT",
                isCustomerPayShipment
            )
            bundle.putBoolean(
                "NEED_CHECK",
                needCheck
            )

            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(fragmentManager, "Options Transfer")
            bottomSheetDialog.setOnPositionListener {
                listener(it)
            }
        }

        fun showBottomIndustryOptions(
            fragmentManager: FragmentManager,
            options: List<IndustryModel>,
            listener: (options: List<IndustryModel>) -> Unit
        ) {
            // On confirm, the sheet reports a list of IndustryModel, which is passed on to
            // listener unchanged.
            val bottomSheetDialog = BottomSheetIndustryOptions()
            val bundle = Bundle()
            bundle.putSerializable("BS_LIST_INDUSTRY", options as Serializable)
            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(fragmentManager, "Options industries")
            bottomSheetDialog.setOnConfirmListener {
                listener(it)
            }
        }

        fun showBottomMultiOptions(
            fragmentManager: FragmentManager,
            options: Array<String>,
            listener: (options: List<String>) -> Unit
        ) {

            // Unlike showBottomOption, this sheet stays cancelable. Its listener is passed
            // straight through and receives a list of strings rather than a position.
            val bottomSheetMultiOptions = BottomSheetMultiOptions()
            val bundle = Bundle()
            bundle.putStringArray("BS_LIST", options)
            bottomSheetMultiOptions.arguments = bundle
            bottomSheetMultiOptions.show(fragmentManager, "Multi Options")
            bottomSheetMultiOptions.setOnPositionListener(listener)
        }

        fun showBottomParentCollection(
            fragmentManager: FragmentManager,
            keepInRoot: Boolean,
            options: List<ShopCollectionModel>,
            listener: (options: List<ShopCollectionModel>) -> Unit
        ) {

            // keepInRoot travels next to the collection list under its own key. Both keys here are
            // lowercase, unlike the uppercase BS_ keys used by the other sheets.
            val bottomSheetParentCollection = BottomSheetParentCollection()
            val bundle = Bundle()
            bundle.putSerializable("args", options as Serializable)
            bundle.putBoolean("keepInRoot", keepInRoot)
            bottomSheetParentCollection.arguments = bundle
            bottomSheetParentCollection.show(fragmentManager, "Parent Collection")
            bottomSheetParentCollection.setOnConfirmListener(listener)
        }

        fun showBottomSheetPickUp(
            fragmentManager: FragmentManager,
            day: String?,
            hour: String?,
            listener: (day: String, hour: String) -> Unit
        ) {

            // day and hour may be null, and Bundle.putString stores the null as given. The
            // listener is typed to receive non-null strings.
            val bottomSheetPickUp = BottomSheetPickUp()
            val bundle = Bundle()
            bundle.putString("BS_DAY", day)
            bundle.putString("BS_HOUR", hour)
            bottomSheetPickUp.arguments = bundle
            bottomSheetPickUp.show(fragmentManager, "pick up")
            bottomSheetPickUp.setOnConfirmListener { day, hour ->
                listener(day, hour)
            }
        }

        fun showProductPictures(
            fragmentManager: FragmentManager,
            pictures: List<String>,
            listener: (options: List<String>) -> Unit
        ) {

            // The tag is the same as the argument key, so findFragmentByTag with
            // BS_PRODUCT_PICTURE finds a sheet that is showing.
            val bottomSheetPictures = BottomsSheetProductPictures()
            val bundle = Bundle()
            bundle.putSerializable("BS_PRODUCT_PICTURE", pictures as Serializable)
            bottomSheetPictures.arguments = bundle
            bottomSheetPictures.show(fragmentManager, "BS_PRODUCT_PICTURE")
            bottomSheetPictures.setOnConfirmListener {
                listener(it)
            }
        }

        fun showBottomSheetProviders(
            fragmentManager: FragmentManager,
            providers: List<Supplier>,
            listener: (providers: List<Supplier>) -> Unit
        ) {

            // Providers go in under BS_PROVIDERS, and the same string is used as the fragment tag.
            val bottomProviders = BottomSheetProviders()
            val bundle = Bundle()
            bundle.putSerializable("BS_PROVIDERS", providers as Serializable)
            bottomProviders.arguments = bundle
            bottomProviders.show(fragmentManager, "BS_PROVIDERS")
            bottomProviders.setOnConfirmListener {
                listener(it)
            }
        }

        fun showBottomSheetMenu(
            fragmentManager: FragmentManager,
            options: List<BsMenuModel>,
            listener: (BsMenuType) -> Unit
        ) {
            // The chosen BsMenuType goes to listener directly, with no wrapping lambda.
            val bottomSheetMenu = BottomSheetMenu()
            val bundle = Bundle()
            bundle.putSerializable("BS_MENU", options as Serializable)
            bottomSheetMenu.arguments = bundle
            bottomSheetMenu.show(fragmentManager, "BS_MENU")
            bottomSheetMenu.setOnItemClickListener(listener)
        }

        fun showSearchView(
            fragmentManager: FragmentManager,
            listener: (String) -> Unit
        ) {
            val bottomSheetSearch = BottomSheetSearch()
            // The search sheet takes no input, but an empty Bundle is still attached as its
            // arguments.
            val bundle = Bundle()
            bottomSheetSearch.arguments = bundle
            bottomSheetSearch.show(fragmentManager, "BS_SEARCH")
            bottomSheetSearch.setOnSearchListener(listener)
        }

        fun showBottomTax(
            fragmentManager: FragmentManager,
            taxList: List<TaxModel>,
            onPick: (Int?, Double?) -> Unit
        ) {

            // onPick receives a nullable Int and a nullable Double from the sheet's save action.
            val bottomSheetTax = BottomSheetTax()
            val bundle = Bundle()
            bundle.putSerializable("BS_TAX", taxList as Serializable)
            bottomSheetTax.arguments = bundle
            bottomSheetTax.show(fragmentManager, "BS_TAX")
            bottomSheetTax.setOnSaveTax(onPick)
        }

        fun showColorPicker(
            fragmentManager: FragmentManager,
            listener: (String) -> Unit
        ) {

            // No arguments are set on the color picker; the picked color comes back as a String.
            val colorPicker = BottomSheetColorPicker()
            colorPicker.show(fragmentManager, "BS_COLOR_PICKER")
            colorPicker.setOnColorPickListener(listener)
        }
    }

}
