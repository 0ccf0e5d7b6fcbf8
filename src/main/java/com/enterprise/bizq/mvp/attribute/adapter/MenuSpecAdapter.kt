/*
 * Supplies a sectioned list of specifications. Header rows show a title and an info icon. Item
 * rows show the image and name from a SpecificationModel. Clicking the info icon sends a message
 * string to the listener set through setOnInfoClickListener. The header at layout position 0 sends
 * a different message from every other header.
 */
package com.enterprise.bizq.mvp.attribute.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.model.MySection
import com.enterprise.bizq.tools.loadDrawable

class MenuSpecAdapter(data: List<MySection>) : BaseSectionQuickAdapter<MySection, BaseViewHolder>(
    R.layout.item_specification_adapter, R.layout.header_specification_adapter, data
) {

    override fun convert(helper: BaseViewHolder, item: MySection?) {
        val ivSpecification = helper.getView<ImageView>(R.id.iv_item)
        val textTitle = helper.getView<TextView>(R.id.tv_item)

        item?.model?.let {
            // This method touches the ImageView only when image is non-null, so a null image
            // leaves whatever the view already showed.
            it.image?.let { image -> ivSpecification.loadDrawable(image) }
            textTitle.text = it.name
        }
    }

    private var infoListener: ((String) -> Unit)? = null

    /**
     * 设置点击info事件
     * @param listener Function1<String, Unit>
     */
    fun setOnInfoClickListener(listener: (name: String) -> Unit) {
        this.infoListener = listener
    }

    override fun convertHead(helper: BaseViewHolder?, item: MySection?) {
        val headTextView = helper?.getView<TextView>(R.id.tv_header)
        val headInfoView = helper?.getView<ImageView>(R.id.iv_info)
        headTextView?.text = item?.header
        // layoutPosition counts every row in the list, so only a header that sits in the very
        // first row gets the first message.
        if (helper?.layoutPosition == 0) {
            headInfoView?.setOnClickListener {
                // infoListener is read when the click happens, so a listener set after binding
                // still receives the message.
                infoListener?.invoke(mContext.getString(R.string.info_add_spec_images))
            }
        } else {
            headInfoView?.setOnClickListener {
                infoListener?.invoke(mContext.getString(R.string.info_add_spec_no_images))
            }
        }
    }
}
