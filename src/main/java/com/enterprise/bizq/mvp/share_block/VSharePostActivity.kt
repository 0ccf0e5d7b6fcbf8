/*
 * Shows a screen where the user decides who can see a post: everyone, a share list, or a block
 * list. The choice goes back to the caller on a result Intent. The lazily built SharePostAdapter
 * holds both the rows and the selection state. onCreate attaches the adapter and then
 * getIntentData seeds it from the lists the caller passed in. Screens started for result with
 * REQUEST_CONTACTS, REQUEST_PROVIDER or REQUEST_APPROVED report back through onActivityResult,
 * which hands their lists to the adapter. Tapping confirm reads the adapter's selected list and
 * type and finishes with exactly one of the RESULT_PUBLIC, RESULT_SHARE or RESULT_BLOCK extras.
 */
package com.enterprise.bizq.mvp.share_block

import android.content.Intent
import android.os.Bundle
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVsharePostBinding
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.publications.adapter.SharePostAdapter
import com.enterprise.bizq.mvp.publications.model.SharePostModel
import com.enterprise.bizq.mvp.publications.model.SharePostSectionModel
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.mvp.publications.model.TypeFieldShare
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import java.io.Serializable

/**
 * inflateBinding supplies the view binding that onCreate reads through binding.
 */
class VSharePostActivity : KSimpleBaseActivity<ActivityVsharePostBinding>() {
    companion object {
        /**
         * Request codes compared in onActivityResult; any other code, or a result code other than
         * RESULT_OK, leaves the adapter untouched.
         */
        const val REQUEST_CONTACTS = 15
        const val REQUEST_PROVIDER = 16
        const val REQUEST_APPROVED = 17
        /**
         * Keys of the extras put on the result Intent; each finish sets only one of them.
         */
        const val RESULT_SHARE = "RESULT_SHARE"
        const val RESULT_BLOCK = "RESULT_BLOCK"
        /**
         * REQUEST_SHARE and REQUEST_BLOCK hold the same strings as RESULT_SHARE and RESULT_BLOCK,
         * so a caller can pass a list it received back in under the same key to reopen the screen
         * with that selection.
         */
        const val REQUEST_SHARE = "RESULT_SHARE"
        const val REQUEST_BLOCK = "RESULT_BLOCK"
        /**
         * RESULT_PUBLIC is a boolean extra, written as true whenever the post ends up public.
         */
        const val RESULT_PUBLIC = "RESULT_PUBLIC"
    }


