/*
 * Shows one product's detail screen inside VProductDetailActivity and lets the user send the shop
 * a product message or add chosen SKUs to the cart. onCreate reads the product, the shop identity
 * and a map of already-selected SKUs from the arguments. onViewCreated then fills the name, price,
 * images and SKU list. The SKU adapter reports count changes back through the ICounterListener
 * methods: onResult updates the quantity and subtotal labels, and onAddProduct/onRemoveProduct
 * keep mapSelected keyed by skuId. The add-to-cart button sends those values to PCartImpl, whose
 * answer arrives in callbackAddCart.
 */
package com.enterprise.bizq.mvp.product_user.product_detail

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.FragmentVProductDetailBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.CCart
import com.enterprise.bizq.mvp.cart.PCartImpl
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_user.product_detail.adapter.ProductAttributeAdapter
import com.enterprise.bizq.mvp.product_user.product_detail.bean.ProductAttribute
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toHidePrice
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SysUtils

class VProductDetailFragment : KBaseFragment<FragmentVProductDetailBinding, PCartImpl>(FragmentVProductDetailBinding::inflate),
    CCart.IVCart, ICounterListener {

    /**
     * Set only in onCreate from ARG_PRODUCT; when it is null, onViewCreated sets only the bottom
     * bar visibility and fills no product data.
     */
    private var product: DetailMerchantBean? = null
    /**
     * Selected SKUs keyed by skuId, taken from ARG_SELECTED_PRODUCTS; while it is null,
     * onAddProduct and onRemoveProduct change nothing and add-to-cart shows the "choose some
     * product" alert.
     */
    private var mapSelected: HashMap<String,ProductBean>? = null
    private var shopId: String? = null
    private var shopLogo: String? = null
    private var shopName: String? = null
    /**
     * Copied from the activity's shop access in onViewCreated and handed to the adapter before
     * each setNewData call.
     */
    private var  allowBuyProducts: Boolean? = null

    /**
     * Built on first use by setupRecycler2 or setupRecycler, receiving this fragment and the shop
     * access values read at that moment.
     */
    private val attrAdapter : ProductAttributeAdapter by lazy {
        ProductAttributeAdapter(this,bqShopAccess)
    }

    /**
     * Re-read from the host on every access, so onResult sees the activity's current hidePrice;
     * the cast fails if the fragment is hosted by any other activity.
     */
    private val bqShopAccess: BQShopAccess
        get() = (mContext as VProductDetailActivity).shopAccessValues

    override fun createPresenter() {
        _mPresenter = PCartImpl(mContext,this)
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val acc = (mContext as VProductDetailActivity).shopAccessValues
        allowBuyProducts = acc.allowBuyProducts

        // The bottom button bar is shown only when the shop allows buying.
        binding.lyBottomBtns.isVisible = acc.allowBuyProducts

        product?.let { product ->
            binding.tvName.text = product.name
            binding.tvSn.text = product.serialNumber
            binding.tvDescription.text = product.description
            // Records whether the product-level level1 price existed, so the first-SKU fallback
            // below runs only when it did not.
            var caught = false
            product.priceInfo?.level1?.let { l ->
                caught = true

                binding.tvPrice.text = if (acc.hidePrice) toHidePrice(l.price.toMoneyOrZero()) else l.price.toMoneyOrZero()
                // The struck-through original price is shown only when it is non-null, non-zero
                // and differs from price; e.g. price 80.0 with originalPrice 100.0 shows both,
                // while originalPrice 80.0 hides it.
                if (l.originalPrice != null && l.originalPrice != 0.0 && l.originalPrice != l.price) {
                    binding.tvOriginalPrice.isVisible = true
                    binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                    binding.tvOriginalPrice.text =
                        if (acc.hidePrice) toHidePrice(l.originalPrice.toMoneyOrZero())
                        else l.originalPrice.toMoneyOrZero()
                }else binding.tvOriginalPrice.isVisible = false
            }


            if (!caught && !product.skus.isNullOrEmpty()) {
                //no product price: take the price of the first sku
                product.skus?.getOrNull(0)?.priceInfo?.level1?.let { l ->

                    binding.tvPrice.text = if (acc.hidePrice) toHidePrice(l.price.toMoneyOrZero()) else l.price.toMoneyOrZero()
                    // Same display rule as the product-level price, applied to the first SKU's
                    // prices.
                    if (l.originalPrice != null && l.originalPrice != 0.0 && l.originalPrice != l.price) {
                        binding.tvOriginalPrice.isVisible = true
                        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                        binding.tvOriginalPrice.text =
                            if (acc.hidePrice) toHidePrice(l.originalPrice.toMoneyOrZero()) 
                            else l.originalPrice.toMoneyOrZero()
                    }else binding.tvOriginalPrice.isVisible = false
                }

            }
            // A null picture list gives an empty slider rather than skipping setup.
            setupImageSlider(product.pictures ?: emptyList())

            product.skus?.let { sk ->
                if (sk.isNotEmpty()) {
                    // Only SKUs whose isAvailable is exactly true are listed; if none qualify, the
                    // adapter still receives an empty list.
                    val isAv = sk.filter { it.isAvailable == true }
                    setupRecycler2(isAv)
                }
            }

            binding.lySendMsg.setSafeOnClickListener {

                // Contact for the chat screen, built from the shop fields read in onCreate, with
                // empty strings for missing ones.
                val contact = ContactChatBean(
                    "",
                    "",
                    "",
                    AccountUtil.isShop,
                    shopId ?: "",
                    shopLogo ?: "",
                    shopName ?: "",
                    true,
                    "",0,""
                )

                val mess = MessageEntity().apply {
                    // Content is the shop id, a literal "$", then the product id; e.g. shop "s1"
                    // and product "p9" give "s1$p9", while a null shopId prints "null".
                    content = "${shopId}$${product.id ?: ""}"
                    type = TypeMessage.PRODUCT(false).sValue
                }
                val listMess = arrayListOf<MessageEntity>(mess)
                val intent = Intent(mContext, VConversationChatActivity::class.java)
                intent.putExtra("INTENT_CONTACT",contact)
                intent.putExtra("INTENT_MESSAGE", listMess)
                // The chat activity is started with CLEAR_TOP, and this host activity is finished
                // right after.
                intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent )
                (mContext as Activity).finish()
            }

            binding.lyAddCart.setSafeOnClickListener {
                // Login is checked before the selection, so a logged-out user sees the login alert
                // even with nothing selected.
                if (AccountUtil.isLogin){
                    if (mapSelected.isNullOrEmpty()){
                        AlertUtil.showMessage(mContext, getString(R.string.alert_choose_some_product))
                        return@setSafeOnClickListener
                    }
                    // Only the map values are sent; each is already keyed by its skuId, so there
                    // is at most one entry per SKU.
                    val listProduct = arrayListOf<ProductBean>()
                    mapSelected?.forEach {
                        listProduct.add(it.value)
                    }
                    // The result comes back asynchronously in callbackAddCart.
                    mPresenter.addToCart(shopId ?: "",listProduct)
                }else{
                    AlertUtil.showMessage(mContext, getString(R.string.alert_info_must_login))
                }

            }
        }

    }

    /**
     * Makes one plain type-0 row per SKU with no grouping, and stores the rows on
     * product.customSkus, where setupRecycler would find and reuse them.
     */
    private fun setupRecycler2(skuList:List<MySku>) {
        val attrList = mutableListOf<ProductAttribute>().apply {
            skuList.forEach {
                add(ProductAttribute(0,it,null))
            }
        }
        binding.rcvSku.adapter = attrAdapter
        attrAdapter.allowBuyProducts = allowBuyProducts
        attrAdapter.setNewData(attrList)
        // Reached only from inside the product?.let block in onViewCreated, so product is non-null
        // here.
        product!!.customSkus = attrList
    }

    private fun setupRecycler(skus: List<MySku>) {

        // When rows already exist on the product, their num values and amounts are summed into the
        // qty and subtotal labels and the rows are shown again unchanged.
        if (!product!!.customSkus.isNullOrEmpty()) {//if have sku
            var qty = 0
            var subTotal = 0.0
            product!!.customSkus!!.forEach {
                if (it.type == 1) {
                    qty += it.num
                    subTotal += it.skuParent?.priceInfo?.level1?.price!!
                }else{
                    qty += it.num
                    subTotal+= it.subtotal
                }
            }
            binding.tvQty.text = "$qty"
            binding.tvSubtotal.text = subTotal.toMoneyOrZero()

            binding.rcvSku.adapter = attrAdapter
            attrAdapter.allowBuyProducts = allowBuyProducts
            attrAdapter.setNewData(product!!.customSkus)
        } else {
            val mp = mutableMapOf<String?, MutableList<MySku>>()
            val attributeList = mutableListOf<ProductAttribute>()
            skus.forEach {attr->
                mp.getOrPut(attr.attribute?.split(",")?.get(0)) { mutableListOf() }.add(attr)
            }
            mp.forEach {
                // A group of two or more becomes one type-1 row whose header MySku carries only
                // the key, with the group as children; e.g. "Red,S", "Red,M", "Blue,S" give a
                // "Red" row with two children plus a type-0 row for "Blue,S".
                if (it.value.size>1){
                    val attr = ProductAttribute(1, MySku(attribute = it.key), it.value.toMutableList())
                    attributeList.add(attr)
                }else if (it.value.size==1){
                    val attr = ProductAttribute(0, it.value[0], null)
                    attributeList.add(attr)
                }
            }
            binding.rcvSku.adapter = attrAdapter
            attrAdapter.allowBuyProducts = allowBuyProducts
            attrAdapter.setNewData(attributeList)
            product!!.customSkus = attributeList
        }
    }

    private fun setupImageSlider(picList:List<String>) {
        val images = arrayListOf<SlideModel>()
        picList.forEach {
            images.add(SlideModel(it))
        }
        // Starts at CENTER_CROP with the list order kept, so slide positions match the picture
        // order.
        binding.imageSlider.setImageList(images, ScaleTypes.CENTER_CROP, 0)

        binding.imageSlider.setItemClickListener(object: ItemClickListener {
            override fun onItemSelected(position: Int) {
                // Any slide click opens the whole picture list, whatever position was tapped.
                AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager,product?.pictures?: listOf())
            }
        })
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }



    override fun callbackAddCart(code: Int, msg: String?) {
        // Only code 200 counts as success; the selection is cleared only after the user confirms
        // the dialog, following the activity's restartData call.
        if (code == 200){
            AlertUtil.showMessagePositive(mContext, getString(R.string.alert_info_add_to_cart_ok)) { dialog, which ->
                (activity as VProductDetailActivity).restartData()
                mapSelected?.clear()
            }

        }else showToast(mContext, getString(R.string.toast_add_cart_prefix)+" "+msg)
    }

    override fun callbackDeleteCart(code: Int, msg: String?, parentPosition: Int, childPosition: Int) {

    }

    override fun callbackUpdateCart(code: Int, msg: String?) {

    }

    override fun callbackGetCart(code: Int, list: List<CartModel>?, msg: String?) {

    }

    override fun callbackCreateOrder(code: Int, response: ResponseCreateOrder?, msg: String?) {

    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {

    }

    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?) {

    }

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {

    }

    override fun callbackDeletePreOrder(code: Int, msg: String?, parentPosition: Int, childPosition: Int) {

    }

    override fun callbackPreOrder(code: Int, orderHistoryId: String?, msg: String?) {

    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    /**
     * Keeps running totals by parsing the labels' current text, so it depends on tvQty holding an
     * integer and on SysUtils.getDouble reading back what toMoneyOrZero wrote. E.g. qty "2",
     * subtotal 20.0, total 3, priceSku 5.0 with isAdd true gives 5 and 35.0. In hidePrice mode it
     * resets the labels instead.
     */
    override fun onResult(total: Int, priceSku: Double, isAdd: Boolean) {
        if (bqShopAccess.hidePrice) {
            binding.tvQty.text = "0"
            binding.tvSubtotal.text = toHidePrice("")
        } else {
            // toInt throws if the label is not a plain integer.
            var qty = binding.tvQty.text.toString().toInt()
            var subTotal: Double = SysUtils.getDouble(binding.tvSubtotal.text.toString())
            qty = if (isAdd) qty +total else qty-total
            subTotal = if (isAdd) subTotal+(priceSku*total) else subTotal-(priceSku*total)
            binding.tvQty.text = qty.toString()
            binding.tvSubtotal.text = subTotal.toMoneyOrZero()
        }
    }

    override fun onAddProduct(bean: ProductBean) {
        // Overwrites any earlier entry for the same skuId, so the map keeps the latest bean per
        // SKU.
        mapSelected?.put(bean.skuId,bean)
    }

    override fun onRemoveProduct(bean: ProductBean) {
        // A quantity of 0 drops the SKU from the selection; any other quantity replaces the stored
        // bean.
        if(bean.quantity == 0) mapSelected?.remove(bean.skuId)
        else mapSelected?.put(bean.skuId,bean)
    }

    override fun onSetResult(bean: ProductBean) {
    }



    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    companion object {
        const val ARG_PRODUCT = "ARG_PRODUCT"
        const val ARG_SHOP_ID = "ARG_SHOP_ID"
        const val ARG_SHOP_NAME = "ARG_SHOP_NAME"
        const val ARG_SHOP_LOGO = "ARG_SHOP_LOGO"
        const val ARG_SELECTED_PRODUCTS = "ARG_SELECTED_PRODUCTS"

        /**
         * The product and the selection map go in as Serializable, so onCreate receives them
         * through getSerializable.
         */
        @JvmStatic
        fun newInstance(
            argProduct: DetailMerchantBean,
            argShopId: String,
            argShopLogo: String,
            argShopName: String,
            argSelectedProducts: HashMap<String,ProductBean>
        ) = VProductDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PRODUCT, argProduct)
                putString(ARG_SHOP_ID, argShopId)
                putString(ARG_SHOP_NAME, argShopName)
                putString(ARG_SHOP_LOGO, argShopLogo)
                putSerializable(ARG_SELECTED_PRODUCTS, argSelectedProducts)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { b ->
            product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                b.getSerializable(ARG_PRODUCT, DetailMerchantBean::class.java)
            } else @Suppress("DEPRECATION") b.getSerializable(ARG_PRODUCT) as? DetailMerchantBean

            shopId = b.getString(ARG_SHOP_ID)
            shopLogo = b.getString(ARG_SHOP_LOGO)
            shopName = b.getString(ARG_SHOP_NAME)

            mapSelected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The HashMap's key and value types are not checked at runtime, so wrong element
                // types would only fail when entries are used.
                b.getSerializable(ARG_SELECTED_PRODUCTS, HashMap::class.java) as HashMap<String, ProductBean>?
            } else @Suppress("DEPRECATION") b.getSerializable(ARG_SELECTED_PRODUCTS) as? HashMap<String, ProductBean>
        }
    }
}
