/*
 * Shows attribute models as swipeable list rows whose controls depend on the current mode, and
 * records which rows the user picks. Each bind reads mode to set the icon, arrow and checkbox
 * visibility and whether swiping opens the edit and delete menu, then fills the text fields and
 * hides any that are empty. Choices are kept two ways: SELECTION_SHOP writes isChecked onto each
 * item, read back by listSelected, while other modes keep one selectedPosition, read back by
 * itemSelected. The host sets both listeners and mode before rows are bound.
 */
package com.enterprise.bizq.mvp.attribute_new.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute_new.EAttributeMode
import com.enterprise.bizq.mvp.attribute_new.VCreateAttributeNewActivity
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import java.io.Serializable

class AttributeNewAdapter : BaseQuickAdapter<BQAttributeModel, BaseViewHolder>(R.layout.item_attribute_new) {

    /**
     * Read on every bind and every checkbox click, so a change shows only on rows bound after it
     * unless the host refreshes the list.
     */
    var mode : EAttributeMode = EAttributeMode.NONE
    var attributeRootId : String? = null

    /**
     * Index of the single chosen row outside SELECTION_SHOP; NO_POSITION (-1) means none is
     * chosen.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    private var onClickListener: ((it: BQAttributeModel) -> Unit)? = null

    private var onDeleteListener: ((attributeId: String, position: Int) -> Unit)? = null

    fun setOnClickListener(listener: (it: BQAttributeModel) -> Unit) {
        onClickListener = listener
    }

    fun setOnDeleteListener(listener: (attributeId: String, position: Int) -> Unit) {
        onDeleteListener = listener
    }

    /**
     * When item is null nothing is rebound, so the recycled view keeps the previous row's content.
     */
    override fun convert(helper: BaseViewHolder, item: BQAttributeModel?) {
        val image = helper.getView<ImageView>(R.id.imageView5)
        val swipe = helper.getView<EasySwipeMenuLayout>(R.id.easySwipe)
        val textName = helper.getView<TextView>(R.id.tv_item)
        val textLetter = helper.getView<TextView>(R.id.tv_letter)
        val textCats = helper.getView<TextView>(R.id.tv_cats)
        val textTag = helper.getView<TextView>(R.id.tv_ref)
        val imageArrow = helper.getView<ImageView>(R.id.iv_arrow)
        val checkbox = helper.getView<CheckBox>(R.id.rb_item)
        val btnEdit = helper.getView<FrameLayout>(R.id.fr_menu_edit)
        val container = helper.getView<ConstraintLayout>(R.id.cl_out)
        val position = helper.layoutPosition

        item?.let {
            // DETAIL is the only mode that enables left swipe, so the edit and delete buttons can
            // only be reached there.
            when (mode) {
                EAttributeMode.DETAIL -> {
                    image.visibility = View.VISIBLE
                    imageArrow.visibility = View.GONE
                    checkbox.visibility = View.GONE
                    swipe.setCanLeftSwipe(true)
                }
                EAttributeMode.NONE -> {
                    image.visibility = View.GONE
                    imageArrow.visibility = View.GONE
                    checkbox.visibility = View.GONE
                    swipe.setCanLeftSwipe(false)
                }
                EAttributeMode.SELECTION -> {
                    image.visibility = View.GONE
                    imageArrow.visibility = View.GONE
                    checkbox.visibility = View.VISIBLE
                    swipe.setCanLeftSwipe(false)
                }
                EAttributeMode.VARIANT,
                EAttributeMode.CHARACTERISTIC -> {
                    image.visibility = View.GONE
                    imageArrow.visibility = View.VISIBLE
                    checkbox.visibility = View.GONE
                    swipe.setCanLeftSwipe(false)
                }

                EAttributeMode.SELECTION_SHOP -> {
                    image.visibility = View.GONE
                    imageArrow.visibility = View.GONE
                    checkbox.visibility = View.VISIBLE
                    swipe.setCanLeftSwipe(false)
                }
            }

            textName.text = item.nameLanguage

            textLetter.text = item.letter.uppercase()
            textLetter.visibility = if (textLetter.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            textLetter.setOnClickListener { }

            // Null categories or names become empty strings, so categories named Red and null give
            // "Red, ", which still counts as non-empty and stays visible.
            textCats.text = item.categories?.joinToString(", ") { it?.languageName.orEmpty() } ?: ""
            textCats.visibility = if (textCats.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            textTag.text = item.relatedSysContent?.name
            textTag.visibility = if (textTag.text.toString().isEmpty()) View.GONE else View.VISIBLE

            // The row's checked state comes from the item itself in SELECTION_SHOP and from the
            // stored index in every other mode.
            if (mode == EAttributeMode.SELECTION_SHOP) {
                checkbox.isChecked = item.isChecked
            } else {
                // The position is captured at bind time, so the click handlers below use it even
                // if the row later moves without a rebind.
                checkbox.isChecked = selectedPosition == position
            }

            btnEdit.setOnClickListener {
                val i = Intent(mContext, VCreateAttributeNewActivity::class.java)
                // The cast throws at click time if the model is not Serializable, and the
                // startActivityForResult cast needs an Activity context; the host receives the
                // result under request code 10.
                i.putExtra("INTENT_ATTRIBUTE", item as Serializable)
                i.putExtra("INTENT_ATTRIBUTE_ROOT", attributeRootId)
                (mContext as Activity).startActivityForResult(i, 10)
            }

            helper.getView<FrameLayout>(R.id.fr_menu_delete).setOnClickListener {
                // An item without an id returns early, so the delete listener is never called for
                // it.
                onDeleteListener?.invoke(item.id ?: return@setOnClickListener, position)
            }

            container.setOnClickListener {
                onClickListener?.invoke(item)
            }

            checkbox.setOnClickListener {
                if (mode == EAttributeMode.SELECTION_SHOP) {
                    item.isChecked = checkbox.isChecked
                } else {
                    // Rebinding every row lets the previously checked row see the new index and
                    // clear its checkbox.
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Null while no row has been clicked; getItem may return null if the index no longer fits the
     * data.
     */
    val itemSelected: BQAttributeModel? get() {
        return if (selectedPosition > RecyclerView.NO_POSITION) {
            this.getItem(selectedPosition)
        } else {
            null
        }
    }

    /**
     * Scans all data for isChecked, which this adapter only writes in SELECTION_SHOP, and returns
     * a new list each time.
     */
    val listSelected: List<BQAttributeModel> get() {
        val list = mutableListOf<BQAttributeModel>()

        this.data.forEach { item ->
            if (item.isChecked) {
                list.add(item)
            }
        }

        return list
    }

}