    /**
     * Built lazily, so getString and AccountUtil.isShop() run at the first access in onCreate,
     * after super.onCreate, and the account type chosen then holds for the life of the activity.
     * Each row pairs a TypeShare with a TypeFieldShare: rows under the "who can see" header carry
     * Share(emptyList()), rows under the "who can not see" header carry Block(emptyList()), and
     * headers have isHeader = true. Shop accounts get 11 rows: the public header, then the share
     * header with provider, approved users, contacts and selected rows, then the block header with
     * the same four.
     */
    private val adapter: SharePostAdapter by lazy {
        if (AccountUtil.isShop()) {
            SharePostAdapter(
                mutableListOf(
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_header_public),
                            typeShare = SharePostModel.TypeShare.Public,
                            typeFieldShare = TypeFieldShare.HEADER,
                        ),
                        isHeader = true
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_header_who_can_see),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.HEADER,
                        ),
                        isHeader = true
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_provider),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.PROVIDER,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_allowed_users),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.APPROVED_USERS,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_contacts),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.CONTACTS,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_all_selected),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.SELECTED_LIST,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_post_header_who_can_not_see),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.HEADER,
                        ),
                        isHeader = true
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_provider),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.PROVIDER,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_allowed_users),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.APPROVED_USERS,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_contacts),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.CONTACTS,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_all_selected),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.SELECTED_LIST,
                        ),
                        isHeader = false
                    ),
                )
            )
        } else {
            // Non-shop accounts get 7 rows. The provider and approved-user rows are left out, so
            // only the contacts and selected-list rows appear under each of the share and block
            // headers.
            SharePostAdapter(
                mutableListOf(
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_header_public),
                            typeShare = SharePostModel.TypeShare.Public,
                            typeFieldShare = TypeFieldShare.HEADER,
                        ),
                        isHeader = true
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_header_who_can_see),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.HEADER,
                        ),
                        isHeader = true
                    ),

                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_contacts),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.CONTACTS,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_all_selected),
                            typeShare = SharePostModel.TypeShare.Share(emptyList()),
                            typeFieldShare = TypeFieldShare.SELECTED_LIST,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_post_header_who_can_not_see),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.HEADER,
                        ),
                        isHeader = true
                    ),

                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_contacts),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.CONTACTS,
                        ),
                        isHeader = false
                    ),
                    SharePostSectionModel(
                        t = SharePostModel(
                            title = getString(R.string.menu_share_post_all_selected),
                            typeShare = SharePostModel.TypeShare.Block(emptyList()),
                            typeFieldShare = TypeFieldShare.SELECTED_LIST,
                        ),
                        isHeader = false
                    ),
                )
            )
        }
    }

    /**
     * Inflates the layout whose views onCreate reads as binding.
     */
    override fun inflateBinding(): ActivityVsharePostBinding {
        return ActivityVsharePostBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.include50.tvMainTitle.text = getString(R.string.title_share_post)
        // First access to adapter, which triggers the lazy build above.
        binding!!.rcvShare.adapter = adapter
        binding!!.tvConfirm.setSafeOnClickListener {

            // getListSelected gives the accounts picked in the adapter, and typeShareSelected
            // tells which section they belong to.
            val listSelected = adapter.getListSelected()
            if (listSelected.isNotEmpty()) {
                // Public is matched by equality as a single value, while Share and Block are
                // matched by type. Each branch finishes with RESULT_OK and a single extra.
                when (val typeShare = adapter.typeShareSelected) {
                    SharePostModel.TypeShare.Public -> {
                        val intent = Intent()
                        intent.putExtra(RESULT_PUBLIC, true)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    is SharePostModel.TypeShare.Block -> {
                        val intent = Intent()
                        // The cast only succeeds when the list from getListSelected is a
                        // Serializable implementation at runtime. Otherwise `as` throws
                        // ClassCastException before finish is reached.
                        intent.putExtra(RESULT_BLOCK, listSelected as Serializable)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    is SharePostModel.TypeShare.Share -> {
                        val intent = Intent()
                        // Same result shape as the block branch but under RESULT_SHARE, so the
                        // caller tells share from block by which key is present.
                        intent.putExtra(RESULT_SHARE, listSelected as Serializable)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }

            } else {
                // Nothing selected: the post stays public
                val intent = Intent()
                intent.putExtra(RESULT_PUBLIC, true)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Called last, after the adapter is attached to the RecyclerView, so the pre-selection
        // from the Intent is applied to the adapter already on screen.
        getIntentData()
    }

    /**
     * Seeds the adapter from the caller's Intent, applying only one list. A non-empty share list
     * wins, and the block list is used only when the share list is null or empty. If both are null
     * or empty, nothing is set and the adapter keeps the rows built above.
     */
    private fun getIntentData() {
        // The casts are unchecked: at runtime only List is checked, not the SimpleAccount element
        // type. A missing extra yields null.
        val listShare = intent?.getSerializableExtra(REQUEST_SHARE) as List<SimpleAccount>?
        val listBlock = intent?.getSerializableExtra(REQUEST_BLOCK) as List<SimpleAccount>?
        if (listShare.isNullOrEmpty().not()) {
            // The elvis fallback is not reached here because the list was just checked to be
            // non-empty; it only gives Share a non-null argument.
            adapter.setSelectedList(
                SharePostModel.TypeShare.Share(
                    listShare ?: emptyList()
                )
            )
        } else if (listBlock.isNullOrEmpty().not()) {
            adapter.setSelectedList(
                SharePostModel.TypeShare.Block(
                    listBlock ?: emptyList()
                )
            )
        }
    }

    /**
     * Receives lists from the screens started with REQUEST_CONTACTS, REQUEST_PROVIDER or
     * REQUEST_APPROVED. Cancelled results and unknown codes fall through without touching the
     * adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CONTACTS -> {
                    // Contacts arrive under the "result" key as MyContactModel items, whereas
                    // providers and approved users arrive as SimpleAccount lists under their own
                    // keys. A null list, including a missing extra, leaves the adapter's contact
                    // data as it was.
                    val result = data?.getSerializableExtra("result") as List<MyContactModel>?
                    if (result != null) {
                        adapter.setContactList(result)
                    }
                }

                REQUEST_PROVIDER -> {
                    // The provider list is read from "RESULT_PROVIDER" and passed to the adapter
                    // only when present.
                    val result = data?.getSerializableExtra("RESULT_PROVIDER") as List<SimpleAccount>?
                    if (result != null) {
                        adapter.setProviderList(result)
                    }
                }

                REQUEST_APPROVED -> {
                    // The approved-user list is read from "RESULT_APPROVED" and, as above, ignored
                    // when null.
                    val result = data?.getSerializableExtra("RESULT_APPROVED") as List<SimpleAccount>?
                    if (result != null) {
                        adapter.setApprovedList(result)
                    }
                }
            }
        }
    }

}
