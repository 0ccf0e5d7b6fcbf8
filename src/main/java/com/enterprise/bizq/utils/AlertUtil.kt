/*
 * Builds and shows the app's dialogs, snackbars and bottom sheets through helpers on a companion
 * object, so callers need no instance and no state is kept between calls. Each helper builds its
 * view from the given Context, LayoutInflater or FragmentManager, wires the caller's lambdas or
 * DialogInterface listeners to its buttons, and shows it at once. Any result goes back only
 * through those callbacks. Several helpers reuse showMessagePositive and showOptionsMenu, and
 * every helper that casts the Context to Activity needs an Activity there.
 */
package com.enterprise.bizq.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.login_register.VLoginActivity
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.widget.bottomsheet.BottomSheetHelperUserRequest
import com.enterprise.bizq.widget.bottomsheet.BottomSheetImagesDetail
import com.enterprise.bizq.widget.bottomsheet.BottomSheetIndustryFilter
import com.enterprise.bizq.widget.bottomsheet.BottomSheetPostFilter
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

/**
 * Holds no members of its own; every helper sits on the companion object and is called as
 * AlertUtil.name(...).
 */
class AlertUtil {


    companion object {

        /**
         * Shows a dialog built from a custom layout with an icon, a title, a message and up to two
         * text buttons. The top button shows btnEndText and runs btnEndAction. Each button runs
         * its action first and then dismisses, so the action still sees the dialog open.
         */
        fun showPaymentAlert(
            context: Context,
            layoutInflater: LayoutInflater,
            ico: Drawable,
            main: String,
            msg: String,
            btnEndText: String,
            btnContinueText: String?,
            btnEndAction: () -> Unit,
            btnContinueAction: (() -> Unit)?
        ) {

            val builder = AlertDialog.Builder(context)

            val dialogView = layoutInflater.inflate(R.layout.alertdialog_payment, null)

            val imageView = dialogView.findViewById<ImageView>(R.id.iv_title)
            imageView.setImageDrawable(ico)

            val titleView = dialogView.findViewById<TextView>(R.id.tv_message)
            titleView.text = main
            val contentView = dialogView.findViewById<TextView>(R.id.tv_message_content)
            contentView.text = msg

            val confirm = dialogView.findViewById<TextView>(R.id.confirm)
            confirm.text = btnEndText

            val chat = dialogView.findViewById<TextView>(R.id.chat)
            if (btnContinueAction == null) {
                chat.visibility = View.GONE
            } else {
                chat.visibility = View.VISIBLE
            }
            // The text is set even when the button is hidden. A null btnContinueText leaves the
            // button blank.
            chat.text = btnContinueText
            builder.setView(dialogView)
            // The dialog cannot be cancelled. When btnContinueAction is null the bottom
            // button is hidden, so the top button is the only way to close it.
            builder.setCancelable(false)
            // The dialog is created before the click listeners so the lambdas below can capture
            // and dismiss it. These buttons are plain views in the layout, not builder buttons, so
            // nothing dismisses the dialog for them.
            val dialog = builder.create()

            confirm.setOnClickListener {
                btnEndAction()
                dialog.dismiss()
            }

            chat.setOnClickListener {
                // btnContinueAction is checked again here, even though a null action already hides
                // this button.
                btnContinueAction?.let { it1 -> it1() }
                dialog.dismiss()
            }
            dialog.show()
        }


        /**
         * Lets the user pick one of two walls. The dialog is cancellable, so back or an outside
         * tap closes it without calling either callback.
         */
        fun showCreatePostAlert(
            mContext: Context,
            inflater: LayoutInflater,
            onShopWallClickListener: () -> Unit,
            onPublicWallClickListener: () -> Unit) {

            val builder = AlertDialog.Builder(mContext)

            val dialogView = inflater.inflate(R.layout.alert_create_post, null)

            val btnShop = dialogView.findViewById<Button>(R.id.btn_shop)
            val btnPublic = dialogView.findViewById<Button>(R.id.btn_public)

            builder.setView(dialogView)
            builder.setCancelable(true)
            // Created before the listeners so each button can dismiss it after running its
            // callback.
            val dialog = builder.create()
            btnShop.setOnClickListener {
                onShopWallClickListener()
                dialog.dismiss()
            }
            btnPublic.setOnClickListener {
                onPublicWallClickListener()
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Asks for one line of input. When the caller omits them, the title and accept text
         * defaults are read from mContext, and inputType defaults to plain text. On accept the
         * listener gets the raw text, which may be empty; cancel or back calls nothing.
         */
        fun showAlertWithEditText(mContext: Context,inflater: LayoutInflater,
                                  message: String,hint: String,inputType: Int = InputType.TYPE_CLASS_TEXT,title:String = mContext.getString(R.string.alert_title_generic),titleButtonAccept :String = mContext.getString(
                R.string.btn_accept),
                                  listener: (String) -> Unit){

            val alertDialog = AlertDialog.Builder(mContext)
            val mView = inflater.inflate(R.layout.alertdialog_with_editext, null)

            val tvTitle = mView.findViewById<TextView>(R.id.tv_title)
            val tvMessage = mView.findViewById<TextView>(R.id.tv_message)
            val edt = mView.findViewById<EditText>(R.id.editText)
            tvTitle.text = title
            // An empty message hides its TextView instead of leaving a blank gap.
            if(message.isNotEmpty()){
                tvMessage.text = message
            }else{
                tvMessage.visibility = View.GONE
            }
            edt.hint = hint
            edt.inputType = inputType
            alertDialog.setView(mView)
            alertDialog.setNegativeButton(mContext.getString(R.string.btn_cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            // The EditText is read at click time, so the listener sees whatever the user typed
            // last.
            alertDialog.setPositiveButton(titleButtonAccept) { dialog, _ ->
                listener(edt.text.toString())
                dialog.dismiss()
            }

            alertDialog.show()
        }

        /**
         * Goes through the shared non-cancellable confirm dialog; only accept opens
         * VLoginActivity, and cancel just closes it.
         */
        fun askLogin(mContext: Context) {
            val message = mContext.getString(R.string.ask_login)
            showMessagePositive(mContext, message, {_,_->
                    mContext.startActivity(Intent(mContext, VLoginActivity::class.java))
            })
        }

        /**
         * Non-cancellable confirm dialog: the user must press accept, which runs listener, or
         * cancel, which only dismisses. askLogin, showErrorAccount and showInitSession all go
         * through here.
         */
        fun showMessagePositive(mContext: Context, msg: String, listener: DialogInterface.OnClickListener) {
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.btn_accept), listener)
                .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }


        /**
         * Same as showMessagePositive except that the dialog stays cancellable, so back or an
         * outside tap closes it without the listener.
         */
        fun showMessagePositive2(mContext: Context, msg: String, listener: DialogInterface.OnClickListener) {
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.btn_accept), listener)
                .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }

        /**
         * Information-only dialog with one button that just dismisses; the title and button text
         * default to the generic strings.
         */
        fun showMessage(mContext: Context,
                        msg: String,
                        title: String = mContext.getString(R.string.alert_title_generic),
                        positiveBtnText: String = mContext.getString(R.string.btn_accept) ){
            AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveBtnText) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }

