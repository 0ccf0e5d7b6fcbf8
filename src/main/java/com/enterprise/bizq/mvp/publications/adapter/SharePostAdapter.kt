/*
 * Renders a sectioned list of post-sharing choices: one header row per share type, with item rows
 * under it for the account fields of that type, and it keeps the account lists those rows hold.
 * The mutable typeShareSelected drives everything. Headers check the box of the matching type,
 * items show only under the matching Share or Block section, and every setter writes only into
 * rows of that type. Tapping an item opens a picker screen seeded with the row's current accounts.
 * The returned accounts go through setContactList, setProviderList or setApprovedList, and
 * setToSelectedList then merges all fields of the type into its SELECTED_LIST row, which
 * getListSelected reads back.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.publications.VSharePostUsersActivity
import com.enterprise.bizq.mvp.publications.model.SharePostModel
import com.enterprise.bizq.mvp.publications.model.SharePostSectionModel
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.mvp.publications.model.TypeFieldShare
import java.io.Serializable

/**
 * Item rows use item_share_post and section headers use item_share_post_header; the section flag
 * of each SharePostSectionModel decides which of convert or convertHead binds it.
 */
class SharePostAdapter(data: MutableList<SharePostSectionModel>) : BaseSectionQuickAdapter<SharePostSectionModel, BaseViewHolder>(R.layout.item_share_post, R.layout.item_share_post_header, data) {

    /**
     * Starts as Public, so until a header is tapped or setSelectedList runs, every item row is
     * hidden and the getters return nothing.
     */
    var typeShareSelected: SharePostModel.TypeShare = SharePostModel.TypeShare.Public

