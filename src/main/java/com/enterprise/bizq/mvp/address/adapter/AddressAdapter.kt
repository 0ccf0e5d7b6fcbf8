/*
 * Binds address rows into a swipeable list layout, where header rows carry a section title and
 * every other row shows one address with edit and delete swipe actions. How a row behaves depends
 * on three pieces of shared state: isModeResult, modeInvoice and selectedId. In result mode, rows
 * either show a single-selection checkbox or, in invoice mode, respond to clicks instead. Deletion
 * asks for confirmation and then goes through the presenter, while editing opens the create screen
 * with the address as an extra. setModeResult refreshes the list, but assigning modeInvoice does
 * not.
 */
package com.enterprise.bizq.mvp.address.adapter

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.TypeAddress
import com.enterprise.bizq.mvp.address.PAddressImpl
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.address.VCreateAddressActivity
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDp
import com.enterprise.bizq.utils.AlertUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import java.io.Serializable

class AddressAdapter(private val mPresenter: PAddressImpl) :
    BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_address) {

    /**
     * Id of the checked address, or null when nothing is checked.
     */
    private var selectedId: String? = null
    /**
     * When false, checkboxes are hidden and rows get no row-level click behaviour.
     */
    private var isModeResult: Boolean = false
    /**
     * Only read when isModeResult is true, and only at bind time, so a change shows after the next
     * refresh.
     */
    var modeInvoice: Boolean = false
    /**
     * Read when the click happens, so setting it later also affects rows that are already bound;
     * while it is null, clicking an invoice row does nothing.
     */
    private var onAddressClickListener: ((AddressModel) -> Unit)? = null

    /**
     * Views are recycled, so each branch resets visibility, swipe, height and listeners rather
     * than relying on defaults.
     */
    override fun convert(helper: BaseViewHolder, item: AddressModel?) {
        val easySwipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easySwipe)
        val constraintLayout = helper.getView<ConstraintLayout>(R.id.cl_out)
        val checkBox = helper.getView<CheckBox>(R.id.cb_select)
        val tvDefault = helper.getView<TextView>(R.id.tv_default)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhone = helper.getView<TextView>(R.id.tv_phone)
        val tvAddress = helper.getView<TextView>(R.id.tv_address)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val frEdit = helper.getView<FrameLayout>(R.id.fr_menu_edit)

        val frDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
        val tvHeaderTitle = helper.getView<TextView>(R.id.tv_header)

        // A null item leaves the recycled views exactly as the previous binding set them.
        if (item != null) {

            // Header rows show a title and cannot be swiped; all other rows are full address items
            when (item.type) {
                // Headers are made 70dp tall and address rows 112dp; each branch sets the height
                // explicitly, because a recycled view may carry the other size.
                TypeAddress.header_normal -> {
                    tvHeaderTitle.visibility = View.VISIBLE
                    tvHeaderTitle.text = mContext.getString(R.string.tv_title_delivery_address)
                    easySwipeMenuLayout.setCanLeftSwipe(false)
                    val layoutParams = easySwipeMenuLayout.layoutParams
                    layoutParams.height = 70.toDp()
                    easySwipeMenuLayout.layoutParams = layoutParams

                }
                TypeAddress.header_invoice -> {
                    tvHeaderTitle.visibility = View.VISIBLE
                    tvHeaderTitle.text = mContext.getString(R.string.tv_title_invoice_address)
                    easySwipeMenuLayout.setCanLeftSwipe(false)
                    val layoutParams = easySwipeMenuLayout.layoutParams
                    layoutParams.height = 70.toDp()
                    easySwipeMenuLayout.layoutParams = layoutParams
                }
                else -> {
                    tvHeaderTitle.visibility = View.GONE
                    easySwipeMenuLayout.setCanLeftSwipe(true)
                    val layoutParams = easySwipeMenuLayout.layoutParams
                    layoutParams.height = 112.toDp()
                    easySwipeMenuLayout.layoutParams = layoutParams
                }
            }

            // Removes a click listener left over from an earlier row; only the invoice-mode
            // branches set a new one.
            constraintLayout.setOnClickListener(null)
            if (isModeResult) {
                // In invoice mode, clicking a normal address opens the create screen, clicking an
                // invoice address reports it to the listener, and header rows get no click.
                if (modeInvoice) {
                    checkBox.visibility = View.GONE
                    when (item.type) {
                        TypeAddress.normal -> {
                            constraintLayout.setOnClickListener {
                                val intent =
                                    Intent(mContext, VCreateAddressActivity::class.java)
                                // Sends a copy typed as invoice, so the create screen opens it as
                                // an invoice address and the listed item keeps its type.
                                intent.putExtra("INTENT_EDIT_ADDRESS", item.copy(type = TypeAddress.invoice) as Serializable)
                                mContext.startActivity(intent)
                            }
                        }
                        TypeAddress.invoice -> {
                            constraintLayout.setOnClickListener {
                                onAddressClickListener?.invoke(item)
                            }
                        }
                        else -> {
                            checkBox.visibility = View.GONE
                        }
                    }
                } else checkBox.visibility = View.VISIBLE
            } else checkBox.visibility = View.GONE
            // Recomputed on every bind. For example, with selectedId "7", only the row whose id is
            // "7" shows as checked.
            checkBox.isChecked = selectedId != null && item.id == selectedId
            tvDefault.visibility = if (item.isDefault == true) View.VISIBLE else View.GONE

            // A null remark and an empty remark both hide the view.
            tvRemark.visibility = if (item.remark.orEmpty()
                    .isEmpty()
            ) View.GONE else View.VISIBLE
            tvRemark.text = item.remark.orEmpty()

            tvName.text = item.recvName
            tvPhone.text = "${item.phone}"
            // For example, street "Main 1", zipcode "1000" and city "Paris" display as "Main
            // 1,1000,Paris".
            tvAddress.text = "${item.street},${item.zipcode},${item.city}"


            frDelete.setSafeOnClickListener {
                // The cast means the adapter must be hosted by VAddressActivity. A null id is sent
                // to the presenter as an empty string.
                AlertUtil.showMessagePositive(
                    mContext,
                    mContext.getString(R.string.alert_ask_delete_address)
                ) { _, _ ->
                    (mContext as VAddressActivity).showLoading()
                    mPresenter.deleteAddress(item.id.orEmpty())
                }
            }
            frEdit.setSafeOnClickListener {
                val intent = Intent(mContext, VCreateAddressActivity::class.java)
                // Sends the item with its type unchanged, unlike the invoice-mode click above.
                intent.putExtra("INTENT_EDIT_ADDRESS", item as Serializable)
                mContext.startActivity(intent)
            }
            checkBox.setOnClickListener {
                // Single selection: the new address replaces the old one, and the full refresh
                // redraws the previously checked row as unchecked.
                selectedId = item.id
                notifyDataSetChanged()
            }

        }
    }

    fun getSelectedAddress(): AddressModel? {
        // The checked address as the current list holds it, or null once it is no longer listed.
        return if (selectedId == null) null else data.firstOrNull { it.id == selectedId }
    }


    /**
     * Refreshes every row, so checkbox visibility and click handling follow the new mode straight
     * away.
     */
    fun setModeResult(isModeResult: Boolean) {
        this.isModeResult = isModeResult
        notifyDataSetChanged()
    }

    fun setOnAddressClickListener(listener: (AddressModel) -> Unit) {
        this.onAddressClickListener = listener
    }
}
