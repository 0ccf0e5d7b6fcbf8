/*
 * Keeps one list of posts per publication tab, a list of nearby shops and a flag for whether the
 * shop tab is selected, all exposed as LiveData. It also passes user actions (like, delete,
 * follow, block, coupon, refresh, load more) to a callback registered for each action. For like,
 * delete, follow and load more, a paired response method passes the result back to a second
 * callback. initViewModel must run before changeTypeTab, changePublicationData or any post getter.
 * Each setter holds one callback, so registering again replaces the previous one.
 */
package com.enterprise.bizq.mvp.home.home_publication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.publications.model.PostModel
import java.util.EnumMap

class ListPostViewModel : ViewModel() {
  private lateinit var typeTab: PublicationTab
  /**
   * Holds one LiveData for every tab, filled by initViewModel. The post getters use !!, so they
   * throw if called before that.
   */
  private val publicationMap = EnumMap<PublicationTab, MutableLiveData<List<PostModel>>>(PublicationTab::class.java)
  private val shopData = MutableLiveData<List<NearbyShopAccountBean>>()
  /**
   * True only while the selected tab is NEARBY_SHOPS.
   */
  private val isShopTab = MutableLiveData<Boolean>()

  /**
   * Each action reads its callback with ?., so an action sent before its callback is set is
   * dropped silently.
   */
  private var likeListener: ((String, Int) -> Unit)? = null
  private var likeResponseListener: ((Boolean, Int) -> Unit)? = null
  private var deletePostListener: ((String, Int) -> Unit)? = null
  private var deleteResponseListener: ((Boolean, Int) -> Unit)? = null
  private var followListener: ((Boolean, String, UserType?, Int) -> Unit)? = null
  private var followResponseListener: ((Boolean, Int, Int) -> Unit)? = null
  private var blockListener: ((String, UserType?, PublicationType?) -> Unit)? = null
  private var collectCouponListener: ((String) -> Unit)? = null
  private var onUpdateNearbyPostListener: (() -> Unit)? = null
  private var onUpdateNearbyShopListener: (() -> Unit)? = null
  private var onLoadMoreListener: (() -> Unit)? = null
  private var onLoadMoreResponse: ((List<NearbyShopAccountBean>?, List<PostModel>?) -> Unit)? = null

  fun initViewModel(type: PublicationTab) {
    this.typeTab = type
    this.isShopTab.value = type == PublicationTab.NEARBY_SHOPS
    // A second call puts new LiveData objects in the map, so observers attached to the earlier
    // objects receive no later posts.
    PublicationTab.values().forEach { it ->
      publicationMap[it] = MutableLiveData()
    }
  }

  fun changeTypeTab(type: PublicationTab) {
    this.typeTab = type
    isShopTab.value = type == PublicationTab.NEARBY_SHOPS
    // The list shows the last emitted tab, so a tab with posts kept from before is shown again
    publicationMap[type]?.value?.let { publicationMap[type]?.value = it }
  }

  fun updateNearbyPost() {
    onUpdateNearbyPostListener?.invoke()
  }

  fun updateNearbyShop() {
    onUpdateNearbyShopListener?.invoke()
  }

  /**
   * Writes to whichever tab was selected last. For example, after changeTypeTab(PUBLIC) the list
   * goes to the PUBLIC LiveData. Reading typeTab before initViewModel or changeTypeTab throws.
   * LiveData.setValue must run on the main thread, and the same holds for changeShopData.
   */
  fun changePublicationData(data: List<PostModel>) {
    // This check is false only when the map was never filled, which means initViewModel has not
    // run.
    if (publicationMap.containsKey(typeTab)) {
      publicationMap[typeTab]?.value = data
    }
  }

  fun changeShopData(data: List<NearbyShopAccountBean>) {
    shopData.value = data
  }

  /**
   * The !! throws if initViewModel has not yet filled the map. The same applies to the public and
   * coordinates getters.
   */
  fun getPublicationFollowing(): LiveData<List<PostModel>> = publicationMap[PublicationTab.FOLLOWING]!!

