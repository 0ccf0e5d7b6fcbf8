/*
 * Shows a shop's products as swipeable detail pages, one VProductDetailFragment per product, with
 * a cart badge and cart shortcut. A shop id must arrive in the intent, otherwise an alert is shown
 * through showMessageFinish. An optional serialized BQShopAccess may come with it. The page list
 * and start index arrive later as a Pair on RxBus, which triggers getShop; callbackGetShop then
 * stores the logo and name, builds access from shop data if none was passed, and only then sets up
 * the pager. The cart count is fetched through the presenter on each resume and after restartData,
 * and callbackGetCart writes it to the badge.
 */
package com.enterprise.bizq.mvp.product_user.product_detail

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.databinding.ActivityVproductDetailBinding
import com.enterprise.bizq.mvp.cart.CartUtils
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.CShopDetail
import com.enterprise.bizq.mvp.shop_detail.PShopDetailImpl
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class VProductDetailActivity : KBaseActivity<ActivityVproductDetailBinding, PShopDetailImpl>(),
    CShopDetail.IVShopDetail {
    /**
     * Built on first use; setupViewpager hands it the current products list.
     */
    private val pagerAdapter: ProductDetailPagerAdapter by lazy {
        ProductDetailPagerAdapter(
            supportFragmentManager,
            products
        )
    }
    /**
     * Start page from the latest bus event; setupViewpager treats 0 specially and ignores negative
     * values.
     */
    private var index = 0

    private lateinit var shopId: String
    private var products: List<DetailMerchantBean> = arrayListOf()
    /**
     * Handed to every fragment the adapter creates.
     */
    private var mapSelected: HashMap<String, ProductBean> = hashMapOf()
    private lateinit var shopName: String
    private lateinit var shopLogo: String
    /**
     * Set when no access extra arrived, so callbackGetShop builds the access from shop info
     * instead.
     */
    private var needUpdateBqShopAccess = false
    private  var bqShopAccess: BQShopAccess = BQShopAccess()
    /**
     * Last badge count; the cart button does nothing unless it is above zero.
     */
    private var cartItems = 0

    /**
     * Returns the current access, which callbackGetShop may replace after shop data loads.
     */
    val shopAccessValues: BQShopAccess get() {
        return bqShopAccess
    }

    override fun createPresenter() {
        _mPresenter = PShopDetailImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVproductDetailBinding {
        return ActivityVproductDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val shopIdBundle = intent.getStringExtra(INTENT_PRODUCT_DETAIL_2_SHOP_ID)
        shopIdBundle?.let {
            // as? yields null for a missing or differently typed extra, which falls through to the
            // run branch below.
            val bundle = intent.getSerializableExtra(INTENT_CONTROL_ACCESS) as? BQShopAccess
            bundle?.let {
                bqShopAccess = bundle
                if(bqShopAccess.allowBuyProducts || bqShopAccess.isMyShop() || bqShopAccess.allowBuyProducts)
                {

                }else {
                    // Reached only when the shop neither allows buying nor is the user's own.
                    val string = getString(R.string.snackbar_info_send_shop_request_to_buy_products)
                    AlertUtil.showSnackBarInfo(mContext, binding.root, string)
                }
            } ?: run {
                //create new
                needUpdateBqShopAccess = true
            }
            shopId = it
            // The cart button is shown only to logged-in users.
            binding.frCart.visibility = if(AccountUtil.isLogin()) View.VISIBLE else View.GONE
            // The bus is subscribed only when a shop id exists, so compositeDisposable can stay
            // uninitialized on the invalid-shop path.
            initBus()
            binding.frExit.setOnClickListener {
                exitArrow(it)
            }
            binding.frCart.setOnClickListener {
                if(cartItems>0) {
                    val intent = Intent(mContext, VCartActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", shopId)
                    startActivity(intent)
                }
            }
        } ?: run {
            //invalid shop
            val string = getString(R.string.alert_info_couldnt_find_shop_info_try_again)
            AlertUtil.showMessageFinish(mContext, string)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids touching the lateinit disposable when initBus never ran.
        if (::compositeDisposable.isInitialized) compositeDisposable.clear()
    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            shopLogo = shopInfo?.logo ?: ""
            shopName = shopInfo?.name ?: ""
            if(needUpdateBqShopAccess)
                // publicStatus is matched against each enum's type code; a null or unknown code
                // gives a null status, and a missing allowedShop becomes 0.
                bqShopAccess = BQShopAccess(shopId, when(shopInfo?.publicStatus) {
                    PublicStatusType.PUBLIC.type -> PublicStatusType.PUBLIC
                    PublicStatusType.LIMIT.type -> PublicStatusType.LIMIT
                    PublicStatusType.PRIVATE.type -> PublicStatusType.PRIVATE
                    else -> null
                }, shopInfo?.allowedShop ?: 0)

            // The pager is built only here because getItem reads shopLogo and shopName, lateinit
            // fields first set above.
            setupViewpager(index, products)
        } else {
            showToast(msg)
        }
    }

    override fun callbackFollow(code: Int, msg: String?) {
    }

    override fun callbackUnFollow(code: Int, msg: String?) {
    }

    override fun callbackGetCart(code: Int, carts: List<CartModel>?, msg: String?) {
        if (code == 200) {
            if (carts.isNullOrEmpty().not()) {
                // Only the first cart is counted; its items go through CartUtils.countSpuInCart to
                // get the badge number.
                val cart = carts!![0]
                setBadge(CartUtils.countSpuInCart(cart.items))
            } else setBadge(0)
        } else {
            showToast(getString(R.string.toast_get_cart_error_prefixt) + " " + msg)
        }
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    private lateinit var compositeDisposable: CompositeDisposable
    private fun initBus() {
        compositeDisposable = CompositeDisposable()
        val errorConsumer = Consumer<Throwable> { throwable: Throwable -> Log.e(TAG, "RxBus Error: $throwable") }
        compositeDisposable.add(
            RxBus.events
            .doOnError(errorConsumer)
                .subscribe { o ->
                    if (o is Pair<*, *>) {
                        // Any Pair on the bus is read as (start index, product list); every such
                        // event calls getShop again and so rebuilds the pager.
                        index = (o.first as Number).toInt()
                        products = o.second as List<DetailMerchantBean>
                        mPresenter.getShop(shopId)
                    }
                })
    }

    private fun setupViewpager(index: Int, products: List<DetailMerchantBean>) {
        pagerAdapter.products = products
        binding.viewpager.adapter = pagerAdapter
        binding.viewpager.addOnPageChangeListener(listener)
        // Setting currentItem to 0 on a fresh adapter fires no onPageSelected, so the first title
        // is set here; for index 2, currentItem = 2 and the listener sets the title.
        if (index == 0) {
            binding.tvTitle.text = products.getOrNull(0)?.serialNumber ?: ""
        } else if (index > 0) {
            binding.viewpager.currentItem = index
        }
    }

    private val listener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // getOrNull turns an out-of-range position into an empty title.
            binding.tvTitle.text = products.getOrNull(position)?.serialNumber ?: ""
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Zeroes every SKU quantity and resets each custom SKU, then rebuilds the pages and refreshes
     * the cart badge; nothing happens when the list is empty.
     */
    fun restartData() {
        if (products.isNotEmpty()) {
            for (product in products) {
                if (!product.skus.isNullOrEmpty()) {
                    for (sku in product.skus) {
                        sku.quantity = 0
                    }
                }
                if (!product.customSkus.isNullOrEmpty()) {
                    for (myUi in product.customSkus!!) {
                        myUi.reset()
                    }
                }
            }
            // Since getItemPosition returns POSITION_NONE, this recreates every page fragment from
            // the reset beans.
            pagerAdapter.updateData()
            mPresenter.getCart(shopId)
        }
    }

    private inner class ProductDetailPagerAdapter(fm: FragmentManager, var products: List<DetailMerchantBean>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                val bean = products[position]
                val fragment = VProductDetailFragment.newInstance(bean, shopId, shopLogo, shopName, mapSelected)
                return fragment
            }

            override fun getCount(): Int {
                // Same as products.size, which is 0 for an empty list.
                return if (products.isEmpty()) 0 else products.size
            }

            fun updateData() {
                notifyDataSetChanged()
            }

            /**
             * POSITION_NONE makes the pager drop and recreate each page on every
             * notifyDataSetChanged.
             */
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }

    override fun onResume() {
        super.onResume()
        // shopId is set only when the intent carried one; without it the cart is not requested.
        if (::shopId.isInitialized) mPresenter!!.getCart(shopId)
    }

    private fun setBadge(items: Int) {
        cartItems = items
        // The badge is hidden at zero, yet its text is still updated below.
        if(items>0) {
            binding.tvBadge.visibility = View.VISIBLE
        } else {
            binding.tvBadge.visibility = View.GONE
        }
        binding.tvBadge.text = "$items"

    }

    companion object {
        const val INTENT_PRODUCT_DETAIL_2_SHOP_ID = "INTENT_PRODUCT_DETAIL_2_SHOP_ID"
        const val INTENT_CONTROL_ACCESS = "INTENT_CONTROL_ACCESS"
    }
}
