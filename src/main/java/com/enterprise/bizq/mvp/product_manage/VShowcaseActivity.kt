/*
 * Runs the shop showcase screen, where tiles open the banner manager or a merchant product list
 * and two dialogs edit the new-product days and discount scope settings. The activity is the view
 * for the basic-settings presenter. initView wires the clicks and requests the current settings.
 * callbackBasicSettings fills the two info labels. A successful update calls getBasicSettings
 * again, so the labels show the values the server now holds.
 */
package com.enterprise.bizq.mvp.product_manage

import android.content.Intent
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityVShowcaseBinding
import com.enterprise.bizq.mvp.basic_settings.CBasicSetting
import com.enterprise.bizq.mvp.basic_settings.PBasicSettingImpl
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.shop_settings.VBannerManagerActivity
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.to2DigitString
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import kotlin.math.roundToInt

class VShowcaseActivity: KBaseActivity<ActivityVShowcaseBinding, PBasicSettingImpl>(), CBasicSetting.IVBasicSetting {
    override fun createPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // callback methods below.
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVShowcaseBinding {
        return ActivityVShowcaseBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in initView, and only when an account id exists; every list tile reads it for
     * both the extra and the query.
     */
    private lateinit var shopId: String
    /**
     * Stays null when the account has no shop, and is then passed on as a null extra.
     */
    private var typeShop: TypeShop? = null
    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_showcase)

        // When there is no account id, the screen logs the case and shows an alert through
        // AlertUtil.showMessageFinish instead of assigning shopId.
        AccountUtil.getAccountId()?.let {
            shopId = it
        } ?: run {
            Log.d(TAG, "AccountUtil.getAccountId() is null")
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_info_shop_info_not_found_try_again))
        }

        typeShop = AccountUtil.getAccountShop()?.type

        binding.frProducts.setSafeOnClickListener {
            startActivity(VBannerManagerActivity::class.java)
        }

        binding.frRecommend.setSafeOnClickListener {
            // The recommended tile is the only one that adds INTENT_EDIT true. Its query asks for
            // the first page of up to 50 products with isRecommend set and skus populated.
            startActivity(Intent(mContext, VDetailMerchantActivity::class.java)
                    .putExtra("INTENT_SHOP_ID", shopId)
                    .putExtra("INTENT_SHOP_TYPE", typeShop)
                    .putExtra("INTENT_EDIT", true)
                    .putExtra("INTENT_QUERY", hashMapOf(
                            "shopId" to shopId,
                            "isRecommend" to true,
                            "skip" to 0,
                            "limit" to 50,
                            "populates[]" to "skus"
                    ))
            )
        }

        binding.frNew.setSafeOnClickListener {
            // This uses the same query shape as the recommended tile, but filters on newProduct
            // and sends no edit flag.
            startActivity(Intent(mContext, VDetailMerchantActivity::class.java)
                    .putExtra("INTENT_SHOP_ID", shopId)
                    .putExtra("INTENT_SHOP_TYPE", typeShop)
                    .putExtra("INTENT_QUERY", hashMapOf(
                            "shopId" to shopId,
                            "newProduct" to true,
                            "skip" to 0,
                            "limit" to 50,
                            "populates[]" to "skus"
                    ))
            )
        }

        binding.tvEditNew.setSafeOnClickListener {
            val builder = AlertDialog.Builder(mContext)
            val inflater: LayoutInflater = layoutInflater
            builder.setTitle(getString(R.string.alert_showcase_news_title))

            builder.setMessage(getString(R.string.alert_showcase_news_msg) + "\n")

            val editTextView = inflater.inflate(R.layout.dialog_editext, null)
            val enteredText: EditText = editTextView.findViewById(R.id.editText)
            // With number-only input, whole days are expected. Even so, toIntOrNull returns null
            // for text too large for an Int, such as 99999999999, and that null is still put in
            // the map.
            enteredText.inputType = InputType.TYPE_CLASS_NUMBER
            enteredText.hint = getString(R.string.edt_hint_enter_days)
            builder.setView(editTextView)

            builder.setPositiveButton(getString(R.string.accept)) { _, _ ->
                val entered = enteredText.text.toString()
                // Empty input sends no update and the dialog just closes, so the label keeps its
                // old value.
                if (entered.isNotEmpty()) {
                    mPresenter.updateBasicSettings(hashMapOf(
                        "newProductDaysScope" to entered.toIntOrNull()
                    ))
                }
            }

            builder.show()
        }

        binding.frDiscount.setSafeOnClickListener {
            startActivity(Intent(mContext, VDetailMerchantActivity::class.java)
                    .putExtra("INTENT_SHOP_ID", shopId)
                    .putExtra("INTENT_SHOP_TYPE", typeShop)
                    .putExtra("INTENT_QUERY", hashMapOf(
                            "shopId" to shopId,
                            "discountProduct" to true,
                            "skip" to 0,
                            "limit" to 50,
                            "populates[]" to "skus"
                    ))
            )
        }

        binding.tvDiscount.setSafeOnClickListener {
            val builder = AlertDialog.Builder(mContext)
            val inflater: LayoutInflater = layoutInflater
            builder.setTitle(getString(R.string.alert_showcase_discount_title))

            builder.setMessage(getString(R.string.showcase_discount_msg) + "\n")

            val editTextView = inflater.inflate(R.layout.dialog_editext, null)
            val enteredText: EditText = editTextView.findViewById(R.id.editText)
            enteredText.inputType = InputType.TYPE_CLASS_NUMBER or
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            enteredText.hint = getString(R.string.edt_hint_enter_percentage)
            builder.setView(editTextView)

            builder.setPositiveButton(getString(R.string.accept)) { _, _ ->
                val entered = enteredText.text.toString()
                if (entered.isNotEmpty()) {
                    mPresenter.updateBasicSettings(hashMapOf(
                            "discountProductScope" to entered.toDoubleOrNull()
                    ))
                }
            }

            builder.show()
        }

        // The labels are filled only when this request answers through callbackBasicSettings.
        mPresenter.getBasicSettings()
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        // A message is shown whenever one is present, whatever the code is, while the labels are
        // always refreshed.
        if (msg != null) showToast(msg)
        // Falls back to 15 when the settings or the field are null. The value is rounded, so 7.6
        // shows as 8.
        binding.tvNewInfo.text = getString(R.string.tvNewInfo_info, settings?.newProductDaysScope?.roundToInt() ?: 15)
        // Falls back to 15.00 in the same cases. The percent sign is appended after the formatted
        // string.
        binding.tvDiscountInfo.text = getString(R.string.tvDiscountInfo_info, settings?.discountProductScope?.to2DigitString() ?: "15.00") + "%"
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        // Only code 200 counts as success and triggers a refetch; any other code just shows the
        // message.
        if (code == 200) {
            mPresenter.getBasicSettings()
        } else {
            showToast(msg)
        }
    }

    /**
     * These callbacks come from the shared basic-settings view interface. This screen makes only
     * the get and update settings calls, so they are left empty.
     */
    override fun callbackImage(code: Int, picture: String?, msg: String?) { }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) { }

    override fun callbackCreateTransfer(code: Int, msg: String?) { }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) { }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) { }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) { }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) { }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) { }

    /**
     * No loading indicator is shown on this screen.
     */
    override fun showLoading() {  }

    override fun hideLoading() { }
}
