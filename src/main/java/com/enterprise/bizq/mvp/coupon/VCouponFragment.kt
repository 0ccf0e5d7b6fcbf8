/*
 * Lists the user's coupons or vouchers, chosen by two argument flags, and lets the user remove,
 * release or send an entry to a contact. Arguments are read in onCreate, onViewCreated attaches
 * one adapter and its option menus, and onResume asks the presenter for data, which comes back
 * through the callback methods that fill the adapter and hide loading. Sending is a chain: the
 * picked row is kept in `item`, a contact picker is started, onActivityResult builds a
 * ContactChatBean, and sendTo opens the chat. A voucher goes through presenter.sendVoucher and
 * callbackSendVoucher first. Loading calls need the host activity to be VMyCouponActivity.
 */
package com.enterprise.bizq.mvp.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.FragmentVCouponBinding
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.coupon.adapter.CouponAdapter
import com.enterprise.bizq.mvp.coupon.adapter.VoucherAdapter
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.coupon.model.CouponUseStatus
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.PickerUtil
import com.google.gson.Gson
import java.io.Serializable

class VCouponFragment : KBaseFragment<FragmentVCouponBinding, PCouponImpl>(
    FragmentVCouponBinding::inflate
),
    CCoupon.IVCoupon {
    /**
     * Both flags stay null until onCreate reads the arguments; with no arguments bundle they
     * remain null, and then no adapter is attached and nothing is loaded.
     */
    private var isManageCouponMode: Boolean? = null
    private var isCoupon: Boolean? = null
    /**
     * Lazy, so the mode flag is read on first access in onViewCreated, after onCreate has set it;
     * a null flag counts as false here.
     */
    private val couponAdapter by lazy { CouponAdapter(isManageCouponMode == true) }
    private val voucherAdapter by lazy { VoucherAdapter(isManageCouponMode == true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean gives false for a missing key, so once a bundle exists both flags are
            // non-null.
            isManageCouponMode = it.getBoolean(ARG_MANAGER_MODE)
            isCoupon = it.getBoolean(ARG_COUPON_MODE)
        }
    }

    /**
     * The presenter gets this fragment as its view, which is how the callback methods below
     * receive results.
     */
    override fun createPresenter() {
        _mPresenter = PCouponImpl(mContext, this)
    }

    /**
     * Left empty; the list setup is done in onViewCreated instead.
     */
    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coupon and voucher branches build the same menus and differ only in the adapter they
        // use; a null isCoupon sets up nothing.
        when (isCoupon) {
            true -> {
                // The position given here travels through the presenter call and back in the
                // callback, where it picks the row to remove or update.
                couponAdapter.setOnOptionClickListener { item, position ->
                    when (isManageCouponMode == true) {
                        true -> {
                            // In manage mode the menu is fixed: index 0 removes the entry and
                            // index 1 sends it to a contact.
                            val s =
                                arrayOf(
                                    getString(R.string.opt_remove),
                                    getString(R.string.opt_send_to)
                                )
                            PickerUtil.showBottomOption(parentFragmentManager, s) {
                                when (it) {
                                    0 -> {
                                        // remove
                                        showLoading()

                                        // A null id is sent as an empty string rather than
                                        // skipping the request.
                                        mPresenter.deleteCouponVoucher(
                                            item.id ?: "",
                                            position
                                        )
                                    }

                                    1 -> {
                                        // The row is kept in a field because the chosen contact
                                        // only arrives later in onActivityResult, where sendTo or
                                        // sendVoucher reads it.
                                        this@VCouponFragment.item = item

                                        // pick the contact to send the coupon to
                                        val intent =
                                            Intent(mContext, VSelectContactsActivity::class.java)
                                        // The picker is limited to one contact, matching
                                        // onActivityResult, which only reads the first returned
                                        // entry.
                                        intent.apply {
                                            putExtra(
                                                "INTENT_MODE_SELECT_CHAT",
                                                VSelectContactsActivity.ShowMode.SELECT
                                            )
                                            putExtra(
                                                "INTENT_MAX_ITEMS",
                                                1
                                            )
                                        }
                                        startActivityForResult(
                                            intent,
                                            REQUEST_CONTACT
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            // Outside manage mode the menu depends on status: an entry whose
                            // useStatus equals CouponUseStatus.okupa.name gets release at 0 and
                            // remove at 1, any other entry gets only remove at 0.
                            val s =
                                when (item.useStatus == CouponUseStatus.okupa.name) {
                                    true -> arrayOf(
                                        getString(R.string.opt_release),
                                        getString(R.string.opt_remove)
                                    )

                                    else -> arrayOf(getString(R.string.opt_remove))
                                }
                            PickerUtil.showBottomOption(parentFragmentManager, s) {
                                // The same status test is repeated when an option is picked so the
                                // index maps to the menu that was shown; remove is index 1 in one
                                // case and index 0 in the other.
                                when (item.useStatus == CouponUseStatus.okupa.name) {
                                    true -> when (it) {
                                        0 -> {
                                            showLoading()
                                            // release
                                            mPresenter.recallCouponUse(
                                                item.id ?: "",
                                                position
                                            )
                                        }

                                        1 -> {
                                            showLoading()
                                            // remove
                                            mPresenter.deleteCouponVoucher(
                                                item.id ?: "",
                                                position
                                            )
                                        }
                                    }

                                    else -> {
                                        when (it) {
                                            0 -> {
                                                showLoading()
                                                // remove
                                                mPresenter.deleteCouponVoucher(
                                                    item.id ?: "",
                                                    position
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // The adapter is attached after its listener is set, so every row click reaches
                // the menus above.
                binding.recyclerview.adapter = couponAdapter
            }

            false -> {
                // Same menus as the coupon branch, wired to the voucher adapter.
                voucherAdapter.setOnOptionClickListener { item, position ->

                    when (isManageCouponMode == true) {
                        true -> {
                            val s =
                                arrayOf(
                                    getString(R.string.opt_remove),
                                    getString(R.string.opt_send_to)
                                )
                            // Manage-mode menu for vouchers: 0 removes, 1 sends to a contact.
                            PickerUtil.showBottomOption(
                                parentFragmentManager,
                                s
                            ) {
                                when (it) {
                                    0 -> {
                                        // remove
                                        showLoading()

                                        mPresenter.deleteCouponVoucher(
                                            item.id ?: "",
                                            position
                                        )
                                    }

                                    1 -> {
                                        // Kept for onActivityResult, which sends the voucher
                                        // through the presenter before the chat opens.
                                        this@VCouponFragment.item = item

                                        // pick the contact to send the voucher to
                                        val intent =
                                            Intent(mContext, VSelectContactsActivity::class.java).apply {
                                                putExtra(
                                                    "INTENT_MODE_SELECT_CHAT",
                                                    VSelectContactsActivity.ShowMode.SELECT
                                                )
                                                putExtra(
                                                    "INTENT_MAX_ITEMS",
                                                    1
                                                )
                                            }
                                        startActivityForResult(
                                            intent,
                                            REQUEST_CONTACT
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            // Same status-dependent menu as for coupons, so the remove index
                            // shifts between 1 and 0.
                            val s =
                                when (item.useStatus == CouponUseStatus.okupa.name) {
                                    true -> arrayOf(
                                        getString(R.string.opt_release),
                                        getString(R.string.opt_remove)
                                    )

                                    else -> arrayOf(getString(R.string.opt_remove))
                                }
                            PickerUtil.showBottomOption(
                                parentFragmentManager,
                                s
                            ) {
                                // Rechecks the status so the picked index is read against the menu
                                // that was built.
                                when (item.useStatus == CouponUseStatus.okupa.name) {
                                    true -> when (it) {
                                        0 -> {
                                            showLoading()
                                            // release
                                            mPresenter.recallCouponUse(
                                                item.id ?: "",
                                                position
                                            )
                                        }

                                        1 -> {
                                            showLoading()
                                            // remove
                                            mPresenter.deleteCouponVoucher(
                                                item.id ?: "",
                                                position
                                            )
                                        }
                                    }

                                    else -> {
                                        when (it) {
                                            0 -> {
                                                showLoading()
                                                // remove
                                                mPresenter.deleteCouponVoucher(
                                                    item.id ?: "",
                                                    position
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Attaching the voucher adapter here means the coupon adapter is never created in
                // this mode.
                binding.recyclerview.adapter = voucherAdapter
            }

            else -> Unit
        }
    }

    /**
     * Turns the stored row into a one-message list and opens the chat with the chosen contact;
     * with no stored row it only shows a toast.
     */
    private fun sendTo(contactChatBean: ContactChatBean) {
        if (item == null) {
            mContext.showToast(getString(R.string.info_unknown_coupon))
            return
        }

        val mes = MessageEntity().apply {
            // The whole model is serialised with Gson as the message body, and the message type
            // follows isCoupon.
            content = Gson().toJson(item)
            type = if (isCoupon == true) TypeMessage.COUPON(false).sValue else TypeMessage.VOUCHER(false).sValue
        }
        // Cleared before leaving so a later result cannot send the same row again without a new
        // pick.
        item = null
        val intent = Intent(mContext, VConversationChatActivity::class.java).apply {
            putExtra(
                "INTENT_CONTACT",
                contactChatBean as Serializable
            )
            putExtra(
                "INTENT_MESSAGE",
                listOf(mes) as Serializable
            )
        }
        startActivity(intent)
    }

    /**
     * Reloads on every resume, including the return from the contact picker or chat, so the list
     * shows fresh data after any change.
     */
    override fun onResume() {
        super.onResume()
        when (isCoupon) {
            true -> {
                // my coupon
                showLoading()

                // The mode flag is passed as the request argument; if it is null no request is
                // made.
                isManageCouponMode?.let { input ->
                    mPresenter.getMyCoupons(input)
                }
            }

            false -> {
                // get voucher
                showLoading()

                isManageCouponMode?.let { isSellerMode ->
                mPresenter.getMyVoucher(isSellerMode)
            }
            }

            else -> Unit
        }
    }

    /**
     * Row picked for sending; set by the send option and cleared by sendTo.
     */
    private var item: CouponModel? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the contact request is handled; a cancelled pick leaves `item` set
        // until the next pick.
        when (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            true -> {
                // Missing data or an empty list leads to a null contact below and the retry toast.
                val result =
                    data?.getSerializableExtra("result") as List<MyContactModel>?

                when (val contact = result?.getOrNull(0)?.friend) {
                    null -> mContext.showToast(getString(R.string.toast_info_can_not_send_msg_try_again))
                    else -> {
                        // A contact counts as a shop when its logo is non-empty; for example a
                        // blank logo gives false, so headImg becomes the avatar and the user type
                        // is chosen.
                        val isShop = contact.logo.isNullOrEmpty().not()
                        // Only the contact id, avatar, name and shop flag come from the picked
                        // contact; the other arguments are fixed values.
                        val contactChatBean = ContactChatBean(
                            "",
                            "",
                            "",
                            true,
                            contact.id ?: "",
                            when (isShop) {
                                true -> contact.logo
                                else -> contact.headImg
                            } ?: "",
                            contact.name ?: "",
                            isShop,
                            "",
                            0L,
                            ""
                        )
                        // Coupons open the chat at once, while vouchers first go to the server and
                        // reach sendTo from callbackSendVoucher with this same bean.
                        when (isCoupon == true) {
                            true -> sendTo(contactChatBean)
                            else -> {
                                showLoading()

                                // `item` is still set here because sendTo, which clears it, has
                                // not run yet.
                                mPresenter.sendVoucher(
                                    item?.id ?: "",
                                    contact.id ?: "",
                                    when (isShop) {
                                        true -> UserType.shop.name
                                        else -> UserType.user.name
                                    },
                                    null,
                                    contactChatBean
                                )
                            }
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Request code that marks the contact picker result in onActivityResult.
         */
        private const val REQUEST_CONTACT: Int = 31
        private const val ARG_MANAGER_MODE: String = "ARG_MANAGER_MODE"
        private const val ARG_COUPON_MODE: String = "ARG_COUPON_MODE"

        /**
         * Stores both flags as fragment arguments, which onCreate reads back, also when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(isManagerMode: Boolean, isCoupon: Boolean) =
            VCouponFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_MANAGER_MODE, isManagerMode)
                    putBoolean(ARG_COUPON_MODE, isCoupon)
                }
            }
    }

    /**
     * Code 200 counts as success; manage mode keeps the server order, otherwise rows are sorted by
     * position, so positions 3, 1, 2 show as 1, 2, 3.
     */
    override fun callbackGetMyCoupon(code: Int, coupons: List<CouponModel>, msg: String?) {
        when (code == 200) {
            true -> {
                when (isManageCouponMode == true) {
                    true -> couponAdapter.setNewData(coupons.toMutableList())
                    else -> couponAdapter.setNewData(coupons.sortedBy { it.position }.toMutableList())
                }
            }

            else -> mContext.showToast(msg)
        }
        // Runs on success and failure alike, ending the loading started in onResume.
        hideLoading()
    }

    /**
     * Same handling as callbackGetMyCoupon, for the voucher adapter.
     */
    override fun callbackGetMyVoucher(code: Int, coupons: List<CouponModel>, msg: String?) {
        when (code == 200) {
            true -> when (isManageCouponMode == true) {
                true -> voucherAdapter.setNewData(coupons.toMutableList())
                else -> voucherAdapter.setNewData(coupons.sortedBy { it.position }.toMutableList())
            }

            else -> mContext.showToast(msg)
        }
        hideLoading()
    }

    /**
     * Required by the view interface; this screen never asks for this data.
     */
    override fun callbackGetTicketDiscount(code: Int, coupons: List<CouponModel>, msg: String?) {

    }

    /**
     * Removes the row at the position carried from the menu; -1 skips removal, and any non-true
     * isCoupon removes from the voucher adapter.
     */
    override fun deleteCouponVoucher(code: Int, msg: String?, position: Int) {
        when (code) {
            200 -> when (position != -1) {
                true -> when (isCoupon) {
                    true -> couponAdapter.remove(position)
                    else -> voucherAdapter.remove(position)
                }

                else -> Unit
            }

            else -> mContext.showToast(msg)
        }
        // Ends the loading started when remove was picked, whatever the outcome.
        hideLoading()
    }

    /**
     * Required by the view interface and left empty here.
     */
    override fun callbackCreateCoupon(code: Int, msg: String?) {

    }

    /**
     * Required by the view interface and left empty here.
     */
    override fun callbackCollectCoupon(code: Int, msg: String?) {

    }

    /**
     * Required by the view interface and left empty here.
     */
    override fun callbackCreateVoucher(code: Int, msg: String?) {

    }

    /**
     * Opens the chat only after the voucher was sent successfully; on failure the stored row stays
     * set.
     */
    override fun callbackSendVoucher(code: Int, msg: String?, contactChatBean: ContactChatBean) {
        when (code) {
            200 -> sendTo(contactChatBean)
            else -> mContext.showToast(msg)
        }
        hideLoading()
    }

    /**
     * On success the row at the given position has its status changed by the adapter, so the list
     * updates without reloading.
     */
    override fun callbackRecallCouponUse(code: Int, msg: String?, position: Int) {
        when (code) {
            200 -> when (isCoupon) {
                true -> couponAdapter.changeOkupaStatus(position)
                false -> {
                    voucherAdapter.changeOkupaStatus(position)
                }

                // Reached only when isCoupon is null, since no adapter can be chosen.
                null -> mContext.showToast(getString(R.string.toast_error_unexpectable))
            }
            else -> mContext.showToast(msg)
        }
        hideLoading()
    }

    /**
     * Loading is shown by the host activity; the cast throws a ClassCastException if the fragment
     * is placed in any other activity.
     */
    override fun showLoading() {
        (mContext as VMyCouponActivity).startLoading()
    }

    /**
     * Same host requirement as showLoading.
     */
    override fun hideLoading() {
        (mContext as VMyCouponActivity).stopLoading()
    }
}
