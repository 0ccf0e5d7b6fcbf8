/*
 * Edits the Redsys online payment settings held in a PaymentSetting passed through the fragment
 * arguments. onCreate loads that model, and each onResume copies its redsys values into the three
 * text fields. The confirm button validates the fields, writes them into this fragment's model
 * instance in place, and then calls exitArrow on the host. The host must be a
 * VPaymentMethodSettingActivity.
 */
package com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVOnlinePaymentSettingBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.Redsys
import com.enterprise.bizq.tools.showToast

class VOnlinePaymentSettingFragment : Fragment() {
    private lateinit var binding: FragmentVOnlinePaymentSettingBinding
    private lateinit var paymentSettingModel: PaymentSetting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty PaymentSetting when the argument is missing or of another type,
        // so the lateinit model is always set before the view uses it.
        paymentSettingModel = arguments?.getSerializable("ARG_BASIC_SETTINGS") as? PaymentSetting ?: PaymentSetting()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVOnlinePaymentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener {
            checkData()
        }
    }

    private fun checkData() {
        val merchantNumber = binding.merchantET.text.toString()
        val secretKey = binding.keyET.text.toString()
        val terminalNumber = binding.terminalET.text.toString()

        // Every empty field gets its own error, so all missing fields are flagged in one pass
        // rather than stopping at the first.
        var setErrorOnsome = false

        if (merchantNumber.isEmpty()) {
            binding.merchantET.error = getString(R.string.error_field_obligatory)
            setErrorOnsome = true
        }
        if (secretKey.isEmpty()) {
            binding.keyET.error = getString(R.string.error_field_obligatory)
            setErrorOnsome = true
        }
        if (terminalNumber.isEmpty()) {
            binding.terminalET.error = getString(R.string.error_field_obligatory)
            setErrorOnsome = true
        }

        if (!setErrorOnsome) {
            // Reached only when all three fields are non-empty.
            doConfirm(merchantNumber, secretKey, terminalNumber.toInt())
        } else {
            requireContext().showToast(getString(R.string.error_some_fields_uncomplete))
        }
    }

    private fun doConfirm(merchantNumber: String, secretKey: String, terminalNumber: Int) {
        // Updates an existing redsys object in place, and otherwise creates one from the three
        // entered values.
        if (paymentSettingModel.redsys != null) {
            paymentSettingModel.redsys?.enabled = true
            paymentSettingModel.redsys?.merchantCode = merchantNumber
            paymentSettingModel.redsys?.secret = secretKey
            paymentSettingModel.redsys?.terminal = terminalNumber
        } else {
            paymentSettingModel.redsys = Redsys(true, merchantNumber, secretKey, terminalNumber)
        }
        (requireContext() as VPaymentMethodSettingActivity).exitArrow(null)
    }

    override fun onResume() {
        super.onResume()
        // Refilling on every resume shows the model's current values and replaces any unsaved
        // edits.
        setupData()
    }

    private fun setupData() {
        if (paymentSettingModel.redsys != null) {
            binding.merchantET.setText(paymentSettingModel.redsys?.merchantCode)
            binding.keyET.setText(paymentSettingModel.redsys?.secret)
            // A null terminal clears the field instead of showing the text "null", while terminal
            // 1 shows "1".
            if (paymentSettingModel.redsys?.terminal != null) {
                binding.terminalET.setText(paymentSettingModel.redsys?.terminal.toString())
            } else {
                binding.terminalET.text.clear()
            }

        } else {
            setEmptyData()
        }
    }

    /**
     * Used when the model has no redsys yet, so all three inputs start blank.
     */
    private fun setEmptyData() {
        binding.merchantET.text.clear()
        binding.keyET.text.clear()
        binding.terminalET.text.clear()
    }
}
