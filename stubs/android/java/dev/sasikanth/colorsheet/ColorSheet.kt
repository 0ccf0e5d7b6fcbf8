// Stand-in for ColorSheet (dev.sasikanth:colorsheet): a bottom sheet showing the given colours as
// round swatches, five to a row; tapping one hands its colour to the listener and closes the
// sheet. Only the members the app calls.
package dev.sasikanth.colorsheet

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ColorSheet : BottomSheetDialogFragment() {

    private var colors: IntArray = IntArray(0)
    private var listener: ((Int) -> Unit)? = null

    /**
     * Takes only the colours and the listener, whereas the library's colorPicker also takes a
     * selected colour and a no-colour option; this stub marks no swatch as selected.
     */
    fun colorPicker(colors: IntArray, listener: (Int) -> Unit): ColorSheet {
        this.colors = colors
        this.listener = listener
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its colours and listener.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val size = (48 * density).toInt()
        val margin = (8 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(margin * 2, margin * 2, margin * 2, margin * 2)
        var row: LinearLayout? = null
        colors.forEachIndexed { index, color ->
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).also {
                    it.orientation = LinearLayout.HORIZONTAL
                    it.gravity = Gravity.CENTER
                    root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
            val swatch = View(context)
            swatch.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke((1 * density).toInt(), Color.LTGRAY)
            }
            swatch.setOnClickListener {
                listener?.invoke(color)
                dismiss()
            }
            row?.addView(swatch, LinearLayout.LayoutParams(size, size).apply {
                setMargins(margin, margin, margin, margin)
            })
        }
        return root
    }

    companion object {
        private const val TAG = "ColorSheet"
        private const val COLUMNS = 5
    }
}
