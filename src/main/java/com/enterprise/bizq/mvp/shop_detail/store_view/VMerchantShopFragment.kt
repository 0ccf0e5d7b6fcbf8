/*
 * Shows a shop's storefront to a visiting account: a banner slider or logo, recommended, new,
 * discounted and random product strips, a category list, and pending-payment and referral banners.
 * onCreate reads the shop id from the arguments. onViewCreated wires the adapters and click
 * listeners, then asks PProductImpl for the shop, and, only when an account is logged in, for its
 * pending payments and invitation rules. callbackGetShop turns the shop's public status and
 * allowedShop value into a BQShopAccess and hands it to every strip adapter. If the showcase may
 * be shown, it starts a chain in which each section's callback requests the next section. The
 * product and category click handlers check that access object and pass it on to the activities
 * they open.
 */
package com.enterprise.bizq.mvp.shop_detail.store_view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.databinding.FragmentVmerchantShopBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.cart.model.ProductModel
import com.enterprise.bizq.mvp.category_new.VSelectCollectionActivity
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryActivity
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.product_user.CProduct
import com.enterprise.bizq.mvp.product_user.PProductImpl
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.referral_system.VShowReferralSystemActivity
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.adapter.AllProductAdapter
import com.enterprise.bizq.mvp.shop_detail.store_view.adapter.RecommendAdapter
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SnackBarUtil
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

