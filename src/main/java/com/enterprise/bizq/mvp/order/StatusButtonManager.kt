/*
 * StatusButtonManager turns an order's state into a bottom bar that shows either one or two
 * buttons or a tappable info panel, and sends taps on those views back out as action callbacks.
 * Call initStatus first to store whether the viewer is the seller, wire the click listeners and
 * hide both buttons. After that, a switchTo method records the new status, sets the labels and
 * visibility, then notifies switchListener. onLeftClick and onRightClick read the same status,
 * lockStatus, userLastEdit and imSeller fields to pick an actionListener callback, so any label
 * change in a switchTo method must be matched in the click handlers.
 */
package com.enterprise.bizq.mvp.order

import android.content.Context
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.tools.setSafeOnClickListener

/**
 * Both listeners may be null; the views still update, but the switch notices and click actions are
 * then dropped.
 */
class StatusButtonManager constructor(
    private val mContext: Context,
    private val lyButtonContainer: LinearLayout,
    private val btnLeft: TextView,
    private val btnRight: TextView,
    private val btnInfo: FrameLayout,
    private val tvInfo: TextView,
    private var switchListener: IStatusManager.StatusSwitched? = null,
    private var actionListener: IStatusManager.StatusAction? = null
) {
    /**
     * Records which side made the last edit of an unconfirmed order; it is compared with imSeller
     * to decide who may confirm.
     */
    enum class TypeUser {
        seller, buyer
    }

    /**
     * Stays false until initStatus runs; every label and every action choice branches on it.
     */
    private var imSeller: Boolean = false
    // Precondiciones para construir el status
    private var userLastEdit: TypeUser = TypeUser.seller
    /**
     * Only switchToUnConfirmed writes this; the click handlers read it only while status is
     * unconfirmed.
     */
    private var lockStatus: LockStatus = LockStatus.unlock
    /**
     * Three states: true, false and null each give a different seller bar in switchToPending, so
     * set it through setPendingToSend before that call.
     */
    private var pendingToSend: Boolean? = null

    /**
     * Starts as unconfirmed, but initStatus hides both buttons, so no click can act on this
     * default before a switch method runs.
     */
    var status: StatusOrder? = StatusOrder.unconfirmed
        private set

    fun isShopSeller() = this.imSeller

    /**
     * Call this before any switchTo method; a second call registers the click listeners again.
     */
    fun initStatus(isSeller: Boolean) {
        this.imSeller = isSeller
        btnLeft.setSafeOnClickListener {
            onLeftClick()
        }
        btnRight.setSafeOnClickListener {
            onRightClick()
        }
        btnInfo.setSafeOnClickListener {
            onInfoClick()
        }
        setupButtonBar(0)
    }

    private fun onInfoClick() {
        // Empty text means no dialog; setupButtonBar clears tvInfo, so the text is non-empty only
        // after setupInfoBar.
        if (tvInfo.text.toString().isNotEmpty()) {
            AlertDialog.Builder(this.mContext).apply {
                setTitle(mContext.getString(R.string.alert_title_info))
                setMessage(tvInfo.text.toString())
                setPositiveButton(
                    mContext.getString(R.string.snackbar_btn_understood)
                ) {
                    dialog, _ ->
                    dialog?.dismiss()
                }
            }.show()
        }
    }

    fun getLockStatus(): LockStatus {
        return this.lockStatus
    }

    fun setPendingToSend(pending: Boolean?) {
        this.pendingToSend = pending
    }

    fun getPendingToSend(): Boolean? {
        return this.pendingToSend
    }

    /**
     * Example: a seller viewing an order with lockedByBuyer gets left "edit" and right "wait
     * response", and onRightClick ignores that right tap because it acts only for the buyer.
     */
    fun switchToUnConfirmed(lockStatus: LockStatus, userLastEdit: TypeUser) {
        // Actualizamos lo estados
        this.status = StatusOrder.unconfirmed
        this.lockStatus = lockStatus
        this.userLastEdit = userLastEdit

        // Both buttons are shown before their text is set; the two when blocks fill the left
        // label, then the right.
        setupButtonBar(2)
        when(lockStatus) {
            LockStatus.lockedBySeller -> {
                if (this.imSeller) {
                    setLeftText(mContext.getString(R.string.switchToUnConfirmed_cancel))
                } else {
                    setLeftText(mContext.getString(R.string.switchToUnConfirmed_edit))
                }
            }
            LockStatus.lockedByBuyer -> {
                if (this.imSeller) {
                    setLeftText(mContext.getString(R.string.switchToUnConfirmed_edit))
                } else {
                    setLeftText(mContext.getString(R.string.switchToUnConfirmed_cancel))
                }
            }
            LockStatus.unlock -> {
                setLeftText(mContext.getString(R.string.switchToUnConfirmed_edit))
            }
            else -> {}
        }
        when(lockStatus) {
            LockStatus.lockedBySeller -> {
                if (this.imSeller) {
                    setRightText(mContext.getString(R.string.switchToUnConfirmed_accept_changes))
                } else {
                    setRightText(mContext.getString(R.string.switchToUnConfirmed_wait_response))
                }
            }
            LockStatus.lockedByBuyer -> {
                if (this.imSeller) {
                    setRightText(mContext.getString(R.string.switchToUnConfirmed_wait_response))
                } else {
                    setRightText(mContext.getString(R.string.switchToUnConfirmed_accept_changes))
                }
            }
            LockStatus.unlock -> {
                // With no lock, the side that did not make the last edit gets "confirm":
                // userLastEdit buyer plus imSeller true gives "confirm", which onRightClick maps
                // to onConfirmUpdateStatus(confirmed).
                when(this.userLastEdit) {
                    TypeUser.seller -> {
                        if (this.imSeller) {
                            setRightText(mContext.getString(R.string.switchToUnConfirmed_wait_response))
                        } else {
                            setRightText(mContext.getString(R.string.switchToUnConfirmed_confirm))
                        }
                    }
                    TypeUser.buyer -> {
                        if (this.imSeller) {
                            setRightText(mContext.getString(R.string.switchToUnConfirmed_confirm))
                        } else {
                            setRightText(mContext.getString(R.string.switchToUnConfirmed_wait_response))
                        }
                    }
                }
            }
            else -> {}
        }
        // The listener is told only after the bar has been redrawn.
        switchListener?.onUnconfirmed()
    }

    /**
     * The seller gets a single right button that leads to onCreateShipping; the buyer sees only an
     * info text.
     */
    fun switchToConfirmed() {
        this.status = StatusOrder.confirmed

        if (this.imSeller) {
            setupButtonBar(1)
            setRightText(mContext.getString(R.string.switchToConfirmed_shipping))
        } else {
            setupInfoBar(mContext.getString(R.string.switchToConfirmed_shipping_no_seller))
        }
        switchListener?.onConfirmed()
    }

    fun switchToPending() {
        this.status = StatusOrder.pending

        // pendingToSend true reuses the confirmed shipping label and action; false and null give
        // different info texts with no button.
        if (this.imSeller) {
            when(this.pendingToSend) {
                true -> {
                    setupButtonBar(1)
                    setRightText(mContext.getString(R.string.switchToConfirmed_shipping))
                }
                false -> {
                    setupInfoBar(mContext.getString(R.string.switchToPending_shipping_end))
                }
                null -> {
                    setupInfoBar(mContext.getString(R.string.switchToPending_shipping_error))
                }
            }
        } else {
            // The buyer's single right button maps to onConfirmOrderReceived in onRightClick.
            setupButtonBar(1)
            setRightText(mContext.getString(R.string.switchToPending_shipping_no_seller_opt2))
        }
        switchListener?.onPending()
    }

    fun switchToDeparted() {
        this.status = StatusOrder.departed

        // Resets the bar for one button through setupButtonBar, then sets the button
        // visibility directly.
        setupButtonBar(1)
        setVisibleButtons(true)
        setLeftVisible(false)

        // Both sides get a label, but onRightClick acts on the departed state only for the buyer.
        if (this.imSeller) {
            setRightText(mContext.getString(R.string.switchToDeparted_shipping))
        } else {
            setRightText(mContext.getString(R.string.switchToDeparted_buyer))
        }
        switchListener?.onDeparted()
    }

    fun switchToDone() {
        this.status = StatusOrder.done
        setupInfoBar(mContext.getString(R.string.switchToDone))
        switchListener?.onDone()
    }

    fun switchToCancel() {
        this.status = StatusOrder.canceled
        setupInfoBar(mContext.getString(R.string.switchToCanceled))
        switchListener?.onCanceled()
    }

    /**
     * switchToUnknown does not notify switchListener; with status null, neither click handler
     * matches a branch.
     */
    fun switchToUnknown() {
        this.status = null
        setupInfoBar(mContext.getString(R.string.statusbar_error_unknown_status))
    }

    /////////////
    // Setters //
    /////////////

    private fun setLeftText(text: String) {
        btnLeft.text = text
    }

    private fun setLeftVisible(isVisible: Boolean) {
        // GONE takes the button out of the layout, while INVISIBLE would keep its space.
        btnLeft.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setRightText(text: String) {
        btnRight.text = text
    }

    private fun setRightVisible(isVisible: Boolean) {
        btnRight.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setVisibleButtons(isVisible: Boolean) {
        setRightVisible(isVisible)
        setLeftVisible(isVisible)
    }

    /**
     * The container goes INVISIBLE, so it keeps its space in the layout; the buttons' own
     * visibility is left as it was.
     */
    private fun setupInfoBar(info: String) {
        lyButtonContainer.visibility = INVISIBLE
        btnInfo.visibility = VISIBLE
        tvInfo.text = info
    }

    /**
     * This clears tvInfo so that onInfoClick does nothing. A count of 1 shows only the right
     * button, and any count other than 1 or 2 hides both, the same as 0.
     */
    private fun setupButtonBar(numButtons: Int) {
        lyButtonContainer.visibility = VISIBLE
        btnInfo.visibility = GONE
        tvInfo.text = ""
        when(numButtons) {
            0 -> {
                setVisibleButtons(false)
            }
            1 -> {
                this.setRightVisible(true)
                this.setLeftVisible(false)
            }
            2 -> {
                setVisibleButtons(true)
            }
            else -> {
                setVisibleButtons(false)
            }
        }
    }

    /////////////////
    // Actions     //
    /////////////////

    private fun onRightClick() {
        // Only the side whose label invites an action fires a callback; "wait response" taps fall
        // through with no call.
        when(this.status) {
            StatusOrder.unconfirmed -> {
                when(this.lockStatus) {
                    LockStatus.lockedBySeller -> {
                        if (this.imSeller) {
                            actionListener?.onConfirmUpdateOrder()
                        }
                    }
                    LockStatus.lockedByBuyer -> {
                        if (!this.imSeller) {
                            actionListener?.onConfirmUpdateOrder()
                        }
                    }
                    LockStatus.unlock -> {
                        when(this.userLastEdit) {
                            TypeUser.seller -> {
                                if (!this.imSeller) {
                                    actionListener?.onConfirmUpdateStatus(StatusOrder.confirmed)
                                }
                            }
                            TypeUser.buyer -> {
                                if (this.imSeller) {
                                    actionListener?.onConfirmUpdateStatus(StatusOrder.confirmed)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            StatusOrder.confirmed -> {
                if (this.imSeller) {
                    actionListener?.onCreateShipping()
                }
            }
            StatusOrder.pending -> {
                if (this.imSeller) {
                    actionListener?.onCreateShipping()
                } else {
                    actionListener?.onConfirmOrderReceived()
                }
            }
            StatusOrder.departed -> {
                if (!this.imSeller) {
                    actionListener?.onConfirmOrderReceived()
                }
            }
            else -> {}
        }
    }

    private fun onLeftClick() {
        // The left button does something only while the order is unconfirmed. With no lock, both
        // sides get onEdit, and with a lock, the side that set the lock gets onCancel.
        if (this.status == StatusOrder.unconfirmed) {
            when(this.lockStatus) {
                LockStatus.lockedBySeller -> {
                    if (this.imSeller) {
                        actionListener?.onCancel()
                    } else {
                        actionListener?.onEdit()
                    }
                }
                LockStatus.lockedByBuyer -> {
                    if (this.imSeller) {
                        actionListener?.onEdit()
                    } else {
                        actionListener?.onCancel()
                    }
                }
                LockStatus.unlock -> {
                    actionListener?.onEdit()
                }
                else -> {
                    // Nothing
                }
            }
        }
    }
}
