/*
 * Builds the empty-state view for a RecyclerView list. It inflates empty_view_list with the
 * RecyclerView as parent but not attached, then sets the image and title. The update button is
 * shown only when a click callback is supplied, and that callback is wired to it.
 */
package com.enterprise.bizq.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadDrawable

class MyViewUtils{
    companion object{
        fun generateEmptyView(layoutInflater: LayoutInflater, rcv :RecyclerView, image : Int, title: String, onUpdateClickListener : (() -> Unit)? = null): View {
            val view = layoutInflater.inflate(R.layout.empty_view_list, rcv, false)
            val imageView = view.findViewById<ImageView>(R.id.imageview)
            imageView.loadDrawable(image)
            val txtTitle = view.findViewById<TextView>(R.id.textView)
            txtTitle.text = title
            val txActualizar = view.findViewById<TextView>(R.id.tv_btn_update)
            // With no callback the button is GONE, so it takes no space and has no listener.
            txActualizar.visibility = if( null!= onUpdateClickListener) View.VISIBLE else View.GONE
            onUpdateClickListener?.let { txActualizar.setOnClickListener { onUpdateClickListener()} }
            return view
        }

    }
}
