/*
 * Browses a shop's category tree and opens the merchant product list for a tapped category.
 * initView reads the intent extras and wires the adapter's two tap listeners. It then asks the
 * presenter for either the shop's root categories or one category's detail. The presenter answers
 * through callbackGetShopCategories or callbackGetShopCategoryDetail, which replace the adapter's
 * rows. previewCategories and nextCounter track the drill-down path, and goBack unwinds that path
 * before the activity finishes.
 */
package com.enterprise.bizq.mvp.category_new

import android.content.Intent
import android.view.View
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityVselectCollectionBinding
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.mvp.shop_detail.store_view.adapter.AllProductAdapter
import java.io.Serializable

class VSelectCollectionActivity : KBaseActivity<ActivityVselectCollectionBinding, PCategoryNew>(), CCategoryNew.IVCategoryNew {

    /**
     * Created on first use and shared by the tap listeners, the RecyclerView and both load
     * callbacks.
     */
    private val adapter by lazy { AllProductAdapter() }
    /**
     * When true, depth 1 shows the shop's root list, so going back from depth 2 reloads that list
     * instead of popping a category.
     */
    private var viewAll: Boolean = false
    /**
     * Stack of the categories entered so far, whose last entry is the one on screen; goBack pops
     * it and requests the new last entry again.
     */
    private val previewCategories: MutableList<ShopCollectionModel> = mutableListOf()
    // Navigation depth; with viewAll, 1 is the shop's root category list
    private var nextCounter: Int = 0
    private var shopId: String? = null
    private var shopType: TypeShop? = null
    private var bqShopAccess: BQShopAccess? = null

    override fun createPresenter() {
        _mPresenter = PCategoryNew(mContext,this)
    }

    override fun inflateBinding(): ActivityVselectCollectionBinding = ActivityVselectCollectionBinding.inflate(layoutInflater)