        /**
         * Overload whose single button runs a caller-supplied listener; Kotlin picks it by the
         * type of the third argument.
         */
        fun showMessage(mContext: Context, msg: String, listener: DialogInterface.OnClickListener){
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.btn_accept), listener)
                .show()
        }

        /**
         * Non-cancellable, so the only way out is accept, which finishes the hosting Activity.
         * mContext must be an Activity, or the cast throws ClassCastException when the button is
         * tapped.
         */
        fun showMessageFinish(mContext: Context, msg: String){
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                    (mContext as Activity).finish()
                }
                .show()
        }

        /**
         * Cancellable variant: cancel or back keeps the Activity open and accept finishes it. The
         * same Activity cast applies.
         */
        fun showMessageFinishCancel(mContext: Context, msg: String){
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(msg)
                .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                    (mContext as Activity).finish()
                }
                .show()
        }

        /**
         * Shows the options as a tappable list. The listener gets the index of the tapped entry,
         * and tapping an item closes the dialog. Indexes follow the order of options, which
         * showGetPictureOption relies on.
         */
        fun showOptionsMenu(mContext: Context, options: Array<CharSequence>, title: String = mContext.getString(R.string.title_alertdialog_options), listener: DialogInterface.OnClickListener ){
            // setup the alert builder
            AlertDialog.Builder(mContext)
                .setTitle(title)
                // add a list
                .setItems(options,listener)
                .show()
        }

        /**
         * LENGTH_INDEFINITE keeps the message up until the user acts on it. The action's lambda is
         * empty, so tapping it only closes the snackbar.
         */
        fun showSnackBarInfo(mContext: Context,root: View, msg: String){
            Snackbar.make(root, msg, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(mContext.resources.getColor(R.color.text_button_snackbar, null))
                .setAction(mContext.getString(R.string.snackbar_btn_understood)){}.show()
        }

        /**
         * Time-limited snackbar whose action opens this app's details screen in the system
         * settings.
         */
        fun showGoToSettings(mContext: Context,root: View, msg: String) {
            Snackbar.make(root, msg, Snackbar.LENGTH_LONG)
                .setActionTextColor(mContext.resources.getColor(R.color.text_button_snackbar, null))
                .setAction(mContext.getString(R.string.btn_setting)) {
                    // The package: URI tells the settings screen which app's details to show.
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + mContext.packageName)
                        )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // NEW_TASK lets startActivity work even when mContext is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent)
                }.show()
        }

        /**
         * Opens the image detail bottom sheet on pictureList, starting at indexStarted, which
         * defaults to 0. The list travels in the arguments Bundle, so it must be a Serializable
         * implementation such as ArrayList, or the cast throws.
         */
        fun showPictures(supportFragmentManager: FragmentManager, pictureList: List<String>, indexStarted: Int = 0) {
            val bsDetail = BottomSheetImagesDetail()
            val b =  Bundle()
            b.putSerializable("BS_IMG_DETAIL", pictureList as Serializable)
            b.putInt("BS_IMG_INDEX", indexStarted)
            bsDetail.arguments = b
            bsDetail.show(supportFragmentManager, "Images Detail")
        }

        /**
         * Same sheet, but it gets a single Int under BS_IMG_PATH instead of a list and a start
         * index.
         */
        fun showPicturePath(supportFragmentManager: FragmentManager, picturePath: Int) {
            val bsDetail = BottomSheetImagesDetail()
            val b =  Bundle()
            b.putInt("BS_IMG_PATH", picturePath)
            bsDetail.arguments = b
            bsDetail.show(supportFragmentManager, "Images Detail")
        }

        /**
         * Shows the post filter sheet only when there is at least one industry. An empty list
         * shows a toast instead, and the listener is never called.
         */
        fun showPostFilter(mContext: Context,
                           isNearbyShopMode: Boolean,
                           isQueryMode: Boolean, supportFragmentManager: FragmentManager, industries: List<IndustryModel>, listener: (List<IndustryModel>, Int?) -> Unit){
            if (industries.isNotEmpty()) {
                val postFilter = BottomSheetPostFilter()
                val bundle = Bundle()
                bundle.putSerializable("BS_FILTER_ALL_INDUSTRIES", industries as Serializable)
                // The query-mode flag goes in as a boxed Serializable while the nearby flag goes
                // in through putBoolean, so each must be read back with the matching getter.
                bundle.putSerializable("BS_FILTER_ALL_INDUSTRIES_QUERY_MODE", isQueryMode as Serializable)
                bundle.putBoolean("BS_FILTER_IS_NEARBY", isNearbyShopMode)
                postFilter.arguments = bundle
                postFilter.show(supportFragmentManager, "industries")
                postFilter.setOnSelectedList(listener)
            } else {
                mContext.showToast("No se han encontrado industrias disponibles")
            }
        }

        /**
         * Like showPostFilter but with no empty check and no mode flags, so an empty list still
         * opens the sheet.
         */
        fun showIndustryFilter(supportFragmentManager: FragmentManager, industries: List<IndustryModel>, listener: (List<IndustryModel>, Int?) -> Unit) {
            val postFilter = BottomSheetIndustryFilter()
            val bundle = Bundle()
            bundle.putSerializable("BS_FILTER_ALL_INDUSTRIES", industries as Serializable)
            postFilter.arguments = bundle
            postFilter.show(supportFragmentManager, "location_industries")
            postFilter.setOnSelectedList(listener)
        }

        /**
         * On accept it logs out first and then starts MainActivity. CLEAR_TASK together with
         * NEW_TASK empties the current task, so back cannot return to earlier screens. Cancel just
         * closes the dialog.
         */
        fun showErrorAccount(mContext: Context) {
            val message = mContext.getString(R.string.alert_info_session_expired)
            showMessagePositive(mContext, message, { _,_ ->
                AccountUtil.logOut()
                val intent2 = Intent(mContext, MainActivity::class.java)
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent2)
            })
        }

        /**
         * Same flow as askLogin, with a different message.
         */
        fun showInitSession(mContext: Context) {
            val message = mContext.getString(R.string.info_login_required)
            showMessagePositive(mContext, message, { _,_ ->
                mContext.startActivity(Intent(mContext, VLoginActivity::class.java))
            })
        }

        /**
         * Positive passes true and negative passes false to the listener. Closing the dialog by
         * back or an outside tap calls it with neither.
         */
        fun showCopyOptions(mContext: Context, listener: (isAllCopy: Boolean) -> Unit) {
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(mContext.getString(R.string.alert_msg_copy_sku))
                .setPositiveButton(mContext.getString(R.string.alert_copy_sku_all)) { _,_ ->
                    listener(true)
                }.setNegativeButton(mContext.getString(R.string.alert_copy_sku_empty_field)){ _,_ ->
                    listener(false)
                }
                .show()
        }

        /**
         * Shows days and hours formatted into their own lines. Confirm runs listener and cancel
         * does nothing else; the builder's buttons close the dialog after either click.
         */
        fun showPickUpExpiredTime(days: Int, hours: Int, mContext: Context, inflater: LayoutInflater, listener: () -> Unit) {
            val builder = AlertDialog.Builder(mContext)

            val dialogView = inflater.inflate(R.layout.dialog_show_time_picked, null)

            val tvDay = dialogView.findViewById<TextView>(R.id.tv_day)
            tvDay.text = mContext.getString(R.string.set_time_to_pick_up_days ,days)
            val tvHour = dialogView.findViewById<TextView>(R.id.tv_hour)
            tvHour.text = mContext.getString(R.string.set_time_to_pick_up_hours ,hours)

            builder.setView(dialogView)

            builder.setNegativeButton(mContext.getString(R.string.btn_cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            builder.setPositiveButton(mContext.getString(R.string.confirm)){ _, _ ->
                listener()
            }
            builder.show()
        }

        /**
         * days and hours only fill the default info text; the fields are not prefilled from them.
         * On accept each field is parsed with toIntOrNull, so an empty, non-numeric or
         * out-of-range entry arrives as null: a blank days field and hours "12" give (null, 12).
         */
        fun askPickUpExpiredTime(days: Int, hours: Int, mContext: Context, inflater: LayoutInflater, listener: (Int?, Int?) -> Unit){
            val builder = AlertDialog.Builder(mContext)
            val dialogView = inflater.inflate(R.layout.dialog_select_time_picked, null)
            val tvDefaultTime = dialogView.findViewById<TextView>(R.id.tvDefaultTime)
            val edtDays= dialogView.findViewById<EditText>(R.id.edt_day)
            val edtHour = dialogView.findViewById<EditText>(R.id.edt_hour)

            tvDefaultTime.text = mContext.getString(R.string.info_time_to_pick_up ,days, hours)

            builder.setView(dialogView)
            builder.setPositiveButton(mContext.getString(R.string.btn_accept)){ _, _ ->
                listener(edtDays.text.toString().toIntOrNull(), edtHour.text.toString().toIntOrNull())
            }
            builder.setNegativeButton(mContext.getString(R.string.btn_cancel)){dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }

        /**
         * Prefills the field only with a name that has a non-whitespace character. Accept always
         * closes the dialog but calls listener only when the typed name is not blank, so a name of
         * only spaces closes without a callback.
         */
        fun showFormNameVariant(currentName: String?, mContext: Context, inflater: LayoutInflater, listener: (name: String) -> Unit){
            val builder = AlertDialog.Builder(mContext)
            val dialogView = inflater.inflate(R.layout.dialog_input_name_variant, null)
            val edtName = dialogView.findViewById<EditText>(R.id.edt_name)
            if (!currentName.isNullOrEmpty() && !currentName.isBlank()) {
                edtName.setText(currentName)
            }
            builder.setView(dialogView)
            builder.setPositiveButton(mContext.getString(R.string.btn_accept)){ dialog, _ ->
                val name = edtName.text.toString()
                if (name.isNotEmpty() && !name.isBlank()) {
                    listener(name)
                }
                dialog.dismiss()
            }
            builder.setNegativeButton(mContext.getString(R.string.btn_cancel)){ dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }

        /**
         * Non-cancellable single-button dialog, so the user cannot close it without listener
         * running.
         */
        fun showForCompleteUpdate(activity: Activity, listener: () -> Unit){
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert_title_generic))
                .setMessage(activity.getString(R.string.alert_msg_complete_update))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.btn_accept)) { _, _ ->
                    listener()
                }.show()
        }

        /**
         * Generic one-button dialog. When isCancelable is true, back or an outside tap closes it
         * without calling listener.
         */
        fun showMessageOneButton(activity: Activity, msg: String, isCancelable: Boolean, listener: () -> Unit){
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert_title_generic))
                .setMessage(msg)
                .setCancelable(isCancelable)
                .setPositiveButton(activity.getString(R.string.btn_accept)) { _, _ ->
                    listener()
                }.show()
        }

        /**
         * Opens the request sheet and then registers listener on it. Results arrive only through
         * that callback, as the send flag plus nullable name, phone and email.
         */
        fun showHelpToSendRequest(supportFragmentManager: FragmentManager, listener: (sendRequest: Boolean, name: String?, phone: String?, email: String?) -> Unit) {
            val bsDetail = BottomSheetHelperUserRequest()
            bsDetail.show(supportFragmentManager, "BottomSheetHelperUserRequest")
            bsDetail.setOnClickSendListener(listener)
        }

        /**
         * Same shape as showForCompleteUpdate, with the force-update message.
         */
        fun showForceUpdate(activity: Activity, listener: () -> Unit){
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert_title_generic))
                .setMessage(activity.getString(R.string.alert_msg_force_update))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.btn_accept)) { _, _ ->
                    listener()
                }.show()
        }

        /**
         * Offers gallery, camera or cancel, then starts PhotoActivity for a result with request
         * code 222, which the calling Activity's onActivityResult receives. needCrop and maxSize
         * go in as extras, while isMultiSelect is folded into REQUEST_PICK_TAKE. mContext must be
         * an Activity.
         */
        fun showGetPictureOption(mContext: Context, needCrop:Boolean = false, isMultiSelect: Boolean = false, maxSize: Int = 10){
            val i = Intent(mContext, PhotoActivity::class.java)
            i.putExtra("REQUEST_CROP", needCrop)
            i.putExtra("REQUEST_MAX_ITEMS", maxSize)
            // Order matters: indexes 0, 1 and 2 map to gallery, camera and cancel in the listener
            // below.
            var pickOption = arrayOf<CharSequence>(
                mContext.getString(R.string.title_gallery),
                mContext.getString(R.string.title_camera),
                mContext.getString(R.string.cancel)
            )
            val title = mContext.getString(R.string.title_show_get_picture_option)
            showOptionsMenu(mContext, pickOption, title, { _, item ->
                if (item != 2) { // 2 is Cancel
                    // Gallery with multi-select becomes 2; otherwise the index passes through
                    // unchanged. For example, item 0 with isMultiSelect true sends 2, item 0 with
                    // false sends 0, and item 1 sends 1 either way.
                    i.putExtra("REQUEST_PICK_TAKE", if(item==0 && isMultiSelect) 2 else item)
                    (mContext as Activity).startActivityForResult(i, 222)
                }
            })
        }

    }

}
