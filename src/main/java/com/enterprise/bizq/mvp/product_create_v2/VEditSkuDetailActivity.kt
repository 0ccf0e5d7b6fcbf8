/*
 * Edits one SKU received through the launching Intent and hands the changed SKU back to the caller
 * with setResult. getIntentData reads the SKU and its position, then setupView fills the picture
 * lists, text fields, purchase limits and stock control. Save runs isAllFieldOk and then
 * updateSku, which writes the form back into the same MySku instance. New pictures go from
 * onActivityResult to the presenter's uploadImages, and the reply arrives in callbackImage, which
 * appends to skuAdapter. Price, original price and discount recompute one another when a field
 * loses focus, and the purchase limit buttons keep the minimum and maximum consistent.
 */
package com.enterprise.bizq.mvp.product_create_v2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVeditSkuDetailBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel.StockControl
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPPictureAdapter
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPPictureSkuAdapter
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import kotlin.properties.Delegates

/**
 * Acts as the presenter's view, so PCreateProductImpl reports results back through the
 * CCreateProduct.IVCreateProduct callbacks below; only image upload is handled here.
 */
class VEditSkuDetailActivity : KBaseActivity<ActivityVeditSkuDetailBinding, PCreateProductImpl>(),
    CCreateProduct.IVCreateProduct {

    companion object {
        /**
         * The caller puts a Serializable MySku under INTENT_MY_SKU and an int list position under
         * INTENT_MY_SKU_POSITION; the position comes back unchanged in the "position" result
         * extra.
         */
        const val INTENT_MY_SKU = "INTENT_MY_SKU"
        const val INTENT_MY_SKU_POSITION = "INTENT_MY_SKU_POSITION"

        const val REQUEST_EDIT_SKU = 77
        /**
         * Holds a List<String> of the product-level pictures, shown in spuAdapter so the user can
         * pick from them for this SKU.
         */
        const val INTENT_SPU_PICTURES = "INTENT_SPU_PICTURES"

    }

    override fun createPresenter() {
        // Passing this activity as the view means presenter replies such as callbackImage run on
        // this instance.
        _mPresenter = PCreateProductImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVeditSkuDetailBinding =
        ActivityVeditSkuDetailBinding.inflate(layoutInflater)

    /**
     * The callback gets the picture removed from this SKU's list, and non-null values are unmarked
     * in spuAdapter so both lists agree.
     */
    private val skuAdapter by lazy {
        CPPictureAdapter {
            it?.let { removeItemFromSpuAdapter(it) }
        }
    }

    /**
     * Each toggle in the product picture list is passed, with its removal flag, to
     * skuAdapter.changePictureSelected, which keeps the two adapters linked in the other
     * direction.
     */
    private val spuAdapter by lazy {
        CPPictureSkuAdapter { item, isRemoving ->
            skuAdapter.changePictureSelected(item, isRemoving)
        }
    }

    /**
     * The order here must match the index mapping in chooseStockControl (0 unlimit, 1
     * notAllowedToBuy, 2 needBook, 3 unavailable); a null message becomes an empty string so the
     * array has no nulls.
     */
    private val stockOpt: List<String> by lazy {
        listOf(
            StockControl.getStockControlMsg(mContext, StockControl.unlimit) ?: "",
            StockControl.getStockControlMsg(mContext, StockControl.notAllowedToBuy) ?: "",
            StockControl.getStockControlMsg(mContext, StockControl.needBook) ?: "",
            StockControl.getStockControlMsg(mContext, StockControl.unavailable) ?: ""
        )
    }
    /**
     * Every assignment refreshes tvMStock; the initial unlimit value does not trigger the
     * observer, which is why setupView also sets the label directly.
     */
    private var stockControl: StockControl by Delegates.observable(StockControl.unlimit) { _, _, newValue ->
        binding.tvMStock.text = StockControl.getStockControlMsg(mContext, newValue)
    }

    private fun chooseStockControl() {
        // Maps the picked row back to a StockControl; any index outside 0..3 returns without
        // changing the current value.
        PickerUtil.showBottomOption(supportFragmentManager, stockOpt.toTypedArray()) { pos ->
            val newValue: StockControl = when (pos) {
                0 -> StockControl.unlimit
                1 -> StockControl.notAllowedToBuy
                2 -> StockControl.needBook
                3 -> StockControl.unavailable
                else -> return@showBottomOption
            }
            stockControl = newValue
        }
    }

    /**
     * Each assignment is mirrored into tvQtyMin, and the +/- handlers read that text back as the
     * current value.
     */
    private var minQty by Delegates.observable(0) { _, _, newValue ->
        binding.tvQtyMin.text = newValue.toString()
    }

    /**
     * Mirrored into tvQtyMax; the handlers treat 0 as "no maximum" and skip the comparison with
     * minQty when it is 0.
     */
    private var maxQty by Delegates.observable(0) { _, _, newValue ->
        binding.tvQtyMax.text = newValue.toString()
    }

    /**
     * Stays -1 when the Intent carries no position, and is returned as is.
     */
    private var skuPosition = -1
    /**
     * Assigned only in setupView, which runs only when the Intent holds a MySku; updateSku writes
     * into this same object.
     */
    private lateinit var mySku: MySku

    override fun initView() {
        binding.rcvSpu.adapter = spuAdapter
        binding.rcvPictures.apply {
            // Two horizontal rows; the first item spans both rows and every later item takes one.
            layoutManager = GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) return 2 else 1
                    }
                }
            }
        }
        binding.rcvPictures.adapter = skuAdapter

        // Tool bar
        binding.include.topButton.isVisible  = true
        binding.include.topButton.text = getString(R.string.btn_save)
        // The result is set only if every mandatory field is filled and updateSku succeeds; the
        // edited SKU goes back under "result" with its position.
        binding.include.topButton.setOnClickListener {
            if (isAllFieldOk()) {
                if (updateSku()) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("result", mySku)
                    returnIntent.putExtra("position", skuPosition)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
        }

        // Form
        binding.tvAdd.setOnClickListener {
            hideKeyboard()
            // Clears a previous image error before opening the single-picture chooser, whose
            // result comes back in onActivityResult.
            binding.tvTitleImage.error = null
            AlertUtil.showGetPictureOption(mContext, isMultiSelect = false)
        }
        binding.tvMStock.setOnClickListener {
            chooseStockControl()
        }
        // Adds one to the shown minimum. Example: min 3, max 3 gives 4 > 3, so a confirmation
        // appears, and accepting sets min to 4 and max to 0. Text that does not parse resets min
        // to 1.
        binding.tvPlusMin.setOnClickListener {
            val minText = binding.tvQtyMin.text.toString()
            val lastPrice: Int? = minText.toIntOrNull()?.plus(1)

            when {
                lastPrice != null && lastPrice > 0 -> {
                    if (maxQty > 0) {
                        if (lastPrice > maxQty) {
                            AlertUtil.showMessagePositive(
                                mContext,
                                "El [Mímino de compra] no puede ser mayor que el [Máximo de compra], si acepta el máximo se pondrá a 0. ¿Está seguro que desea aceptar?",
                                { _, _ ->
                                    minQty = lastPrice
                                    maxQty = 0
                                }
                            )
                        } else {
                            minQty = lastPrice
                        }
                    } else {
                        minQty = lastPrice
                    }
                }
                else -> minQty = 1
            }
        }
        // Subtracts one, but only results above 0 are applied, so at 1 the button does nothing.
        // Because the value only drops, the check against maxQty cannot trigger while min was
        // already at or below max.
        binding.tvLessMin.setOnClickListener {
            val minText = binding.tvQtyMin.text.toString()
            val lastPrice: Int? = minText.toIntOrNull()?.minus(1)

            when {
                lastPrice != null && lastPrice > 0 -> {
                    if (maxQty > 0) {
                        if (lastPrice > maxQty) {
                            AlertUtil.showMessagePositive(
                                mContext,
                                "El [Mímino de compra] no puede ser mayor que el [Máximo de compra], si acepta el máximo se pondrá a 0. ¿Está seguro que desea aceptar?",
                                { _, _ ->
                                    minQty = lastPrice
                                    maxQty = 0
                                }
                            )
                        } else {
                            minQty = lastPrice
                        }
                    } else {
                        minQty = lastPrice
                    }
                }
            }
        }
        // Adds one to the maximum but never lets it fall under the minimum. Example: max 0, min 3
        // gives 1 < 3, so max becomes 3.
        binding.tvPlusMax.setOnClickListener {
            val maxText = binding.tvQtyMax.text.toString()
            val lastPrice: Int? = maxText.toIntOrNull()?.plus(1)

            when {
                lastPrice != null && lastPrice > 0 -> {
                    when {
                        lastPrice >= minQty -> maxQty = lastPrice
                        lastPrice < minQty -> maxQty = minQty
                    }
                }
                else -> maxQty = 0
            }
        }
        // Subtracts one from the maximum. Example: max 3, min 3 gives 2 < 3, so the user is asked
        // to clear the maximum to 0. From 1 the result is 0, which is not above 0, so max is set
        // to 0 directly.
        binding.tvLessMax.setOnClickListener {
            val maxText = binding.tvQtyMax.text.toString()
            val lastPrice: Int? = maxText.toIntOrNull()?.minus(1)

            when {
                lastPrice != null && lastPrice > 0 -> {
                    when {
                        lastPrice >= minQty -> maxQty = lastPrice
                        lastPrice < minQty -> AlertUtil.showMessagePositive(
                            mContext,
                            "El [Mímino de compra] no puede ser mayor que el [Máximo de compra], si acepta el máximo se pondrá a 0. ¿Está seguro que desea aceptar?",
                            { _, _ -> maxQty = 0 }
                        )
                    }
                }
                else -> maxQty = 0
            }
        }
        // When Price loses focus with a number, original price and discount are adjusted. Example:
        // original 100, price 80 gives discount (100-80)/100*100 = 20.0. With no original price,
        // the price is copied into it and the discount is set to 0.
        binding.edtPrice.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) { // Focus out
                val edtPrice = binding.edtPrice.text.toString().toDoubleOrNull()
                if (edtPrice != null) { // Focus out, validate if it is double
                    val originalPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
                    if (originalPrice == null) {
                        binding.edtOriginPrice.setText(binding.edtPrice.text)
                        binding.edtDiscount.setText("0")
                    } else if (edtPrice > originalPrice) {
                        // A price above the original is applied only after confirmation, by
                        // raising the original to the price and zeroing the discount; if the user
                        // declines, the fields stay as typed.
                        AlertUtil.showMessagePositive(
                            mContext,
                            "El valor de [Precio] es mayor que el valor de [Precio original], esta modificación obligará a que el valor de [Precio original] se iguale al de [Precio]. ¿Está seguro que desea realizar la modificación?",
                            { _, _ ->
                                binding.edtOriginPrice.setText(binding.edtPrice.text)
                                binding.edtDiscount.setText("0")
                            }
                        )
                    } else if (edtPrice < originalPrice) {
                        val discount = ((originalPrice - edtPrice) / originalPrice) * 100
                        binding.edtDiscount.setText(discount.toString())
                    }
                }
            }
        }
        // Clearing focus fires the focus listener above, so Done recomputes the discount;
        // returning false leaves the default IME handling in place.
        binding.edtPrice.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edtPrice.clearFocus()
                hideKeyboard()
            }
            false
        }
        // Runs only when both prices parse. Example: original 50, price 40 gives discount 20.0; an
        // original below the price asks to lower the price to it and zero the discount.
        binding.edtOriginPrice.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) { // Focus out
                val edtOriginPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
                if (edtOriginPrice != null) { // Focus out, validate if it is double
                    val edtPrice = binding.edtPrice.text.toString().toDoubleOrNull()
                    if (edtPrice != null) {
                        if (edtOriginPrice < edtPrice) {
                            AlertUtil.showMessagePositive(
                                mContext,
                                "El valor de [Precio original] es menor que el valor de [Precio], esta modificación obligará a que el valor de [Precio] se iguale al de [Precio original]. ¿Está seguro que desea realizar la modificación?",
                                { _, _ ->
                                    binding.edtPrice.setText(binding.edtOriginPrice.text)
                                    binding.edtDiscount.setText("0")
                                }
                            )
                        } else if (edtOriginPrice > edtPrice) {
                            val discount = ((edtOriginPrice - edtPrice) / edtOriginPrice) * 100
                            binding.edtDiscount.setText(discount.toString())
                        }
                    }
                }
            }
        }
        // The discount must parse as an Int percent of the original price. Example: original 100,
        // discount 25 gives price 100 - 25 = 75.0. If there is no original price, the discount
        // text is cleared.
        binding.edtDiscount.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) { // Focus out
                val value = binding.edtDiscount.text.toString().toIntOrNull()
                if (value != null) { // Focus out, validate if it is an integer
                    val originalPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
                    if (originalPrice != null) {
                        val discount: Double = (value * originalPrice) / 100
                        val finalPrice = originalPrice - discount
                        binding.edtPrice.setText(finalPrice.toString())
                    } else {
                        binding.edtDiscount.text.clear()
                    }
                }
            }
        }
        // Same Done handling as the price field, so losing focus recomputes the price.
        binding.edtDiscount.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edtDiscount.clearFocus()
                hideKeyboard()
            }
            false
        }


        // Get Intent Data
        getIntentData()
    }

    /**
     * Receives a picture removed from the SKU list and drops its selection from the product list.
     */
    private fun removeItemFromSpuAdapter(item: String) {
        spuAdapter.removePictureSelected(item)
    }

    /**
     * Copies the form into mySku in place. Price fields are written only when priceInfo.level1
     * exists, and text that does not parse is stored as null. Every path returns true.
     */
    private fun updateSku(): Boolean {
        mySku.pictures = skuAdapter.data
        mySku.name = binding.edtName.text.toString()
        mySku.priceInfo?.level1?.let { level1 ->
            level1.price = binding.edtPrice.text.toString().toDoubleOrNull()
            level1.cost = binding.edtCost.text.toString().toDoubleOrNull()
            level1.originalPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
            level1.discount = binding.edtDiscount.text.toString().toDoubleOrNull()
            level1.minToBuy = binding.tvQtyMin.text.toString().toIntOrNull()
            level1.maxToBuy = binding.tvQtyMax.text.toString().toIntOrNull()
        }
        mySku.stock = binding.edtStock.text.toString().toIntOrNull()
        mySku.stockControl = stockControl
        return true
    }

    /**
     * Every check runs, not stopping at the first failure, so each empty mandatory field gets its
     * own error. Only emptiness is checked, not whether the prices parse.
     */
    private fun isAllFieldOk(): Boolean {
        var isFieldFail = false
        val edtName = binding.edtName.text.toString()
        val edtPrice = binding.edtPrice.text.toString()
        val edtOriginPrice = binding.edtOriginPrice.text.toString()

        if (edtName.isEmpty()) {
            isFieldFail = true
            binding.edtName.error = getString(R.string.field_mandatory)
        }

        if (edtPrice.isEmpty()) {
            isFieldFail = true
            binding.edtPrice.error = getString(R.string.field_mandatory)
        }

        if (edtOriginPrice.isEmpty()) {
            isFieldFail = true
            binding.edtOriginPrice.error = getString(R.string.field_mandatory)
        }

        // Is there any field error
        return !isFieldFail
    }

    /**
     * A missing extra, or one that is not a MySku, shows a message through showMessageFinish
     * instead of filling the form.
     */
    private fun getIntentData() {
        (intent.getSerializableExtra(INTENT_MY_SKU) as? MySku)?.let { item ->
            skuPosition = intent.getIntExtra(INTENT_MY_SKU_POSITION, -1)
            setupView(item)
        } ?: run {
            AlertUtil.showMessageFinish(
                mContext,
                msg = "No se ha encontrado información del Sku"
            )
        }
    }

    /**
     * mySku must be set first because updateSku later writes into it.
     */
    private fun setupView(sku: MySku) {
        mySku = sku

        // Toolbar
        binding.include.tvMainTitle.text = sku.name
        binding.include.tvMainTitle.ellipsize = TextUtils.TruncateAt.END

        // SPU Adapter
        spuAdapter.setNewData(intent.getSerializableExtra(INTENT_SPU_PICTURES) as? List<String> ?: emptyList())

        // SKU Adapter
        skuAdapter.setNewData(sku.pictures?.toMutableList() ?: mutableListOf())

        // Data
        binding.edtName.setText(sku.name)

        // Stock control
        binding.tvMStock.text = StockControl.getStockControlMsg(mContext, sku.stockControl)
        sku.stockControl?.let { stockControl = it }

        // Price Info
        sku.priceInfo?.level1?.let { level1 ->
            binding.edtPrice.setText(level1.price?.toString() ?: "")

            level1.cost?.let {
                binding.edtCost.setText(level1.cost.toString())
            }

            binding.edtOriginPrice.setText(level1.originalPrice?.toString() ?: "")
            binding.edtDiscount.setText(level1.discount?.toString() ?: "")
            // A SKU without limits starts at minimum 1 and maximum 0 (no maximum).
            minQty = level1.minToBuy ?: 1
            maxQty = level1.maxToBuy ?: 0
        }

        // Stock
        sku.stock?.let {
            binding.edtStock.setText(sku.stock.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results that PhotoActivity recognises as picture picks are used; an empty selection
        // starts no upload.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images: ArrayList<String>? = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                val files = PhotoActivity.getFiles(images)
                // The loading indicator started here is stopped in callbackImage on both success
                // and failure.
                showLoading()
                mPresenter.uploadImages(files.toMutableList())
            }
        }

    }

    override fun callbackImage(code: Int, pictures: List<String>?, msg: String?) {
        // Code 200 means success, and the uploaded picture strings are appended to the SKU list;
        // any other code shows the message as a toast.
        if (code == 200) {
            if (!pictures.isNullOrEmpty()) {
                skuAdapter.addData(pictures)
            }
        } else {
            showToast(msg)
        }

        hideLoading()
    }

    override fun callbackUpdateProduct(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        // Maps the presenter's loading hooks onto the base activity's startLoading/stopLoading.
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetProductDetail(
        code: Int,
        product: DetailMerchantBean?,
        msg: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun callbackCreateProduct(code: Int, msg: String?) {
    }

    override fun callbackGetAttributeQuery(
        code: Int,
        attributes: List<BQAttributeModel>?,
        msg: String?,
        catIds: List<String>
    ) {
        // Not impl
    }

    override fun callbackGetCommonAttribute(
        code: Int,
        attributes: List<BQAttributeModel>?, msg: String?
    ) {
        // Not impl
    }

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {
        // Not impl
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>?, msg: String?) {
        // Not impl
    }
}
