/*
 * Shows and edits one PaymentSetting object: the Redsys, Stripe, pay-in-shop and transfer
 * switches, the payment time limits, automatic versus manual payment, and the minimum order
 * amount. The model comes from the fragment arguments in onCreate. Click listeners are attached
 * once in onViewCreated, and setupData redraws every widget from the model on each onResume.
 * Handlers change the model in place and update the matching widget by hand, so edits survive the
 * redraw that follows a return from the screens the host activity opens. Payment methods are
 * switched on through a dialog or another screen, and switched off only after a confirmation.
 */
package com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVPaymentMethodSettingBinding
import com.enterprise.bizq.mvp.basic_settings.dialog.FlatRateDialog
import com.enterprise.bizq.mvp.basic_settings.model.PayInShop
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class VPaymentMethodSettingFragment : Fragment() {


    /**
     * Assigned in onCreateView. Every handler and setupData reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentVPaymentMethodSettingBinding
    /**
     * There is a single instance for the fragment's lifetime. Every handler mutates it directly
     * rather than replacing it, except where a missing PayInShop has to be created.
     */
    private lateinit var paymentSettingModel: PaymentSetting
    /**
     * Lazy because getString needs the fragment to be attached, which is not yet the case when
     * fields are initialised.
     */
    private val timeUnit by lazy { getString(R.string.hours_unit) }
    private val moneyUnit by lazy { getString(R.string.euro_unit) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, falls back to a default PaymentSetting
        // instead of failing.
        paymentSettingModel = arguments?.getSerializable("ARG_BASIC_SETTINGS") as? PaymentSetting
            ?: PaymentSetting()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVPaymentMethodSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnClick()
    }

    private fun setupData() {
        // Comparing with true turns a null sub-object or null flag into an unchecked switch.
        binding.switchRedsys.isChecked = paymentSettingModel.redsys?.enabled == true
        binding.switchStripe.isChecked = paymentSettingModel.stripe?.enabled == true
        binding.tvHours.text = if (paymentSettingModel.timeLimitToPay != null) {
            "${paymentSettingModel.timeLimitToPay} $timeUnit"
        } else {
            ""
        }
        binding.switchOffline.isChecked = paymentSettingModel.payInShop?.enabled == true
        binding.payInShopTipTV.text = if (paymentSettingModel.payInShop?.timeLimitToPay != null) {
            "${paymentSettingModel.payInShop?.timeLimitToPay} $timeUnit"
        } else {
            ""
        }
        binding.switch1Transfer.isChecked = paymentSettingModel.transfer?.enabled == true
        binding.wireTransferTipTV.text = if (paymentSettingModel.transfer?.name != null) {
            "${paymentSettingModel.transfer?.name}"
        } else {
            ""
        }
        // This also writes the flag back, so a null automaticPay becomes false in the model.
        handlerAutoPay(paymentSettingModel.automaticPay == true)

        // A missing minimum shows as 0.00, but the minimum dialog then opens with an empty field.
        binding.tvMinAmount.text = if (paymentSettingModel.minBuyAmount != null) {
            "${paymentSettingModel.minBuyAmount} $moneyUnit"
        } else {
            "0.00 $moneyUnit"
        }
        // For manual-only shops the automatic row is hidden and the manual box is forced on and
        // locked.
        if (AccountUtil.getAccountShop()?.onlyPayManually == true) {
            binding.lyAutoPay.visibility = View.GONE
            binding.checkHand.isChecked = true
            binding.checkHand.isEnabled = false
        } else {
            binding.lyAutoPay.visibility = View.VISIBLE
        }

    }

    private fun setupOnClick() {
        // Every navigation call casts the host, so hosting this fragment in any other activity
        // throws ClassCastException on the first such tap.
        binding.viewOnlinePayment.setOnClickListener {
            (requireActivity() as VPaymentMethodSettingActivity).goOnlinePaymentFragment()
        }
        // The overlay view takes the tap and the switch only shows state. A checked switch asks
        // for confirmation, while an unchecked one sends the user to the online payment screen
        // instead of turning itself on.
        binding.switchRedsysView.setOnClickListener {
            if (binding.switchRedsys.isChecked) {
                AlertUtil.showMessagePositive(
                    requireContext(),
                    getString(R.string.alert_ask_disable_pay_redsys)
                ) { _, _ ->
                    if (paymentSettingModel.redsys != null) {
                        paymentSettingModel.redsys?.enabled = false
                    }
                    // The switch changes only in the positive callback, so dismissing the alert
                    // leaves both the switch and the model unchanged.
                    binding.switchRedsys.isChecked = false
                }
            } else {
                (requireActivity() as VPaymentMethodSettingActivity).goOnlinePaymentFragment()
            }
        }

        binding.viewTimeOnlinePayment.setOnClickListener {
            showOnlineDialog()
        }

        binding.viewStripe.setOnClickListener {
            // Stripe onboarding is offered only while charges are not enabled. After that, this
            // row does nothing.
            if (paymentSettingModel.stripe?.chargesEnabled != true) {
                (requireActivity() as VPaymentMethodSettingActivity).goStripe()
            }
        }

        binding.vSwitchStripe.setOnClickListener {
            // Taps on the Stripe switch are ignored until charges are enabled.
            if (paymentSettingModel.stripe?.chargesEnabled == true) {
                if (binding.switchStripe.isChecked) {
                    AlertUtil.showMessagePositive(
                        requireContext(),
                        getString(R.string.alert_ask_disable_pay_stripe)
                    ) { _, _ ->
                        if (paymentSettingModel.stripe != null) {
                            paymentSettingModel.stripe?.enabled = false
                        }
                        binding.switchStripe.isChecked = false
                    }
                } else {
                    // chargesEnabled was true, so stripe is non-null here and enabling takes
                    // effect directly, with no confirmation.
                    paymentSettingModel.stripe?.enabled = true
                    binding.switchStripe.isChecked = true
                }
            }
        }

        binding.viewShopPayment.setOnClickListener {
            showPayShopDialog()
        }

        binding.switchOfflineView.setOnClickListener {
            if (binding.switchOffline.isChecked) {
                AlertUtil.showMessagePositive(
                    requireContext(),
                    getString(R.string.alert_ask_disable_pay_in_shop)
                ) { _, _ ->
                    if (paymentSettingModel.payInShop != null) {
                        paymentSettingModel.payInShop?.enabled = false
                    } else {
                        // Disabling still records an explicit PayInShop when none existed.
                        paymentSettingModel.payInShop = PayInShop(enabled = false)
                    }
                    binding.switchOffline.isChecked = false
                }
            } else {
                // Pay-in-shop is turned on only by confirming a time limit in the dialog.
                showPayShopDialog()
            }
        }

        binding.viewTransferPayment.setOnClickListener {
            (requireActivity() as VPaymentMethodSettingActivity).goTransferPaymentFragment()
        }

        binding.switch1TransferView.setOnClickListener {
            // Same pattern as Redsys: disabling needs confirmation, and enabling goes through the
            // transfer screen.
            if (binding.switch1Transfer.isChecked) {
                AlertUtil.showMessagePositive(
                    requireContext(),
                    getString(R.string.alert_ask_disable_transfer_payment)
                ) { _, _ ->
                    if (paymentSettingModel.transfer != null) {
                        paymentSettingModel.transfer?.enabled = false
                    }
                    binding.switch1Transfer.isChecked = false
                }
            } else {
                (requireActivity() as VPaymentMethodSettingActivity).goTransferPaymentFragment()
            }
        }

        // Automatic payment follows the manual checkbox's state before the toggle
        binding.checkAuto.setOnClickListener {
            // The tap does not change checkHand, so if manual was checked, automatic becomes true.
            // If automatic was already checked, checkHand is false, so the result flips to manual.
            handlerAutoPay(binding.checkHand.isChecked)
        }

        binding.ivAuto.setOnClickListener {
            // Information only; the button just closes the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.alert_title_automatic_payment))
                .setMessage(getString(R.string.info_automatic_payment))
                .setPositiveButton(
                    requireContext().getString(R.string.snackbar_btn_understood)
                ) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                }.show()
        }

        binding.checkHand.setOnClickListener {
            // When this runs, the tap has already flipped checkHand. Going from unchecked to
            // checked gives automatic false, and from checked to unchecked gives automatic true,
            // so the two boxes stay exclusive.
            handlerAutoPay(!binding.checkHand.isChecked)
        }
        binding.ivHand.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.alert_title_manual_payment))
                .setMessage(getString(R.string.info_manual_payment))
                .setPositiveButton(
                    requireContext().getString(R.string.snackbar_btn_understood)
                ) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                }.show()
        }

        binding.frMinBuy.setOnClickListener {
            showMiniAmountDialog()
        }
    }

    /**
     * The dialog opens prefilled with the current pay-in-shop hours, or empty if none are set.
     */
    private fun showPayShopDialog() {
        val dialog = FlatRateDialog(requireContext(), getString(R.string.pay_time_line))
        dialog.binding.euro.text = getString(R.string.hours)
        dialog.binding.editText.text = Editable.Factory.getInstance()
            .newEditable(paymentSettingModel.payInShop?.timeLimitToPay?.toString() ?: "")
        dialog.setOnPositiveListener(View.OnClickListener {
            // Empty and non-numeric entries are rejected. Confirming always enables pay-in-shop,
            // so the dialog is the only way to switch it on.
            if (dialog.binding.editText.text.toString().isNotEmpty()) {
                val hours = dialog.binding.editText.text.toString().toIntOrNull()
                // Any text toIntOrNull parses is accepted, including 0 or -2. Only non-numeric
                // text keeps the dialog open with a toast.
                if (hours == null) {
                    requireContext().showToast(getString(R.string.error_field_value_incorrect))
                    return@OnClickListener
                }
                // The label shows the typed text, while the model stores the parsed integer.
                binding.payInShopTipTV.text =
                    "${dialog.binding.editText.text} $timeUnit"
                if (paymentSettingModel.payInShop != null) {
                    paymentSettingModel.payInShop?.timeLimitToPay =
                        hours
                    paymentSettingModel.payInShop?.enabled = true
                } else {
                    paymentSettingModel.payInShop = PayInShop(
                        true, hours
                    )
                }
                binding.switchOffline.isChecked = true
                dialog.dismiss()
            } else {
                requireContext().showToast(getString(R.string.error_shop_000))
            }
        })
        dialog.setOnNegativeListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    private fun showOnlineDialog() {
        // The current limit goes into the hint rather than the text, so the field starts empty and
        // confirming at once shows the empty-field toast.
        val dialog = FlatRateDialog(requireContext(), getString(R.string.order_time))
        dialog.binding.euro.text = getString(R.string.hours)
        dialog.binding.editText.hint = Editable.Factory.getInstance()
            .newEditable(paymentSettingModel.timeLimitToPay.toString())
        dialog.setOnPositiveListener(View.OnClickListener {
            val text = dialog.binding.editText.text.toString()
            if (text.isNotEmpty()) {
                val hours = dialog.binding.editText.text.toString().toIntOrNull()
                // Only positive whole hours pass: 24 is stored, while 0 or 1.5 leave the dialog
                // open with an error toast.
                if (hours != null && hours > 0) {
                    binding.tvHours.text = "$text $timeUnit"
                    paymentSettingModel.timeLimitToPay = text.toInt()
                    dialog.dismiss()
                } else {
                    requireContext().showToast(getString(R.string.error_field_value_incorrect))
                }
            } else {
                requireContext().showToast(getString(R.string.error_can_not_field_be_empty))
            }
        })
        dialog.setOnNegativeListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    private fun showMiniAmountDialog() {
        // This reuses the same input dialog, with the money unit as suffix.
        val dialog = FlatRateDialog(requireContext(), getString(R.string.minimum_order_amount))
        dialog.binding.euro.text = moneyUnit
        dialog.binding.editText.text = Editable.Factory.getInstance()
            .newEditable(paymentSettingModel.minBuyAmount?.toString() ?: "")
        dialog.setOnPositiveListener(View.OnClickListener {
            val minAmount = dialog.binding.editText.text.toString()
            if (minAmount.isNotEmpty()) {
                // Only whole amounts parse: 15 is accepted, but 12.50 returns null and is
                // rejected.
                val amount = minAmount.toIntOrNull()
                if (amount == null) {
                    requireContext().showToast(getString(R.string.error_field_value_incorrect))
                    return@OnClickListener
                }
                binding.tvMinAmount.text = "$minAmount $moneyUnit"
                paymentSettingModel.minBuyAmount = amount
                dialog.dismiss()
            } else {
                requireContext().showToast(getString(R.string.error_shop_000))
            }
        })
        dialog.setOnNegativeListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * The single place that keeps the automatic and manual boxes opposite and mirrors the choice
     * into automaticPay.
     */
    private fun handlerAutoPay(isAutoPay: Boolean) {
        binding.checkAuto.isChecked = isAutoPay
        binding.checkHand.isChecked = isAutoPay.not()
        paymentSettingModel.automaticPay = isAutoPay
    }

    override fun onResume() {
        super.onResume()
        // Redrawing here rather than in onViewCreated picks up model changes made while another
        // screen was on top.
        setupData()
    }
}
