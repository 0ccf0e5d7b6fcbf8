/*
 * Shows a full-height bottom sheet where the user types a search or taps a past one, and hands the
 * chosen text to the callback set through setOnSearchListener. Past queries are kept as one
 * comma-joined string under a single key through SPreferencesUtil. That string is read when the
 * view is built and shown as wrapping chips. Submitting a non-empty query appends it to that
 * string, runs the callback and closes the sheet, while the clean icon blanks the stored string
 * and empties the list. When the dialog is shown, its sheet view is stretched to the display
 * height and expanded.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.utils.SPreferencesUtil
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetSearch : BottomSheetDialogFragment() {

    /**
     * Set by setOnSearchListener and null until then, in which case a pick or a submit only closes
     * the sheet.
     */
    private var searchListener: ((String) -> Unit)? = null

    private lateinit var frClose: FrameLayout

    private lateinit var recyclerView: RecyclerView

    private lateinit var ivClean: ImageView
    private lateinit var searchView: SearchView
    private lateinit var cancel: TextView

    companion object{
        private const val SP_SAVE_SEARCH_HISTORY: String = "SP_SAVE_SEARCH_HISTORY"
    }

    /**
     * Created on first access in onCreateView and kept, so the click listener, the initial data
     * and the clean action all act on one instance.
     */
    private val adapter: SearchAdapter by lazy {
        SearchAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bs_search_detail, container, false)

        recyclerView = view.findViewById(R.id.recyclerView);

        searchView = view.findViewById(R.id.searchBar)
        frClose = view.findViewById(R.id.frClose)
        ivClean = view.findViewById(R.id.iv_clean)
        cancel = view.findViewById(R.id.cancel)

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        recyclerView.layoutManager = flexboxLayoutManager

        // A tapped chip sends its stored text to the callback without saving it again, so picking
        // from history does not grow it.
        adapter.setOnItemClickListener { adapter1, view1, position ->
            adapter.getItem(position)?.let { str->
                searchListener?.invoke(str)
                dismiss()
            }
        }
        recyclerView.adapter = adapter
        // History is loaded once per view creation; a submission never reaches this list because
        // the sheet dismisses right after saving.
        adapter.setNewData(getHistorySearchList())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        frClose.setOnClickListener {
            dismiss()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Null or empty queries return false, so nothing is saved and the sheet stays
                // open.
                if (!query.isNullOrEmpty()) {
                    saveQueryInHistorySearch(query)
                    searchListener?.invoke(query)
                    dismiss()
                    return true
                } else {
                    return false
                }
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // Clears storage and the visible list together so the chips match what is stored.
        ivClean.setOnClickListener {
            cleanHistorySearch()
            adapter.setNewData(emptyList())
        }

        cancel.setOnClickListener {
            cancel.visibility = View.GONE
        }
    }

    /**
     * Example: a stored "a,b" gives ["a", "b"]; null or empty gives an empty list, since splitting
     * an empty string would yield one blank chip.
     */
    private fun getHistorySearchList(): List<String> {
        val previousHistory = SPreferencesUtil.getValueString(SP_SAVE_SEARCH_HISTORY)
        // An empty stored value means there is no history
        return previousHistory?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
    }

    /**
     * Appends without checking for duplicates, so submitting "b" after "a,b" stores "a,b,b"; the
     * separator is skipped only when nothing was stored, giving "c" rather than ",c".
     */
    private fun saveQueryInHistorySearch(query: String) {
        val previousHistory = SPreferencesUtil.getValueString(SP_SAVE_SEARCH_HISTORY) ?: ""
        val separator = if (previousHistory.isNotEmpty()) "," else ""
        val newQueryString = previousHistory + separator + query
        SPreferencesUtil.save(SP_SAVE_SEARCH_HISTORY, newQueryString)
    }

    private fun cleanHistorySearch() {
        SPreferencesUtil.save(SP_SAVE_SEARCH_HISTORY, "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The design_bottom_sheet container is looked up only once the dialog is shown.
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = dialog as BottomSheetDialog
            setupFullHeight(bottomSheet)
        }
        return bottomSheetDialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        val windowHeight = getWindowHeight()
        // Setting the container height to the display height and then STATE_EXPANDED makes the
        // sheet open at full height rather than at its collapsed peek.
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheet.layoutParams = layoutParams
        // This line ensures the BottomSheet is fully expanded
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        // Needs the fragment to be attached to an Activity; the height comes from that Activity's
        // default display.
        val context = context as Activity
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }



    /**
     * Each history string becomes a checkbox label; the checkbox is made non-clickable so it does
     * not take the tap meant for the item click listener.
     */
    internal class SearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            val checkBox = helper.getView<CheckBox>(R.id.cb_item)
            checkBox.isClickable = false;
            checkBox.text = item
        }
    }

    fun setOnSearchListener(listener: (String) -> Unit) {
        this.searchListener = listener
    }

}
