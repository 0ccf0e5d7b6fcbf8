/*
 * Shows the values of one attribute, whose id, title and image flag come from the launching
 * Intent, and lets the user add, rename, delete and reorder them through PAttributeImpl. Fetched
 * rows arrive in callbackAttributeContent, which rebuilds customList (highest order first,
 * renumbered if orders repeat) and hands a copy of the rows to setOrderList. setOrderList shows
 * them by name, by creation time or as customList, depending on the selected tab. Dragging works
 * only on the custom tab, and a finished drag sends the moved row's new order to the presenter.
 * Each successful create, update or delete fetches the list again.
 */
package com.enterprise.bizq.mvp.attribute

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVattributeContentBinding
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.timeToMillis
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetFixedImage
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import java.io.File
import java.util.Collections

/**
 * Acts as the presenter's view, receiving its callbacks, and as the bottom sheet's interactor,
 * receiving onResult with a name and image file.
 */
class VAttributeContentActivity : KBaseActivity<ActivityVattributeContentBinding, PAttributeImpl>(), CAttribute.IVAttribute,
    BottomSheetFixedImage.BootomSheetFixImageInteractor {
    /**
     * Intent keys read by getIntentData: the title text, the attribute id used for every fetch,
     * and the flag that selects the image add flow.
     */
    companion object {
        const val INTENT_ATTRIBUTE_NAME = "INTENT_ATTRIBUTE_NAME"
        const val INTENT_ATTRIBUTE_ID = "INTENT_ATTRIBUTE_ID"
        const val INTENT_ATTRIBUTE_IMAGE = "INTENT_ATTRIBUTE_IMAGE"
    }

    /**
     * Read from the Intent. Each reload after a successful create, update, delete or image upload
     * uses it with !!, so those callbacks throw if the Activity was started without it.
     */
    private var generalAttributeId: String? = null
    /**
     * Chooses the add flow: true opens BottomSheetFixedImage, false asks for a name only.
     */
    private var isFixedImage = false
    private val orderAdapter by lazy { OrderAdapter() }
    /**
     * True after a fetch whose orders repeated and were renumbered locally. The next finished drag
     * then sends the whole customList instead of one row and clears the flag.
     */
    private var needUpdateAllList = false
    /**
     * Holds the bottom sheet's name while its image uploads. callbackImage reads it and then
     * clears it, whatever the result.
     */
    private var tempName: String? = null
    override fun createPresenter() {
        _mPresenter = PAttributeImpl(mContext, this)
    }

    override fun initView() {
        // Passes a copy of the rows currently shown, so sorting them by name or time never
        // reorders customList, which the custom tab shows.
        orderAdapter.setOnItemClickListener { adapter, view, position -> setOrderList(contentAdapter.data.toMutableList(), position) }
        binding.rcvOrder.adapter = orderAdapter
        // Tab positions 0, 1 and 2 are the same numbers that setOrderList and onMove switch on.
        orderAdapter.setNewData(listOf(getString(R.string.tab_alphabet), getString(R.string.tab_time), getString(R.string.tab_custom)))

        binding.rcvAttr.adapter = contentAdapter
        binding.rcvAttr.addItemDecoration(
            DividerItemDecoration(
                binding.rcvAttr.context,
                LinearLayoutManager.VERTICAL
            )
        )

        // Only vertical drag is enabled; the swipe flags are 0, so no swipe reaches onSwiped.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP,
            0
        ) {

            // Position where the current drag started, or -1 when no drag is being tracked.
            var sourceIndex = -1
            // Latest position the dragged row has reached, or -1.
            var targetIndex = -1
            // Set when a drag starts, so only the first onMove of that drag records sourceIndex.
            private var isDrag = false
            override fun onMove(
                recyclerView: RecyclerView,
                dragged: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                var isError = false
                val adapterPosition = dragged.adapterPosition
                val adapterPosition1 = target.adapterPosition
                when (orderAdapter.selectedPosition) {
                    // On the custom tab contentAdapter.data is the customList object itself,
                    // because setOrderList hands customList to the adapter for tab 2, so each swap
                    // reorders customList.
                    2 -> {
                        if (isDrag) {
                            sourceIndex = adapterPosition
                            isDrag = false
                        }
                        targetIndex = adapterPosition1

                        // Each call moves the row one step. Dragging a row from 0 to 2 swaps
                        // twice, turning [A,B,C,D] into [B,C,A,D], with sourceIndex 0 and
                        // targetIndex 2.
                        Collections.swap(
                            contentAdapter.data,
                            adapterPosition,
                            adapterPosition1
                        )
                        contentAdapter.notifyItemMoved(adapterPosition, adapterPosition1);
                    }
                    else -> {
                        // The other tabs show a sorted copy, so nothing is swapped and a snackbar
                        // is shown instead.
                        isError = true
                        AlertUtil.showSnackBarInfo(
                            mContext,
                            binding.root,
                            getString(R.string.alert_snackbar_info_only_update_position_custom_tab)
                        )
                    }
                }

                return isError
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        isDrag = true
                        // The dragged row is drawn half transparent; clearView sets it back to
                        // full opacity.
                        viewHolder?.itemView?.alpha = 0.5f
                    }
                    // Runs on drop. A position update is sent only when a custom-tab move recorded
                    // both indices, and both are then reset so the next drag starts clean.
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        if (customList.isNotEmpty() && sourceIndex != -1 && targetIndex != -1) {
                            updateAttributePosition(sourceIndex, targetIndex)
                        }
                        sourceIndex = -1
                        targetIndex = -1
                    }

                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

        }).attachToRecyclerView(binding.rcvAttr)

        getIntentData()

        binding.rlAdd.setSafeOnClickListener {
            if (isFixedImage) {
                val bottomSheetTypeAttribute = BottomSheetFixedImage()
                bottomSheetTypeAttribute.show(supportFragmentManager, "VAttributeContentActivity image")
            } else {
                // Without an attribute id from the Intent, the add button does nothing in
                // name-only mode.
                generalAttributeId?.also {
                    AlertUtil.showAlertWithEditText(
                        mContext, layoutInflater, "", this.getString(R.string.edt_hint_name), 0,
                        getString(R.string.alert_title_add_spec)
                    ) { name ->
                        if (name.isNotEmpty()) {
                            // A name-only value is created with an empty picture;
                            // callbackCreateAttributeContent reloads the list on success.
                            mPresenter.createAttributeContent(it, "", name)
                        }
                    }
                }


            }
        }

    }


    /**
     * Called after both adapters are attached, so the first fetch result has somewhere to show.
     */
    private fun getIntentData() {
        intent?.also {
            binding.include.tvMainTitle.text = it.getStringExtra(
                INTENT_ATTRIBUTE_NAME
            ) ?: ""
            generalAttributeId = it.getStringExtra(INTENT_ATTRIBUTE_ID)
            generalAttributeId?.apply {
                mPresenter.getAttributeContent(this)
            }
            isFixedImage = it.getBooleanExtra(INTENT_ATTRIBUTE_IMAGE, false)

        }
    }

    /**
     * Rows sorted by order, highest first. It is what the custom tab shows and what a drag
     * reorders.
     */
    private var customList = mutableListOf<AttributeBean>()
    /**
     * Runs once per finished drag. sourceIndex and targetIndex are adapter positions from the
     * custom tab, which shows customList. The drag has already moved the row in customList, so the
     * positions are read in a copy with the move undone, the order from before the drag.
     */
    private fun updateAttributePosition(sourceIndex: Int, targetIndex: Int) {
        // Example: with customList [B,C,A,D] after dragging A from 0 to 2, removeAt(2) yields A
        // and add(0, A) restores [A,B,C,D]. The copy is shallow, so a new order set on sourceBean
        // also lands in customList.
        val beforeDrag = customList.toMutableList().apply { add(sourceIndex, removeAt(targetIndex)) }
        val sourceBean = beforeDrag[sourceIndex]
        val targetBean = beforeDrag[targetIndex]

        // The moved item gets an order just past the target at either end of the list (above the
        // top row's, below the last row's, as the list shows the highest order first), otherwise
        // the midpoint between the target and its neighbour.
        when (targetIndex) {
            0 -> {
                // Example: if the top row's order is 4.0, the moved row gets 5.0.
                sourceBean.order = (targetBean.order ?: 0.0) + 1
            }
            customList.size - 1 -> {
                sourceBean.order = (targetBean.order ?: 0.0) - 1
            }
            else -> {
                // Example with orders A 4, B 3, C 2, D 1. Dragging A from 0 to 2 targets C (2)
                // and, moving down, takes D (1) as neighbour, giving 1.5. Dragging D from 3 to 1
                // targets B (3) and takes A (4), giving 3.5.
                val nextTarget = when {
                    targetIndex > sourceIndex -> {
                        targetIndex + 1
                    }
                    else -> {
                        targetIndex - 1
                    }
                }
                val targetNext = beforeDrag[nextTarget]
                sourceBean.order = ((targetNext.order ?: 0.0) + (targetBean.order ?: 0.0)) * 0.5
            }
        }
        // A null or empty picture is sent as an empty string.
        var picture = sourceBean.picture
        if (picture.isNullOrEmpty()) {
            picture = ""
        }

        if (needUpdateAllList) {
            needUpdateAllList = false
            // customList already holds the renumbered orders and the moved row in its new place,
            // with its new order, because the beans are shared.
            mPresenter.updateListAttributeContent(
                sourceBean.id!!,
                customList
            )

        } else {
            // Requires non-null id and name, since !! throws otherwise; order was set just above.
            mPresenter.updateAttributeContent(
                sourceBean.id!!,
                sourceBean.order!!,
                sourceBean.name!!,
                picture
            )
        }

    }

    private fun setOrderList(list: MutableList<AttributeBean>, position: Int) {
        // The tab highlight changes even when the list is empty.
        orderAdapter.setSelected(position)

        when {
            list.isNotEmpty() -> {
                when (position) {
                    0 -> {
                        if (list.size > 1) {
                            // sortBy puts beans with a null name first.
                            list.sortBy(
                                AttributeBean::name
                            )
                        }
                        contentAdapter.setNewData(list)
                    }
                    1 -> {
                        if (list.size > 1) {
                            // Newest creation time first.
                            list.sortByDescending { timeToMillis(it.createdAt) }
                        }
                        contentAdapter.setNewData(list)

                    }
                    2 -> {
                        // Ignores the passed list and shows customList itself, so drags on this
                        // tab write into customList.
                        contentAdapter.setNewData(customList)

                    }
                }
            }
            else -> contentAdapter.setNewData(mutableListOf<AttributeBean>())
        }

    }

    private val contentAdapter by lazy { ContentAdapter() }
    override fun onResult(name: String, image: File) {
        // Called by the bottom sheet; the name waits in tempName until callbackImage receives the
        // uploaded picture.
        tempName = name
        showLoading()
        mPresenter.updateImage(mutableListOf(image))


    }

    override fun callbackUpdateAttributeContent(code: Int, msg: String?) {
        when (code) {
            200 -> {
                // A successful update fetches the whole list again, which also rebuilds
                // customList.
                mPresenter.getAttributeContent(generalAttributeId!!)
            }
            else -> {
                showToast(msg)
            }
        }
    }

    override fun callbackAttributeModel(code: Int, list: List<AttributeModel>?, msg: String?) {

    }

    override fun callbackAttributeContent(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?,
        attributeId: String
    ) {
        when (code) {
            200 -> {
                when {
                    !list.isNullOrEmpty() -> {
                        // Example: three distinct ids with orders [2.0, 5.0, 5.0] report a repeat,
                        // so the orders are renumbered 2.0, 1.0, 0.0.
                        val check = checkRepeatedOrder(list.toMutableList())
                        if (check) {
                            needUpdateAllList = true
                            // The beans are shared with list, so the renumbered orders also appear
                            // in the copy passed to setOrderList below.
                            val newList = changeLocalSort(list.toMutableList())
                            customList.clear()
                            customList.addAll(newList)
                        } else {
                            needUpdateAllList = false
                            customList.clear()
                            customList.addAll(list)
                            if (customList.size > 1) {
                                // sortByDescending puts beans with a null order last.
                                customList.sortByDescending { it.order }
                            }
                        }
                        // Keeps the current tab and passes a copy, so sorting by name or time
                        // never reorders customList.
                        setOrderList(list.toMutableList(), orderAdapter.selectedPosition)
                    }
                    else -> {

                        // An empty result clears customList, so a drop afterwards sends no update.
                        customList.clear()
                        setOrderList(mutableListOf<AttributeBean>(), orderAdapter.selectedPosition)
                    }
                }

            }
            else -> {
                // On failure the shown list and customList stay as they were.
                showToast(msg)
            }

        }

    }

    /**
     * Compares every pair of beans with different ids. == on the nullable orders is also true when
     * both are null, so two null orders count as a repeat.
     */
    private fun checkRepeatedOrder(listAttribute: MutableList<AttributeBean>) : Boolean{
        var countItem = 0
        val list = listAttribute.toMutableList()
        listAttribute.forEach { bean->
            list.forEach{ item->
                if(bean.id != item.id){
                    if(bean.order == item.order){
                        // return@forEach leaves only the innermost lambda, so the inner loop goes
                        // on. Each matching pair is counted twice, but only whether the count is
                        // above zero is used.
                        countItem++
                        return@forEach
                    }
                }
            }
        }
       return countItem > 0
    }

    /**
     * Returns a sorted copy of the list, but the beans are shared, so their order fields change in
     * place. For example, orders [2.0, 5.0, 5.0] sort to [5, 5, 2] and are renumbered 2.0, 1.0,
     * 0.0, so the first row keeps the highest order. A null order sorts last.
     */
    private fun changeLocalSort(listAttribute: MutableList<AttributeBean>) : MutableList<AttributeBean>{
        val list = listAttribute.toMutableList()
        if (list.size > 1) {
            list.sortByDescending { it.order }
        }
        list.forEachIndexed { index, attributeBean ->
            attributeBean.order = (list.size - 1 - index).toDouble()
        }
        return list
    }

    override fun callbackCreateAttribute(code: Int, msg: String?) {

    }

    override fun callbackDeleteAttribute(code: Int, msg: String?) {

    }

    override fun callbackCreateAttributeContent(code: Int, msg: String?) {
        when (code) {
            200 -> {
                // Reloads after a successful create, both in name-only mode and in the image flow.
                mPresenter.getAttributeContent(generalAttributeId!!)
            }
            else -> {
                showToast(msg)
            }
        }
    }

    override fun callbackAttributeBean(code: Int, list: List<AttributeBean>?, msg: String?) {

    }

    override fun callbackGetAttributeContentToCreate(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?,
        position: Int
    ) {

    }

    override fun callbackUpdateAttribute(code: Int, msg: String?) {

    }

    override fun callbackDeleteAttributeContent(code: Int, msg: String?) {
        when (code) {
            200 -> {
                // Reloads after a successful delete.
                mPresenter.getAttributeContent(generalAttributeId!!)
            }
            else -> {
                showToast(msg)
            }
        }
    }

    /**
     * Result of the upload started in onResult. The first returned URL becomes the new value's
     * picture, named by tempName, which must have been set by onResult because of the !!.
     */
    override fun callbackImage(code: Int, pictures: List<String>?, msg: String?, position: Int?) {
        when (code) {
            200 -> {
                pictures?.also {
                    if (it.isNotEmpty()) {
                        mPresenter.createAttributeContent(
                            generalAttributeId!!,
                            it.getOrNull(0) ?: "",
                            tempName!!
                        )
                    }
                }
            }
            else -> {
                showToast(msg)
            }
        }
        // Clears the name and ends the loading from onResult on success and on failure alike.
        tempName = null
        hideLoading()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            val images = ImagePicker.getImages(data)
            if (images.isNotEmpty()) {
                // Only the first picked image is used. It is given to a new bottom sheet both as a
                // File and as its path string.
                val file = File(images[0].path)
                val bottomSheetFixedImage = BottomSheetFixedImage()
                val bundle = Bundle()
                bundle.putSerializable("BS_FIXED_IMAGE", file)
                bundle.putSerializable("BS_FIXED_IMAGE_PATH", images[0].path)
                bottomSheetFixedImage.arguments = bundle
                bottomSheetFixedImage.show(supportFragmentManager, "Fixed image")
            }
        }

    }

    override fun inflateBinding(): ActivityVattributeContentBinding {
        return ActivityVattributeContentBinding.inflate(layoutInflater)
    }

    /**
     * Rows of attribute values; an image appears only when the picture is non-empty.
     */
    inner class ContentAdapter :
        BaseQuickAdapter<AttributeBean, BaseViewHolder>(R.layout.item_attribute_content) {
        override fun convert(viewHolder: BaseViewHolder, item: AttributeBean?) {
            val imageView = viewHolder.getView<ImageView>(R.id.imageView15)
            val tvName = viewHolder.getView<TextView>(R.id.tv_name_attribute)
            val fr_menu_delete = viewHolder.getView<FrameLayout>(R.id.fr_menu_delete)
            val fr_menu_edit = viewHolder.getView<FrameLayout>(R.id.fr_menu_edit)
            item?.also {
                tvName.text = it.name
                if (!it.picture.isNullOrEmpty()) {
                    imageView.visibility = View.VISIBLE
                    imageView.loadUrl(it.picture)
                } else {
                    imageView.visibility = View.GONE
                }

                // After confirmation deletes by id, with an empty string when the id is null;
                // success triggers a reload.
                fr_menu_delete.setSafeOnClickListener {
                    AlertUtil.showMessagePositive(
                        mContext, getString(R.string.alert_ask_delete_attribute)
                    ) { _, _ ->
                        mPresenter.deleteAttributeContent(item.id ?: "")
                    }
                }

                fr_menu_edit.setSafeOnClickListener {
                    AlertUtil.showAlertWithEditText(
                        mContext, layoutInflater, "", getString(R.string.edt_hint_name), 0,
                        getString(R.string.alert_title_add_spec)
                    ) { name ->
                        if (name.isNotEmpty()) {
                            // Changes only the name. The order is kept, or the row's layout
                            // position is used when the order is null, and the picture is kept
                            // too.
                            mPresenter.updateAttributeContent(
                                item.id ?: "",
                                item.order ?: viewHolder.layoutPosition.toDouble(),
                                name,
                                item.picture ?: ""
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * The three sort tabs, with the selected one highlighted.
     */
    class OrderAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_attribute_order) {
        /**
         * Starts at 1, so the first fetch is shown sorted by creation time.
         */
        var selectedPosition = 1
            private set

        override fun convert(helper: BaseViewHolder, item: String?) {
            val position = helper.layoutPosition
            val tvName = helper.getView<TextView>(R.id.tv_name)
            when (selectedPosition) {
                position -> {
                    tvName.setBackgroundResource(
                        R.drawable.bg_select_category
                    )
                    tvName.setTextColor(Color.WHITE)
                }
                else -> {
                    tvName.setBackgroundResource(
                        R.drawable.bg_solid_corner_gray
                    )
                    tvName.setTextColor(
                        mContext.resources.getColor(
                            R.color.text_dark, null
                        )
                    )
                }
            }
            item?.also {
                tvName.text = it
            }
        }

        fun setSelected(pos: Int) {
            selectedPosition = pos
            // Redraws every tab so the old highlight is cleared as well as the new one drawn.
            notifyDataSetChanged()
        }
    }


}
