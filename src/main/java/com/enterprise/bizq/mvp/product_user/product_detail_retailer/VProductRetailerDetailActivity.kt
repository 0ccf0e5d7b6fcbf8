/*
 * Shows one product to a buyer, lets them pick a variant and quantity, and sends the chosen SKU to
 * the cart or straight to checkout. initView reads the intent and asks the presenter for the
 * product. callbackGetProduct stores it and requests the shop and the reviews, and callbackGetShop
 * rebuilds shopAccess and then draws the screen with setupView. Variant picks from
 * ProductSkuAdapter are matched to a SKU by findSku, and the plus and minus buttons change that
 * SKU's quantity in steps of its minimum purchase. isBuyNow carries the chosen action from
 * addToCart to callbackAddCart, and onResume refreshes the cart badge count while the user may
 * buy.
 */
package com.enterprise.bizq.mvp.product_user.product_detail_retailer

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityVproductRetailerDetailBinding
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.cart.model.ProductModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_user.CProduct
import com.enterprise.bizq.mvp.product_user.PProductImpl
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.adapter.ProductSkuAdapter
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.adapter.ReviewProductAdapter
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.toHidePrice
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * Implements the presenter's view interface, so most callbacks the product presenter can raise are
 * present, though only those for this screen do any work.
 */
