/*
 * Lets the user choose categories from a tree loaded through the presenter, then sends the pruned
 * selection back through it. Parents fill the top list; tapping a parent shows its children in the
 * second list, and tapping a non-leaf child opens VCommonCategoryDetailActivity, whose returned
 * model replaces that child at the recorded position. Saving walks the whole tree, keeps only
 * branches that hold a selection and passes them to syncCategoryTree, with
 * callbackSyncCategoryTree reporting the outcome. The intent's shop id decides the load
 * parameters, whether saving is offered and whether leaving asks for confirmation.
 */
package com.enterprise.bizq.mvp.category_new

import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityCommonCategoryBinding
import com.enterprise.bizq.mvp.category_new.adapter.ChildrenCategoryAdapter
import com.enterprise.bizq.mvp.category_new.adapter.ParentCategoryAdapter
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.LanguageManager
import com.enterprise.bizq.utils.SPreferencesUtil
import com.google.gson.Gson

class VCommonCategoryActivity : KBaseActivity<ActivityCommonCategoryBinding, PCategoryNew>(),
    CCategoryNew.IVCategoryNew {

    companion object {
        /**
         * Request code that lets onActivityResult recognise results coming back from the detail
         * screen.
         */
        private const val REQUEST_ITEM = 12
    }

    private var isModeView: Boolean = false
    /**
     * Stays null until initView runs; true only when a non-empty shop id arrived in the intent,
     * which hides the save button and skips the exit confirmation.
     */
    private var showExtCategory: Boolean? = null
    private val parentAdapter: ParentCategoryAdapter by lazy { ParentCategoryAdapter() }
    /**
     * Lazy, so isModeView is captured on first access; initView assigns isModeView before it first
     * touches childrenAdapter, and touching the adapter earlier would freeze the default false.
     */
    private val childrenAdapter: ChildrenCategoryAdapter by lazy { ChildrenCategoryAdapter(isModeView) }

    /**
     * Position of the child sent to the detail screen; -1 means no request is pending.
     */
    private var itemPositionSent: Int = -1

    override fun createPresenter() {
        set_mPresenter(PCategoryNew(mContext, this))
    }

    override fun inflateBinding(): ActivityCommonCategoryBinding =
        ActivityCommonCategoryBinding.inflate(layoutInflater)

    override fun initView() {

        binding.include6.tvMainTitle.text = getString(R.string.title_common_categories)

        // A missing extra or a missing intent both give true.
        isModeView = intent?.getBooleanExtra("INTENT_CHILDREN_MODE_VIEW", true) ?: true

        // apply keeps idShop as the extra's value and only records whether it was non-empty.
        val idShop = intent?.getStringExtra("INTENT_SHOP_ID").apply {
            showExtCategory = isNullOrEmpty().not()
        }
        val typeShop: TypeShop? =
            intent?.getSerializableExtra("INTENT_SHOP_TYPE") as? TypeShop
        val bqAccess = intent?.getSerializableExtra("INTENT_CONTROL_ACCESS") as? BQShopAccess


        if (showExtCategory == true) {
            binding.btnSave.visibility = View.GONE
        }
        // Marks the tapped parent and swaps the child list to that parent's children; a null item
        // does nothing.
        parentAdapter.setOnItemClickListener { adapter, view, position ->
            parentAdapter.getItem(position)?.run {
                parentAdapter.setSelected(position)
                childrenAdapter.setNewData(this.children)
            }
        }
        binding.rcvParent.adapter = parentAdapter

        childrenAdapter.setOnItemClickListener { adapter, view, position ->

            val child = childrenAdapter.getItem(position)

            // Only non-leaf (or missing) items open the detail screen
            if (child?.isLeaf != true) {
                // Remembered so the detail screen's result can be written back into this same row.
                itemPositionSent = position
                val intent = Intent(mContext, VCommonCategoryDetailActivity::class.java)
                intent.putExtra("INTENT_CHILDREN", child)
                intent.putExtra("INTENT_CHILDREN_MODE_VIEW", isModeView)
                intent.putExtra("INTENT_EXT_SHOP", idShop)
                intent.putExtra("INTENT_SHOP_TYPE", typeShop)
                intent.putExtra("INTENT_CONTROL_ACCESS", bqAccess)
                startActivityForResult(intent, REQUEST_ITEM)
            }
        }
        binding.rcvChild.adapter = childrenAdapter

        binding.btnSave.setOnClickListener {
            showLoading() // MUESTRA LA CARGA
            saveCategories()
        }
        showLoading()
        // With no shop id the account id is used and hasProduct is false, for example idShop null
        // gives the account id with hasProduct false, while idShop "s1" gives "s1" with hasProduct
        // true.
        mPresenter.getCategories(
            lang = LanguageManager.getLanguageAvailable(),
            shopId = (if (idShop.isNullOrEmpty()) AccountUtil.getAccountId() else idShop).orEmpty(),
            hasProduct = idShop.isNullOrEmpty().not()
        )
    }

    /**
     * Builds the pruned tree first, then clears the selection flags on every node in it before
     * sending; with nothing selected it stops loading and only shows a toast.
     */
    private fun saveCategories() {
        val parentSelectedList = getSelectedParents()
        if (parentSelectedList.isNotEmpty()) {

            parentSelectedList.forEach {
                it.isSelected = false
                it.children?.forEach { childModel ->
                    setUnSelectChild(childModel)
                }
            }
            saveInRemote(parentSelectedList)

        } else {
            hideLoading()
            showToast(getString(R.string.toast_info_no_categories_selected))
        }
    }

    /**
     * Clears the flag on the given node and its direct children, recursing only into children not
     * marked as leaves.
     */
    private fun setUnSelectChild(parentModel: ChildrenCategoryModel) {
        parentModel.isSelected = false
        parentModel.children?.forEach { childModel ->
            childModel.isSelected = false
            if (childModel.isLeaf != true) {
                setUnSelectChild(childModel)
            }
        }
    }

    /**
     * Serializes the list with Gson and stores it in shared preferences under SP_CATEGORY_LIST,
     * then stops loading and shows the saved message; an empty JSON string gives an error toast
     * instead.
     */
    private fun saveInLocal(parentSelectedList: List<ParentCategoryModel>) {
        // Serializamos a Json
        val jsonListParent = Gson().toJson(parentSelectedList)

        // Guardamos la VARIABLE de Json
        if (!jsonListParent.isNullOrEmpty()) {
            SPreferencesUtil.save(
                "SP_CATEGORY_LIST",
                jsonListParent
            )
            hideLoading()
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_info_saved_successfuly)
            )
        } else {
            hideLoading()
            showToast(getString(R.string.toast_error_json_category_parent_null_empty))
        }
    }

    private fun saveInRemote(parentSelectedList: List<ParentCategoryModel>) {
        // Enviamos al servicio
        showLoading()
        // The tree is always synced against the account id, even when the screen was opened with
        // another shop id.
        mPresenter.syncCategoryTree(
            shopId = AccountUtil.getAccountId().orEmpty(),
            value = parentSelectedList
        )
    }

    /**
     * Prunes in place, replacing each model's children with only its selected ones. Example:
     * parent P with selected leaf A, selected non-leaf B whose only selected child is C, and
     * unselected E ends as P with children [A, B] and B with children [C]. Parents left with no
     * selected children are marked unselected and dropped from the result.
     */
    private fun getSelectedParents(): List<ParentCategoryModel> {
        val selectedCategoryList: MutableList<ParentCategoryModel> = mutableListOf()
        parentAdapter.data.forEach { parent ->
            val selectedChildList: MutableList<ChildrenCategoryModel> = mutableListOf()
            parent.children?.forEach { child ->

                if (child.isSelected) {
                    if (child.isLeaf == true) {
                        selectedChildList.add(child)
                    } else {
                        val selectedListRec = getChildListSelected(child)
                        child.children = selectedListRec
                        // A selected non-leaf child with no selected descendants is kept, but with
                        // an empty child list and marked as a leaf.
                        child.isLeaf = selectedListRec.isEmpty()
                        selectedChildList.add(child)
                    }
                }
            }

            parent.isSelected = selectedChildList.isNotEmpty()
            if (parent.isSelected) {
                parent.children = selectedChildList
                selectedCategoryList.add(parent)
            }
        }

        return selectedCategoryList
    }

    /**
     * Recursive helper for levels below the first: keeps selected leaves, and for selected
     * non-leaf children replaces their children with the recursively selected ones before keeping
     * them.
     */
    private fun getChildListSelected(parent: ChildrenCategoryModel):
            MutableList<ChildrenCategoryModel> {
        val selectedChildList: MutableList<ChildrenCategoryModel> = mutableListOf()
        parent.children?.forEach { child ->
            if (child.isSelected) {
                if (child.isLeaf == true) {
                    selectedChildList.add(child)
                } else {
                    val selectedListRec = getChildListSelected(child)
                    child.children = selectedListRec
                    child.isSelected = selectedListRec.isEmpty()
                    selectedChildList.add(child)
                }
            }
        }
        return selectedChildList
    }

    override fun callbackGetCategories(
        code: Int,
        categories: List<ParentCategoryModel>,
        msg: String
    ) {
        // Only code 200 counts as success; any other code empties both lists and shows the
        // message.
        if (code == 200) {
            // On success the first parent, if there is one, is preselected and its children shown.
            categories.firstOrNull()?.isSelected = true
            parentAdapter.setNewData(categories)
            // With an empty category list the child list is also emptied.
            childrenAdapter.setNewData(categories.firstOrNull()?.children ?: emptyList())
        } else {
            parentAdapter.setNewData(emptyList())
            childrenAdapter.setNewData(emptyList())
            showToast(msg)
        }
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, or from other requests, leave the list unchanged.
        if (requestCode == REQUEST_ITEM && resultCode == RESULT_OK) {
            val res =
                data?.getSerializableExtra("result1") as? ChildrenCategoryModel
            res?.run {
                // Replaces the child at the position saved when the detail screen was opened.
                childrenAdapter.updateItem(this, itemPositionSent)
            }
        }
        // Reset on every result, so a later result cannot write into a stale position.
        itemPositionSent = -1
    }

    override fun exitArrow(view: View?) {
        // With a shop id the screen closes at once; otherwise the user confirms leaving first.
        if (showExtCategory == true) {
            super.exitArrow(view)
        } else {
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_ask_exit_common_categories)
            ) { _, _ -> super.exitArrow(view) }
        }
    }

    /**
     * The view's loading hooks map straight onto the base activity's loader.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackSyncCategoryTree(code: Int, msg: String?) {
        // Success shows the saved message through AlertUtil.showMessageFinish; failure shows the
        // server message, and loading stops either way.
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_info_saved_successfuly)
            )
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?) {
        // Not used by this screen
    }

    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {
        // Not used by this screen
    }

    override fun callbackDeleteTag(code: Int, msg: String) {
        // Not used by this screen
    }

    override fun callbackUpdateTag(code: Int, msg: String) {
        // Not used by this screen
    }

    override fun callbackCreateTag(code: Int, msg: String) {
        // Not used by this screen
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
        // Not used by this screen
    }

    override fun callbackUpdateShopCategory(code: Int, msg: String) {
        // Not used by this screen
    }

    override fun callbackCreateShopCategory(code: Int, msg: String) {
        // Not used by this screen
    }

    override fun callbackGetShopCategories(
        code: Int,
        collections: List<ShopCollectionModel>,
        msg: String
    ) {
        // Not used by this screen
    }

    override fun callbackGetShopCategoryDetail(
        code: Int,
        collection: ShopCollectionModel?,
        msg: String,
        position: Int
    ) {
        // Not used by this screen
    }

    /**
     * Image upload results are ignored on this screen.
     */
    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }
}
