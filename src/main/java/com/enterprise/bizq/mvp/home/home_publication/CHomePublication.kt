/*
 * Declares the contract between the home publication screen's view and its presenter. The
 * presenter's request methods return nothing, and their outcomes come back through the view's
 * callbacks, each carrying a status code and an optional message. Requests aimed at a single post
 * (follow, unFollow, changeLike, deletePublication) take a postPosition, and the matching
 * callbacks (callbackFollow, callbackUnFollow, callbackLike, callbackDeletePublication) carry a
 * postPosition parameter too. The shop and user info callbacks also report whether the token has
 * expired.
 */
package com.enterprise.bizq.mvp.home.home_publication

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.publications.model.PostModel

interface CHomePublication {

    /**
     * List results always arrive as non-null lists, but shop and user may be null, so check code
     * and isTokenExpired before reading them.
     */
    interface IVHomePublication : IBaseView {
        fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?)
        fun callbackFollow(code: Int, msg: String?, postPosition: Int)
        fun callbackUnFollow(code: Int, msg: String?, postPosition: Int)
        fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?)
        fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?)
        fun callbackLike(code: Int, msg: String?, postPosition: Int)
        fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int)
        fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?, isTokenExpired: Boolean)
        fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?, isTokenExpired: Boolean)
        fun callbackCollectCoupon(code: Int, msg: String?)
        fun callbackBlockPublications(code: Int, msg: String?)
    }

    interface IPHomePublication : IBasePresenter {
        fun getIndustries()
        /**
         * Unlike getNearbyShop, this takes no distance or industries filter, only a position, an
         * optional query and paging values.
         */
        fun getNearbyPublications(
            lat: Double,
            lon: Double,
            query: String?,
            limit: Int,
            skip: Int
        )

        fun getNearbyShop(
            lat: Double,
            lon: Double,
            distance: Int,
            industries: List<String>?,
            query: String?,
            limit: Int,
            skip: Int,
        )

        /**
         * follow needs the target's UserType, while unFollow below names the target by dstId
         * alone.
         */
        fun follow(dstType: UserType, dstId: String, postPosition: Int)

        fun unFollow(dstId: String, postPosition: Int)

        /**
         * following defaults to null but sits before query, limit and skip, which have no
         * defaults. A caller that omits it must pass those later arguments by name.
         */
        fun getPublications(
            showInPlatform: Boolean,
            industries: List<String>?,
            publicType: PublicationType,
            ownerId: String?,
            following: Boolean? = null,
            query: String?,
            limit: Int,
            skip: Int
        )

        fun changeLike(publicationId: String, postPosition: Int)
        fun deletePublication(publicationId: String, postPosition: Int)
        fun getShopInfo(shopId: String)
        fun getUserInfo()
        fun collectCoupon(couponId: String)
        fun blockPublications(dstId: String, dstType: UserType, blockPublicType: PublicationType)
        fun deleteBlockedPublications(dstId: String)
    }
}