class VProductRetailerDetailActivity : KBaseActivity<ActivityVproductRetailerDetailBinding, PProductImpl>(),
    CProduct.IVProduct {
    /**
     * Owner shop id read from the intent. It stays empty until getIntentData runs, so it is used
     * by every shop-scoped request made after that.
     */
    private var shopId = ""
    private var shopName: String? = ""
    private var shopLogo: String? = ""
    /**
     * Comes from the intent first and is then replaced in callbackGetShop. allowBuyProducts and
     * hidePrice are read from whichever value is current at the time.
     */
    private var shopAccess: BQShopAccess? = null
    /**
     * Set only in callbackGetProduct. Readers either check isInitialized or run after that
     * callback.
     */
    private lateinit var productModel: ProductModel

    private var existSku = false
    /**
     * True when the product has SKUs but no variant groups. The first SKU is then preselected and
     * kept across cleanScreenAndData.
     */
    private var isUniqueSku = false
    /**
     * The SKU the quantity buttons and cart actions act on. It is null until a full variant
     * combination matches a SKU, or until a unique SKU is preselected.
     */
    private var currentSku: MySku? = null

    /**
     * Worked out once in getIntentData from the intent's access and the login state. It gates the
     * cart refresh in onResume.
     */
    private var canCallCart = false
    /**
     * Set by addToCart just before the request so callbackAddCart knows whether to open the cart
     * afterward. It is reset after every add-to-cart response.
     */
    private var isBuyNow = false
    private var isDescriptionOpened = false

    private val adapter: ProductSkuAdapter by lazy {
        ProductSkuAdapter()
    }
    private val adapterReview: ReviewProductAdapter by lazy {
        ReviewProductAdapter()
    }

    /**
     * Cart line count. Each assignment updates the badge: any positive number is shown as text,
     * and zero or less hides it.
     */
    private var itemsOnCart: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (newValue > 0) {
            binding.tvBadge.visibility = View.VISIBLE
            binding.tvBadge.text = "" + newValue
        } else {
            binding.tvBadge.visibility = View.GONE
        }
    }

    override fun createPresenter() {
        _mPresenter = PProductImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVproductRetailerDetailBinding {
        return ActivityVproductRetailerDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include14.tvMainTitle.text = getString(R.string.title_product_retailer_detail)
        // Pull-to-refresh is switched off here, but the listener below still resets the screen
        // through cleanScreenAndData whenever a refresh fires.
        binding.swipeRefresh.isEnabled = false

        // Assigning 0 runs the observer, so the badge starts hidden.
        itemsOnCart = 0
        binding.includeReview.rcvReview.adapter = adapterReview
        binding.includeReview.ratingBar.isEnabled = false

        // The adapter reports a picture list for the partly chosen variant, and the slider is
        // rebuilt from it.
        adapter.setOnImageCombinationListener {
            setupImageSlider(it)
        }
        // Called once a value is chosen in every group. A combination with no matching SKU shows
        // the "not match" state and leaves currentSku null, which blocks quantity changes and cart
        // actions.
        adapter.setOnCompleteCombinationListener {
            currentSku = findSku(it)
            if (currentSku != null) {
                setSkuView(currentSku!!)
            } else {
                setSkuViewEmpty()
            }
        }
        binding.rcvSku.adapter = adapter

        // Must run before getBasicSettings below, because it fills shopId from the intent.
        getIntentData()

        binding.swipeRefresh.setOnRefreshListener {
            cleanScreenAndData()
            binding.swipeRefresh.isRefreshing = false
        }
        binding.viewNoLogin.setOnClickListener {
            AlertUtil.askLogin(mContext)
        }
        binding.frCart.setOnClickListener {
            if (AccountUtil.isLogin()) {
                // The badge is visible only while itemsOnCart is above zero, so the cart opens
                // only when it holds items.
                if (binding.tvBadge.visibility == View.VISIBLE) {
                    val intent = Intent(mContext, VCartActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", shopId)
                    startActivity(intent)
                }
            } else {
                AlertUtil.askLogin(mContext)
            }
        }
        binding.ivShop.setOnClickListener {
            if (AccountUtil.isLogin()) {
                val intent = Intent(mContext, VShopDetailActivity::class.java)
                intent.putExtra("INTENT_SHOP_ID", shopId)
                mContext.startActivity(intent)
            } else {
                AlertUtil.askLogin(mContext)
            }
        }
        binding.btnMinus.setOnClickListener {
            currentSku?.let {
                // Quantity moves in steps of minToBuy, with 1 as the step when it is missing. With
                // minToBuy 3, a quantity of 6 drops to 3, and a quantity of 3 drops to 0 and
                // disables both buy buttons.
                if (it.quantity <= (it.priceInfo?.level1?.minToBuy ?: 1)) {
                    setAvailableBuyVariant(false)
                    it.quantity = 0
                    showAmount(0, 0.0)
                } else {
                    it.quantity -= it.priceInfo?.level1?.minToBuy ?: 1
                    showAmount(it.quantity, it.priceInfo?.level1?.price ?: 0.0)
                }
            } ?: run {
                showToast(getString(R.string.lacking_options_select))
            }
        }
        binding.btnPlus.setOnClickListener {
            currentSku?.let {
                // Any increase re-enables the buy buttons that setupView and the minus button turn
                // off. With minToBuy 3 the quantity goes 0, 3, 6.
                setAvailableBuyVariant(true)
                it.quantity += it.priceInfo?.level1?.minToBuy ?: 1
                showAmount(it.quantity, it.priceInfo?.level1?.price ?: 0.0)
            } ?: run {
                showToast(getString(R.string.lacking_options_select))
            }
        }
        binding.ivArrowDescription.setOnClickListener {
            isDescriptionOpened = isDescriptionOpened.not()
            // When expanded, the arrow turns to -90 degrees and all description lines show. When
            // collapsed, it turns back to 90 degrees and the text is clipped to three lines.
            if (isDescriptionOpened) {
                binding.ivArrowDescription.animate().setDuration(250).rotation(-90f).start()
                binding.tvDetails.maxLines = Int.MAX_VALUE
            } else {
                binding.ivArrowDescription.animate().setDuration(250).rotation(90f).start()
                binding.tvDetails.maxLines = 3
            }
        }
        binding.lyChat.setOnClickListener {
            sendProductToChat()
        }
        binding.btnAddCart.setOnClickListener { addToCart(false) }
        binding.btnBuyNow.setOnClickListener { addToCart(true) }

        // The response fills the shipping and return texts in callbackBasicSettings.
        mPresenter.getBasicSettings(shopId)
    }

    /**
     * Opens the chat with this shop and passes along one product message, then finishes this
     * screen.
     */
    private fun sendProductToChat() {
        val contactBean = ContactChatBean(
            "", "", "", AccountUtil.isShop(), shopId, shopLogo ?: "", shopName ?: "",
            isShopFriend = true,
            content = "", unRead = 0,
            conversationId = ""
        )
        val listMessages = mutableListOf<MessageEntity>().apply {
            add(
                MessageEntity().apply {
                    // The message payload is the shop id and product id joined by a dollar sign,
                    // for example "s1$p9". An unknown product id leaves nothing after the sign.
                    content = shopId + "\$" + (productModel.id ?: "")
                    type = TypeMessage.PRODUCT(false).sValue
                }
            )
        }
        val intent = Intent(mContext, VConversationChatActivity::class.java)
        intent.putExtra("INTENT_CONTACT", contactBean as Serializable)
        intent.putExtra("INTENT_MESSAGE", listMessages as Serializable)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        (mContext as Activity).finish()
    }

    /**
     * Checks run in this order: a SKU must be chosen, canAddSku must pass, and the quantity must
     * be positive. A canAddSku failure shows no message of its own, except the notAllowedToBuy
     * toast inside it.
     */
    private fun addToCart(buyNow: Boolean) {
        val thisSku = currentSku
        if (thisSku == null) {
            showToast(getString(R.string.toast_error_no_selected_item))
        } else {
            if (canAddSku(thisSku)) {
                val qty = currentSku?.quantity
                if (qty == null || qty <= 0) {
                    showToast(getString(R.string.toast_qty_more_zero))
                } else {
                    // Recorded before the request because the response arrives later in
                    // callbackAddCart.
                    isBuyNow = buyNow
                    mPresenter.addToCart(
                        shopId,
                        mutableListOf(
                            ProductBean(
                                skuId = currentSku?.id ?: "",
                                quantity = qty
                            )
                        )
                    )
                }
            }
        }
    }

    private fun getIntentData() {
        // With no product id, a message is shown and the activity finishes. shopAccess, shopId and
        // canCallCart then keep their defaults.
        val productId = intent.getStringExtra(INTENT_PRODUCT_ID)
        if (productId == null) {
            val msg = getString(R.string.alert_info_couldnt_find_shop_info_try_again)
            AlertUtil.showMessageFinish(mContext, msg)
        } else {
            shopAccess = intent.getSerializableExtra(INTENT_CONTROL_ACCESS) as? BQShopAccess
            mPresenter.getProduct(productId)
            shopId = intent.getStringExtra(INTENT_OWNER_ID) ?: ""
            // Uses the access from the intent. The access built later in callbackGetShop does not
            // change this value.
            canCallCart = shopAccess?.allowBuyProducts == true && AccountUtil.isLogin()
        }
    }

    /**
     * Enables or disables both buy buttons together and swaps their backgrounds. Both turn gray
     * when off, and when on, add-to-cart is dark and buy-now is red.
     */
    private fun setAvailableBuyVariant(isAvailable: Boolean) {
        binding.btnBuyNow.isEnabled = isAvailable
        binding.btnAddCart.isEnabled = isAvailable
        binding.btnAddCart.background = if (isAvailable) {
            ResourcesCompat.getDrawable(resources, R.drawable.btn_medium_dark, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.bg_solid_corner_gray, null)
        }
        val idDrawable = if (isAvailable) {
            R.drawable.btn_medium_red
        } else {
            R.drawable.bg_solid_corner_gray
        }
        binding.btnBuyNow.background = ResourcesCompat.getDrawable(resources, idDrawable, null)
    }

    /**
     * Decides whether the SKU can be bought. The shop must allow buying, and the SKU must have a
     * level1 price and a minimum. Any positive stock is enough. At zero or unknown stock, BOOK
     * status passes. AVAILABLE status passes unless stockControl is notAllowedToBuy or
     * unavailable. Every other status fails.
     */
    private fun canAddSku(currentSku: MySku): Boolean {
        if (shopAccess?.allowBuyProducts != true) return false

        // Writes a default minimum of 1 into the SKU itself, which the later quantity steps reuse.
        // If priceInfo or level1 is missing, nothing is written and the check below returns false.
        if (currentSku.priceInfo?.level1?.minToBuy == null) {
            currentSku.priceInfo?.level1?.minToBuy = 1
        }

        if (currentSku.priceInfo?.level1?.price == null) return false
        if (currentSku.priceInfo?.level1?.minToBuy == null) return false

        if ((currentSku.stock ?: 0) > 0) return true

        // validacion para los controles de pedido
        when (currentSku.myStatus) {
            CartSkuAdapter.SkuStatus.BOOK -> return true
            CartSkuAdapter.SkuStatus.AVAILABLE -> {
                when (currentSku.stockControl) {
                    SettingAdapterModel.StockControl.notAllowedToBuy -> {
                        // Shows the reason, then falls through to the return false after the when
                        // block.
                        showToast(getString(R.string.error_order_032))
                    }
                    SettingAdapterModel.StockControl.unavailable -> return false
                    SettingAdapterModel.StockControl.unlimit -> return true
                    SettingAdapterModel.StockControl.needBook -> return true
                    null -> return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Draws the price, minimum and quantity for a matched SKU. Because canAddSku runs here,
     * selecting a variant can already show the notAllowedToBuy toast.
     */
    private fun setSkuView(sku: MySku) {
        // The buy buttons are turned on before the availability check. The tvSkuUnavailable and
        // lyQtyControl visibility below is what reflects whether the SKU can be bought.
        setAvailableBuyVariant(true)
        binding.tvName.text = productModel.name
        binding.tvName.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.text_dark, null)))
        if (canAddSku(sku)) {
            binding.tvSkuUnavailable.visibility = View.GONE
            binding.lyQtyControl.visibility = View.VISIBLE
            binding.tvBook.visibility = if (sku.needBook == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            binding.tvSkuUnavailable.visibility = View.VISIBLE
            binding.lyQtyControl.visibility = View.GONE
            binding.tvBook.visibility = View.GONE
        }
        val level1 = sku.priceInfo?.level1
        if (level1 != null) {
            // When hidePrice is on, the formatted amount is passed through toHidePrice before it
            // is shown.
            binding.tvPrice.text = if (shopAccess?.hidePrice == true) {
                level1.price.toMoneyOrZero().toHidePrice()
            } else {
                level1.price.toMoneyOrZero()
            }

            // A struck-through original price appears only when it is set, not zero, and different
            // from the current price. For example, 12.0 next to a price of 10.0 is shown, and 10.0
            // next to 10.0 is hidden.
            if (level1.originalPrice != null && level1.originalPrice != 0.0
                && level1.originalPrice != level1.price
            ) {
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.paintFlags =
                    binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOriginalPrice.text = if (shopAccess?.hidePrice == true) {
                    level1.originalPrice.toMoneyOrZero().toHidePrice()
                } else {
                    level1.originalPrice.toMoneyOrZero()
                }
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
            }
            binding.tvMin2Buy.text = "x" + level1.minToBuy
            showAmount(sku.quantity, level1.price ?: 0.0)
        } else {
            // If the SKU has no level1 price, the product-level or first-SKU price shown by
            // setPrice is used instead.
            setPrice(productModel)
        }
    }

    /**
     * Resets the price area to zeros and blocks the buy buttons when the chosen combination
     * matches no SKU.
     */
    private fun setSkuViewEmpty() {
        setAvailableBuyVariant(false)
        binding.tvName.text = getString(R.string.title_variant_not_matc)
        binding.tvName.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.red, null)))
        binding.tvSkuUnavailable.visibility = View.VISIBLE
        binding.lyQtyControl.visibility = View.GONE
        binding.tvBook.visibility = View.GONE
        binding.tvPrice.text = 0.0.toMoneyOrZero()
        binding.tvOriginalPrice.visibility = View.GONE
        binding.tvMin2Buy.text = "xX"
        showAmount(0, 0.0)
    }

    /**
     * Returns the first SKU, in list order, whose combinations exactly match the selection. The
     * sizes must be equal and every name must map to the same content. A selection of {Color: Red,
     * Size: M} matches [Color=Red, Size=M]. It skips [Color=Red] because the sizes differ, and
     * skips [Color=Red, Size=L] because only one of two entries match.
     */
    private fun findSku(combinations: HashMap<String, VariantGroupContentModel>): MySku? {
        productModel.skus?.forEach { sku ->
            sku.combinations?.let { c ->
                if (combinations.size == c.size) {
                    var countMatch = 0
                    c.forEach { combination ->
                        if (combinations.containsKey(combination.name)) {
                            if (combinations[combination.name]?.content == combination.content) {
                                countMatch++
                            }
                        }
                    }
                    if (countMatch == c.size) {
                        return sku
                    }
                }
            }
        }
        return null
    }

    /**
     * Resets the whole screen from the product. It is called after the shop response and again by
     * cleanScreenAndData. If the product was never stored, only an alert is shown and the bottom
     * panel is hidden.
     */
    private fun setupView(product: ProductModel) {
        if (this::productModel.isInitialized) {
            // The cart, buy and chat controls appear only when the current shopAccess allows
            // buying.
            setupBottomPanel(shopAccess?.allowBuyProducts == true)
            setupImageSlider(product.pictures ?: listOf())

            showAmount(0, 0.0)
            binding.tvTax.visibility = View.GONE
            setPrice(product)
            binding.tvName.text = product.name
            binding.tvName.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.text_dark, null)))
            if (!product.description.isNullOrEmpty()) {
                binding.frDetails.visibility = View.VISIBLE
                binding.tvDetails.text = product.description
            } else {
                binding.frDetails.visibility = View.GONE
            }

            // Variant groups take priority, and the user must choose through the adapter. Without
            // groups, the first SKU is preselected so the quantity buttons work at once.
            if (!product.variantGroup.isNullOrEmpty()) {
                existSku = true
                adapter.setNewData(product.variantGroup)
            } else if (!product.skus.isNullOrEmpty()) {
                currentSku = product.skus?.getOrNull(0)
                existSku = true
                isUniqueSku = true // unique SKU
            } else {
                existSku = false
            }
        } else {
            val msg = getString(R.string.alert_info_couldnt_find_shop_info_try_again)
            AlertUtil.showMessage(mContext, msg)
            setupBottomPanel(false)
        }
        // Both buy buttons start disabled in every branch. They are enabled only after a quantity
        // increase or a SKU match.
        setAvailableBuyVariant(false)
    }

    /**
     * Uses the product's own level1 price when present, and otherwise the first SKU's level1. If
     * neither exists, the price views keep whatever they showed before.
     */
    private fun setPrice(product: ProductModel) {
        if (product.priceInfo?.level1 != null) {
            binding.tvPrice.text = if (shopAccess?.hidePrice == true) {
                product.priceInfo?.level1?.price.toMoneyOrZero().toHidePrice()
            } else {
                product.priceInfo?.level1?.price.toMoneyOrZero()
            }
            if (product.priceInfo?.level1?.originalPrice != null &&
                product.priceInfo?.level1?.originalPrice != 0.0 &&
                product.priceInfo?.level1?.originalPrice != product.priceInfo?.level1?.price
            ) {
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.paintFlags =
                    binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOriginalPrice.text = if (shopAccess?.hidePrice == true) {
                    product.priceInfo?.level1?.originalPrice.toMoneyOrZero().toHidePrice()
                } else {
                    product.priceInfo?.level1?.originalPrice.toMoneyOrZero()
                }
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
            }
            // A missing minimum shows as "xnull", because the nullable value is joined into the
            // string directly.
            binding.tvMin2Buy.text = "x" + product.priceInfo?.level1?.minToBuy
            showAmount(product.priceInfo?.level1?.qty ?: 0, product.priceInfo?.level1?.price ?: 0.0)
        } else if (!product.skus.isNullOrEmpty()) {
            product.skus?.getOrNull(0)?.priceInfo?.level1?.let { level1 ->
                binding.tvPrice.text = if (shopAccess?.hidePrice == true) {
                    level1.price.toMoneyOrZero().toHidePrice()
                } else {
                    level1.price.toMoneyOrZero()
                }
                if (level1.originalPrice != null &&
                    level1.originalPrice != 0.0 &&
                    level1.originalPrice != level1.price
                ) {
                    binding.tvOriginalPrice.visibility = View.VISIBLE
                    binding.tvOriginalPrice.paintFlags =
                        binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvOriginalPrice.text = if (shopAccess?.hidePrice == true) {
                        level1.originalPrice.toMoneyOrZero().toHidePrice()
                    } else {
                        level1.originalPrice.toMoneyOrZero()
                    }
                } else {
                    binding.tvOriginalPrice.visibility = View.GONE
                }
                binding.tvMin2Buy.text = "x" + level1.minToBuy
                showAmount(level1.qty ?: 0, level1.price ?: 0.0)
            }
        }
    }

    /**
     * The total is quantity times unit price. For example, 3 × 2.5 gives 7.5, which is formatted
     * by toMoneyOrZero.
     */
    private fun showAmount(qty: Int, price: Double) {
        binding.tvQty.text = "" + qty
        binding.tvAmount.text = (qty * price).toMoneyOrZero()
    }

    private fun setupBottomPanel(isVisible: Boolean) {
        binding.frAmountControl.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.viewBottom.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.btnAddCart.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.btnBuyNow.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.lyChat.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The login prompt overlay depends only on the login state, not on isVisible.
        binding.viewNoLogin.visibility = if (AccountUtil.isLogin()) View.GONE else View.VISIBLE
    }

    /**
     * Rebuilds the slider from the URLs. Tapping any slide opens the full picture list, and the
     * tapped position is ignored.
     */
    private fun setupImageSlider(picList: List<String>) {
        val imageList = ArrayList<SlideModel>() // Create image list
        picList.forEach {
            imageList.add(SlideModel(it)) // Create image list without title
        }
        binding.imageSlider.setImageList(imageList, ScaleTypes.CENTER_CROP, 0)
        binding.imageSlider.setItemClickListener(object : ItemClickListener {
            override fun onItemSelected(position: Int) {
                val fm = (mContext as FragmentActivity).supportFragmentManager
                AlertUtil.showPictures(fm, picList)
            }
        })
    }

    /**
     * Returns the screen to its just-loaded state after a refresh or a successful add. A unique
     * SKU stays selected with quantity 0, and any other selection is cleared so the variants must
     * be chosen again.
     */
    private fun cleanScreenAndData() {
        if (this::productModel.isInitialized) {
            setupView(productModel)
        }
        if (isUniqueSku) {
            currentSku?.quantity = 0 // unique SKU
        } else {
            currentSku = null
        }
    }

    /**
     * Runs on every return to the screen, so the badge reflects cart changes made elsewhere, such
     * as in the cart screen.
     */
    override fun onResume() {
        super.onResume()
        if (canCallCart) {
            mPresenter.getCart(shopId)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackGetShopCategories(code: Int, shopCategories: List<ShopCollectionModel>, msg: String?) {
    }

    override fun callbackGetShopCategoriesFilter(
        code: Int,
        categories: List<ShopCategoryModel>,
        msg: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
    }

    override fun callbackNewProducts(code: Int, products: List<DetailMerchantBean>, msg: String?) {
    }

    override fun callbackDiscountProducts(code: Int, products: List<DetailMerchantBean>, msg: String?) {
    }

    /**
     * Any non-200 code leaves the shipping and return texts unchanged.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        if (code == 200) {
            val applyFreeShip = settings?.shipmentSetting?.national?.freeShipFrom?.enabled == true
            val isReturnable = settings?.returnSetting?.returnLimitDays

            if (applyFreeShip) {
                val amount = settings?.shipmentSetting?.national?.freeShipFrom?.value
                binding.tvShipping.text =
                    getString(R.string.shipping_amount_more_than, amount.toMoneyOrZero())
            } else {
                binding.tvShipping.text =
                    getString(R.string.not_included_shipping_charge)
            }

            if (isReturnable != null) {
                val isFirstTimeFree = settings?.returnSetting?.firstReturnForFree
                val isFirstTimeFreeString = if (isFirstTimeFree == true) {
                    getString(R.string.first_return_free)
                } else {
                    ""
                }
                // A limit of 7 days shows the time-limit label, then " [7] ", then the days label.
                // A second line says the first return is free only when firstReturnForFree is
                // true, and is empty otherwise.
                binding.tvReturn.text =
                    getString(R.string.time_limit_retun) + " [" + isReturnable + "] " + getString(R.string.days) + "\n" + isFirstTimeFreeString
            } else {
                binding.tvReturn.text = getString(R.string.contact_with_shop)
            }
        }
    }

    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
    }

    /**
     * On success, buy-now opens the cart with the chosen item, while add-to-cart only refreshes
     * the badge. On failure, the message is shown and the badge count is set to 0.
     */
    override fun callbackAddCart(code: Int, msg: String?) {
        if (code == 200) {
            if (isBuyNow) {
                isBuyNow = false
                val intent = Intent(mContext, VCartActivity::class.java)
                intent.putExtra("INTENT_SHOP_ID", shopId)
                // The item list is built before cleanScreenAndData runs below, because that call
                // can clear currentSku or set its quantity to 0.
                intent.putExtra(
                    "INTENT_ITEM_2BUY", mutableListOf(
                        ProductBean(
                            skuId = currentSku?.id ?: "",
                            quantity = currentSku?.quantity ?: 0
                        )
                    ) as Serializable
                )
                cleanScreenAndData()
                startActivity(intent)
            } else {
                mPresenter.getCart(shopId)
                cleanScreenAndData()
            }
        } else {
            showToast(msg)
            itemsOnCart = 0
        }
        isBuyNow = false
    }

    /**
     * Counts only the items of the first cart entry returned. A null or empty list gives 0, which
     * hides the badge.
     */
    override fun callbackGetCart(code: Int, itemsInCart: List<CartModel>?, msg: String?) {
        if (code == 200) {
            itemsOnCart = if (itemsInCart?.getOrNull(0)?.items != null) {
                itemsInCart.getOrNull(0)?.items?.size ?: 0
            } else {
                0
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetMyProduct(code: Int, list: List<DetailMerchantBean>?, msg: String?) {
    }

    /**
     * Rebuilds shopAccess from the shop record. A publicStatus string that matches none of the
     * three known types becomes null. The screen is drawn afterward, and getShop is requested in
     * this class only after productModel has been stored.
     */
    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            shopLogo = shopInfo?.logo
            shopName = shopInfo?.name

            shopAccess = BQShopAccess(
                shopInfo?.id,
                publicStatus = when (shopInfo?.publicStatus) {
                    PublicStatusType.PUBLIC.type -> PublicStatusType.PUBLIC
                    PublicStatusType.LIMIT.type -> PublicStatusType.LIMIT
                    PublicStatusType.PRIVATE.type -> PublicStatusType.PRIVATE
                    else -> null
                },
                allowedShop = shopInfo?.allowedShop ?: 0,
            )
            // Runs after the new shopAccess is set, so setupView and setPrice read the shop's
            // access and not the intent's.
            setupView(productModel)
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetShopInvitationRules(code: Int, invitationModel: InvitationModel?, msg: String?) {

    }

    override fun callbackGetBannerProducts(
        code: Int,
        products: List<DetailMerchantBean>?,
        msg: String?,
        position: Int
    ) {
    }

    /**
     * An error or an empty list hides the review section.
     */
    override fun callbackGetReviewOfProduct(code: Int, review: List<ReviewOrderModel>, msg: String?) {
        if (code == 200) {
            if (review.isNullOrEmpty()) {
                binding.includeReview.clReview.visibility = View.GONE
            } else {
                binding.includeReview.clReview.visibility = View.VISIBLE
                setupComments(review)
            }
        } else {
            binding.includeReview.clReview.visibility = View.GONE
            showToast(msg)
        }
    }

    override fun callbackPendingPayments(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
    }

    /**
     * Averages the scores over all reviews, counting a missing score as 0 but still including it
     * in the count. For example, 4, 5 and null give 9 / 3 = 3.0. The list is never empty here, so
     * the division is safe from a zero count.
     */
    private fun setupComments(reviews: List<ReviewOrderModel>) {
        val counter = reviews.size
        var totalScore = 0f
        reviews.forEach {
            totalScore += it.score ?: 0f
        }
        val finalScore = totalScore / counter
        binding.includeReview.tvCounter.text = "Comments (${reviews.size})"
        // The number in brackets is the rounded average. An average of 3.5 shows as (4), while the
        // rating bar gets the exact 3.5.
        binding.includeReview.tvGlobalScore.text = "(" + finalScore.roundToInt() + ")"
        binding.includeReview.ratingBar.rating = finalScore
        adapterReview.setNewData(reviews)
    }

    override fun callbackUpdateProducts(code: Int, msg: String?) {
    }

    override fun callbackCategories(code: Int, categories: List<ParentCategoryModel>, msg: String?) {
    }

    override fun callbackRecommend(code: Int, products: List<DetailMerchantBean>, msg: String?) {
    }

    override fun callbackRandomProducts(code: Int, products: List<DetailMerchantBean>, msg: String?) {
    }

    /**
     * Stores the product before asking for the shop, because callbackGetShop draws the screen from
     * productModel.
     */
    override fun callbackGetProduct(code: Int, product: ProductModel?, msg: String?) {
        if (code == 200) {
            if (product != null) {
                productModel = product

                mPresenter.getShop(shopId)

                // A product with no SKU list returns here, so no reviews are requested and the
                // review section keeps its layout default.
                val skus = product.skus ?: return
                val idsReview = arrayListOf<String>()
                skus.forEach {
                    if (it.id != null) idsReview.add(it.id!!)
                }
                mPresenter.getReviewOfProduct(idsReview)
            } else {
                val msg = getString(R.string.alert_info_couldnt_find_shop_info_try_again)
                AlertUtil.showMessage(mContext, msg)
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * Intent extra keys that callers use to pass the product id, the owner shop id and a
     * serialized BQShopAccess.
     */
    companion object {
        const val INTENT_PRODUCT_ID = "INTENT_PRODUCT_ID"
        const val INTENT_OWNER_ID = "INTENT_OWNER_ID"
        const val INTENT_CONTROL_ACCESS = "INTENT_CONTROL_ACCESS"
    }
}
