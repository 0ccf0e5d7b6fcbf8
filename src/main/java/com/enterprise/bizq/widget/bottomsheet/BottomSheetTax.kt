/*
 * Lets the user pick a tax from a list or type one, then reports the choice through a callback and
 * closes. The list comes from the fragment arguments in onCreate; views are found in onCreateView
 * and wired in onViewCreated. A list tap sends the row position with a null value, while Save
 * sends null with the parsed number. Without setOnSaveTax, either choice just dismisses.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.tools.showToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTax(): BottomSheetDialogFragment() {
    companion object {
        const val BS_TAX = "BS_TAX"
    }

    private val adapter by lazy { ListAdapter<TaxModel>() }
    private var list: List<TaxModel> = emptyList()
    /**
     * Each call fills exactly one argument: an index from the list or a typed value.
     */
    private var taxListener: ((Int?, Double?) -> Unit?)? = null

    private lateinit var ivExit: ImageView
    private lateinit var rcvTax: RecyclerView
    private lateinit var edtTax: EditText
    private lateinit var btnSave: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key leaves the list empty.
            val aux = it.getSerializable(BS_TAX) as List<TaxModel>?
            list = aux ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // These lateinit views must be assigned here, since onViewCreated uses them straight away.
        val v = inflater.inflate(R.layout.bs_tax, container, false)
        ivExit = v.findViewById(R.id.iv_exit)
        rcvTax = v.findViewById(R.id.rcv_tax)
        edtTax = v.findViewById(R.id.edt_tax)
        btnSave = v.findViewById(R.id.btn_save)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivExit.setOnClickListener {
            dismiss()
        }

        // The position is the row index within list, as the caller passed it.
        adapter.setOnItemClickListener{_, _, position ->
            taxListener?.invoke(position, null)
            dismiss()
        }

        rcvTax.adapter = adapter
        adapter.setNewData(list)


        btnSave.setOnClickListener {
            // "12.5" parses to 12.5; an empty or unparsable entry gives null, which shows a toast
            // and keeps the sheet open.
            val value = edtTax.text.toString().toDoubleOrNull()
            if(value != null) {
                taxListener?.invoke(null, value)
                dismiss()
            } else {
                context?.showToast(
                    getString(R.string.info_value_invalid_try_again)
                )
            }
        }
    }

    /**
     * Call before the user can act, or the choice is not delivered.
     */
    fun setOnSaveTax(listener: (Int?, Double?) -> Unit?) {
        taxListener = listener
    }
}
