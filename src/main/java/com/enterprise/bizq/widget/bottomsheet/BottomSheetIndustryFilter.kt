/*
 * Shows a full-height bottom sheet where the user picks industries from a wrapping grid and
 * confirms the choice through a callback. The industry list arrives as a serializable argument, is
 * read in onCreateView and passed to the adapter in onViewCreated, so the arguments must be set
 * before the fragment is shown. When the dialog is shown, its sheet container is resized to the
 * display height and expanded. The callback is registered with setOnSelectedList, and Apply
 * reports the adapter's selected items to it before closing.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.mvp.home.adapter.FilterAdapter
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetIndustryFilter : BottomSheetDialogFragment() {

    private lateinit var tvExit: TextView
    private lateinit var tvApply: TextView
    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reattaches
     * the same adapter instance.
     */
    private val industryAdapter by lazy { FilterAdapter() }
    /**
     * Receives the selected industries plus an Int, which this class always passes as null.
     */
    private var selectListener: ((List<IndustryModel>, Int?) -> Unit)? = null
    /**
     * Stays empty when arguments are missing or the stored value is not a List, because of the
     * safe cast.
     */
    private var allIndustries: List<IndustryModel> = emptyList()

    companion object {
        const val BS_FILTER_ALL_INDUSTRIES = "BS_FILTER_ALL_INDUSTRIES"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bs_industry_filter, container, false)

        tvExit = root.findViewById(R.id.tv_exit)
        tvApply = root.findViewById(R.id.tv_apply)

        // Setup FlexboxLayoutManager for wrapping items
        val layoutManager = FlexboxLayoutManager(context).apply {
            // WRAP lets the industry chips flow onto new lines instead of staying in one scrolling
            // row.
            flexWrap = FlexWrap.WRAP
        }

        // Setup RecyclerView
        val rcvIndustry = root.findViewById<RecyclerView>(R.id.rcv_industry)
        rcvIndustry.layoutManager = layoutManager
        rcvIndustry.adapter = industryAdapter

        // Get all industries from arguments
        arguments?.let { args ->
            @Suppress("UNCHECKED_CAST")
            allIndustries = args.getSerializable(BS_FILTER_ALL_INDUSTRIES) as? List<IndustryModel> ?: emptyList()
        }

        return root
    }

    /**
     * Runs after onCreateView, so allIndustries has already been read from the arguments when it
     * reaches the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable query mode in adapter
        industryAdapter.setQueryMode(false)

        // Set list data
        industryAdapter.setNewData(allIndustries)

        // Setup click listeners
        tvExit.setSafeOnClickListener { dismiss() }

        // The callback runs before dismiss, so the listener gets the selection while the sheet is
        // still attached; with no listener set, the sheet just closes.
        tvApply.setOnClickListener {
            // Callback with the selected industries
            selectListener?.invoke(industryAdapter.getSelectedList(), null)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Resizing waits until the dialog is shown, when the Material design_bottom_sheet
        // container can be found by id.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
        }

        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // The !! throws if the dialog has no view with the Material sheet container id.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        val windowHeight = getWindowHeight()
        // Gives the sheet the display's full pixel height, for example 2340 on a 1080x2340 screen,
        // so the expanded state fills the screen instead of wrapping its content; if layoutParams
        // is null the height is left as it is.
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams

        // Expand to full height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Reads the metrics of the host activity's default display; the cast and !! throw if the
     * context is null or is not an Activity.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * The listener lives only in this field, so a fragment recreated by the system starts without
     * one.
     */
    fun setOnSelectedList(listener: (List<IndustryModel>, Int?) -> Unit) {
        this.selectListener = listener
    }

    /**
     * Hides the soft keyboard only when the input method is active and the activity's focused view
     * has a window token; otherwise it does nothing, and requireActivity throws if the fragment is
     * detached.
     */
    fun hideKeyBoard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (inputMethodManager.isActive && requireActivity().currentFocus != null) {
            if (requireActivity().currentFocus!!.windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    requireActivity().currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