  fun getPublicationPublic(): LiveData<List<PostModel>> = publicationMap[PublicationTab.PUBLIC]!!

  fun getPublicationCoordinate(): LiveData<List<PostModel>> = publicationMap[PublicationTab.COORDINATES]!!

  fun getShops(): LiveData<List<NearbyShopAccountBean>> = shopData

  fun onChangeTab(): LiveData<Boolean> = isShopTab

  fun setOnLikeListener(listener: (String, Int) -> Unit) {
    this.likeListener = listener
  }

  fun actionLike(publicId: String, position: Int) {
    likeListener?.invoke(publicId, position)
  }

  fun callbackLike(listener: (Boolean, Int) -> Unit) {
    this.likeResponseListener = listener
  }

  fun responseLike(isOk: Boolean, position: Int) {
    likeResponseListener?.invoke(isOk, position)
  }

  fun setOnDeletePostListener(listener: (String, Int) -> Unit) {
    this.deletePostListener = listener
  }

  fun actionDeletePost(postId: String, postPosition: Int) {
    deletePostListener?.invoke(postId, postPosition)
  }

  fun callbackDeletePost(listener: (Boolean, Int) -> Unit) {
    this.deleteResponseListener = listener
  }

  fun responseDeletePost(isOk: Boolean, position: Int) {
    deleteResponseListener?.invoke(isOk, position)
  }

  fun setOnFollowListener(listener: (Boolean, String, UserType?, Int) -> Unit) {
    this.followListener = listener
  }

  fun actionFollow(wantToFollow: Boolean, accountId: String, typeAccount: UserType?, postPosition: Int) {
    followListener?.invoke(wantToFollow, accountId, typeAccount, postPosition)
  }

  fun callbackFollow(listener: (Boolean, Int, Int) -> Unit) {
    this.followResponseListener = listener
  }

  /**
   * Passes value through unchanged. This class does not give it any meaning.
   */
  fun responseFollow(isOk: Boolean, position: Int, value: Int) {
    followResponseListener?.invoke(isOk, position, value)
  }

  fun setOnBlockListener(listener: (String, UserType?, PublicationType?) -> Unit) {
    this.blockListener = listener
  }

  fun actionBlock(dstId: String, dstType: UserType?, blockPublicType: PublicationType?) {
    blockListener?.invoke(dstId, dstType, blockPublicType)
  }

  fun setOnCollectCouponListener(listener: (String) -> Unit) {
    this.collectCouponListener = listener
  }

  fun actionCollectCoupon(couponId: String) {
    collectCouponListener?.invoke(couponId)
  }

  fun setOnUpdateNearbyPostListener(listener: () -> Unit) {
    this.onUpdateNearbyPostListener = listener
  }

  fun setOnUpdateNearbyShopListener(listener: () -> Unit) {
    this.onUpdateNearbyShopListener = listener
  }

  fun setOnLoadMoreListener(listener: () -> Unit) {
    this.onLoadMoreListener = listener
  }

  fun activeLoadMore() {
    onLoadMoreListener?.invoke()
  }

  fun setOnLoadMoreResponse(listener: (List<NearbyShopAccountBean>?, List<PostModel>?) -> Unit) {
    this.onLoadMoreResponse = listener
  }

  /**
   * Only one list is delivered per call, and shops take priority. For example, 3 shops plus 5
   * posts sends (shops, null). No shops and 5 posts sends (null, posts). If both are null or
   * empty, the callback is not invoked.
   */
  fun responseLoadMore(shops: List<NearbyShopAccountBean>?, posts: List<PostModel>?) {
    if (!shops.isNullOrEmpty())
      onLoadMoreResponse?.invoke(shops, null)
    else if (!posts.isNullOrEmpty())
      onLoadMoreResponse?.invoke(null, posts)
  }

  override fun onCleared() {
    // Drops the like, delete, follow and block callbacks, on both the request and response sides,
    // so this ViewModel stops referencing them once it is cleared.
    super.onCleared()
    likeListener = null
    likeResponseListener = null
    deletePostListener = null
    deleteResponseListener = null
    followListener = null
    followResponseListener = null
    blockListener = null
  }

}