class VMerchantShopFragment : KBaseFragment<FragmentVmerchantShopBinding,
        PProductImpl>(FragmentVmerchantShopBinding::inflate), CProduct.IVProduct {

  companion object {
    /**
     * Key under which newInstance stores the shop id. onCreate reads it back with !!, so the
     * fragment must be built with this argument set.
     */
    const val ARG_PARAM_SHOP_ID = "ARG_PARAM_SHOP_ID"

    @JvmStatic
    fun newInstance(shopId: String): VMerchantShopFragment {
      val fragment = VMerchantShopFragment()
      val args = Bundle()
      args.putString(ARG_PARAM_SHOP_ID, shopId)
      fragment.arguments = args
      return fragment
    }
  }



  /**
   * The presenter is bound to this fragment as its CProduct.IVProduct view, so every request's
   * result comes back through one of the callback overrides below.
   */
  override fun createPresenter() {
    _mPresenter = PProductImpl(mContext, this)
  }

  /**
   * The title view belongs to the host activity's layout and is looked up in onViewCreated.
   * setTitle writes into it, so the host layout must contain tv_main_title.
   */
  private lateinit var mainTitle: TextView
  /**
   * Set in onCreate from the arguments. Reading it before then, or when the arguments are absent,
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var shopId: String
  /**
   * Stays null until callbackGetShop receives a shop with allowSocial true. Until then, intents
   * carry a null shop type and a private-shop request uses an empty area code.
   */
  private var shopAccount: ShopAccountBean? = null
  /**
   * Starts as a default BQShopAccess and is replaced in callbackGetShop. The lazy adapters capture
   * the instance that exists when they are first touched, which happens in onViewCreated. That is
   * why callbackGetShop also reassigns each adapter's copy.
   */
  private var bqShopAccess: BQShopAccess = BQShopAccess()
  private var categories: List<ShopCollectionModel>? = null
  private lateinit var snackbar: Snackbar
  /**
   * Each strip gets its own RecommendAdapter instance, so the four product lists never share data.
   */
  private val recommendAdapter: RecommendAdapter by lazy {
    RecommendAdapter(bqShopAccess)
  }
  private val newAdapter: RecommendAdapter by lazy {
    RecommendAdapter(bqShopAccess)
  }
  private val discountAdapter: RecommendAdapter by lazy {
    RecommendAdapter(bqShopAccess)
  }
  private val randomAdapter: RecommendAdapter by lazy {
    RecommendAdapter(bqShopAccess)
  }
  private val categoryAdapter by lazy {
    AllProductAdapter()
  }
  private var isMyShop = false
  private lateinit var pendingSnackBar: Snackbar
  /**
   * Saved by callbackGetShopInvitationRules only when the model has an id. It is sent to the
   * referral screen when the referral frame is tapped.
   */
  private var invitationModel: InvitationModel? = null
  private var bannerList: List<DetailMerchantBean>? = null

  override fun initView() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mainTitle = requireActivity().findViewById(R.id.tv_main_title)
    // An empty click listener makes the disabled overlay consume taps, so the storefront
    // underneath cannot be used while it is shown.
    binding.clDisabled.setOnClickListener {}
    // The action reads shopAccount when it is tapped, not when the snackbar is built, so it sends
    // the logo, name and area code of the latest loaded shop.
    snackbar = SnackBarUtil.getPrivateShop(mContext, binding.root) {
      mPresenter.requestPrivateShop(
        shopId,
        UserEntity(
          shopId,
          shopAccount?.logo,
          shopAccount?.name,
          true
        ),
        shopAccount?.areaCode ?: "",
        parentFragmentManager
      )
    }
    // Shown instead of the request snackbar once the shop reports that a request was already sent.
    pendingSnackBar =
      SnackBarUtil.getSbRequestSended(mContext, binding.root)
    binding.ivExit.setOnClickListener {
      binding.frPending.visibility = View.GONE
    }
    // Listeners and adapters are set up before getShop is called, so any results land in adapters
    // that are already attached and clickable.
    initTopClickAdapters()
    initTopClickListeners()
    initTopSections()
    initCategorySection()
    binding.frPending.setOnClickListener {
      startActivity(Intent(mContext, VOrderHistoryActivity::class.java))
    }
    binding.frReferralSys.setOnClickListener {
      val intent = Intent(mContext, VShowReferralSystemActivity::class.java)
      intent.putExtra("INTENT_INVITATION_OBJ", invitationModel)
      startActivity(intent)
    }
    // callbackGetShop handles this result and, when allowed, starts the section chain.
    mPresenter.getShop(shopId)
    // With no logged-in account, the method returns here. The pending-payment and referral frames
    // then keep their layout visibility.
    val accountId = AccountUtil.getAccountId() ?: return
    mPresenter.getPendingPayments(shopId, accountId)
    mPresenter.getShopInvitationRules(shopId)
  }

  private fun initTopClickListeners() {
    binding.frRecommend.setSafeOnClickListener {
      // Opens the full list filtered to recommended products, starting at skip 0 with limit 50 and
      // SKUs populated. The discount and new handlers below differ only in the flag key.
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VDetailMerchantActivity::class.java)
        intent.putExtra("INTENT_NEED_SORT", false)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        intent.putExtra(
          "INTENT_QUERY",
          hashMapOf(
              "shopId" to shopId,
              "isRecommend" to true,
              "skip" to 0,
              "limit" to 50,
              "populates[]" to "skus"
          )
        )
        startActivity(intent)
      }
    }
    binding.frDiscount.setSafeOnClickListener {
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VDetailMerchantActivity::class.java)
        intent.putExtra("INTENT_NEED_SORT", false)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        intent.putExtra(
          "INTENT_QUERY",
          hashMapOf(
              "shopId" to shopId,
              "discountProduct" to true,
              "skip" to 0,
              "limit" to 50,
              "populates[]" to "skus"
          )
        )
        startActivity(intent)
      }
    }
    binding.frNew.setSafeOnClickListener {
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VDetailMerchantActivity::class.java)
        intent.putExtra("INTENT_NEED_SORT", false)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        intent.putExtra(
          "INTENT_QUERY",
          hashMapOf(
              "shopId" to shopId,
              "newProduct" to true,
              "skip" to 0,
              "limit" to 50,
              "populates[]" to "skus"
          )
        )
        startActivity(intent)
      }
    }
    // Unlike the three strips above, this passes no INTENT_QUERY and no INTENT_NEED_SORT.
    binding.frAll.setSafeOnClickListener {
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VDetailMerchantActivity::class.java)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        startActivity(intent)
      }
    }
    // Opens the collection picker with INTENT_VIEW_ALL set instead of a product list.
    binding.frCategory.setSafeOnClickListener {
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VSelectCollectionActivity::class.java)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        intent.putExtra("INTENT_VIEW_ALL", true)
        startActivity(intent)
      }
    }
  }

  private fun initTopClickAdapters() {
    // The position indexes the adapter's current data. The flag is checked at tap time, so taps
    // made before callbackGetShop use the default access object.
    recommendAdapter.setOnItemClickListener { _, _, position ->
      if (bqShopAccess.allowClickDetailProducts) {
        goToProductDetail(recommendAdapter.data, position)
      }
    }
    discountAdapter.setOnItemClickListener { _, _, position ->
      if (bqShopAccess.allowClickDetailProducts){
        goToProductDetail(discountAdapter.data, position)
      }
    }
    newAdapter.setOnItemClickListener { _, _, position ->
      if (bqShopAccess.allowClickDetailProducts){
        goToProductDetail(newAdapter.data, position)
      }
    }
    randomAdapter.setOnItemClickListener { _, _, position ->
      if (bqShopAccess.allowClickDetailProducts){
        goToProductDetail(randomAdapter.data, position)
      }
    }
  }

  private fun initCategorySection() {
    categoryAdapter.setOnCategoryClickListener {
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VDetailMerchantActivity::class.java)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        // Base query shared by every category tap. One extra filter extra is added below,
        // depending on the category.
        intent.putExtra(
          "INTENT_QUERY", hashMapOf(
            "populates[]" to "skus",
            "isAvailable" to true,
            "shopId" to shopId
          )
        )
        // Non-leaf categories filter by their own id, leaves by system categories or tags
        if (it.isLeaf != true) {
          // A null isLeaf counts as non-leaf. A non-leaf category without an id abandons the tap
          // without opening anything. For example, isLeaf null with id "c1" sends
          // INTENT_SHOP_CATEGORIES as ["c1"]. A leaf whose sysCatIds and tagIds are both empty
          // opens with only the base query.
          intent.putExtra(
            "INTENT_SHOP_CATEGORIES", listOf(it.id ?: return@setOnCategoryClickListener) as Serializable
          )
        } else if (!it.sysCatIds.isNullOrEmpty()) {
          intent.putExtra("INTENT_SYS_CATEGORIES", it.sysCatIds as Serializable)
        } else if (!it.tagIds.isNullOrEmpty()) {
          intent.putExtra("INTENT_TAGS", it.tagIds as Serializable)
        }
        startActivity(intent)
      }
    }
    // A sub-category tap passes only the id it receives as INTENT_CATEGORY_ID and opens the
    // collection picker instead of the product list.
    categoryAdapter.setOnSubCategoryClickListener {
      if (bqShopAccess.allowClickDetailProducts) {
        val intent = Intent(mContext, VSelectCollectionActivity::class.java)
        intent.putExtra("INTENT_CATEGORY_ID", it)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        intent.putExtra("INTENT_SHOP_TYPE", shopAccount?.type)
        intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
        startActivity(intent)
      }
    }
    binding.rcvAll.adapter = categoryAdapter
  }

  /**
   * Null pictures become empty strings so that the viewer's list keeps the same indexes as the
   * slider, and the tapped position opens the matching image. Each call from callbackGetShop
   * replaces the previous listener.
   */
  private fun listenClickBanner() {
    binding.ivProduct.setItemClickListener(object : ItemClickListener {
      override fun onItemSelected(position: Int) {
        if (bqShopAccess.allowClickBanner) {
          shopAccount?.banner?.let { banners ->
            AlertUtil.showPictures(parentFragmentManager,
                banners.map { it.picture ?: "" },
                position)
          }
        }
      }
    })
  }


  /**
   * Retailer shops open the retailer detail screen with a single product id; an out-of-range
   * position gives an empty id. Other shop types publish the whole list with the position on RxBus
   * and open VProductDetailActivity.
   */
  private fun goToProductDetail(products: List<DetailMerchantBean>, position: Int) {
    if (shopAccount?.type == TypeShop.Retailer) {
      val intent = Intent(mContext, VProductRetailerDetailActivity::class.java)
      intent.putExtra("INTENT_PRODUCT_ID", products.getOrNull(position)?.id ?: "")
      intent.putExtra("INTENT_OWNER_ID", shopAccount?.id)
      intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
      mContext.startActivity(intent)
    } else {
      // The pair is posted before startActivity and goes on the bus, not into the intent. Only the
      // shop id and access object travel as extras.
      RxBus.setEvents(position to products.toMutableList())
      val intent = Intent(mContext, VProductDetailActivity::class.java)
      intent.putExtra("INTENT_PRODUCT_DETAIL_2_SHOP_ID", shopAccount?.id)
      intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
      startActivity(intent)
    }
  }

  /**
   * The banner or logo is set before the allowSocial check, so it appears even when the shop is
   * disabled. shopAccount, the title and the access object change only when allowSocial is true.
   */
  override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
    if (msg != null) showToast(mContext, msg)
    val banners = shopInfo?.banner
    if (!banners.isNullOrEmpty()) {
      binding.ivProduct.visibility = View.VISIBLE
      binding.ivBannerLogo.visibility = View.GONE
      // The !! relies on the isNullOrEmpty check above; a null picture becomes an empty slide URL.
      binding.ivProduct.setImageList(
        shopInfo!!.banner!!.map { SlideModel(it.picture ?: "", ScaleTypes.CENTER_CROP) }
      )
      binding.ivProduct.startSliding()
      listenClickBanner()
    } else {
      binding.ivProduct.visibility = View.GONE
      binding.ivBannerLogo.visibility = View.VISIBLE
      binding.ivBannerLogo.loadUrl(shopInfo?.logo)
    }
    if (shopInfo?.allowSocial == true) {
      binding.clDisabled.visibility = View.GONE
      shopAccount = shopInfo
      setTitle(shopAccount?.name)
      // Matches the publicStatus string against each PublicStatusType's type value; an unmatched
      // status gives a null status. A missing allowedShop becomes 0.
      this.bqShopAccess = BQShopAccess(
        shopId, when (shopAccount?.publicStatus) {
          PublicStatusType.PUBLIC.type -> {
            PublicStatusType.PUBLIC
          }
          PublicStatusType.LIMIT.type -> {
            PublicStatusType.LIMIT
          }
          PublicStatusType.PRIVATE.type -> {
            PublicStatusType.PRIVATE
          }
          else -> null
        }, shopAccount?.allowedShop ?: 0
      )
      // The adapters hold their own reference, so replacing the field alone would leave them on
      // the default access object.
      recommendAdapter.bqShopAccess = bqShopAccess
      newAdapter.bqShopAccess = bqShopAccess
      discountAdapter.bqShopAccess = bqShopAccess
      randomAdapter.bqShopAccess = bqShopAccess
      // Only this branch starts the chain of recommends, new, discount, random and categories.
      // Otherwise the three top strips are hidden, and random products and categories are never
      // requested.
      if (bqShopAccess.showShowcase) {
        mPresenter.getRecommends(shopId, 0, 0, true)
      } else {
        val banner = shopAccount?.banner
        if (banner != null) {
          binding.ivProduct.visibility = View.VISIBLE
          binding.ivBannerLogo.visibility = View.GONE
          binding.ivProduct.setImageList(
            banner.map { bn -> SlideModel(bn.picture, ScaleTypes.CENTER_CROP) }
          )
          binding.ivProduct.startSliding()
        }
        changeVisibilityRecommend(false)
        changeVisibilityDiscount(false)
        changeVisibilityNew(false)
      }
      // The cast requires the host to be VShopDetailActivity. Here the snackbar appears only while
      // the pager is on page 0, whereas onResume shows it without that check.
      if ((mContext as VShopDetailActivity).currentViewpager == 0 && bqShopAccess.showSnackBarToSendRequest) {
        if (shopAccount?.isShopRequestSent() == true) {
          pendingSnackBar.show()
        } else {
          snackbar.show()
        }
      }
    } else {
      binding.clDisabled.visibility = View.VISIBLE
      // The message is formatted with the shop's phone, which may be null.
      binding.tvInfoUnavailable.text = getString(R.string.msg_info_shop_unavailable, shopInfo?.phone)
    }

  }

  /**
   * After a successful request, the shop is fetched again, so callbackGetShop can choose between
   * the two snackbars with the updated shop data.
   */
  override fun callbackRequestPermissions(code: Int, msg: String?) {
    if (code == 200) {
      val warning = getString(R.string.alert_request_shop_sent)
      AlertUtil.showMessage(mContext, warning)
      mPresenter.getShop(shopId)
    } else {
      showToast(mContext, msg)
    }
  }

  override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {}

  /**
   * A scope above 0 shows the value-specific text; zero, a negative value or null shows the
   * general text. For example, a scope of 10 is formatted into tv_info_all_discount_value.
   */
  override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    val discountValue = settings?.discountProductScope
    if (code == 200) {
      binding.tvInfoDiscount.text =
          if (discountValue != null && discountValue > 0) getString(R.string.tv_info_all_discount_value, discountValue)
          else getString(R.string.tv_info_all_discounts)
    } else {
      showToast(mContext, msg)
    }
  }


  /**
   * The badge shows the number of pending orders; for example, three orders display "3". An error
   * or an empty list hides the frame.
   */
  override fun callbackPendingPayments(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
    if (code == 200) {
      if (orders.isNotEmpty()) {
        binding.frPending.visibility = View.VISIBLE
        binding.tvPendingNum.text = orders.size.toString()
      } else {
        binding.frPending.visibility = View.GONE
      }
    } else {
      binding.frPending.visibility = View.GONE
    }
  }

  /**
   * The status is compared with the literal "avaliable". A 200 response with a null model leaves
   * the frame's visibility unchanged.
   */
  override fun callbackGetShopInvitationRules(code: Int, invitationModel: InvitationModel?, msg: String?) {
    if (code == 200) {
      if (invitationModel != null) {
        if (invitationModel.id != null) {
          this.invitationModel = invitationModel
          if (invitationModel.status == "avaliable") {
            binding.frReferralSys.visibility = View.VISIBLE
          } else {
            binding.frReferralSys.visibility = View.GONE
          }
        } else
          binding.frReferralSys.visibility = View.GONE
      }
    } else {
      binding.frReferralSys.visibility = View.GONE
    }
  }

  override fun callbackGetReviewOfProduct(code: Int, review: List<ReviewOrderModel>, msg: String?) {
    TODO("Not yet implemented")
  }

  override fun callbackGetShopCategoriesFilter(
    code: Int,
    categories: List<ShopCategoryModel>,
    msg: String?
  ) {
    TODO("Not yet implemented")
  }

  // The sections load one after another: recommended, new, discount, random, categories
  override fun callbackRecommend(code: Int, products: List<DetailMerchantBean>, msg: String?) {
    // These three section callbacks request the next section whatever the code or the result size,
    // so an empty or failed section does not stop later ones. The count label shows "+20" above
    // 20. Otherwise it shows the total string and the size, so exactly 20 shows the count 20.
    if (msg != null) showToast(mContext, msg)
    binding.tvNumRecommend.text = if (products.size > 20) "+20"
    else "${getString(R.string.total)} ${products.size}"
    if (products.isNotEmpty()) {
      changeVisibilityRecommend(true)
      recommendAdapter.setNewData(products)
    } else changeVisibilityRecommend(false)
    mPresenter.getNewProducts(shopId, 0, 0, true)
  }

  override fun callbackNewProducts(code: Int, products: List<DetailMerchantBean>, msg: String?) {
    if (msg != null) showToast(mContext, msg)
    binding.tvNumNew.text = if (products.size > 20) "+20"
    else "${getString(R.string.total)} ${products.size}"
    if (products.isNotEmpty()) {
      changeVisibilityNew(true)
      newAdapter.setNewData(products)
    } else changeVisibilityNew(false)
    mPresenter.getDiscountProducts(shopId, 0, 0, true)
  }

  /**
   * The discount label uses the basic setting cached by AccountUtil when it has a scope. Otherwise
   * it asks getBasicSettings, and callbackBasicSettings fills the label.
   */
  override fun callbackDiscountProducts(
    code: Int,
    products: List<DetailMerchantBean>,
    msg: String?
  ) {
    if (msg != null) showToast(mContext, msg)
    binding.tvNumDiscount.text = if (products.size > 20) "+20"
    else "${getString(R.string.total)} ${products.size}"
    if (products.isNotEmpty()) {
      val settings = AccountUtil.getBasicSetting()
      val discountValue = settings?.discountProductScope
      if (settings != null && discountValue != null) {
        binding.tvInfoDiscount.text =
            if (discountValue > 0) getString(R.string.tv_info_all_discount_value, discountValue)
            else getString(R.string.tv_info_all_discounts)
      } else {
        mPresenter.getBasicSettings(shopId)
      }
      changeVisibilityDiscount(true)
      discountAdapter.setNewData(products)
    } else changeVisibilityDiscount(false)
    mPresenter.getRandomProducts(shopId)
  }

  /**
   * Unlike the three earlier sections, this one checks the code. A failure shows a toast but still
   * moves on to categories, the last link in the chain.
   */
  override fun callbackRandomProducts(
    code: Int,
    products: List<DetailMerchantBean>,
    msg: String?
  ) {
    if (code == 200) {
      if (products.isEmpty()) {
        binding.rcvRandom.visibility = View.GONE
      } else {
        binding.rcvRandom.visibility = View.VISIBLE
        randomAdapter.setNewData(products)
      }
    } else {
      showToast(mContext, msg)
    }
    mPresenter.getShopCategory(shopId)
  }

  /**
   * An empty list hides the category list. A failure only shows a toast and leaves the list as it
   * was.
   */
  override fun callbackGetShopCategories(
    code: Int,
    shopCategories: List<ShopCollectionModel>,
    msg: String?
  ) {
    if (code == 200) {
      if (shopCategories.isNotEmpty()) {
        categoryAdapter.setNewData(shopCategories)
        categories = shopCategories
      } else {
        binding.rcvAll.visibility = View.GONE
      }
    } else {
      showToast(mContext, msg)
    }
  }

  /**
   * On success with products, keeps the list and opens the product at the given position through
   * goToProductDetail.
   */
  override fun callbackGetBannerProducts(
    code: Int,
    products: List<DetailMerchantBean>?,
    msg: String?,
    position: Int
  ) {
    if (code == 200) {
      if (!products.isNullOrEmpty()) {
        bannerList = products
        goToProductDetail(products, position)
      } else {
        showToast(mContext, getString(R.string.toast_erro_no_products_info_try_again))
      }
    } else {
      showToast(mContext, msg)
    }
    hideLoading()
  }

  /**
   * Each strip's RecyclerView gets its dedicated adapter; the category list gets its adapter in
   * initCategorySection.
   */
  private fun initTopSections() {
    binding.rcvRecommend.adapter = recommendAdapter
    binding.rcvNew.adapter = newAdapter
    binding.rcvDiscount.adapter = discountAdapter
    binding.rcvRandom.adapter = randomAdapter
  }

  private fun changeVisibilityRecommend(isVisible: Boolean) {
    if (isVisible) {
      binding.lyRecommendation.visibility = View.VISIBLE
    } else {
      binding.lyRecommendation.visibility = View.GONE
    }
  }

  /**
   * LyLast is the container of the new-products strip.
   */
  private fun changeVisibilityNew(isVisible: Boolean) {
    if (isVisible) {
      binding.LyLast.visibility = View.VISIBLE
    } else {
      binding.LyLast.visibility = View.GONE
    }
  }

  private fun changeVisibilityDiscount(isVisible: Boolean) {
    if (isVisible) {
      binding.lyDiscount.visibility = View.VISIBLE
    } else {
      binding.lyDiscount.visibility = View.GONE
    }
  }

  override fun showLoading() {}

  override fun hideLoading() {}

  /**
   * If the arguments are null, shopId stays uninitialized. isMyShop is true when the shop id
   * equals the logged-in account id.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      shopId = it.getString(ARG_PARAM_SHOP_ID)!!
      isMyShop = shopId == AccountUtil.getAccountId()
    }
  }

  override fun callbackAddCart(code: Int, msg: String?) {}

  override fun callbackGetCart(code: Int, itemsInCart: List<CartModel>?, msg: String?) {}

  /**
   * Before the shop has loaded, the title falls back to the default shop title. The snackbar is
   * shown on every resume while the access flag requires it, and onPause dismisses both.
   */
  override fun onResume() {
    super.onResume()
    setTitle(shopAccount?.name)
    if (bqShopAccess.showSnackBarToSendRequest) {
      if (shopAccount?.isShopRequestSent() == true) {
        pendingSnackBar.show()
      } else {
        snackbar.show()
      }
    }
  }

  /**
   * When viewing one's own shop, the showcase title wins over the shop name.
   */
  private fun setTitle(title: String?) {
    if (AccountUtil.getAccountId() == shopId) {
      mainTitle.text = getString(R.string.title_my_showcase)
    } else {
      mainTitle.text = title ?: getString(R.string.title_shop_detail)
    }
  }

  /**
   * Both snackbars are dismissed so that neither stays on screen after the fragment leaves the
   * foreground.
   */
  override fun onPause() {
    snackbar.dismiss()
    pendingSnackBar.dismiss()
    super.onPause()
  }

  override fun callbackGetProduct(code: Int, product: ProductModel?, msg: String?) {}

  override fun callbackGetMyProduct(code: Int, list: List<DetailMerchantBean>?, msg: String?) {}

  override fun callbackUpdateProducts(code: Int, msg: String?) {}

  override fun callbackCategories(code: Int, categories: List<ParentCategoryModel>, msg: String?) {}

}
