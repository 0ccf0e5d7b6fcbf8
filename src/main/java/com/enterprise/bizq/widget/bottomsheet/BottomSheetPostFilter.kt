/*
 * Shows a bottom sheet where the user picks industries and, in nearby mode, a distance in
 * kilometres, then hands both to a caller-supplied listener on apply. Arguments are read in
 * onCreateView, where the industry list is copied and nearby mode is decided; onViewCreated then
 * wires the seek bar and text field, adds a leading "all" entry and fills the adapter. The seek
 * bar and the distance field mirror each other in both directions. The listener must be set
 * through setOnSelectedList before apply is tapped, or the result is dropped.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.mvp.home.adapter.FilterAdapter
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetPostFilter : BottomSheetDialogFragment() {
    private lateinit var tvExit: TextView
    private lateinit var tvApply: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var edtDistance: EditText
    private lateinit var frDistance: FrameLayout
    private var isNearby = false

    private val industryAdapter: FilterAdapter by lazy {
        FilterAdapter()
    }
    private var allIndustries: MutableList<IndustryModel> = mutableListOf()
    private var selectListener: ((List<IndustryModel>, Int?) -> Unit)? = null

    /**
     * Both limits are 500, so the bar's top position is the "unlimited" end rather than a real
     * distance.
     */
    private val maxDistance = 500
    private val defaultDistance = 500

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.bs_post_filter, container, false)
        tvExit = view.findViewById(R.id.tv_exit)
        tvApply = view.findViewById(R.id.tv_apply)
        seekBar = view.findViewById(R.id.seekbar)
        edtDistance = view.findViewById(R.id.edt_distance)
        frDistance = view.findViewById(R.id.fr_distance)
        // With defaultDistance equal to maxDistance the condition is false, so the hint shows the
        // unlimited string instead of "500 KM".
        edtDistance.hint = if (defaultDistance < maxDistance) "$defaultDistance KM" else getString(R.string.hint_unlimited)

        val layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
        }
        view.findViewById<RecyclerView>(R.id.rcv_industry).apply {
            this.layoutManager = layoutManager
            adapter = industryAdapter
        }

        arguments?.let {
            isNearby = it.getBoolean(BS_FILTER_IS_NEARBY, false)
            val list =
                it.getSerializable(BS_FILTER_ALL_INDUSTRIES) as? List<IndustryModel>
                    ?: emptyList()
            // Each item is copied, so toggling selection in the sheet changes only the copies and
            // leaves the caller's objects as they were.
            allIndustries.addAll(list.map { item -> item.copy() })
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNearby) {
            frDistance.visibility = View.VISIBLE
            seekBar.max = maxDistance
            seekBar.progress = defaultDistance

            // Turning nearby mode off hides the distance row, and these listeners are never
            // attached.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // The fromUser check keeps the programmatic progress changes made above and in
                    // the editor handler from overwriting the field's text.
                    if (fromUser) {
                        if (progress < maxDistance) edtDistance.setText("$progress KM")
                        else edtDistance.setText(getString(R.string.edt_max_distance))
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            edtDistance.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only a number parses, with or without the " KM" suffix. Other text counts
                    // as invalid, so the field shows the error and the bar resets to default.
                    val km = edtDistance.text.toString().trim().removeSuffix(" KM").trim().toIntOrNull()
                    // For example "120" or "120 KM" gives 120, so the field shows "120 KM" and the
                    // bar moves to 120, while "700" moves the bar to its maximum.
                    if (km == null) {
                        edtDistance.setText(R.string.edt_error)
                        seekBar.progress = defaultDistance
                    } else if (km < maxDistance) {
                        edtDistance.setText("$km KM")
                        seekBar.progress = km
                    } else {
                        edtDistance.setText(getString(R.string.hint_unlimited) + " KM")
                        seekBar.progress = maxDistance
                    }
                    edtDistance.clearFocus()
                }
                // Returning false leaves the action unconsumed, so the default handling for the
                // done action still runs.
                false
            }
        } else {
            frDistance.visibility = View.GONE
        }
        industryAdapter.setQueryMode(false)
        if (allIndustries.isNotEmpty()) {
            // When every item is already selected, the added "all" entry starts selected too;
            // three selected items out of three give true.
            val isAllSelected = allIndustries.size == allIndustries.filter { it.isSelected }.size
            // The "all" entry goes at index 0 with id "-1", so the adapter receives it ahead of
            // the real industries.
            allIndustries.add(
                0,
                IndustryModel(
                    "-1",
                    requireContext().getString(R.string.industries_item_all),
                    isSelected = isAllSelected
                )
            )
            industryAdapter.setNewData(allIndustries)

        } else {
            // With nothing to choose from, the sheet shows a toast and closes straight away.
            requireContext().showToast(getString(R.string.info_no_items_to_select))
            dismiss()
        }

        tvExit.setSafeOnClickListener { _ ->
            dismiss()
        }

        tvApply.setOnClickListener { _ ->
            val km = if (seekBar.progress < maxDistance) seekBar.progress else 9999
            // Outside nearby mode the distance argument is null, so the caller gets only the
            // industry selection.
            selectListener?.invoke(industryAdapter.getIndustries(), if (isNearby) km else null)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this as BottomSheetDialog
            // Handle what the BottomSheet will look like when opened
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                // On show, the helper sizes the sheet with the host context, which is cast to
                // Activity here.
                BottomSheetHelper.setupFullHeight(bottomSheetDialog, this@BottomSheetPostFilter.context as Activity)
            }
        }
    }

    fun setOnSelectedList(listener: (List<IndustryModel>, Int?) -> Unit) {
        selectListener = listener
    }

    fun hideKeyBoard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the input method is active and the focused view has a
        // window token.
        if (inputMethodManager.isActive && requireActivity().currentFocus != null) if (requireActivity().currentFocus!!.windowToken != null) inputMethodManager.hideSoftInputFromWindow(
            requireActivity().currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    companion object {
        const val BS_FILTER_IS_NEARBY = "BS_FILTER_IS_NEARBY"
        const val BS_FILTER_ALL_INDUSTRIES = "BS_FILTER_ALL_INDUSTRIES"
        const val BS_FILTER_ALL_INDUSTRIES_QUERY_MODE = "BS_FILTER_ALL_INDUSTRIES_QUERY_MODE"
    }
}
