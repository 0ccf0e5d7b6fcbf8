/*
 * Callback for a blocked row's delete control, given the tapped view and the row position.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.view.View

interface BlockedItemClickListener {
    fun desBlockedItemClicked(view: View, position: Int)
}
