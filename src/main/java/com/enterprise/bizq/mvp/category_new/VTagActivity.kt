/*
 * Shows the shop's tags in a list that can be sorted, searched and, in select mode, returned to
 * the caller. The tags are fetched through the presenter on every resume, and callbackGetTags
 * stores them in tags as the unfiltered source. Search and the close button rebuild the list from
 * that source, while sorting only reorders what the adapter currently shows. When started with
 * INTENT_REQUEST_TAG set to true, a select button appears that hands the chosen tags back under
 * "result" with RESULT_OK.
 */
package com.enterprise.bizq.mvp.category_new

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVtagBinding
import com.enterprise.bizq.mvp.category_new.adapter.TabTagAdapter
import com.enterprise.bizq.mvp.category_new.adapter.TagAdapter
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ETab
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.category_new.model.TabTagModel
import com.enterprise.bizq.utils.AccountUtil
import java.io.Serializable

class VTagActivity : KBaseActivity<ActivityVtagBinding, PCategoryNew>(),
    CCategoryNew.IVCategoryNew {

    companion object {
        const val INTENT_REQUEST_TAG = "INTENT_REQUEST_TAG"
    }

    private var isModeSelected = false
    /**
     * The adapter is lazy and reads isModeSelected only when first touched, so initView must set
     * that flag before anything accesses the adapter, or the adapter keeps false.
     */
    private val adapter by lazy {
        TagAdapter(isModeSelected)
    }
    private val tabAdapter by lazy {
        TabTagAdapter()
    }
    /**
     * Holds the last successful fetch, which search and the close button use to restore the full
     * list.
     */
    private var tags: List<BQTagModel> = emptyList()


    override fun createPresenter() {
        _mPresenter = PCategoryNew(mContext, this)
    }

    override fun inflateBinding(): ActivityVtagBinding {
        return ActivityVtagBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include61.tvMainTitle.text = "Tag"
        isModeSelected = intent?.getBooleanExtra(INTENT_REQUEST_TAG, false) ?: false
        binding.btnSelect.visibility = if (isModeSelected) View.VISIBLE else View.GONE
        binding.rcvTag.adapter = adapter

        // A true value sorts ascending and false sorts descending. The sort applies to the
        // adapter's current data, so a search-filtered list stays filtered and is only reordered.
        tabAdapter.setOnTabClickListener { eTab, value ->
            when (eTab) {
                ETab.alphabet -> {
                    if (value) {
                        adapter.setNewData(adapter.data.sortedBy { it.name })
                    } else {
                        adapter.setNewData(adapter.data.sortedByDescending { it.name })
                    }
                }
                ETab.time -> {
                    if (value) {
                        adapter.setNewData(adapter.data.sortedBy { it.createdAt })
                    } else {
                        adapter.setNewData(adapter.data.sortedByDescending { it.createdAt })
                    }
                }
            }
        }
        binding.rcvTab.adapter = tabAdapter
        tabAdapter.setNewData(
            listOf(
                TabTagModel("A-Z", ETab.alphabet, false),
                TabTagModel("Tiempo", ETab.time, false)
            )
        )

        binding.tvCreate.setOnClickListener { startActivity(VCreateTagActivity::class.java) }
        binding.searchBar.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener,
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query.isNullOrEmpty()) {
                    adapter.setNewData(tags)
                } else {
                    // The match is a case-sensitive substring test, and tags with a null name are
                    // dropped. For example, the query "ro" keeps "Promo" but not "Rojo".
                    adapter.setNewData(tags.filter { it.name?.contains(query) == true })
                }
                return false
            }

            // Filtering happens only on submit, not while typing.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        // Clearing the query with submit set to false does not fire onQueryTextSubmit, so the full
        // list is restored here directly.
        binding.searchBar.findViewById<View>(R.id.search_close_btn).setOnClickListener {
            binding.searchBar.setQuery("", false)
            binding.searchBar.clearFocus()
            adapter.setNewData(tags)
        }
        binding.btnSelect.setOnClickListener {
            // Only tags in the adapter's current data are collected, so a selected tag hidden by
            // an active search is left out. An empty selection still returns RESULT_OK.
            var tag = adapter.data.filter { it.isSelected }
            val intent = Intent()
            intent.putExtra("result", tag as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means tags created in VCreateTagActivity appear on return.
        // When there is no account id, an empty string is sent.
        showLoading()
        mPresenter.getShopTags(AccountUtil.getAccountId() ?: "")
    }

    /**
     * On code 200, both the source list and the shown list are replaced, which drops any active
     * search or sort. On any other code, the current list is kept and msg is shown. Loading is
     * hidden in both cases.
     */
    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {
        if (code == 200) {
            this.tags = tags
            adapter.setNewData(tags)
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

    /**
     * This and the following callbacks come from the shared view interface and do nothing on this
     * screen.
     */
    override fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?) {
    }

    override fun callbackCreateTag(code: Int, msg: String) {
    }

    override fun callbackUpdateTag(code: Int, msg: String) {
    }

    override fun callbackDeleteTag(code: Int, msg: String) {
    }

    override fun callbackSyncCategoryTree(code: Int, msg: String?) {
    }

    override fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String) {
    }

    override fun callbackGetShopCategories(
        code: Int,
        collections: List<ShopCollectionModel>,
        msg: String
    ) {
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    override fun callbackCreateShopCategory(code: Int, msg: String) {
    }

    override fun callbackUpdateShopCategory(code: Int, msg: String) {
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
    }

    override fun callbackGetShopCategoryDetail(
        code: Int,
        collection: ShopCollectionModel?,
        msg: String,
        position: Int
    ) {
    }
}
