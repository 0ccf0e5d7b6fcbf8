/*
 * A click callback that does nothing, for views that need a listener.
 */
package com.enterprise.bizq.mvp.order

import android.view.View

object NoOpViewClick : (View) -> Unit {
    override fun invoke(it: View) = Unit
}