    override fun initView() {

        // Without this extra the screen starts at the root list path instead of a category.
        val category = intent?.getSerializableExtra(INTENT_CATEGORY_ID) as? ShopCollectionModel
        shopId = intent?.getStringExtra("INTENT_SHOP_ID")
        shopType = intent?.getSerializableExtra("INTENT_SHOP_TYPE") as? TypeShop
        viewAll = intent?.getBooleanExtra(INTENT_VIEW_ALL, false) ?: false
        bqShopAccess = intent.getSerializableExtra("INTENT_CONTROL_ACCESS") as? BQShopAccess
        adapter.setOnCategoryClickListener {
            // Both values are put on the product-list intent, so without them a tap does nothing.
            if (shopId.isNullOrEmpty() || shopType == null) return@setOnCategoryClickListener
            val intent = Intent(mContext, VDetailMerchantActivity::class.java)
            intent.putExtra("INTENT_SHOP_ID", shopId)
            intent.putExtra("INTENT_SHOP_TYPE", shopType as Serializable)
            intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess as Serializable?)
            // Base query for the product list: it populates skus, keeps only available items and
            // limits results to this shop.
            intent.putExtra("INTENT_QUERY", hashMapOf(
                "populates[]" to "skus",
                "isAvailable" to true,
                "shopId" to shopId
            ) as Serializable)
            // A null isLeaf compares as not true, so a category with unknown leaf status is
            // treated as a branch.
            when (it.isLeaf==true) {
                true -> {
                    val sysIds = it.sysCatIds
                    // For a leaf, system category ids take precedence over tags; if both are
                    // empty, the list opens with only the base query.
                    if (!sysIds.isNullOrEmpty()) {
                        intent.putExtra("INTENT_SYS_CATEGORIES", sysIds as Serializable)
                    } else {
                        val tags = it.tagIds
                        if (!tags.isNullOrEmpty()) {
                            intent.putExtra("INTENT_TAGS", tags as Serializable)
                        }
                    }
                }
                else -> {
                    // id is preferred over _id; if both are null, the tap opens nothing.
                    val id = it.id ?: it._id ?: return@setOnCategoryClickListener
                    intent.putExtra("INTENT_SHOP_CATEGORIES", listOf(id) as Serializable?)
                }
            }
            startActivity(intent)
        }
        adapter.setOnSubCategoryClickListener {
            // Push and increment together so goBack can unwind one level per press.
            previewCategories.add(it)
            nextCounter++
            goDetail(it)
        }
        binding.rcvCollection.adapter = adapter
        if (category != null) {
            // Starting from a passed category gives a stack of [category] and a counter of 1.
            previewCategories.add(category)
            nextCounter ++
            goDetail(category)
        } else {
            // The counter becomes 1 even when getAllCategories returns early for lack of viewAll
            // or shopId.
            nextCounter ++
            getAllCategories()
        }
    }

    private fun getAllCategories() {
        if (!viewAll) return
        if (shopId.isNullOrEmpty()) return
        setTitleAct("Lista de categorías")
        showLoading()
        mPresenter.getShopCategories(shopId!!)
    }

    private fun setTitleAct(value: String) {
        binding.include67.tvMainTitle.text = value
    }

    private fun goDetail(category: ShopCollectionModel) {
        setTitleAct(category.name ?: "")
        showLoading()
        // The title is set and loading is shown before this id check.
        val id = category.id ?: category._id ?: return
        mPresenter.getShopCategoryDetail(id)
    }

    override fun exitArrow(view: View?) {
        goBack()
    }

    override fun onBackPressed() {
        goBack()
    }

    /**
     * Example with viewAll: root (1), tap A (2, [A]), tap B (3, [A,B]); back pops B and shows A
     * (2); back again drops to 1 and reloads the root list; back once more finishes.
     */
    private fun goBack() {
        if (viewAll) {
            when {
                nextCounter >= 3 -> {
                    previewCategories.removeLast()
                    nextCounter--
                    goDetail(previewCategories.last())
                }
                nextCounter == 2 -> {
                    nextCounter -= 1
                    getAllCategories()
                }
                else -> finish()
            }
        } else {
            // Without viewAll only the stack size decides, so the first category is never popped
            // and going back from it finishes.
            if (previewCategories.size > 1) {
                previewCategories.removeLast()
                nextCounter--
                goDetail(previewCategories.last())
            } else {
                finish()
            }
        }
    }

    override fun callbackGetShopCategories(code: Int, collections: List<ShopCollectionModel>, msg: String) {
        if (code==200) {
            // Replaces every row with the root list.
            adapter.setNewData(collections)
        } else {
            showToast(msg)
        }
        // Runs on success and failure alike, so the loader started by the request always ends.
        hideLoading()
    }

    override fun callbackGetShopCategoryDetail(code: Int, collection: ShopCollectionModel?, msg: String, position: Int) {
        if (code==200) {
            // A null collection or null children clears the list.
            val cols = collection?.childrenDetails ?: listOf()
            adapter.setNewData(cols)
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun showLoading() { startLoading() }
    override fun hideLoading() { stopLoading() }

    /**
     * This and the callbacks below belong to the shared presenter interface and do nothing on this
     * screen.
     */
    override fun callbackCreateShopCategory(code: Int, msg: String) {
    }

    override fun callbackCreateTag(code: Int, msg: String) {
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
    }

    override fun callbackDeleteTag(code: Int, msg: String) {
    }

    override fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String) {
    }

    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {
    }

    override fun callbackSyncCategoryTree(code: Int, msg: String?) {
    }

    override fun callbackUpdateShopCategory(code: Int, msg: String) {
    }

    override fun callbackUpdateTag(code: Int, msg: String) {
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    override fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?) {
    }

    /**
     * Extra keys read in initView, which callers use to start this activity.
     */
    companion object {
        const val INTENT_VIEW_ALL = "INTENT_VIEW_ALL"
        const val INTENT_CATEGORY_ID = "INTENT_CATEGORY_ID"
    }
}
