/*
 * Shows the category list that the presenter loads and lets the user rename a category, replace
 * its image, delete it, reorder it by dragging and, in select mode, return the checked categories
 * to the caller. Every change goes to the presenter, and a matching callback either patches one
 * row or reloads the list. The fields name, imageItem, idCategoryItem and positionCategoryItem
 * keep a pending edit between the dialog or picker and its callback. idCategoryItem and
 * positionCategoryItem must be set before the picker opens, because callbackImage dereferences
 * both with !!.
 */
package com.enterprise.bizq.mvp.category

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcategoryBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import java.io.File
import java.io.Serializable
import java.util.Collections

/**
 * Silences the compiler warning for casting the selected List to Serializable in the finish
 * handler.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
class VCategoryActivity : KBaseActivity<ActivityVcategoryBinding, PCategoryImpl>(),
    CCategory.IVCategory {

    private val adapter: CategoryAdapter by lazy { CategoryAdapter() }
    /**
     * Last non-empty list from the server, used only for order arithmetic; dragging swaps
     * adapter.data, which is a separate copy, so this list keeps the pre-drag order that the drag
     * indices refer to.
     */
    private var tempList: List<CategoryBean> = listOf()
    /**
     * Pending rename, applied to the row by callbackUpdateCategory and then cleared.
     */
    private var name: String? = null
    /**
     * Uploaded image value from callbackImage, applied to the row by callbackUpdateCategory and
     * then cleared.
     */
    private var imageItem: String? = null
    /**
     * Row id and position of the image being replaced, kept across the picker round trip and
     * cleared in callbackImage.
     */
    private var idCategoryItem: String? = null
    private var positionCategoryItem: Int? = null
    /**
     * Read from the INTENT_CATEGORY extra; controls the finish button and the row checkboxes.
     */
    private var isSelectCreateMode = false

    companion object {
        const val INTENT_CATEGORY = "INTENT_CATEGORY"
    }

    override fun createPresenter() {
        _mPresenter = PCategoryImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityVcategoryBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include11.tvMainTitle.text = getString(R.string.title_category)
        getIntentData()
        adapter.apply {
            setOnChangeNameListener { idCategory: String, position: Int ->
                showEditNameDialog(idCategory, position)
            }
            // The picker result arrives later in onActivityResult, so the row is remembered here
            // first.
            setOnChangeImageListener { id, position ->
                idCategoryItem = id
                positionCategoryItem = position
                AlertUtil.showGetPictureOption(mContext)
            }
            setOnDeleteItemListener { id, position ->
                val msg = getString(R.string.alert_ask_delete_category)
                // Deletes only after the user confirms; the position is passed through to
                // callbackDeleteCategory.
                AlertUtil.showMessagePositive(mContext, msg) { dialog, which ->
                    mPresenter.deleteCategory(id, position)
                }
            }
        }
        binding.rcvCategory.adapter = adapter
        adapter.setEmptyView(getEmptyView(binding.rcvCategory))
        // Allows dragging up and down only; swipe directions are 0, so onSwiped is never
        // triggered.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP,
            0
        ) {
            // Set when a drag starts so that only the first onMove records the original index;
            // later moves update just the target. For example, dragging row 2 to row 0 gives
            // onMove(2,1) then onMove(1,0), which leaves source 2 and target 0.
            private var isDrag = false
            var sourceIndex = -1
            var targetIndex = -1

            override fun onMove(
                recyclerView: RecyclerView,
                dragged: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val sourceIndex = dragged.adapterPosition
                val targetIndex = target.adapterPosition
                if (isDrag) {
                    this.sourceIndex = sourceIndex
                    isDrag = false
                }
                this.targetIndex = targetIndex

                // Moves the row one step in the adapter copy only; tempList is unchanged until the
                // next reload.
                Collections.swap(adapter.data, sourceIndex, targetIndex)
                adapter.notifyItemMoved(sourceIndex, targetIndex)
                Log.d(TAG, "onMove -> $sourceIndex, $targetIndex")
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                Log.d(TAG, "onSelectedChanged -> $actionState")
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        isDrag = true
                        viewHolder?.itemView?.alpha = 0.5f
                    }
                    // On drop, saves the new order once if a move was recorded, then resets both
                    // indices so the next drag starts fresh; the isNotEmpty check keeps
                    // updateCategoryPosition from indexing an empty list.
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        if (tempList.isNotEmpty() && sourceIndex != -1 && targetIndex != -1) {
                            updateCategoryPosition(sourceIndex, targetIndex)
                        }
                        sourceIndex = -1
                        targetIndex = -1
                    }
                }
            }

            // Restores the half transparency set when the drag began.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1f
            }
        }).attachToRecyclerView(binding.rcvCategory)

        // The new category shows up because onResume reloads the list when this screen returns.
        binding.tvCreate.setSafeOnClickListener {
            startActivity(VAddCategoryActivity::class.java)
        }

        // Returns the checked rows under the "result" extra with RESULT_OK, or RESULT_CANCELED if
        // nothing is checked.
        binding.btnFinish.setSafeOnClickListener {
            val listCategorySelect: List<CategoryBean> = adapter.getAllSelected()
            val intent = Intent()
            if (listCategorySelect.isNotEmpty()) {
                intent.putExtra("result", adapter.getAllSelected() as Serializable)
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED, intent)
            }
            finish()
        }
    }

    /**
     * With no extra the mode defaults to false, the plain management view.
     */
    private fun getIntentData() {
        intent?.let {
            isSelectCreateMode = intent.getBooleanExtra(INTENT_CATEGORY, false)
        }
        setModeView(isSelectCreateMode)
    }

    /**
     * Gives the moved category an order value that places it between its new neighbours in
     * tempList; the ends use plus and minus 1, so larger orders sort first. For example, with
     * orders [10,8,6,4], dragging index 3 to 1 averages 8 and its upper neighbour 10 into 9.
     */
    private fun updateCategoryPosition(sourceIndex: Int, targetIndex: Int) {
        if (sourceIndex == targetIndex) {
            return
        }
        val categoryMoved: CategoryBean = tempList[sourceIndex]
        val categoryReplace: CategoryBean = tempList[targetIndex]

        // At an end, a null neighbour order leaves the moved order null, and it is still sent; in
        // the middle, a null order returns without any request.
        if (targetIndex == 0) {
            categoryMoved.order = categoryReplace.order?.plus(1)
        } else if (targetIndex == tempList.size - 1) {
            categoryMoved.order = categoryReplace.order?.minus(1)
        } else {
            if (targetIndex < sourceIndex) {
                val categoryNext: CategoryBean = tempList[targetIndex - 1]
                val orderReplace = categoryReplace.order ?: return
                val orderNext = categoryNext.order ?: return
                categoryMoved.order = (orderReplace + orderNext) / 2
            } else {
                val categoryBack: CategoryBean = tempList[targetIndex + 1]
                val orderReplace = categoryReplace.order ?: return
                val orderBack = categoryBack.order ?: return
                categoryMoved.order = (orderReplace + orderBack) / 2
            }
        }

        // Position -1 tells callbackUpdateCategory to reload the whole list instead of patching
        // one row, because many rows may have moved.
        mPresenter.updateCategory(
            categoryMoved.id!!,
            categoryMoved.name,
            categoryMoved.picture,
            categoryMoved.order,
            null,
            -1
        )
    }

    /**
     * Create is shown in both modes; finish appears only in select mode.
     */
    private fun setModeView(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.tvCreate.visibility = View.VISIBLE
            binding.btnFinish.visibility = View.VISIBLE
        } else {
            binding.tvCreate.visibility = View.VISIBLE
            binding.btnFinish.visibility = View.GONE
        }
    }

    /**
     * The entered text is stored in name so that the callback can apply it to the row; empty input
     * sends no request.
     */
    private fun showEditNameDialog(id: String, position: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val title: String = getString(R.string.alert_title_name_category)
        builder.setTitle(title)

        val dialogLayout: View = inflater.inflate(R.layout.dialog_editext, null)
        val edtName: EditText = dialogLayout.findViewById(R.id.editText)
        builder.setView(dialogLayout)
        builder.setPositiveButton(getString(R.string.accept)) { _, _ ->
            name = edtName.text.toString()
            if (name?.isNotEmpty() == true) {
                mPresenter.updateCategory(id, name, null, null, null, position)
            }
        }
        builder.show()
    }


    private fun getEmptyView(rcv: RecyclerView): View {
        val view: View = layoutInflater.inflate(R.layout.empty_category, rcv, false)
        return view
    }

    /**
     * Only the first picked file is uploaded; callbackImage then continues the update.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            PhotoActivity.getImages(data)?.let {
                if (it.isNotEmpty()) {
                    val files: List<File> = PhotoActivity.getFiles(it)
                    showLoading()
                    mPresenter.updateImage(files[0])
                }
            }
        }
    }

    /**
     * Code 200 is success; an empty result clears the rows but leaves tempList at the previous
     * list.
     */
    override fun callbackGetCategories(code: Int, list: List<CategoryBean>, msg: String?) {
        if (code == 200) {
            if (list.isNotEmpty()) {
                this.tempList = list
                adapter.setNewData(list.toMutableList())
            } else {
                adapter.setNewData(arrayListOf())
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackCreateCategory(code: Int, msg: String?) {
    }

    /**
     * A real position patches that row with whichever pending name or image is set, clearing each
     * after use; -1 comes from a reorder and triggers a reload.
     */
    override fun callbackUpdateCategory(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            if (position != -1) {
                name?.let {
                    adapter.setName(it, position)
                    name = null
                }
                imageItem?.let {
                    adapter.setImage(it, position)
                    imageItem = null
                }
            } else {
                mPresenter.getCategories()
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * A successful upload yields the image value, which is sent as the category's new picture
     * along with the stored id and position; the stored id and position are cleared and loading is
     * hidden whatever the outcome.
     */
    override fun callbackImage(code: Int, sValue: String?, msg: String?) {
        if (code == 200) {
            this.imageItem = sValue
            mPresenter.updateCategory(
                idCategoryItem!!,
                null,
                imageItem,
                null,
                null,
                positionCategoryItem!!
            )
        } else {
            showToast(msg)
        }
        idCategoryItem = null
        positionCategoryItem = null
        hideLoading()
    }

    /**
     * A successful delete reloads the list rather than removing the row locally.
     */
    override fun callbackDeleteCategory(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            mPresenter.getCategories()
        } else {
            showToast(msg)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Reloads on every resume, including returns from the add screen and the picker.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getCategories()
    }

    /**
     * Inner so that it can read isSelectCreateMode when binding rows.
     */
    inner class CategoryAdapter :
        BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_category_product) {

        private var changeNameListener: ((String, Int) -> Unit)? = null
        private var changeImageListener: ((String, Int) -> Unit)? = null
        private var deleteListener: ((String, Int) -> Unit)? = null

        /**
         * Click handlers read layoutPosition when clicked, not when bound, so they follow rows
         * that moved after binding.
         */
        override fun convert(holder: BaseViewHolder, bean: CategoryBean?) {
            val ivImage = holder.getView<ImageView>(R.id.iv_category)
            val tvTitle = holder.getView<TextView>(R.id.tv_name_category)
            val fragmentVisibility = holder.getView<FrameLayout>(R.id.fr_menu_delete)
            val fragmentEdit = holder.getView<FrameLayout>(R.id.fr_menu_edit)
            val cbSelect = holder.getView<CheckBox>(R.id.cb_select)
            if (bean != null) {
                cbSelect.visibility = if (isSelectCreateMode) View.VISIBLE else View.GONE
                ivImage.loadUrl(bean.picture, placeholder = R.drawable.ic_placeholder_image)
                tvTitle.text = bean.name

                ivImage.setSafeOnClickListener {
                    changeImageListener?.invoke(bean.id!!, holder.layoutPosition)
                }
                fragmentVisibility.setSafeOnClickListener {
                    deleteListener?.invoke(bean.id!!, holder.layoutPosition)
                }
                fragmentEdit.setSafeOnClickListener {
                    changeNameListener?.invoke(bean.id!!, holder.layoutPosition)
                }
                // Clears the old listener before setting the checked state, so a recycled view
                // does not write into the previous bean.
                cbSelect.setOnCheckedChangeListener(null)
                cbSelect.isChecked = bean.isSelect
                cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
                    bean.isSelect = isChecked
                }
            }
        }

        /**
         * Position must be inside data; only that row is redrawn.
         */
        fun setName(value: String, position: Int) {
            data[position].name = value
            notifyItemChanged(position)
        }

        fun setImage(value: String, position: Int) {
            data[position].picture = value
            notifyItemChanged(position)
        }

        fun setOnChangeNameListener(listener: (id: String, position: Int) -> Unit) {
            changeNameListener = listener
        }

        fun setOnChangeImageListener(listener: (id: String, position: Int) -> Unit) {
            changeImageListener = listener
        }

        fun setOnDeleteItemListener(listener: (id: String, position: Int) -> Unit) {
            deleteListener = listener
        }

        /**
         * Collects the rows whose checkbox set isSelect, in their current order in data.
         */
        fun getAllSelected(): List<CategoryBean> {
            val listSelectedData = mutableListOf<CategoryBean>()
            for (item in data) {
                if (item.isSelect) {
                    listSelectedData.add(item)
                }
            }
            return listSelectedData
        }
    }
}
