/*
 * Shows the shop's collection tree one level at a time and lets the user walk down it, select
 * items or create new collections. The presenter fetches data and answers through the callback
 * methods, and each of those callbacks hides the loading indicator. pathItem is a stack of the
 * opened collections, and the adapter shows either the root list or the children of the top entry.
 * A tap pushes onto the stack before the detail request is sent, and a failed reply pops it again.
 * Back pops the stack, and returning from the create screen reloads the root.
 */
package com.enterprise.bizq.mvp.category_new

import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcollectionBinding
import com.enterprise.bizq.mvp.category_new.adapter.CollectionAdapter
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VCollectionActivity : KBaseActivity<ActivityVcollectionBinding, PCategoryNew>(), CCategoryNew.IVCategoryNew {

    companion object{
        /**
         * Request codes that onActivityResult compares against to decide how much state to reset
         * before it reloads the root list.
         */
        var REQUEST_CREATE_ROOT = 20
        var REQUEST_UPDATE = 21
        const val INTENT_COLLECTION_SELECTABLE = "INTENT_COLLECTION_SELECTABLE"
    }

    private var collections: List<ShopCollectionModel> = emptyList()
    /**
     * Opened collections from the root down to the current level. The last entry is the parent
     * whose children are on screen, and an empty list means the root list is showing.
     */
    private val pathItem: MutableList<ShopCollectionModel> = mutableListOf()
    private var isSelectable = false
    private val adapter: CollectionAdapter by lazy { CollectionAdapter(isSelectable) }

    override fun createPresenter() {
        _mPresenter = PCategoryNew(mContext, this)
    }

    override fun inflateBinding(): ActivityVcollectionBinding {
        return ActivityVcollectionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include63.tvMainTitle.text = getString(R.string.title_collection)

        // A missing intent or a missing extra both give false, which is browse mode.
        isSelectable = this.intent?.getBooleanExtra(INTENT_COLLECTION_SELECTABLE, false) ?: false

        handlerBtns(true)

        adapter.setOnDeleteItemListener { categoryId, position ->
            showLoading()
            mPresenter.deleteShopCategory(categoryId, position)
        }
        adapter.setOnCollectionClickListener { item, position ->
            pathItem.add(item)
            showLoading()
            // Falls back from id to _id and then to an empty string. The position comes back
            // unchanged as itemPosition in the detail callback.
            mPresenter.getShopCategoryDetail(item.id ?: item._id ?: "", position)

            handlerBtns(false)
        }
        binding.rcvCollection.adapter = adapter

        binding.tvCreate.setOnClickListener {
            val intent = Intent(mContext, VCreateCollectionActivity::class.java)
            intent.putExtra("INTENT_KEEP_IN_ROOT", true)
            startActivityForResult(intent, REQUEST_CREATE_ROOT)
        }
        binding.btnFinish.setOnClickListener {
            if (isSelectable) {
                val itemsSelected = getSelectedItems()

                val data = Intent()
                data.putExtra("result", itemsSelected as Serializable)
                setResult(RESULT_OK, data)
                finish()
            } else{
                val intent = Intent(mContext, VCreateCollectionActivity::class.java)
                // pathItem.last() is safe here because in browse mode handlerBtns shows btnFinish
                // only below the root. The current collection is passed as a one-element parent
                // list with position -1.
                intent.putExtra("INTENT_FATHER", listOf(pathItem.last()) as Serializable)
                intent.putExtra("INTENT_KEEP_IN_ROOT", false)
                intent.putExtra("INTENT_POSITION", -1)
                startActivityForResult(intent, REQUEST_UPDATE)
            }
        }

        showLoading()
        mPresenter.getShopCategories(AccountUtil.getAccountId() ?: "")
    }

    /**
     * In selection mode only the finish button shows, at every depth. In browse mode the root
     * offers create, and deeper levels relabel btnFinish to add a category under the current node.
     */
    private fun handlerBtns(isParent: Boolean) {
        if (isSelectable) {
            binding.btnFinish.text = getString(R.string.btn_finish)
            binding.btnFinish.visibility = View.VISIBLE
            binding.tvCreate.visibility = View.GONE
        } else {
            if (isParent) {
                binding.btnFinish.visibility = View.GONE
                binding.tvCreate.visibility = View.VISIBLE
            } else {
                binding.btnFinish.text = getString(R.string.btn_add_category)
                binding.btnFinish.visibility = View.VISIBLE
                binding.tvCreate.visibility = View.GONE
            }
        }
    }

    /**
     * A selected root item is taken whole, and its children are not searched. An unselected root
     * is searched only when isLeaf is exactly false, so a null isLeaf is skipped.
     */
    private fun getSelectedItems(): List<ShopCollectionModel> {
        val itemsSelected: MutableList<ShopCollectionModel> = mutableListOf()

        for (item in collections) {
            if (item.isSelected) {
                itemsSelected.add(item)
                continue
            }

            if (item.isLeaf == false) {
                itemsSelected.addAll(getChildrenSelectedItems(item.childrenDetails))
            }
        }

        return itemsSelected
    }

    /**
     * Only selected leaves are collected. Non-leaf items, including those with a null isLeaf, are
     * always descended and never added themselves. For example, children B (selected leaf) and C
     * (non-leaf holding selected leaf D) yield [B, D].
     */
    private fun getChildrenSelectedItems(items: List<ShopCollectionModel>): List<ShopCollectionModel> {
        val result: MutableList<ShopCollectionModel> = mutableListOf()
        for (item in items) {
            if (item.isLeaf == true) {
                if (item.isSelected) {
                    result.add(item)
                }
                continue
            }

            result.addAll(getChildrenSelectedItems(item.childrenDetails))
        }

        return result
    }

    override fun exitArrow(view: View?) {
        handlerBack()
    }

    override fun onBackPressed() {
        handlerBack()
    }

    /**
     * With the stack at [A, B], Back pops B and shows A.childrenDetails. From [A] it pops A,
     * restores the root list and the root buttons. Only an empty stack leaves the screen.
     */
    private fun handlerBack() {
        if (pathItem.isEmpty()) {
            if (isSelectable) {
                // The confirm action calls super.onBackPressed, which skips this class's override
                // and closes the screen.
                AlertUtil.showMessagePositive(mContext, "Todos los elementos seleccionados no se guardaran, ¿Seguro que desea salir?", { dialog, id ->
                    super.onBackPressed()
                })
            } else {
                super.onBackPressed()
            }
        } else {
            if (pathItem.size == 1) {
                pathItem.removeLast()

                adapter.setNewData(collections)

                handlerBtns(true)
            } else {
                pathItem.removeLast()
                adapter.setNewData(pathItem[pathItem.size - 1].childrenDetails)
            }
        }
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {

    }

    override fun callbackCreateShopCategory(code: Int, msg: String) {

    }

    override fun callbackGetShopCategories(code: Int, collections: List<ShopCollectionModel>, msg: String) {
        if (code == 200) {
            // Kept because getSelectedItems walks it and handlerBack restores it when returning to
            // the root.
            this.collections = collections
            adapter.setNewData(collections)
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackGetShopCategoryDetail(code: Int, collection: ShopCollectionModel?, msg: String, itemPosition: Int) {
        // Stays false on an error code, on a null collection or on an itemPosition below -1. Any
        // of these makes the pending push at the end be undone.
        var isChanged = false
        if (code == 200) {
            // With -1, the top of the stack is replaced by the fresh copy and its children are
            // shown, with no adapter row to update.
            if (itemPosition == -1) {
                isChanged = if (collection != null) {
                    pathItem[pathItem.size - 1] = collection
                    val item = pathItem.last()
                    adapter.setNewData(item.childrenDetails)
                    true
                } else {
                    false
                }

            } else if (itemPosition > -1) {
                // The tapped row must still exist in the adapter. Its childrenDetails are
                // overwritten with the fetched children before the list switches to them.
                isChanged = if (adapter.getItem(itemPosition) != null && collection != null) {
                    pathItem[pathItem.size - 1] = collection
                    adapter.getItem(itemPosition)!!.childrenDetails =  collection.childrenDetails
                    val item = pathItem.last()
                    adapter.setNewData(item.childrenDetails)
                    true
                } else {
                    false
                }
            }
        } else {
            showToast(msg)
        }

        // Undoes the push made in the click listener. If that leaves the stack empty, the buttons
        // go back to their root layout.
        if (!isChanged) {
            pathItem.removeLast()
            // Back at the root level, restore the root buttons
            if (pathItem.isEmpty()) {
                handlerBtns(true)
            }
        }
        hideLoading()
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
        if (code == 200) {
            // position is the one passed to deleteShopCategory, so it refers to the row as it was
            // when delete was tapped.
            adapter.remove(position)
        } else {
            showToast(msg)
        }
        hideLoading()
    }


    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String) {

    }

    override fun callbackUpdateShopCategory(code: Int, msg: String) {

    }

    override fun callbackSyncCategoryTree(code: Int, msg: String?) {

    }

    override fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?) {

    }

    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {

    }

    override fun callbackCreateTag(code: Int, msg: String) {

    }

    override fun callbackDeleteTag(code: Int, msg: String) {

    }

    override fun callbackUpdateTag(code: Int, msg: String) {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes reload the root list. REQUEST_UPDATE also empties the stack, because the
        // reload replaces the tree the stack pointed into.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE_ROOT) {
                showLoading()
                mPresenter.getShopCategories(AccountUtil.getAccountId() ?: "")
            } else if (requestCode == REQUEST_UPDATE) {
                pathItem.clear()
                handlerBtns(true)
                showLoading()
                mPresenter.getShopCategories(AccountUtil.getAccountId() ?: "")
            }
        }
    }
}
