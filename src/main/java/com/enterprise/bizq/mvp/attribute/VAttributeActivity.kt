/*
 * Shows the attribute list in a RecyclerView and lets the user add, rename, delete, open and
 * drag-reorder attributes through the presenter. Every successful create, update or delete
 * callback calls getAttributes(false) again. callbackAttributeBean then replaces both the adapter
 * data and tempList. During a drag, only adapter.data is swapped live while tempList keeps the
 * last loaded order. When the drag ends, updateAttributePosition works out a fractional order for
 * the moved item from tempList and sends it with updateAttribute, so the stored order value, not
 * the list index, is what keeps the position.
 */
package com.enterprise.bizq.mvp.attribute

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVattributeBinding
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import java.util.Collections

class VAttributeActivity : KBaseActivity<ActivityVattributeBinding, PAttributeImpl>(), CAttribute.IVAttribute {
    override fun createPresenter() {
        set_mPresenter(PAttributeImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVattributeBinding {
        return ActivityVattributeBinding.inflate(layoutInflater)
    }

    private val adapter: AttributeAdapter by lazy {
        AttributeAdapter()
    }
    /**
     * Copy of the last loaded list in loaded order. The drag arithmetic indexes into it, so it
     * changes only on load and at the end of updateAttributePosition.
     */
    private val tempList = mutableListOf<AttributeBean>()
    override fun initView() {
        binding.include24.tvMainTitle.text = getString(R.string.title_attribute)
        binding.rcvAttribute.adapter = adapter
        // Allows vertical drag only (UP or DOWN) with no swipe directions, so onSwiped is not
        // reached.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            // isDrag is set when a drag begins so the first onMove records where the drag started.
            // Later moves only update targetIndex, giving the overall start and end of one
            // gesture. Example: dragging row 0 down past rows 1 and 2 gives moves 0→1 then 1→2, so
            // sourceIndex stays 0 and targetIndex ends as 2.
            private var isDrag = false
            var sourceIndex = -1
            var targetIndex = -1
            override fun onMove(
                recyclerView: RecyclerView, dragged: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                val sourceIndexTemp = dragged.adapterPosition
                val targetIndexTemp = target.adapterPosition
                if (isDrag) {
                    sourceIndex = sourceIndexTemp
                    isDrag = false
                }
                targetIndex = targetIndexTemp

                // Only adapter.data is swapped, so tempList keeps the order from before the drag,
                // and sourceIndex and targetIndex both index into that unchanged order.
                Collections.swap(adapter.data, sourceIndexTemp, targetIndexTemp)
                adapter.notifyItemMoved(sourceIndexTemp, targetIndexTemp)
                // The swap is already applied above, so false is returned. ItemTouchHelper calls
                // onMoved only after a true result.
                return false
            }
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        // The idle state follows the end of a gesture. The -1 checks skip the
                        // update when no move happened, and both indices are reset so the next
                        // gesture starts fresh.
                        if (tempList.isNotEmpty()
                            && sourceIndex != -1
                            && targetIndex != -1
                        ) {
                            updateAttributePosition(sourceIndex, targetIndex)
                        }
                        sourceIndex = -1
                        targetIndex = -1
                    }

                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        isDrag = true
                        // Dims the dragged row; clearView restores full opacity when the gesture
                        // ends.
                        viewHolder?.itemView?.alpha = 0.5f
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1f
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }
        }).attachToRecyclerView(binding.rcvAttribute)

        binding.tvNew.setSafeOnClickListener {
            AlertUtil.showAlertWithEditText(
                mContext = mContext,
                inflater = layoutInflater,
                title = "",
                hint = getString(R.string.edt_hint_name),
                message = getString(R.string.alert_title_add_spec)
            ) { name ->
                if (name.isNotEmpty()) {
                    mPresenter.createAttribute(name)
                }
            }
        }
        mPresenter.getAttributes(false)
    }

    /**
     * Gives the dragged attribute a new order value based on its neighbours at the drop position and saves it.
     * sourceIndex: index the drag started from
     * targetIndex: index the item was dropped at
     */
    private fun updateAttributePosition(sourceIndex: Int, targetIndex: Int) {
        val attributeDrag = tempList[sourceIndex]
        val attributeTarget = tempList[targetIndex]
        when {
            // Example: with orders [1, 2, 3, 4], dropping index 2 at index 0 sets 1 - 1 = 0, so
            // the item now sorts before the old first one.
            targetIndex == 0 -> {
                // dropped at the top
                attributeDrag.order = (attributeTarget.order ?: 0.0) - 1
            }

            // Example: with orders [1, 2, 3, 4], dropping index 0 at index 3 sets 4 + 1 = 5.
            targetIndex == tempList.size - 1 -> {
                // dropped at the bottom
                attributeDrag.order = (attributeTarget.order ?: 0.0) + 1
            }

            else -> {
                // dropped between two items: take the middle of their orders
                val destIndex = if (targetIndex > sourceIndex) targetIndex + 1 else targetIndex - 1
                // destIndex is the neighbour on the far side of the target, because tempList still
                // holds the pre-drag order. Example: with orders [1, 2, 3, 4], dragging index 0 to
                // index 2 uses indices 3 and 2, giving (4 + 3) * 0.5 = 3.5. Dragging index 3 to
                // index 1 uses indices 0 and 1, giving 1.5. A null order counts as 0.0.
                attributeDrag.order = ((tempList[destIndex].order ?: 0.0) + (attributeTarget.order
                    ?: 0.0)) * 0.5
            }
        }
        // Moves the item in tempList to match the screen, so a second drag before the reload still
        // indexes the shown order. In the first example above, the orders become [2, 3, 3.5, 4].
        tempList.add(targetIndex, tempList.removeAt(sourceIndex))
        // Sends only the new order, with the name left null. The id must be non-null or this
        // throws. The success callback then reloads the list.
        mPresenter.updateAttribute(attributeDrag.id!!, null, attributeDrag.order)
    }

    /**
     * Only a successful, non-empty result replaces the data. A 200 with null or empty data keeps
     * the rows already shown, and any other code shows the error text.
     */
    override fun callbackAttributeBean(code: Int, data: List<AttributeBean>?, error: String?) {
        if (code == 200) {
            if (!(data.isNullOrEmpty())) {
                tempList.clear()
                tempList.addAll(data)
                adapter.setNewData(data)
            }
        } else showToast(error)
    }

    override fun callbackCreateAttribute(code: Int, message: String?) {
        if (code == 200) {
            mPresenter.getAttributes(false)
        } else showToast(message)
    }

    override fun callbackUpdateAttribute(code: Int, message: String?) {
        if (code == 200) {
            mPresenter.getAttributes(false)
        } else showToast(message)
    }

    override fun callbackDeleteAttribute(code: Int, message: String?) {
        if (code == 200) {
            mPresenter.getAttributes(false)
        } else showToast(message)
    }

    /**
     * Declared as an inner class so the row handlers can reach the activity's presenter, mContext
     * and string resources.
     */
    inner class AttributeAdapter : BaseQuickAdapter<AttributeBean, BaseViewHolder>(R.layout.item_attribute) {
        override fun convert(helper: BaseViewHolder, item: AttributeBean?) {
            val clOut = helper.getView<ConstraintLayout>(R.id.cl_out)
            val tvName = helper.getView<TextView>(R.id.tv_name_attribute)
            val frMenuDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
            val frMenuEdit = helper.getView<FrameLayout>(R.id.fr_menu_edit)
            item?.let {
                tvName.text = item.name

                frMenuDelete.setSafeOnClickListener {
                    item.id?.let {
                        // Rows without an id ignore the delete tap. Default attributes only get an
                        // info message; any other attribute is deleted after the user confirms.
                        if (item.isDefault == true) {
                            AlertUtil.showMessage(
                                mContext,
                                getString(R.string.alert_info_can_not_delete_spec)
                            )
                        } else {
                            val message = getString(R.string.alert_ask_delete_spec)
                            AlertUtil.showMessagePositive(mContext, message) { _, _ ->
                                mPresenter.deleteAttributes(it)
                            }
                        }
                    }
                }

                frMenuEdit.setSafeOnClickListener {
                    item.id?.let {
                        AlertUtil.showAlertWithEditText(
                            mContext = mContext,
                            inflater = mLayoutInflater,
                            title = "",
                            hint = getString(R.string.edt_hint_name),
                            message = getString(R.string.alert_title_edit_name)
                        ) { name ->
                            if (name.isNotEmpty()) {
                                // An empty name is ignored. The order argument is null, so only
                                // the name changes; the success callback reloads the list.
                                mPresenter.updateAttribute(it, name, null)
                            }
                        }
                    }
                }

                clOut.setSafeOnClickListener {
                    val intent = Intent(mContext, VAttributeContentActivity::class.java)
                    // Kotlin's toString turns a null id or name into the text "null". The image
                    // flag is true only for default attributes.
                    intent.putExtra("INTENT_ATTRIBUTE_ID", item.id.toString())
                    intent.putExtra("INTENT_ATTRIBUTE_NAME", item.name.toString())
                    intent.putExtra("INTENT_ATTRIBUTE_IMAGE", item.isDefault == true)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * These content-level callbacks belong to the shared view interface and do nothing on this
     * screen.
     */
    override fun callbackAttributeContent(code: Int, data: List<AttributeBean>?, error: String?, attributeId: String) {

    }

    override fun callbackCreateAttributeContent(code: Int, message: String?) {

    }

    override fun callbackUpdateAttributeContent(code: Int, message: String?) {

    }

    override fun callbackDeleteAttributeContent(code: Int, message: String?) {

    }

    override fun callbackGetAttributeContentToCreate(code: Int, data: List<AttributeBean>?, error: String?, specId: Int) {

    }

    override fun callbackAttributeModel(code: Int, data: List<AttributeModel>?, error: String?) {

    }

    override fun callbackImage(code: Int, data: List<String>?, error: String?, specId: Int?) {

    }
}
