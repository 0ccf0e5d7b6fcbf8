/*
 * Edits the bank transfer details held in a PaymentSetting passed in through the fragment
 * arguments. onCreate loads the model, and each onResume fills the ten text fields from its
 * transfer, or clears them when there is none. The confirm button runs checkData, which flags
 * every empty field and calls doConfirm only when all ten are filled. doConfirm joins the five
 * account parts into one string, writes the values into the model's transfer, and asks the hosting
 * activity to leave.
 */
package com.enterprise.bizq.mvp.basic_settings.module_payment_method_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVTransferPaymentSettingBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.Transfer
import com.enterprise.bizq.tools.showToast

class VTransferPaymentSettingFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every later method reads it, so they all rely on the view having
     * been created first.
     */
    private lateinit var binding: FragmentVTransferPaymentSettingBinding
    /**
     * Set in onCreate. A null arguments bundle, a missing key or a value of another type all fall
     * back to a new PaymentSetting(), so this is never left unassigned.
     */
    private lateinit var paymentSettingModel: PaymentSetting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Получаем параметры из Bundle
        paymentSettingModel = arguments?.getSerializable("ARG_BASIC_SETTINGS") as? PaymentSetting ?: PaymentSetting()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false for attach lets the fragment machinery add the returned root to the
        // container itself.
        binding = FragmentVTransferPaymentSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConfirm.setOnClickListener {
            checkData()
        }
    }

    /**
     * Checks all ten fields instead of stopping at the first empty one, so each blank field gets
     * its error marker in a single tap. isEmpty() lets whitespace-only text through. For example,
     * with only the name and SWIFT fields blank, both get an error, one toast is shown and
     * doConfirm is not called.
     */
    private fun checkData() {
        val bankName = binding.bankNameET.text.toString()
        val bankAddress = binding.bankAddressET.text.toString()
        val bankAccount1 = binding.bankAccount1ET.text.toString()
        val bankAccount2 = binding.bankAccount2ET.text.toString()
        val bankAccount3 = binding.bankAccount3ET.text.toString()
        val bankAccount4 = binding.bankAccount4ET.text.toString()
        val bankAccount5 = binding.bankAccount5ET.text.toString()
        val bankSwift = binding.bankSwiftET.text.toString()
        val bankBeneficiary = binding.bankBeneficiaryET.text.toString()
        val bankValidity = binding.bankValidityET.text.toString()

        var isAnyFieldEmpty = false

        if (bankName.isEmpty()) {
            binding.bankNameET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankAddress.isEmpty()) {
            binding.bankAddressET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankAccount1.isEmpty()) {
            binding.bankAccount1ET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankAccount2.isEmpty()) {
            binding.bankAccount2ET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankAccount3.isEmpty()) {
            binding.bankAccount3ET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankAccount4.isEmpty()) {
            binding.bankAccount4ET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankAccount5.isEmpty()) {
            binding.bankAccount5ET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankSwift.isEmpty()) {
            binding.bankSwiftET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankBeneficiary.isEmpty()) {
            binding.bankBeneficiaryET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        if (bankValidity.isEmpty()) {
            binding.bankValidityET.error = getString(R.string.error_field_obligatory)
            isAnyFieldEmpty = true
        }

        // The toast appears once, however many fields are empty.
        if (isAnyFieldEmpty) {
            requireContext().showToast(getString(R.string.alert_has_fields_obligatories_empty))
        } else doConfirm(
            bankName,
            bankAddress,
            bankAccount1,
            bankAccount2,
            bankAccount3,
            bankAccount4,
            bankAccount5,
            bankSwift,
            bankBeneficiary,
            bankValidity
        )

    }

    /**
     * Writes the values into the model in place. It then calls exitArrow(null) on the host, which
     * requires the context to be a VPaymentMethodSettingActivity.
     */
    private fun doConfirm(
        bankName: String,
        bankAddress: String,
        bankAccount1: String,
        bankAccount2: String,
        bankAccount3: String,
        bankAccount4: String,
        bankAccount5: String,
        bankSwift: String,
        bankBeneficiary: String,
        bankValidity: String
    ) {
        // Plain concatenation with no separator. Parts of four characters each, such as
        // "ES12"+"3456"+"7890"+"1234"+"5678", give a 20-character account. A part of any other
        // length shifts the four-character split that setupData uses when it reads the account
        // back.
        val account = bankAccount1 + bankAccount2 + bankAccount3 + bankAccount4 + bankAccount5

        // An existing Transfer is updated field by field, so any properties not set here keep
        // their values. Otherwise a new one is built from positional arguments, whose order must
        // match the Transfer constructor.
        if (paymentSettingModel.transfer != null) {
            paymentSettingModel.transfer?.name = bankName
            paymentSettingModel.transfer?.address = bankAddress
            paymentSettingModel.transfer?.account = account
            paymentSettingModel.transfer?.swift = bankSwift
            paymentSettingModel.transfer?.benifit = bankBeneficiary
            // Non-numeric text or a number outside the Int range becomes null. For example, "30"
            // gives 30 and "3 days" gives null.
            paymentSettingModel.transfer?.timeLimitToPay = bankValidity.toIntOrNull()
            paymentSettingModel.transfer?.enabled = true
        } else {
            paymentSettingModel.transfer = Transfer(
                account, bankAddress, bankBeneficiary, true, bankName, bankSwift, bankValidity.toIntOrNull()
            )
        }

        (requireContext() as VPaymentMethodSettingActivity).exitArrow(null)

    }

    /**
     * Runs on every onResume, so text typed but not confirmed is replaced by the model's values
     * when the fragment resumes.
     */
    private fun setupData() {

        val transferModel = paymentSettingModel.transfer

        // A null transfer means no transfer settings exist yet, so every field is cleared instead.
        if (transferModel != null) {

            binding.bankNameET.setText(transferModel.name ?: "")
            // A null or empty address both end up as an empty field.
            binding.bankAddressET.setText(transferModel.address?.takeIf { it.isNotEmpty() } ?: "")
            val bankAccount = transferModel.account

            // A null or empty account clears all five parts, so no text from an earlier fill stays
            // behind.
            if (!bankAccount.isNullOrEmpty()) {
                // Each field gets up to four characters of the stored account: positions 0-4, 4-8,
                // 8-12, 12-16 and 16-20. A shorter value leaves the later fields short or empty.
                binding.bankAccount1ET.setText(bankAccount.take(4))
                binding.bankAccount2ET.setText(bankAccount.drop(4).take(4))
                binding.bankAccount3ET.setText(bankAccount.drop(8).take(4))
                binding.bankAccount4ET.setText(bankAccount.drop(12).take(4))
                binding.bankAccount5ET.setText(bankAccount.drop(16).take(4))
            } else {
                binding.bankAccount1ET.setText("")
                binding.bankAccount2ET.setText("")
                binding.bankAccount3ET.setText("")
                binding.bankAccount4ET.setText("")
                binding.bankAccount5ET.setText("")
            }

            binding.bankSwiftET.setText(transferModel.swift)
            binding.bankBeneficiaryET.setText(transferModel.benifit)
            // The stored Int is shown as decimal text, and null gives an empty field.
            binding.bankValidityET.setText(transferModel.timeLimitToPay?.toString() ?: "")

        } else
            setupEmptyView()
    }

    /**
     * Clears the existing Editable of each field in place instead of replacing it.
     */
    fun setupEmptyView() {
        binding.apply {
            bankNameET.text.clear()
            bankAddressET.text.clear()
            bankAccount1ET.text.clear()
            bankAccount2ET.text.clear()
            bankAccount3ET.text.clear()
            bankAccount4ET.text.clear()
            bankAccount5ET.text.clear()
            bankSwiftET.text.clear()
            bankBeneficiaryET.text.clear()
            bankValidityET.text.clear()
        }
    }

    /**
     * Fills the fields here rather than in onViewCreated, so they show the model's current state
     * each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setupData()
    }


}
