/*
 * Binds each ReviewOrderModel in the shared list to a row. Edits made in the row (checkbox,
 * rating, comment, anonymous switch) are written straight back into that model, so the list itself
 * holds the user's input. Each bind first clears the listeners a recycled row still carries and
 * only then sets values and attaches fresh listeners, so values loaded from one model never leak
 * into another. The host reads the checked models through getReviewsSelected and receives delete
 * taps as review ids through the listener it registers.
 */
package com.enterprise.bizq.mvp.review

import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout

class ReviewAdapter(data: MutableList<ReviewOrderModel>) :
    BaseMultiItemQuickAdapter<ReviewOrderModel, BaseViewHolder>(data) {
    /**
     * Stays null until setOnDeleteListener is called; until then a delete tap only closes the
     * swipe menu.
     */
    private var onDeleteListener: ((id: String) -> Unit)? = null

    /**
     * The item type reported by each model picks the layout: types 0 and 1 share the plain layout,
     * and type 2 uses the SKU layout with an image.
     */
    init {
        addItemType(0, R.layout.item_review)
        addItemType(1, R.layout.item_review)
        addItemType(2, R.layout.item_review_sku)
    }

    override fun convert(helper: BaseViewHolder, item: ReviewOrderModel?) {
        item?.let {
            setupReview(helper, it)
            // Type 2 rows get the common binding plus the image, so the SKU layout must also
            // contain every view that setupReview looks up.
            if (helper.itemViewType == 2) setupSkuReview(helper, it)
        }
    }

    private fun setupReview(
        helper: BaseViewHolder,
        reviewOrder: ReviewOrderModel
    ) {
        val easySwipeMenuLayout: EasySwipeMenuLayout = helper.getView(R.id.easySwipe)
        val cbItem: MaterialCheckBox = helper.getView(R.id.cb_item)
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val rbRating: RatingBar = helper.getView(R.id.rating_bar)
        val tvRatingName: TextView = helper.getView(R.id.tv_rating_name)
        val tietComment: TextInputEditText = helper.getView(R.id.tiet_comment)
        val swItem: SwitchMaterial = helper.getView(R.id.sw_item)
        val ivDelete: ImageView = helper.getView(R.id.iv_delete)

        // Reviews already created are read-only: the checkbox is hidden, the inputs are disabled,
        // and only these rows can be swiped open for deletion.
        cbItem.visibility = if (reviewOrder.isCreated) View.GONE else View.VISIBLE
        // The listener is cleared before setting isChecked, so a listener left from the row's
        // previous model is not fired and does not overwrite that model.
        cbItem.setOnCheckedChangeListener(null)
        cbItem.isChecked = reviewOrder.isChecked
        easySwipeMenuLayout.setCanLeftSwipe(reviewOrder.isCreated)
        swItem.isEnabled = !reviewOrder.isCreated
        rbRating.isEnabled = !reviewOrder.isCreated
        tietComment.isEnabled = !reviewOrder.isCreated

        tvTitle.text = reviewOrder.name
        rbRating.setOnRatingBarChangeListener(null)
        // A null score shows as 0, and changeRatingName maps 0 to the lowest label.
        rbRating.rating = reviewOrder.score ?: 0f
        ReviewHelper.changeRatingName(mContext, rbRating.rating, tvRatingName)
        (tietComment.getTag(R.id.tiet_comment) as? TextWatcher)?.let {
            tietComment.removeTextChangedListener(it)
        }
        tietComment.setText(reviewOrder.comment ?: "")
        swItem.setOnCheckedChangeListener(null)
        swItem.isChecked = reviewOrder.isAnonymous == true

        cbItem.setOnCheckedChangeListener { _, isChecked ->
            reviewOrder.isChecked = isChecked
        }
        rbRating.setOnRatingBarChangeListener { _, rating, _ ->
            reviewOrder.score = rating
            ReviewHelper.changeRatingName(mContext, rating, tvRatingName)
        }
        // doOnTextChanged returns the watcher it adds, which is stored below for removal on the
        // next bind.
        val commentWatcher = tietComment.doOnTextChanged { text, _, _, _ ->
            reviewOrder.comment = text.toString()
        }
        tietComment.setTag(R.id.tiet_comment, commentWatcher)
        swItem.setOnCheckedChangeListener { _, isChecked ->
            reviewOrder.isAnonymous = isChecked
        }

        ivDelete.setOnClickListener {
            onDeleteListener?.let {
                // If the id is null, the return leaves the click handler, so no callback runs and
                // the swipe menu stays open.
                it(reviewOrder.id ?: return@setOnClickListener)
            }
            easySwipeMenuLayout.resetStatus()
        }
    }

    private fun setupSkuReview(
        helper: BaseViewHolder,
        reviewOrder: ReviewOrderModel
    ) {
        val ivSkuImage: ImageView = helper.getView(R.id.iv_sku)
        ivSkuImage.loadUrl(reviewOrder.imageSku)
    }

    /**
     * Reads the model flags kept in sync by the checkbox listener, so rows that are scrolled off
     * screen are included too.
     */
    fun getReviewsSelected(): List<ReviewOrderModel> = data.filter { it.isChecked }

    fun setOnDeleteListener(listener: (id: String) -> Unit) {
        this.onDeleteListener = listener
    }
}
