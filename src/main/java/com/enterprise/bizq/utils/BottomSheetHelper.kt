/*
 * Stretches a bottom sheet dialog to the full window height, expands it and sets whether it can be
 * dragged. When getWindowHeight yields null, the sheet keeps its size, state and draggability.
 */
package com.enterprise.bizq.utils

import android.app.Activity
import android.view.View
import com.enterprise.bizq.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetHelper {
    companion object {
        fun setupFullHeight(bottomSheetDialog: BottomSheetDialog, activity: Activity?, isDraggable: Boolean = false) {
            // Throws if the dialog holds no design_bottom_sheet view, so call this only after its
            // content exists.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams

            BizQSystemUtils.getWindowHeight(activity)?.let { windowHeight ->
                layoutParams?.height = windowHeight
                bottomSheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = isDraggable
            }
        }
    }
}
