/*
 * Animates a full-size copy of a thumbnail from the thumbnail's place on screen to the container's
 * bounds, and back again when tapped. zoomImageFromThumb works out both rectangles relative to the
 * container and pads the start rectangle to the container's aspect ratio. It then hides the
 * thumbnail and runs animate. The click listener it installs reuses the same start bounds and
 * scale for the reverse run. currentAnimator is shared state: each new run cancels the one in
 * progress, and the listener clears it when a run ends or is cancelled.
 */
package com.enterprise.bizq.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.tools.loadUrl

/**
 * Opens a picture full size over container, growing it out of its thumbnail; a tap on the large
 * picture shrinks it back into the thumbnail.
 */
class ZoomImage(
    private val shortAnimationDuration: Int,
    private var currentAnimator: Animator?,
    private val expandedImageView: ImageView,
    private val container: View
) {

    fun zoomImageFromThumb(thumbView: View, imageUrl: String) {
        // Cancelling a shrink in progress runs its onEnd, which hides the expanded view and shows
        // the thumbnail again. Cancelling before the lines below lets them undo that.
        currentAnimator?.cancel()
        expandedImageView.loadUrl(imageUrl, SizeImage.ORIGINAL, scaleType = ImageView.ScaleType.FIT_CENTER)

        // Start bounds: the thumbnail; end bounds: the container, both relative to the container
        val startBounds = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()
        thumbView.getGlobalVisibleRect(startBounds)
        container.getGlobalVisibleRect(finalBounds, globalOffset)
        // Subtracting the container's global offset measures both rectangles from the container's
        // top-left corner.
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        // Widen the start bounds to the end's aspect ratio, so the picture is not stretched
        val startScale: Float
        // Compares aspect ratios. Example: container 1080x1920 (0.5625) and thumbnail 200x200
        // (1.0) take the else branch. There startScale = 200/1080 ≈ 0.185, the scaled height is ≈
        // 355.6, and deltaHeight = (355.6 − 200)/2 truncates to 77, so top and bottom each move
        // out by 77.
        if (finalBounds.width().toFloat() / finalBounds.height() > startBounds.width().toFloat() / startBounds.height()) {
            startScale = startBounds.height().toFloat() / finalBounds.height()
            val deltaWidth = ((startScale * finalBounds.width() - startBounds.width()) / 2).toInt()
            startBounds.left -= deltaWidth
            startBounds.right += deltaWidth
        } else {
            startScale = startBounds.width().toFloat() / finalBounds.width()
            val deltaHeight = ((startScale * finalBounds.height() - startBounds.height()) / 2).toInt()
            startBounds.top -= deltaHeight
            startBounds.bottom += deltaHeight
        }

        thumbView.alpha = 0f
        expandedImageView.visibility = View.VISIBLE
        // A top-left pivot makes scaling grow from the animated X/Y position, which matches the
        // start rectangle's left and top.
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f
        animate(startBounds.left.toFloat(), startBounds.top.toFloat(), startScale, finalBounds.left.toFloat(),
            finalBounds.top.toFloat(), 1f, null)

        expandedImageView.setOnClickListener {
            currentAnimator?.cancel()
            // The shrink starts from the view's current position and scale, so a tap in the middle
            // of growing reverses smoothly. Its onEnd shows the thumbnail again and removes the
            // large view from layout.
            animate(expandedImageView.x, expandedImageView.y, expandedImageView.scaleX, startBounds.left.toFloat(),
                startBounds.top.toFloat(), startScale) {
                thumbView.alpha = 1f
                expandedImageView.visibility = View.GONE
            }
        }
    }

    /**
     * One AnimatorSet moves X and Y and scales both axes together from the from values to the to
     * values, all with the same duration and a decelerating curve.
     */
    private fun animate(fromX: Float, fromY: Float, fromScale: Float, toX: Float, toY: Float, toScale: Float, onEnd: (() -> Unit)?) {
        currentAnimator = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(expandedImageView, View.X, fromX, toX)).apply {
                with(ObjectAnimator.ofFloat(expandedImageView, View.Y, fromY, toY))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, fromScale, toScale))
                with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, fromScale, toScale))
            }
            duration = shortAnimationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the field on both end and cancel keeps it null whenever no
                    // animation runs.
                    currentAnimator = null
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                    onEnd?.invoke()
                }
            })
            start()
        }
    }
}
