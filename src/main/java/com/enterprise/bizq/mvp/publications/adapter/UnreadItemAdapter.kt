/*
 * Shows each post with the unread comments made on it. onBindViewHolder hands the post at a
 * position to ItemViewHolder.bind, which fills the post header and then builds a nested
 * UnreadItemItemAdapter over only the comments whose publicationId matches that post. Both lists
 * are read on every bind and never copied, so the two lists must agree when notify calls are made.
 * Taps in the nested list go back through OnUnreadItemItemClickListener to the outer holder, which
 * opens the post detail screen.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterUnreadItemBinding
import com.enterprise.bizq.databinding.AdapterUnreadItemItemBinding
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.publications.INTENT_POST_DETAIL
import com.enterprise.bizq.mvp.publications.VDetailPublicationsActivity
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg

/**
 * One row per post of mine in publications; each row nests the comments from unread whose
 * publicationId equals that post's id. Tapping a comment opens the post with all its comments.
 */
class UnreadItemAdapter(
    private val context: Context,
    private val publications: MutableList<PostModel>,
    private val unread: MutableList<CommentModel>
) : RecyclerView.Adapter<UnreadItemAdapter.ItemViewHolder>() {

    /**
     * Inflates with the parent but attachToRoot false, as RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            AdapterUnreadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(publications[position])
    }

    /**
     * One row per post, even when no comment points at it; such a row gets an empty nested list.
     */
    override fun getItemCount(): Int {
        return publications.size
    }

    inner class ItemViewHolder(private val binding: AdapterUnreadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the post header and rebuilds the nested comment list for this post on every bind.
         */
        fun bind(entity: PostModel) {
            binding.unreadLogoIV.loadShopLogo(entity.owner?.logo)
            binding.unreadLogoTV.text = entity.owner?.name
            binding.unreadContentTV.text = entity.contentText
            // Keeps only the first 10 characters, so an ISO timestamp such as yyyy-MM-ddTHH:mm
            // shows only its yyyy-MM-dd part.
            binding.unreadTimeTV.text = entity.createdAt?.take(10)
            // The first content picture stands for the post; with no pictures the loader receives
            // null.
            binding.unreadContentIV.loadShopLogo(entity.contentArray?.firstOrNull())

            // Filters the whole unread list again on each bind.
            val comments = unread.filter { it.publicationId == entity.id }
            val itemAdapter = UnreadItemItemAdapter(comments)
            itemAdapter.onUnreadItemItemClickListener = object : OnUnreadItemItemClickListener {
                // The position is not used: whichever comment is tapped, the same post opens with
                // the full PostModel as INTENT_POST_DETAIL.
                override fun unreadItemItemClicked(view: View, position: Int) {
                    val intent = Intent(context, VDetailPublicationsActivity::class.java)
                    intent.putExtra(INTENT_POST_DETAIL, entity)
                    context.startActivity(intent)
                }
            }
            // A new layout manager and adapter are set on each bind, so a recycled row never keeps
            // the comments of another post.
            binding.unreadListRV.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.unreadListRV.adapter = itemAdapter
        }
    }

    /**
     * The comments of one post, read only: no delete or more button. An avatar tap opens the user
     * or shop detail screen, a row tap goes to the listener.
     */
    private inner class UnreadItemItemAdapter(private val comments: List<CommentModel>) :
        RecyclerView.Adapter<UnreadItemItemAdapter.ItemItemViewHolder>() {
        /**
         * Set by the outer holder right after this adapter is built; while null, row taps do
         * nothing.
         */
        var onUnreadItemItemClickListener: OnUnreadItemItemClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemItemViewHolder {
            return ItemItemViewHolder(
                AdapterUnreadItemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: ItemItemViewHolder, position: Int) {
            holder.bind(comments[position], position)
        }

        override fun getItemCount(): Int {
            return comments.size
        }

        inner class ItemItemViewHolder(private val binding: AdapterUnreadItemItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(entity: CommentModel, position: Int) {
                binding.apply {
                    unreadMoreTV.visibility = View.GONE
                    unreadDeleteIV.visibility = View.GONE
                    // operatorType "user" picks the user's headImg; any other value is treated as
                    // a shop and uses its logo.
                    if (entity.operatorType == "user") {
                        unreadLogoIV.loadUserHeadImg(entity.operator?.headImg)
                    } else {
                        unreadLogoIV.loadUserHeadImg(entity.operator?.logo)
                    }
                    unreadLogoTV.text = entity.operator?.name
                    // A reply shows who it answers and the text it answers, as "@name:original
                    // content"; a plain comment hides that line.
                    if (entity.toOperator != null) {
                        unreadLogoSubTV.visibility = View.VISIBLE
                        unreadLogoSubTV.text = "@${entity.toOperator?.name}:${entity.originComment?.content}"
                    } else {
                        unreadLogoSubTV.visibility = View.GONE
                    }
                    unreadContentTV.text = entity.content
                    // Comments show updatedAt, while the post header shows createdAt.
                    unreadTimeTV.text = entity.updatedAt?.take(10)
                    // The avatar opens the operator's own detail screen, keyed by operatorId under
                    // the extra name that screen reads.
                    unreadLogoIV.setOnClickListener {
                        val intent = if (entity.operatorType == "user") {
                            Intent(context, VContactUserDetailActivity::class.java)
                                .putExtra("INTENT_CONTACT_DETAIL", entity.operatorId)
                        } else {
                            Intent(context, VShopDetailActivity::class.java)
                                .putExtra("INTENT_SHOP_ID", entity.operatorId)
                        }
                        context.startActivity(intent)
                    }
                    unreadItemCL.setOnClickListener {
                        // Passes the position captured at bind time, not the adapter position at
                        // tap time.
                        onUnreadItemItemClickListener?.unreadItemItemClicked(it, position)
                    }
                }
            }
        }
    }
}
