/*
 * Presents a bottom-sheet dialog where a colour is chosen in three ways: with an HSV picker and
 * brightness slider, by typing hex or red, green and blue values, or by tapping a fixed swatch
 * list. Views are looked up in onCreateView and wired in onViewCreated, so that order must hold.
 * Every input path ends in colorPickerView.selectByHsvColor, and the picker's ColorListener then
 * writes the result back into lastColor, the preview and all four text fields, keeping them in
 * sync. Accepting passes the picker's hex code to the callback given to setOnColorPickListener,
 * then dismisses.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.widget.bottomsheet.adapter.BsColorAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorListener
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

class BottomSheetColorPicker : BottomSheetDialogFragment() {

    //region variables
    private val adapter by lazy { BsColorAdapter() }
    /**
     * Swatch entries as '#RRGGBB' strings, handed to the adapter in list order.
     */
    private val colorList = listOf("#000000", "#1439f5", "#a27b4b", "#7bf9fd", "#7af44a", "#e756f7", "#ee9836", "#872e8d", "#e74023", "#fefa52", "#808080", "#ffffff")
    /**
     * Last ARGB colour reported by the picker, used as the fallback when typed or tapped hex fails
     * to parse; it stays 0 until the picker first reports.
     */
    private var lastColor = 0

    /**
     * These views are bound in onCreateView; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var colorPickerView: ColorPickerView
    private lateinit var brightnessSlide: BrightnessSlideBar
    private lateinit var edtHex: EditText
    private lateinit var edtRed: EditText
    private lateinit var edtGreen: EditText
    private lateinit var edtBlue: EditText
    private lateinit var rcvColor: RecyclerView
    private lateinit var btnAccept: Button
    private lateinit var ivExit: FrameLayout
    private lateinit var viewColor: View

    /**
     * Receives the accepted '#'-prefixed hex string; while null, accepting only dismisses.
     */
    private var onColorPickListener: ((String) -> Unit)? = null
    //endregion

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Inflates the layout and caches every child view the class uses; no listeners are set here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bs_color_picker, container, false)

        viewColor = view.findViewById(R.id.viewColor)
        ivExit = view.findViewById(R.id.frExit)
        btnAccept = view.findViewById(R.id.btnAccept)
        colorPickerView = view.findViewById(R.id.colorPickerView)
        brightnessSlide = view.findViewById(R.id.brightnessSlide)
        edtHex = view.findViewById(R.id.edtHex)
        edtRed = view.findViewById(R.id.edtRed)
        edtGreen = view.findViewById(R.id.edtGreen)
        edtBlue = view.findViewById(R.id.edtBlue)
        rcvColor = view.findViewById(R.id.rcvColor)

        return view
    }

    /**
     * Full-height sizing runs from the show listener, so it is applied each time the dialog is
     * shown rather than once at creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog

                BottomSheetHelper.setupFullHeight(bottomSheetDialog, requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val txtTitle = view.findViewById<TextView>(R.id.tv_main_title)
        txtTitle.text = getString(R.string.title_color_picker)


        // Linking the slider makes brightness part of the colour the picker reports.
        colorPickerView.attachBrightnessSlider(brightnessSlide)
        // Single sink for every colour change, from dragging or from the selectByHsvColor calls
        // below; it refreshes lastColor, the preview, the hex field and the RGB fields.
        colorPickerView.setColorListener(object : ColorListener {
            override fun onColorSelected(color: Int, fromUser: Boolean) {
                lastColor = color
                viewColor.setBackgroundColor(color)
                edtHex.setText(intColorToHex(color))

                setColorToRGB(color)
            }
        })

        // All four fields share one listener that dispatches on view id.
        edtHex.setOnEditorActionListener(onEditorActionListener)
        edtRed.setOnEditorActionListener(onEditorActionListener)

        edtGreen.setOnEditorActionListener(onEditorActionListener)

        edtBlue.setOnEditorActionListener(onEditorActionListener)

        // Swatch taps go through the same parse path as typed hex, so an unparseable entry falls
        // back to lastColor.
        adapter.setOnItemClickListener { _, _, position ->
            val colorSelected = adapter.getItem(position)
            if (!colorSelected.isNullOrEmpty()) {
                setHexColorInPicker(colorSelected)
            }
        }

        rcvColor.adapter = adapter
        adapter.setNewData(colorList)

        ivExit.setOnClickListener {
            dismiss()
        }

        // Reports the picker's current hex, not the text fields, so edits not yet submitted with
        // NEXT or DONE are ignored.
        btnAccept.setOnClickListener {
            onColorPickListener?.invoke(colorPickerView.colorEnvelope.hexCode)
            dismiss()
        }
    }

    /**
     * Red and green react to IME NEXT, hex and blue to DONE, and other actions do nothing here.
     * Returning false keeps the default IME handling, so NEXT still moves focus on.
     */
    private val onEditorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { textView, actionId, _ ->
        when (textView.id) {
            R.id.edtHex -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setHexCode()
                }
            }

            R.id.edtRed -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edtRed.clearFocus()
                    setColor()
                }
            }

            R.id.edtGreen -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edtGreen.clearFocus()
                    setColor()
                }
            }

            R.id.edtBlue -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtBlue.clearFocus()
                    hideKeyboard()
                    setColor()
                }
            }
        }

        return@OnEditorActionListener false
    }

    /**
     * Applies the fields only when all three parse as integers no greater than 255; otherwise the
     * picker is untouched and false is returned. E.g. 20, 57, 245 selects Color.rgb(20, 57, 245),
     * while a blank green field aborts.
     */
    private fun setColor(): Boolean {
        val R = edtRed.text.toString().toIntOrNull()
        val G = edtGreen.text.toString().toIntOrNull()
        val B = edtBlue.text.toString().toIntOrNull()

        if (R != null && R <= 255 && G != null && G <= 255 && B != null && B <= 255) {
            colorPickerView.selectByHsvColor(Color.rgb(R, G, B))
            return true
        }

        return false
    }

    /**
     * Accepts hex with or without a leading '#', e.g. '1439f5' becomes '#1439f5'. Color.parseColor
     * throws on bad input; the catch then reselects lastColor, so the listener rewrites the hex
     * field with the last good value.
     */
    private fun setHexCode(): Boolean {
        var strEdtHex = edtHex.text.toString()

        if (!strEdtHex.contains("#")) strEdtHex = "#$strEdtHex"

        try {
            colorPickerView.selectByHsvColor(Color.parseColor(strEdtHex))
            hideKeyboard()
            edtHex.clearFocus()
            return true
        } catch (e: Exception) {
            colorPickerView.selectByHsvColor(Color.parseColor(intColorToHex(lastColor)))
            hideKeyboard()
            edtHex.clearFocus()
            return false
        }
    }

    /**
     * Parses a swatch hex; on failure it reselects lastColor so the fields are redrawn from the
     * previous colour.
     */
    private fun setHexColorInPicker(sHex: String) {
        try {
            colorPickerView.selectByHsvColor(Color.parseColor(sHex))
        } catch (e: Exception) {
            colorPickerView.selectByHsvColor(Color.parseColor(intColorToHex(lastColor)))
        }
    }

    /**
     * Drops the alpha byte and prints six upper-case hex digits, e.g. 0x80123456 gives '#123456'.
     */
    private fun intColorToHex(color: Int): String {
        val tColor = color and 0xFFFFFF
        return String.format("#%06X", tColor)
    }

    /**
     * Splits the colour into 0–255 channel values for the three fields.
     */
    private fun setColorToRGB(color: Int) {
        edtRed.setText(Color.red(color).toString())
        edtGreen.setText(Color.green(color).toString())
        edtBlue.setText(Color.blue(color).toString())
    }

    /**
     * The listener lives only in this instance's field, so set it before showing the sheet.
     */
    fun setOnColorPickListener(listener: (String) -> Unit) {
        onColorPickListener = listener
    }
}
