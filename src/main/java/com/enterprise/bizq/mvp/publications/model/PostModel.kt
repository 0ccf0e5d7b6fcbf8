/*
 * Holds one publication as a serializable value: its owner, media list and plain text, likes and
 * comments, linked products, coupons and invitation, and integer flags describing the viewer's
 * relationship and access. Likes, likeCount, iLiked, inFollowing and distance are mutable so they
 * can change after creation.
 */
package com.enterprise.bizq.mvp.publications.model

import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import java.io.Serializable

/**
 * Every parameter except coupons and invitation has a default, so those two must always be passed.
 * Because equals and hashCode cover the mutable fields, changing likeCount after insertion breaks
 * hash lookups. Java serialization also needs every referenced object to be Serializable.
 */
data class PostModel(
        /** user */
        val owner: OwnerModel? = null,

        val publicType: String? = null,

        val contentType: String? = null,
        /** Medien-Array */
        val contentArray: List<String>? = null,

        val languages: List<Any>? = null,
        /** Text ohne Mediendateien */
        val contentText: String? = null,

        val city: String? = null,

        val ownerId: String? = null,

        val ownerType: UserType? = null,

        val blockList: List<Any>? = null,

        val shareList: List<Any>? = null,

        val v: Long? = null,

        val createdAt: String? = null,

        var likes: MutableList<Comment>? = null,

        val comments: MutableList<CommentModel>? = null,

        val products: List<DetailMerchantBean>? = null,

        val id: String? = null,

        var likeCount: Long = 0,

        val commentCount: Long? = null,

        var iLiked: Int? = null,

        var inFollowing: Int? = null,

        val allowedHimToAccessMyShop: Int? = null,

        val allowedShop: Int? = null,

        val allowedHimToAccessMyPrivatePublication: Int? = null,

        val allowedPrivatePublication: Int? = null,

        var distance: Double? = null,

        val isDeleted: Boolean? = null,

        val updatedAt: String? = null,

        val shareListFilter: List<Any>? = null,

        val blockListFilter: List<Any>? = null,

        val findInContact: Int? = null,

        val groups: List<Any>? = null,

        val coupons: List<CouponModel>?,

        val invitation: InvitationModel?

) : Serializable
