/*
 * Serializable review record for a multi-item list adapter; type selects the row's view type and a
 * non-empty id marks it saved.
 */
package com.enterprise.bizq.mvp.review.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class ReviewOrderModel(
	var operator: Operator? = null,
	var comment: String? = null,
	var isAnonymous: Boolean? = null,
	var isDeleted: Boolean? = null,
	var type: TypeReviewOrder? = null,
	var typeId: String? = null,
	var orderHistoryId: String? = null,
	var score: Float? = null,
	var operatorId: String? = null,
	var createdAt: String? = null,
	var updatedAt: String? = null,
	var likeCount: Int? = null,
	var commentTimes: Int? = null,
	var id: String? = null,
	@Transient var isChecked: Boolean = false,
	@Transient var imageSku: String? = null,
	@Transient var name: String? = null
) : MultiItemEntity, Serializable {
	/**
	 * Returns 0, 1 or 2 for shopService, transportService and sku, and a separate view type 3 when
	 * type is null.
	 */
	override fun getItemType(): Int {
		return when(type) {
			null -> {
				3
			}
			TypeReviewOrder.shopService -> {
				0
			}
			TypeReviewOrder.transportService -> {
				1
			}
			TypeReviewOrder.sku -> {
				2
			}
		}
	}

	/**
	 * True once id holds text; both null and an empty string count as not created.
	 */
	val isCreated: Boolean get() {
		return !this.id.isNullOrEmpty()
	}

}
