/*
 * Binds collection rows that have a swipe menu of edit, delete and add actions. In selectable mode
 * a checkbox is shown and left swipe is disabled. Checkbox clicks update isSelected and the arrow,
 * then notify onCheckItemListener. Tapping the row body opens an unselected non-leaf item through
 * onCollectionClickListener. Edit and add start VCreateCollectionActivity for result with
 * REQUEST_UPDATE. Delete reports the item's id to onDeleteListener, asking for confirmation first
 * when the item has more than one parent.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.VCollectionActivity
import com.enterprise.bizq.mvp.category_new.VCreateCollectionActivity
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AlertUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import java.io.Serializable

class CollectionAdapter(private val isSelectableMode: Boolean = false) : BaseQuickAdapter<ShopCollectionModel, BaseViewHolder>(R.layout.item_collection) {

    private var onCheckItemListener: ((isSeleted: Boolean, collection: ShopCollectionModel) -> Unit)? = null
    private var onCollectionClickListener: ((collection: ShopCollectionModel, position: Int) -> Unit)? = null
    private var onDeleteListener: ((id: String, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ShopCollectionModel?) {

        val esm = helper.getView<EasySwipeMenuLayout>(R.id.esm)
        val clLeft = helper.getView<ConstraintLayout>(R.id.cl_left)
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        val ivPicture = helper.getView<ImageView>(R.id.iv_picture)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)
        val ivEdit = helper.getView<ImageView>(R.id.iv_edit)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        val ivAdd = helper.getView<ImageView>(R.id.iv_add)

        // Set on every bind because view holders are reused between rows.
        esm.setCanLeftSwipe(!isSelectableMode)
        // Captured at bind time and sent with the edit, add and delete actions; the row click
        // reads helper.layoutPosition when it fires.
        val position = helper.layoutPosition

        item?.run {
            if(isSelectableMode) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = isSelected
            } else {
                checkBox.visibility = View.GONE
            }
            ivPicture.loadUrl(pictures.getOrNull(0))
            tvName.text = name

            handlerArrowVisibility(ivArrow, this)

            // Delete and add are offered only when isLeaf is exactly true; null counts as
            // non-leaf.
            if(isLeaf == true) {
                ivDelete.visibility = View.VISIBLE
                ivAdd.visibility = View.VISIBLE
            } else {
                ivDelete.visibility = View.GONE
                ivAdd.visibility = View.GONE
            }

            // Attached in both modes but acts only in selectable mode, where the checkbox is
            // visible.
            checkBox.setOnClickListener {
                if(isSelectableMode) {
                    isSelected = checkBox.isChecked
                    handlerArrowVisibility(ivArrow, this)
                    onCheckItemListener?.invoke(isSelected, this)
                }
            }

            clLeft.setOnClickListener {
                // Selected items and leaves do not open; the swipe menu is closed either way.
                if (!isSelected && isLeaf != true) {
                    onCollectionClickListener?.invoke(this, helper.layoutPosition)
                }
                esm.resetStatus()
            }

            ivEdit.setOnClickListener {
                val intent = Intent(mContext, VCreateCollectionActivity::class.java)
                // Prefers id and falls back to _id.
                intent.putExtra("INTENT_COLLECTION", this.id ?: this._id)
                // A null keepInRoot is sent as false.
                intent.putExtra("INTENT_KEEP_IN_ROOT", this.keepInRoot == true)
                intent.putExtra("INTENT_POSITION", position)
                (mContext as Activity).startActivityForResult(intent, VCollectionActivity.REQUEST_UPDATE)
                esm.resetStatus()
            }

            ivDelete.setOnClickListener {
                // With more than one parent, deletion waits for the positive button of the dialog;
                // the menu is closed right away and again after confirming.
                if (allFathers.size > 1) {
                    AlertUtil.showMessagePositive(mContext, "Esta categoría tiene más de un padre. ¿Está seguro que desea eliminar esta categoría?") { _, _ ->
                        onDeleteListener?.invoke(id ?: _id ?: "", position)
                        esm.resetStatus()
                    }
                    esm.resetStatus()
                } else {
                    onDeleteListener?.invoke(id ?: _id ?: "", position)
                    esm.resetStatus()
                }
            }

            ivAdd.setOnClickListener {
                val intent = Intent(mContext, VCreateCollectionActivity::class.java)
                // The current item is sent as a one-element list cast to Serializable.
                intent.putExtra("INTENT_FATHER", listOf(this) as Serializable)
                intent.putExtra("INTENT_KEEP_IN_ROOT", false)
                intent.putExtra("INTENT_POSITION", position)
                (mContext as Activity).startActivityForResult(intent, VCollectionActivity.REQUEST_UPDATE)
                esm.resetStatus()
            }
        }

    }

    /**
     * In selectable mode a selected item also hides the arrow. For example, a non-leaf item shows
     * it while unchecked and hides it once checked. Outside that mode only isLeaf decides.
     */
    private fun handlerArrowVisibility(ivArrow: ImageView, collection: ShopCollectionModel) {
        if (isSelectableMode) {
            ivArrow.visibility = if (collection.isLeaf != true && !collection.isSelected) View.VISIBLE else View.GONE
        } else {
            ivArrow.visibility = if (collection.isLeaf != true) View.VISIBLE else View.GONE
        }
    }

    fun setOnCheckItemListener(listener: (isSelected: Boolean, item: ShopCollectionModel) -> Unit) {
        onCheckItemListener = listener
    }

    fun setOnCollectionClickListener(listener: (item: ShopCollectionModel, position: Int) -> Unit) {
        onCollectionClickListener = listener
    }

    fun setOnDeleteItemListener(listener: (id: String, position: Int) -> Unit) {
        onDeleteListener = listener
    }

}
