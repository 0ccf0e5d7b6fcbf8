/*
 * Shows a bottom sheet for editing a pick-up time as days and hours text, prefilled from the
 * BS_DAY and BS_HOUR arguments. Confirm passes both edit texts, unparsed, to the listener from
 * setOnConfirmListener. Cancel closes the sheet without reporting.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.BsPickUpBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetPickUp : BottomSheetDialogFragment() {

    private lateinit var binding: BsPickUpBinding
    private var listener: ((String, String) -> Unit)? = null
    private var days = ""
    private var hours = ""

    companion object {
        const val BS_DAY = "BS_DAY"
        const val BS_HOUR = "BS_HOUR"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BsPickUpBinding.inflate(inflater, container, false)

        arguments?.let {
            // Days default to empty when the key is missing, while hours default to a single
            // space.
            days = it.getString(BS_DAY, "")
            hours = it.getString(BS_HOUR, " ")

            // The text "null" is treated as no value, so a stored "null" shows as an empty field.
            if (days == "null") {
                days = ""
            }

            if (hours == "null") {
                hours = ""
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title shows only the starting values and does not update when the fields are edited.
        // With days "2" and hours "5", it reads as 2, then the days string, then 5, then the hours
        // string.
        binding.tvTitleTime.text = "$days ${getString(R.string.days)}, $hours ${getString(R.string.hours)}"

        binding.edtDays.setText(days)
        binding.edtHours.setText(hours)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            // Values are sent exactly as typed, which may be empty or non-numeric, so the caller
            // has to validate them.
            listener?.invoke(binding.edtDays.text.toString(), binding.edtHours.text.toString())
            dismiss()
        }
    }

    fun setOnConfirmListener(extListener: (days: String, hour: String) -> Unit) {
        this.listener = extListener
    }

    override fun onDetach() {
        super.onDetach()
        // Because the listener is cleared after detach, a recreated sheet closes on confirm
        // without notifying anyone.
        listener = null
    }

}
