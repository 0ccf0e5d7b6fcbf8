/*
 * Replaces the view's scale type with its own matrix on the first pinch, then scales and moves
 * that matrix as fingers move. Panning and double tap work only while that matrix is in use. A
 * double tap puts back the scale type saved before the first pinch, so the view lays the picture
 * out as before.
 */
package com.enterprise.bizq.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture can be zoomed with two fingers and moved with one while zoomed; a double
 * tap puts it back as it was laid out.
 */
class PinchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var fitScaleType: ScaleType = scaleType
    private val zoom = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The first pinch starts from the matrix the laid-out scale type gives
            if (scaleType != ScaleType.MATRIX) {
                // The current type is saved here, so a double tap can restore whatever type was
                // set before zooming.
                fitScaleType = scaleType
                zoom.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            // Scales around the fingers' midpoint; e.g. a factor of 1.1 grows the picture by 10%
            // about that point.
            zoom.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            imageMatrix = zoom
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scaleType != ScaleType.MATRIX) return false
            // Scroll distances are the opposite of finger movement, so they are negated to make
            // the picture follow the finger.
            zoom.postTranslate(-distanceX, -distanceY)
            imageMatrix = zoom
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (scaleType != ScaleType.MATRIX) return false
            scaleType = fitScaleType
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event; the base view handles the touch only when neither of
        // them claims it.
        scaleDetector.onTouchEvent(event)
        val handled = gestureDetector.onTouchEvent(event)
        return handled || scaleDetector.isInProgress || super.onTouchEvent(event)
    }
}
