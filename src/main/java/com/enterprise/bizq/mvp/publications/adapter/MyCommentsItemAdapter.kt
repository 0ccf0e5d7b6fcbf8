/*
 * Lists posts, one row each, and each row holds a nested vertical list of the comments from
 * mItemData whose publicationId equals that post's id. Each bind resets subList, has the holder
 * fill it by scanning every comment, and attaches a new MyCommentsItemItemAdapter over that list
 * to the row's RecyclerView. Clicks in nested rows are forwarded to onMyCommentsItemClickListener.
 * A row tap is reported with the parent post, and a delete tap with the comment id.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterUnreadItemBinding
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.tools.loadShopLogo

class MyCommentsItemAdapter(
    private val context: Context,
    private val mIdItemData: List<PostModel>,
    private val mItemData: List<CommentModel>
): RecyclerView.Adapter<MyCommentsItemAdapter.ItemViewHolder>() {
    /**
     * Holds only the nested adapter made by the latest bind, because each bind replaces it.
     */
    private lateinit var myCommentsItemItemAdapter: MyCommentsItemItemAdapter

    /**
     * Shared by all rows. onBindViewHolder swaps in a fresh list before bind, so the list handed
     * to one nested adapter is never appended to by a later row.
     */
    private var subList = mutableListOf<CommentModel>()
    var onMyCommentsItemClickListener: OnMyCommentsItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            AdapterUnreadItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // each row's nested adapter keeps its own list of comments
        subList = mutableListOf()
        holder.bind(mIdItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mIdItemData.size
    }

    inner class ItemViewHolder(private val binding: AdapterUnreadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            entity: PostModel,
            position: Int
        ) {
            binding.unreadLogoIV.loadShopLogo(entity.owner?.logo)
            binding.unreadLogoTV.text = entity.owner?.name
            binding.unreadContentTV.text = entity.contentText
            // Shows the first ten characters of createdAt; a null createdAt leaves the text empty.
            binding.unreadTimeTV.text = entity.createdAt?.substring(0,10)
            // Only the first image is shown; an empty contentArray passes null.
            binding.unreadContentIV.loadShopLogo(entity.contentArray?.firstOrNull())

            // Scans every comment for each bound post, so the work grows with posts times
            // comments, and a comment whose publicationId matches no post is never shown.
            for (i in mItemData)
                if (entity.id == i.publicationId)
                    subList.add(i)
            myCommentsItemItemAdapter = MyCommentsItemItemAdapter(context, subList)

            binding.unreadListRV.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            binding.unreadListRV.adapter = myCommentsItemItemAdapter
            // A new listener is made on each bind and captures this row's post; position2 is the
            // index inside the nested list, not the post's position.
            myCommentsItemItemAdapter.onMyCommentsItemItemClickListener = object : OnMyCommentsItemItemClickListener{
                override fun myCommentsItemItemClicked(view: View, position2: Int) {
                    onMyCommentsItemClickListener?.myCommentsItemClicked(view, position2, entity)
                }

                // The delete path passes through unchanged, and entity is not included.
                override fun myCommentsItemItemClicked(view: View, position2: Int, commentId: String) {
                    onMyCommentsItemClickListener?.myCommentsItemClicked(view, position2, commentId)
                }
            }
        }
    }
}
