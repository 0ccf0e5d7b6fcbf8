/*
 * A single callback that reports a tapped row by view and position.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.view.View

interface OnUnreadItemItemClickListener {
    fun unreadItemItemClicked(view: View, position: Int)
}
