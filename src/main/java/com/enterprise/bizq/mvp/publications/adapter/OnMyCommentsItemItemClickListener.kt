/*
 * Callbacks from a nested comment row: a plain row tap, or a delete tap that carries the comment
 * id.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.view.View

interface OnMyCommentsItemItemClickListener {
    fun myCommentsItemItemClicked(view: View, position: Int)
    fun myCommentsItemItemClicked(view: View, position: Int, commentId: String)
}
