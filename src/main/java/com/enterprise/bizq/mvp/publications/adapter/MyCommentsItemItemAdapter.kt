/*
 * Shows one post's comments as rows with an avatar, author name, an optional reply line, content
 * and date. Tapping the avatar opens a user detail screen when operatorType is "user" and a shop
 * detail screen otherwise, passing operatorId as an extra. Row taps use the two-argument callback
 * of onMyCommentsItemItemClickListener, and delete taps use the overload that also carries the
 * comment id. If no listener is set, both kinds of tap are ignored.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterUnreadItemItemBinding
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadUserHeadImg

class MyCommentsItemItemAdapter(
    private val context: Context,
    private val mItemData: List<CommentModel>
) : RecyclerView.Adapter<MyCommentsItemItemAdapter.ItemViewHolder>() {
    var onMyCommentsItemItemClickListener: OnMyCommentsItemItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            AdapterUnreadItemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    inner class ItemViewHolder(private val binding: AdapterUnreadItemItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            entity: CommentModel,
            position: Int
        ) {
            binding.unreadMoreTV.visibility = View.GONE
            binding.unreadDeleteIV.visibility = View.VISIBLE
            binding.apply {
                // Only the exact string "user" loads headImg; any other value, null included,
                // loads the operator's logo into the same round loader.
                if (entity.operatorType == "user") {
                    unreadLogoIV.loadUserHeadImg(entity.operator?.headImg)
                } else {
                    unreadLogoIV.loadUserHeadImg(entity.operator?.logo)
                }
                unreadLogoTV.text = entity.operator?.name
                // A reply to "Bo" whose original comment says "hi" shows "@Bo:hi". The else branch
                // matters because holders are recycled and could otherwise keep a reply line from
                // an earlier comment.
                if (entity.toOperator != null){
                    unreadLogoSubTV.visibility = View.VISIBLE
                    unreadLogoSubTV.text = "@${entity.toOperator?.name}:${entity.originComment?.content}"
                } else {
                    unreadLogoSubTV.visibility = View.GONE
                }
                unreadContentTV.text = entity.content
                // Takes the first ten characters of updatedAt, while the parent post row uses
                // createdAt.
                unreadTimeTV.text = entity.updatedAt?.substring(0,10)
                // Uses the same "user" test as the avatar, so the screen that opens matches the
                // image type that was loaded.
                unreadLogoIV.setOnClickListener {
                    if (entity.operatorType == "user") {
                        val intent = Intent(
                            context,
                            VContactUserDetailActivity::class.java
                        )
                        intent.putExtra("INTENT_CONTACT_DETAIL", entity.operatorId)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(
                            context,
                            VShopDetailActivity::class.java
                        )
                        intent.putExtra("INTENT_SHOP_ID", entity.operatorId)
                        context.startActivity(intent)
                    }
                }
                unreadMoreTV.visibility = View.GONE
                unreadMoreTV.setOnClickListener {
                }
                unreadDeleteIV.setOnClickListener {
                    // The position is captured at bind time, so it is the index this row had when
                    // it was last bound.
                    onDeleteClicked(position, entity, it)
                }
                unreadItemCL.setOnClickListener {
                    onMyCommentsItemItemClickListener?.myCommentsItemItemClicked(it, position)
                }
            }
        }

        private fun onDeleteClicked(position: Int, entity: CommentModel, view: View){
            // toString turns a null id into the text "null" rather than an empty string.
            onMyCommentsItemItemClickListener?.myCommentsItemItemClicked(view, position, entity.id.toString())
        }
    }
}
