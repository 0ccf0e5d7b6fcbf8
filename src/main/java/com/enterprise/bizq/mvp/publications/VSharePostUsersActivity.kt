/*
 * Lists the accounts a post can be shared with. Depending on the TypeFieldShare in the intent, the
 * user either ticks some of them or only views a given list. initView attaches the adapter, then
 * getIntentData reads the type and any preselected accounts, sets the title and asks the presenter
 * for providers or accepted users. callbackProviders and callbackAcceptedUsers turn the replies
 * into SimpleAccount items, tick those already in selectedList and hand them to the adapter. Ticks
 * are written straight into the items, so the confirm button only filters adapter.data by isSelect
 * and returns the result through setResult.
 */
package com.enterprise.bizq.mvp.publications

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVsharePostUsersBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.mvp.publications.model.TypeFieldShare
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.utils.AlertUtil

class VSharePostUsersActivity :
    KBaseActivity<ActivityVsharePostUsersBinding, PPublicationsImpl>(),
    CPublications.IVPublications {

    /**
     * Read by the adapter at bind time to show or hide each row's checkbox; getIntentData sets it
     * before any data is bound.
     */
    private var isModeSelect = false
    /**
     * Set in getIntentData and read by the confirm button to pick the result key. It stays unset
     * when the intent carries no type.
     */
    private lateinit var typeFieldRequest: TypeFieldShare
    private val adapter by lazy { Adapter() }
    /**
     * Accounts passed in by the caller. They are used to pre-tick matching rows, or are shown as
     * they are in SELECTED_LIST mode.
     */
    private var selectedList = listOf<SimpleAccount>()

    /**
     * The first two keys are read from the starting intent; the RESULT_ keys carry the chosen
     * accounts in the result intent.
     */
    companion object {
        const val INTENT_TYPE_FIELD = "INTENT_TYPE_FIELD"
        const val INTENT_SELECTED_LIST = "INTENT_SELECTED_LIST"
        const val RESULT_PROVIDER = "RESULT_PROVIDER"
        const val RESULT_APPROVED = "RESULT_APPROVED"
    }

    override fun createPresenter() {
        _mPresenter = PPublicationsImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVsharePostUsersBinding
    = ActivityVsharePostUsersBinding.inflate(layoutInflater)


    override fun initView() {

        // The adapter is attached before getIntentData because SELECTED_LIST mode fills it at
        // once.
        binding.recyclerview.adapter = adapter

        getIntentData()

        binding.tvConfirm.setOnClickListener{
            val intent = Intent()
            // Each selecting mode returns its ticked items under its own key. Other types add no
            // extra but still return RESULT_OK.
            when(typeFieldRequest){
                TypeFieldShare.PROVIDER ->
                    intent.putExtra(RESULT_PROVIDER, ArrayList(adapter.data.filter { it.isSelect }))
                TypeFieldShare.APPROVED_USERS ->
                    intent.putExtra(RESULT_APPROVED, ArrayList(adapter.data.filter { it.isSelect }))
                else -> {}
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    private fun getIntentData() {
        intent?.let {
            // Without a type, the error alert is shown and setup stops, so no request is sent, no
            // title is set and typeFieldRequest stays unset.
            val typeField = it.getSerializableExtra(INTENT_TYPE_FIELD) as TypeFieldShare? ?: run {
                finishActivity()
                return
            }
            (it.getSerializableExtra(INTENT_SELECTED_LIST) as List<SimpleAccount>?)?.let { list ->
                selectedList = list
            }

            typeFieldRequest = typeField
            when (typeField) {
                TypeFieldShare.PROVIDER -> {
                    binding.include51.tvMainTitle.text = getString(R.string.title_share_post_users_provider)
                    isModeSelect = true
                    mPresenter.getProviders()
                }
                TypeFieldShare.APPROVED_USERS -> {
                    binding.include51.tvMainTitle.text = getString(R.string.title_share_post_users_approved)
                    isModeSelect = true
                    mPresenter.getAcceptedUsers()
                }
                TypeFieldShare.SELECTED_LIST -> {
                    binding.include51.tvMainTitle.text = getString(R.string.title_share_post_users_selected)
                    binding.tvConfirm.visibility = View.GONE
                    isModeSelect = false
                    adapter.setNewData(selectedList)
                }
                // CONTACTS and HEADER get the same error alert as a missing type.
                TypeFieldShare.CONTACTS -> {finishActivity()}
                TypeFieldShare.HEADER -> {finishActivity()}
            }
        }
    }

    /**
     * Shows the generic try-again alert through AlertUtil.showMessageFinish. This method itself
     * does not call finish.
     */
    private fun finishActivity(){
        AlertUtil.showMessageFinish(mContext, getString(R.string.alert_has_error_try_again))
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun callbackProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {
        // Any message is shown whatever the code, and the list is updated either way.
        msg?.let { showToast(it) }
        if (providers.isNullOrEmpty()) adapter.setNewData(emptyList())
        else {
            // A missing supplier id, logo or name falls back to an empty string. Every provider is
            // built with a fixed true and false as its last two arguments.
            val list = providers.map { SimpleAccount(it.supplierId ?: "", null,
                it.supplier?.logo?: "", it.supplier?.name?: "", true, false)}
            // Pre-ticks rows whose accountId matches a preselected account by comparing every
            // pair: preselected ids A and C checked against providers A, B and C tick A and C.
            if (selectedList.isNotEmpty()){
                list.forEach { provider ->
                    selectedList.forEach { select -> if(provider.accountId == select.accountId) provider.isSelect = true }
                }
            }
            adapter.setNewData(list)
        }
    }

    override fun callbackAcceptedUsers(code: Int, permissions: List<PermissionModel>, msg: String?) {
        msg?.let { showToast(it) }
        if (permissions.isEmpty()) adapter.setNewData(emptyList())
        else {
            // Same flow as callbackProviders, but the second-to-last argument comes from each
            // user's isOwnerShop and defaults to false.
            val list = permissions.map { SimpleAccount(it.src?.id ?: "", null,
                it.src?.profileImage ?: "", it.src?.name ?: "", it.src?.isOwnerShop ?: false,
                false)
            }

            if (selectedList.isNotEmpty()){
                list.forEach { permission ->
                    selectedList.forEach { select -> if(permission.accountId == select.accountId) permission.isSelect = true }
                }
            }
            adapter.setNewData(list)
        }
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {}
    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {}
    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {}
    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {}
    override fun callbackSetComment(code: Int, msg: String?) {}
    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {}
    override fun callbackSetLikeComment(code: Int, msg: String?) {}
    override fun callbackSetCommentComment(code: Int, msg: String?) {}
    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {}
    override fun callbaclDeleteComment(code: Int, msg: String?) {}
    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {}
    override fun callbackCollectCoupon(code: Int, msg: String?) {}
    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {}
    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {}
    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {}
    override fun callbackGetBlockedPublications(code: Int, listBlocked: List<BlockedList>, msg: String?) {}
    override fun callbackBlockPublications(code: Int, msg: String?) {}
    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {}

    /**
     * Binds one row per SimpleAccount. The checkbox writes straight into the item, so ticks
     * survive scrolling and are read back on confirm.
     */
    private inner class Adapter:BaseQuickAdapter<SimpleAccount, BaseViewHolder>(R.layout.item_share_post_select){
        override fun convert(helper: BaseViewHolder, item: SimpleAccount?) {
            val imgLogo = helper.getView<ImageView>(R.id.iv_avatar)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val checkbox = helper
                .getView<CheckBox>(R.id.checkbox)
                .apply { visibility = if (isModeSelect) View.VISIBLE else View.GONE }
            item?:return
            if(item.isShop) imgLogo.loadShopLogo(item.image)
            else imgLogo.loadUserHeadImg(item.image)
            tvName.text = item.name
            // The listener is removed before isChecked is set. Otherwise the recycled view's old
            // listener would fire and overwrite isSelect on the item that row showed before.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = item.isSelect

            checkbox.setOnCheckedChangeListener { _, isChecked ->
                item.isSelect = isChecked
            }
        }
    }

}