    /**
     * Binds one item row; it reads typeShareSelected at bind time, so a change to the selection
     * shows only after notifyDataSetChanged.
     */
    override fun convert(helper: BaseViewHolder, item: SharePostSectionModel?) {
        val root = helper.getView<ConstraintLayout>(R.id.root)
        val title = helper.getView<TextView>(R.id.tv_title)
        val count = helper.getView<TextView>(R.id.tv_count)
        item?.model?.let {
            // A row is visible only when its own type is the same kind as the selection; for
            // example, with Block selected, a Share row gets GONE and a Block row gets VISIBLE,
            // while Public hides every row.
            root.visibility = when (typeShareSelected) {
                is SharePostModel.TypeShare.Share -> if (it.type is SharePostModel.TypeShare.Share) View.VISIBLE else View.GONE
                is SharePostModel.TypeShare.Public -> View.GONE
                is SharePostModel.TypeShare.Block -> if (it.type is SharePostModel.TypeShare.Block) View.VISIBLE else View.GONE
            }

            title.text = it.title
            // The count shows the size of the row's own list, so "(0)" appears for an empty Share
            // or Block list, and a Public row keeps whatever text the recycled view already had.
            when (it.type) {
                is SharePostModel.TypeShare.Share -> count.text = "(${it.type.shareList.size})"
                is SharePostModel.TypeShare.Block -> count.text = "(${it.type.blockList.size})"
                else -> {}
            }

            // The listener captures this row's model, and mContext must be an Activity or the cast
            // below throws ClassCastException.
            helper.itemView.setOnClickListener { _ ->
                when (it.field) {
                    TypeFieldShare.CONTACTS -> {
                        val intent = Intent(mContext, VSelectContactsActivity::class.java)
                        when (it.type) {
                            is SharePostModel.TypeShare.Share -> {
                                // An empty list puts no extra at all, so the contact picker opens
                                // with nothing preselected.
                                if (it.type.shareList.isNotEmpty()) {
                                    // Each account becomes a MyContactModel carrying only friendId
                                    // taken from accountId; the picked contacts come back to the
                                    // hosting Activity under request code 15.
                                    intent.putExtra("INTENT_CONTACTS_GROUP", it.type.shareList.map {
                                        MyContactModel(friendId = it.accountId)
                                    } as Serializable)
                                }
                            }

                            is SharePostModel.TypeShare.Block -> {
                                if (it.type.blockList.isNotEmpty()) {
                                    intent.putExtra("INTENT_CONTACTS_GROUP", it.type.blockList.map { MyContactModel(friendId = it.accountId) } as Serializable)
                                }
                            }

                            else -> {}
                        }
                        (mContext as Activity).startActivityForResult(intent, 15)
                    }
                    TypeFieldShare.PROVIDER -> {
                        val intent = Intent(mContext, VSharePostUsersActivity::class.java)
                        when (it.type) {
                            is SharePostModel.TypeShare.Share -> {
                                // The list itself is passed as the preselection for the users
                                // screen, again only when it is not empty.
                                if (it.type.shareList.isNotEmpty()) {
                                    intent.putExtra("INTENT_SELECTED_LIST", it.type.shareList as Serializable)
                                }
                            }
                            is SharePostModel.TypeShare.Block -> {
                                if (it.type.blockList.isNotEmpty()) {
                                    intent.putExtra("INTENT_SELECTED_LIST", it.type.blockList as Serializable)
                                }
                            }
                            else -> {}
                        }
                        // PROVIDER, APPROVED_USERS and SELECTED_LIST open the same screen, and
                        // this extra is what tells them apart; the results return under request
                        // codes 16 and 17.
                        intent.putExtra("INTENT_TYPE_FIELD", TypeFieldShare.PROVIDER as Serializable)
                        (mContext as Activity).startActivityForResult(intent, 16)
                    }

                    TypeFieldShare.APPROVED_USERS -> {
                        val intent = Intent(mContext, VSharePostUsersActivity::class.java)
                        when (it.type) {
                            is SharePostModel.TypeShare.Share -> {
                                if (it.type.shareList.isNotEmpty()) {
                                    intent.putExtra("INTENT_SELECTED_LIST", it.type.shareList as Serializable)
                                }
                            }
                            is SharePostModel.TypeShare.Block -> {
                                if (it.type.blockList.isNotEmpty()) {
                                    intent.putExtra("INTENT_SELECTED_LIST", it.type.blockList as Serializable)
                                }
                            }
                            else -> {}
                        }
                        intent.putExtra("INTENT_TYPE_FIELD", TypeFieldShare.APPROVED_USERS as Serializable)
                        (mContext as Activity).startActivityForResult(intent, 17)
                    }

                    // Tapping the merged list only shows it: startActivity is used, so no result
                    // comes back and no setter is triggered.
                    TypeFieldShare.SELECTED_LIST -> {
                        val intent = Intent(mContext, VSharePostUsersActivity::class.java)
                        when (it.type) {
                            is SharePostModel.TypeShare.Share -> {
                                if (it.type.shareList.isNotEmpty()) {
                                    intent.putExtra("INTENT_SELECTED_LIST", it.type.shareList as Serializable)
                                }
                            }
                            is SharePostModel.TypeShare.Block -> {
                                if (it.type.blockList.isNotEmpty()) {
                                    intent.putExtra("INTENT_SELECTED_LIST", it.type.blockList as Serializable)
                                }
                            }
                            else -> {}
                        }
                        intent.putExtra("INTENT_TYPE_FIELD", TypeFieldShare.SELECTED_LIST as Serializable)
                        (mContext as Activity).startActivity(intent)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Binds a section header; its checkbox works like a radio button across the sections.
     */
    override fun convertHead(helper: BaseViewHolder?, item: SharePostSectionModel?) {
        val title = helper?.getView<TextView>(R.id.tv_title)
        val checkbox = helper?.getView<CheckBox>(R.id.checkbox)
        item?.model?.let {
            title?.text = it.title
            // The match is by kind through "is", not by object identity, so a Share header is
            // checked whenever any Share instance is selected, whatever its list holds.
            checkbox?.isChecked = it.type is SharePostModel.TypeShare.Public && typeShareSelected is SharePostModel.TypeShare.Public ||
                    it.type is SharePostModel.TypeShare.Block && typeShareSelected is SharePostModel.TypeShare.Block ||
                    it.type is SharePostModel.TypeShare.Share && typeShareSelected is SharePostModel.TypeShare.Share
            // The header's own type object becomes the selection, so later setters and
            // getListSelected work against the lists held under that kind.
            checkbox?.setOnClickListener { _ ->
                typeShareSelected = it.type
                // A full refresh is needed so the other headers uncheck and item rows of the old
                // type hide.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Stores picked contacts in the CONTACTS row of the selected type and then rebuilds the merged
     * list; with Public selected nothing changes.
     */
    fun setContactList(contactList: List<MyContactModel>) {
        mData.forEach {
            when (typeShareSelected) {
                is SharePostModel.TypeShare.Block -> {
                    if (it.model.type is SharePostModel.TypeShare.Block && it.model.field == TypeFieldShare.CONTACTS) {
                        (it.model.type as SharePostModel.TypeShare.Block).blockList = contactList.map {
                            // Null friendId, id or friend name become empty strings, the third
                            // argument is always empty, the next flag is true only when friendType
                            // equals UserType.shop, and the last flag is always true.
                            SimpleAccount(it.friendId ?: "", it.id ?: "", "", it.friend?.name ?: "", it.friendType == UserType.shop, true)
                        }
                        setToSelectedList()
                        // This return is non-local from the inline forEach, so it leaves
                        // setContactList after the first matching row, and later rows of the same
                        // field stay untouched.
                        return
                    }
                }
                is SharePostModel.TypeShare.Public -> {}
                is SharePostModel.TypeShare.Share -> {
                    if (it.model.type is SharePostModel.TypeShare.Share && it.model.field == TypeFieldShare.CONTACTS) {
                        (it.model.type as SharePostModel.TypeShare.Share).shareList = contactList.map {
                            SimpleAccount(it.friendId ?: "", it.id ?: "", "", it.friend?.name ?: "", it.friendType == UserType.shop, true)
                        }
                        setToSelectedList()
                        return
                    }
                }
            }
        }
    }

    /**
     * Same flow as setContactList, but for the PROVIDER row, and the given list is assigned as is,
     * without conversion.
     */
    fun setProviderList(providers: List<SimpleAccount>) {
        mData.forEach {
            when (typeShareSelected) {
                is SharePostModel.TypeShare.Block -> {
                    if (it.model.type is SharePostModel.TypeShare.Block && it.model.field == TypeFieldShare.PROVIDER) {
                        (it.model.type as SharePostModel.TypeShare.Block).blockList = providers
                        setToSelectedList()
                        return
                    }
                }
                is SharePostModel.TypeShare.Public -> {}
                is SharePostModel.TypeShare.Share -> {
                    if (it.model.type is SharePostModel.TypeShare.Share && it.model.field == TypeFieldShare.PROVIDER) {
                        (it.model.type as SharePostModel.TypeShare.Share).shareList = providers
                        setToSelectedList()
                        return
                    }
                }
            }
        }
    }

    /**
     * Same flow again, this time for the APPROVED_USERS row; if no such row exists for the
     * selected type, nothing is stored and no merge happens.
     */
    fun setApprovedList(approveds: List<SimpleAccount>) {
        mData.forEach {
            when (typeShareSelected) {
                is SharePostModel.TypeShare.Block -> {
                    if (it.model.type is SharePostModel.TypeShare.Block && it.model.field == TypeFieldShare.APPROVED_USERS) {
                        (it.model.type as SharePostModel.TypeShare.Block).blockList = approveds
                        setToSelectedList()
                        return
                    }
                }
                is SharePostModel.TypeShare.Public -> {}
                is SharePostModel.TypeShare.Share -> {
                    if (it.model.type is SharePostModel.TypeShare.Share && it.model.field == TypeFieldShare.APPROVED_USERS) {
                        (it.model.type as SharePostModel.TypeShare.Share).shareList = approveds
                        setToSelectedList()
                        return
                    }
                }
            }
        }
    }

    // Gathers the accounts of all fields of the selected type into its SELECTED_LIST entry, without duplicate account ids.
    private fun setToSelectedList() {
        when (typeShareSelected) {
            is SharePostModel.TypeShare.Block -> {
                // Only rows of the selected kind take part, so Share and Block selections never
                // mix their accounts.
                val models = mData.filter { it.model.type is SharePostModel.TypeShare.Block }
                val accounts = mutableListOf<SimpleAccount>()
                models.forEach {
                    // SELECTED_LIST is skipped so the previous merge isn't fed back in, and HEADER
                    // is skipped so the section's own entry adds nothing.
                    if (it.model.field != TypeFieldShare.SELECTED_LIST && it.model.field != TypeFieldShare.HEADER) accounts.addAll((it.model.type as SharePostModel.TypeShare.Block).blockList)
                }
                val model = models.find { it.model.field == TypeFieldShare.SELECTED_LIST }
                (model?.model?.type as SharePostModel.TypeShare.Block?)?.let {
                    // distinctBy keeps the first account for each id in mData order; for example,
                    // contacts [a, b] then provider [b, c] give [a, b, c].
                    it.blockList = accounts.distinctBy { a -> a.accountId }
                    notifyDataSetChanged()
                }
                return
            }
            is SharePostModel.TypeShare.Public -> {
               // Public has no account lists, so nothing is merged or refreshed.
               return
            }
            is SharePostModel.TypeShare.Share -> {
                val models = mData.filter { it.model.type is SharePostModel.TypeShare.Share }
                val accounts = mutableListOf<SimpleAccount>()
                models.forEach {
                    if (it.model.field != TypeFieldShare.SELECTED_LIST && it.model.field != TypeFieldShare.HEADER) accounts.addAll((it.model.type as SharePostModel.TypeShare.Share).shareList)
                }
                val model = models.find { it.model.field == TypeFieldShare.SELECTED_LIST }
                (model?.model?.type as SharePostModel.TypeShare.Share?)?.let {
                    it.shareList = accounts.distinctBy { a -> a.accountId }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Restores a saved selection: the type is assigned first, so even Public changes the
     * selection, and the matching SELECTED_LIST row receives that type's list.
     */
    fun setSelectedList(type: SharePostModel.TypeShare) {
        typeShareSelected = type
        mData.forEach {
            when (type) {
                is SharePostModel.TypeShare.Block -> {
                    if (it.model.type is SharePostModel.TypeShare.Block && it.model.field == TypeFieldShare.SELECTED_LIST) {
                        (it.model.type as SharePostModel.TypeShare.Block).blockList = (type).blockList
                        // The refresh runs once per matching row, and the loop doesn't stop at the
                        // first match.
                        notifyDataSetChanged()
                    }
                }
                is SharePostModel.TypeShare.Public -> {
                    // This non-local return leaves the whole method on the first element, so with
                    // Public no row changes and no refresh happens.
                    return
                }
                is SharePostModel.TypeShare.Share -> {
                    if (it.model.type is SharePostModel.TypeShare.Share && it.model.field == TypeFieldShare.SELECTED_LIST) {
                        (it.model.type as SharePostModel.TypeShare.Share).shareList = type.shareList
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Returns the merged SELECTED_LIST accounts of the selected type; it is empty for Public or
     * when that type has no SELECTED_LIST row.
     */
    fun getListSelected(): List<SimpleAccount> {
        return when (typeShareSelected) {
            is SharePostModel.TypeShare.Share -> {
                val list = mData.find { it.model.field == TypeFieldShare.SELECTED_LIST && it.model.type is SharePostModel.TypeShare.Share }
                (list?.model?.type as SharePostModel.TypeShare.Share?)?.shareList ?: emptyList()
            }
            is SharePostModel.TypeShare.Public -> emptyList()
            is SharePostModel.TypeShare.Block -> {
                val list = mData.find { it.model.field == TypeFieldShare.SELECTED_LIST && it.model.type is SharePostModel.TypeShare.Block }
                (list?.model?.type as SharePostModel.TypeShare.Block?)?.blockList ?: emptyList()
            }
        }
    }
}
