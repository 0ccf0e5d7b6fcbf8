/*
 * Runs a two-pane category picker: a list of parent categories, the children of the selected
 * parent, and, outside setting mode, a wrapping list of recently used leaf categories. Intent
 * extras set the mode and pass in previously selected parents. onResume then either reuses those
 * parents or asks the presenter for the category tree. The presenter's callback marks matching
 * parents selected and fills both panes through setLists. Opening a non-leaf child starts a detail
 * screen whose result replaces that child. Accept collects the checked leaves into a stored
 * history capped at twenty entries and returns the whole category list.
 */
package com.enterprise.bizq.mvp.category_new

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcategoryNewBinding
import com.enterprise.bizq.mvp.category_new.adapter.ChildrenCategoryAdapter
import com.enterprise.bizq.mvp.category_new.adapter.HistoryCategoryAdapter
import com.enterprise.bizq.mvp.category_new.adapter.ParentCategoryAdapter
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.CategoryHistoryModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SPreferencesUtil
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class VCategoryNewActivity : KBaseActivity<ActivityVcategoryNewBinding, PCategoryNew>(),
    CCategoryNew.IVCategoryNew {

    companion object {
        /**
         * Request code that ties the detail screen's result back to onActivityResult.
         */
        private const val REQUEST_CATEGORY_DETAILS = 22
        const val INTENT_IS_MODE_SETTING = "INTENT_IS_MODE_SETTING"
        const val INTENT_CATEGORY_SELECTED = "INTENT_CATEGORY_SELECTED"
        /**
         * Preference key for the history list, stored as JSON; setHistoric reads it and
         * saveHistoric writes it.
         */
        const val SP_HISTORY_CATEGORY_LIST = "SP_HISTORY_CATEGORY_LIST"
        /**
         * Preference key for a cached parent list in JSON, read by loadLocalData.
         */
        const val SP_CATEGORY_LIST = "SP_CATEGORY_LIST"
    }

    /**
     * Index into categoryList of the parent whose children are shown. It starts at 0, so the first
     * parent is marked and shown on first load, and onActivityResult writes the detail result into
     * this parent.
     */
    private var indexParentSelected = 0
    private var isModeSetting = false
    /**
     * Cap on the number of history entries, applied in saveHistoric.
     */
    private val sizeMaxHistory = 20

    //ADAPTERS
    private var isModeView = true
    private val parentAdapter by lazy { ParentCategoryAdapter() }
    /**
     * Lazy, so the adapter reads isModeView only on first use; initView calls getIntentData before
     * it first touches this adapter, and an earlier access would keep the default true.
     */
    private val childrenAdapter by lazy { ChildrenCategoryAdapter(isModeView) }
    private val historyAdapter by lazy { HistoryCategoryAdapter() }

    //LISTS
    private var categoryList: List<ParentCategoryModel> = emptyList()
    /**
     * History entries loaded from preferences. The check listener, history taps and detail results
     * change their selection flags in place.
     */
    private var histCatList: List<CategoryHistoryModel> = emptyList()
    /**
     * Parents passed in by the caller. getIntentData clears their flags; later they either mark
     * matching catIds in a fetched tree or become categoryList directly in onResume.
     */
    private var categorySelectedPreviously: List<ParentCategoryModel> = emptyList()
    /**
     * Position of the child whose detail screen was opened, -1 until the first tap;
     * onActivityResult replaces the child at this position.
     */
    private var indexChildrenHeadSelected = -1

    override fun inflateBinding(): ActivityVcategoryNewBinding {
        return ActivityVcategoryNewBinding.inflate(layoutInflater)
    }

    override fun createPresenter() {
        _mPresenter = PCategoryNew(mContext, this)
    }

    override fun initView() {
        binding.include5.tvMainTitle.setText(getString(R.string.title_category))
        // Must run first: it sets isModeSetting and isModeView, which the setup below and the lazy
        // children adapter depend on, and it sets which views are visible.
        getIntentData()

        //PARENT
        parentAdapter.setOnItemClickListener { _, _, position ->
            if (parentAdapter.getItem(position) != null) {
                //SAVE INDEX PARENT
                indexParentSelected = position
                //SWITCH SELECTED
                parentAdapter.setSelected(position)
                //SET CHILDREN
                childrenAdapter.setNewData(parentAdapter.getItem(position)?.children)
            }
        }
        binding.rcvParent.adapter = parentAdapter

        //CHILDREN
        childrenAdapter.setOnItemClickListener { _, _, position ->
            if (childrenAdapter.getItem(position) != null && childrenAdapter.getItem(position)?.isLeaf != true) {
                //SAVE INDEX CHILDREN
                indexChildrenHeadSelected = position
                // Only non-null, non-leaf children open the detail screen; its result comes back
                // in onActivityResult under REQUEST_CATEGORY_DETAILS.
                startActivityForResult(
                    Intent(mContext, VCommonCategoryDetailActivity::class.java).apply {
                        putExtra(
                            "INTENT_CHILDREN_MODE_VIEW",
                            isModeView
                        )
                        putExtra(
                            "INTENT_CHILDREN",
                            childrenAdapter.getItem(position) as Serializable?
                        )
                    }, REQUEST_CATEGORY_DETAILS
                )
            }
        }
        // In setting mode, an empty child list shows a view whose button opens the common category
        // screen. Otherwise a child's check state is copied to the first history entry whose leaf
        // has the same catId.
        if (isModeSetting) {
            childrenAdapter.setEmptyView(getItemView())
        } else {
            //SET CHECK CHILDREN
            childrenAdapter.setOnCheckItemListener { _, item, isChecked ->
                parentList@ for ((parentIndex, itemParent) in histCatList.withIndex()) {
                    //FIND HISTORY ITEM OF CHILDREN
                    if (itemParent.children?.catId == item.catId) {
                        //SET PARENT VALUE
                        itemParent.isSelected = isChecked
                        //SET CHILDREN VALUE
                        itemParent.children?.isSelected = isChecked
                        // Only the matching chip is redrawn, and the loop stops after the first
                        // match.
                        historyAdapter.notifyItemChanged(parentIndex)
                        break@parentList
                    }
                }
            }
        }
        binding.rcvChild.adapter = childrenAdapter

        // On first creation categoryList is still empty here, so the panes start empty; onResume
        // fills them.
        setLists()
        if (!isModeSetting) {
            // History is loaded only outside setting mode, where its list is visible.
            setHistoric()
        }

        //BTN
        binding.btnReset.setOnClickListener {
            // Reset asks for confirmation and then opens the common category screen.
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_ask_reset_category_setting)
            ) { _, _ ->
                goCommonActivity()
            }
        }
        binding.btnAccept.setOnClickListener {
            // History is saved before returnData, because returnData finishes the activity.
            saveHistoric()
            returnData()
        }
    }

    //HISTORIC
    //IN LIST THERE ARE ONLY HIST CATEGORY THAT CHECK
    //HIST CATEGORY IS MODEL THAT CONTAIN PATH ('ENT,PER,..') AND CHILDREN CHECKED
    private fun getPath(
        histList: ArrayList<CategoryHistoryModel>,
        childrenList: List<ChildrenCategoryModel>,
        childrenParentId: String,
        parentId: String,
        pathList: ArrayList<String?>
    ) {
        // Depth-first walk that adds one history entry for each selected leaf, holding the catIds
        // from the top-level child down to that leaf. pathList is shared across the recursion:
        // each non-empty childrenParentId is pushed here and popped at the end, so siblings do not
        // inherit it. Only selected nodes are descended. Example: parent P has a selected non-leaf
        // child A, which holds a selected leaf B. The first call pushes nothing; the call for A
        // pushes A; B becomes an entry with path [A, B] and parentId P; then A is popped.
        if (childrenParentId.isNotEmpty()) {
            pathList.add(childrenParentId)
        }
        childrenList.forEach { item ->
            if (item.isSelected)
                if (item.isLeaf == true) {
                    // A copy is stored so that later pops on the shared pathList do not change
                    // this entry's path.
                    val pathAux = arrayListOf<String?>()
                    pathAux.addAll(pathList)
                    pathAux.add(item.catId)
                    histList.add(CategoryHistoryModel(item, pathAux, parentId))
                } else {
                    // A non-leaf child without a children list or a catId is skipped together with
                    // its whole subtree.
                    getPath(histList, item.children ?: return@forEach, item.catId ?: return@forEach, parentId, pathList)
                }
        }
        if (childrenParentId.isNotEmpty()) {
            // Pairs with the push above, which keeps the path correct for the next sibling.
            pathList.removeLast()
        }
    }

    /**
     * Rebuilds the history from the checked leaves of the current tree, then merges it with the
     * stored history according to how many new entries there are.
     */
    private fun saveHistoric() {
        val updatedHistoric = arrayListOf<CategoryHistoryModel>()
        categoryList.forEach { item ->
            val path = arrayListOf<String?>()
            getPath(
                updatedHistoric,
                item.children ?: return@forEach,
                "",
                item.catId ?: return@forEach,
                path
            )
        }
        //CONTROL HISTORIC
        if (histCatList.isNotEmpty()) {
            //HISTORIC HAVE MORE THAN MAX
            if (updatedHistoric.size > sizeMaxHistory) {
                // More than twenty new entries: only the first twenty are kept and the old history
                // is dropped. For example, 25 new entries store entries 1 to 20.
                SPreferencesUtil.save(
                    SP_HISTORY_CATEGORY_LIST,
                    Gson().toJson(updatedHistoric.chunked(sizeMaxHistory)[0])
                )
            }
            //HISTORIC HAVE EXACTLY MAX
            else if (updatedHistoric.size == sizeMaxHistory) {
                // Exactly twenty new entries replace the old history unchanged.
                SPreferencesUtil.save(
                    SP_HISTORY_CATEGORY_LIST,
                    Gson().toJson(updatedHistoric)
                )
            }
            //HISTORIC HAVE LESS THAN MAX
            else if (updatedHistoric.size < sizeMaxHistory) {
                // Free slots left after the new entries. For example, with 15 new entries and 8
                // old ones, realRest is 5, so the first 5 old entries are appended. It is at least
                // 1 here, so chunked gets a valid size.
                val realRest = (sizeMaxHistory - updatedHistoric.size)
                if (histCatList.size > realRest) {
                    val splitHist = histCatList.chunked(realRest)[0]
                    // Old entries appended in this branch are marked unselected; in the else
                    // branch they keep their current flag.
                    splitHist.forEach { item ->
                        item.isSelected = false
                    }
                    updatedHistoric.addAll(splitHist)
                } else {
                    updatedHistoric.addAll(histCatList)
                }
                //DELETE DUPLICATE
                val gson = Gson()
                // Removes duplicates by leaf catId and keeps the first occurrence, so a new entry
                // wins over an older copy of the same leaf. Entries without children share the
                // null key, so only the first of them is kept.
                val searchSet = mutableSetOf<String?>()
                val resultList = mutableListOf<CategoryHistoryModel>()
                updatedHistoric.forEach { obj ->
                    if (searchSet.add(obj.children?.catId)) {
                        resultList.add(obj)
                    }
                }
                SPreferencesUtil.save(SP_HISTORY_CATEGORY_LIST, gson.toJson(resultList))
            }
        }
        //HISTORIC IS EMPTY
        else {
            // With no previous history, the new entries are stored as they are.
            SPreferencesUtil.save(SP_HISTORY_CATEGORY_LIST, Gson().toJson(updatedHistoric))
        }
    }

    private fun setHistoric() {
        //VALIDATE IF THERE IS DATA IN LOCAL
        SPreferencesUtil.getValueString(SP_HISTORY_CATEGORY_LIST).let {
            // If nothing is stored, histCatList keeps its current value.
            if (!it.isNullOrEmpty()) {
                val type = object : TypeToken<List<CategoryHistoryModel>>() {}.type
                histCatList = Gson().fromJson<List<CategoryHistoryModel>>(it, type).toMutableList()
            }
        }
        historyAdapter.setNewData(histCatList)
    }

    private fun returnData() {
        // The caller receives the full category list under "result", carrying the selection flags
        // set on this screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("result", categoryList as Serializable))
        finish()
    }

    private fun getItemView(): View {
        // Inflated against rcvChild to get layout params, but not attached; the adapter attaches
        // it as its empty view.
        val v = layoutInflater.inflate(R.layout.empty_common_category, binding.rcvChild, false)
        v.findViewById<Button>(R.id.button).setOnClickListener {
            goCommonActivity()
        }
        return v
    }

    private fun goCommonActivity() {
        startActivity(Intent(mContext, VCommonCategoryActivity::class.java).apply {
            putExtra("INTENT_CHILDREN_MODE_VIEW", false)
        })
        AccountUtil.getAccountShop()
    }

    private fun setLists() {
        // Marks the parent at indexParentSelected and shows its children. In setting mode the
        // reset button is shown only when there are categories.
        if (categoryList.isNotEmpty()) {
            //MARK THE SELECTED PARENT
            categoryList[indexParentSelected].isSelected = true
            parentAdapter.setNewData(categoryList)

            //CHARGE CHILDREN OF SELECTED PARENT
            childrenAdapter.setNewData(categoryList[indexParentSelected].children)

            //DISPLAY BTN RESET
            if (isModeSetting) {
                binding.btnReset.visibility = View.VISIBLE
            }
        } else {
            //HIDE BTN RESET
            if (isModeSetting) {
                binding.btnReset.visibility = View.GONE
            }
            parentAdapter.setNewData(emptyList())
            //CHARGE EMPTY CHILDREN
            childrenAdapter.setNewData(emptyList())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getIntentData() {
        // Missing extras default to view mode on and setting mode off.
        isModeView = intent?.getBooleanExtra("INTENT_CHILDREN_MODE_VIEW", true) ?: true
        isModeSetting = intent?.getBooleanExtra(INTENT_IS_MODE_SETTING, false) ?: false
        //CATEGORY SELECTED
        categorySelectedPreviously =
            intent?.getSerializableExtra(INTENT_CATEGORY_SELECTED) as? List<ParentCategoryModel> ?: emptyList()
        //SET CATEGORY unselect
        if (categorySelectedPreviously.isNotEmpty())
            // Flags are cleared so that only parents matched by catId in the loaded tree end up
            // selected.
            categorySelectedPreviously.forEach { itemList ->
                itemList.isSelected = false
            }
        //SETTING VIEW
        setupModeView(isModeSetting)
    }

    /**
     * Reads the cached parent list and marks the parents whose catId matches a previous selection.
     * A non-empty result becomes categoryList; an empty one only shows a toast. It does not redraw
     * the panes.
     */
    private fun loadLocalData(isModeSetting: Boolean) {
        //VALIDATE IF THERE IS DATA IN LOCAL
        SPreferencesUtil.getValueString(SP_CATEGORY_LIST)?.let {
            val type = object : TypeToken<List<ParentCategoryModel>>() {}.type
            val localData: List<ParentCategoryModel>? = Gson().fromJson(it, type)
            //VALIDATE IF LOCAL DATA IS NOT EMPTY
            if (!localData.isNullOrEmpty()) {
                //SYNC CURRENT CATEGORY WITH SELECTED IN CATEGORY LOADED
                if (categorySelectedPreviously.isNotEmpty())
                    categorySelectedPreviously.forEach { itemList ->
                        localData.forEach { categ ->
                            if (itemList.catId == categ.catId) {
                                categ.isSelected = true
                            }
                        }
                    }
                categoryList = localData
            } else {
                showToast(getString(R.string.toast_error_no_categories_availables))
            }
        }
    }

    private fun loadRemoteData() {
        showLoading()
        // If there is no account id, no request is sent.
        mPresenter.getSyncCategoryTree(AccountUtil.getAccountId() ?: return)
    }

    private fun setupModeView(isModeSetting: Boolean) {
        // Setting mode hides the history and the accept button; otherwise the history is laid out
        // in wrapping rows with a flexbox layout.
        if (isModeSetting) {
            binding.btnReset.visibility = View.VISIBLE
            binding.frRecently.visibility = View.GONE
            binding.btnAccept.visibility = View.GONE
        } else {
            binding.btnReset.visibility = View.GONE
            binding.frRecently.visibility = View.VISIBLE
            binding.btnAccept.visibility = View.VISIBLE

            //LIST HISTORY
            binding.rcvRecently.layoutManager = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP
            }
            binding.rcvRecently.adapter = historyAdapter
            // Tapping a history chip applies its selection flag along its path in the tree. The
            // children pane is refreshed when the returned index points at a parent whose catId
            // equals the entry's parentId.
            historyAdapter.setOnClickListener { histCategory ->
                setCategoryValue(histCategory).let { index ->
                    //PARENT EXISTS
                    if (index > -1 && index < parentAdapter.data.size) {
                        //GET PARENT
                        if (parentAdapter.getItem(index)?.catId == histCategory.parentId) {
                            //NOTIFY
                            childrenAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            //SET LOCAL DATA
            historyAdapter.setNewData(histCatList)
        }
    }

    private fun setChildrenValue(
        children: List<ChildrenCategoryModel>,
        itemHistory: CategoryHistoryModel,
        level: Int
    ) {
        // Follows the entry's path one level per call: at level n it finds the children whose
        // catId equals path[n], copies the entry's flag onto them and descends. With path [A, B],
        // level 0 sets A, level 1 sets B, and level 2 stops because the path size is 2.
        if (itemHistory.path.size > level) {
            val catId = itemHistory.path[level]
            for (item in children) {
                if (item.catId == catId) {
                    //SELECTED
                    item.isSelected = itemHistory.isSelected
                    //FATHER
                    if (item.isLeaf != true && item.children != null) {
                        setChildrenValue(item.children!!, itemHistory, level + 1)
                    }
                }
            }
        } else return
    }

    private fun setCategoryValue(item: CategoryHistoryModel): Int {
        // Returns the index of the last parent whose catId matches the entry's parentId. The loop
        // body runs once per child and repeats the same update, so a matching parent with null or
        // empty children leaves the result at -1.
        var indexParent = -1
        //GET CATEGORIES
        for ((parentIndex, categPrev) in categoryList.withIndex()) {
            //CHECK ALL SECTION CATEGORY A=>B=>C
            if (categPrev.catId == item.parentId) {
                categPrev.children?.forEachIndexed { _, _ ->
                    //SET CATEGORY RECURSIVE
                    categPrev.children?.run {
                        setChildrenValue(
                            this,
                            item,
                            0
                        )
                    }
                    indexParent = parentIndex
                }
            }
        }
        //RETURN INDEX PARENT
        return indexParent
    }

    override fun onResume() {
        // Runs on every resume, including after the detail screen returns, since onActivityResult
        // runs first. Setting mode always refetches; otherwise the current list or the previous
        // selection is redrawn, or the tree is fetched.
        super.onResume()
        //HISTORY
        if (isModeSetting) {
            loadRemoteData()
        } else {
            if (categoryList.isEmpty()) {
                if (categorySelectedPreviously.isNotEmpty()) {
                    categoryList = categorySelectedPreviously
                    setLists()
                } else {
                    //NO CATEGORY SELECTED PREVIOUSLY
                    loadRemoteData()
                }
            } else {
                setLists()
            }
        }
    }

    private fun setHistoryCategoryValueFromResponse(
        histList: List<CategoryHistoryModel>,
        children: List<ChildrenCategoryModel>
    ) {
        // Walks a returned subtree and copies each leaf's flag into every history entry with the
        // same catId, not just the first one.
        children.forEach { itemParent ->
            //NODE LEAF
            if (itemParent.isLeaf == true) {
                histList.forEach { itemHist ->
                    if (itemHist.children?.catId == itemParent.catId) {
                        itemHist.isSelected = itemParent.isSelected
                        itemHist.children?.isSelected = itemParent.isSelected
                    }
                }
            } else {
                itemParent.children?.let {
                    setHistoryCategoryValueFromResponse(histList, it)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen returns the edited child under "result1".
        if (requestCode == REQUEST_CATEGORY_DETAILS && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("result1") as? ChildrenCategoryModel)?.run {
                // Each child of the returned item that has its own child list is walked for leaves
                // to sync the history.
                children?.forEach { itemChild ->
                    //SET CHILDREN SELECTED
                    if (itemChild.children != null) {
                        setHistoryCategoryValueFromResponse(histCatList, itemChild.children ?: arrayListOf())
                    }
                }
                //NOTIFY HIST
                historyAdapter.notifyDataSetChanged()
                // The returned item replaces the child at indexChildrenHeadSelected and the other
                // children stay as they are; a parent with null children ends up with an empty
                // list.
                categoryList[indexParentSelected].children = categoryList[indexParentSelected].children?.mapIndexed { indexMap, detailChild ->
                    if (indexMap == indexChildrenHeadSelected) {
                        return@mapIndexed this
                    } else {
                        return@mapIndexed detailChild
                    }
                } ?: emptyList()
            }
        }
    }

    //REMOTE
    override fun getSyncCategoryTree(code: Int, list: List<ParentCategoryModel>?, msg: String?) {
        // On code 200 with data, parents matching the previous selection are marked and the list
        // replaces categoryList. With empty data a toast is shown and the old list is redrawn. Any
        // other code only shows msg. Loading is hidden in every case.
        if (code == 200) {
            if (!list.isNullOrEmpty()) {
                //FILTER - SET CATEGORY SELECTED
                if (categorySelectedPreviously.isNotEmpty())
                    categorySelectedPreviously.forEach { itemList ->
                        //SET CATEGORY SELECT PREVIOUSLY
                        list.forEach { itemFilter ->
                            if (itemList.catId == itemFilter.catId) {
                                itemFilter.isSelected = true
                            }
                        }
                    }
                //SET LIST
                categoryList = list
            } else {
                showToast(getString(R.string.toast_error_no_categories_availables))
            }
            setLists()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * This and the following empty callbacks are part of the shared view contract; this screen
     * does nothing with them.
     */
    override fun callbackSyncCategoryTree(code: Int, msg: String?) {
    }

    override fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String) {
    }

    /**
     * Maps the presenter's loading calls to the base activity's loading indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    override fun callbackCreateShopCategory(code: Int, msg: String) {
    }

    override fun callbackGetShopCategories(
        code: Int,
        collections: List<ShopCollectionModel>,
        msg: String
    ) {
    }

    override fun callbackGetShopCategoryDetail(
        code: Int,
        collection: ShopCollectionModel?,
        msg: String,
        position: Int
    ) {
    }

    override fun callbackUpdateShopCategory(code: Int, msg: String) {
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
    }

    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {
    }

    override fun callbackCreateTag(code: Int, msg: String) {
    }

    override fun callbackUpdateTag(code: Int, msg: String) {
    }

    override fun callbackDeleteTag(code: Int, msg: String) {
    }
}
