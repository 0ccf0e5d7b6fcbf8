/*
 * Callbacks from a post row: one overload carries the tapped post and the other the id of a
 * comment being deleted.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.view.View
import com.enterprise.bizq.mvp.publications.model.PostModel

interface OnMyCommentsItemClickListener {
    fun myCommentsItemClicked(view: View, position: Int, entity: PostModel)
    fun myCommentsItemClicked(view: View, position: Int, commentId: String)
}
