/*
 * Supplies ViewPager pages, one per SlideModel in the list, each built from the zoom_pager_row
 * layout with an image loaded through Glide and an optional title strip. instantiateItem inflates
 * the row, applies the title, gravity and scale type, and uses a spinning drawable as Glide's
 * placeholder. It then adds the view to the container and returns that same view as the page key,
 * which isViewFromObject compares by equality and destroyItem removes. Click and touch listeners
 * live in fields: the click listener is read at click time, but the touch listener is only
 * attached to pages built after it was set.
 */
package com.denzcoskun.imageslider.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.R
import com.denzcoskun.imageslider.constants.ActionTypes
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.interfaces.TouchListener
import com.denzcoskun.imageslider.models.SlideModel

class ViewZoomPagerAdapter(
    val context: Context?,
    private val imageList: MutableList<SlideModel>,
    private val radius: Int,
    private val errorImage: Int,
    private val placeholder: Int,
    private val titleBackground: Int,
    private val scaleType: ScaleTypes?,
    private val textAlign: String
) : PagerAdapter() {
    /**
     * Fetched once in init from the constructor context, so a null context fails there with a
     * NullPointerException before any page is built.
     */
    private val layoutInflater: LayoutInflater?
    private var itemClickListener: ItemClickListener? = null
    /**
     * Read by instantiateItem only when a page is created, so setTouchListener must run before
     * pages exist if those pages are to report touches.
     */
    private var touchListener: TouchListener? = null

    /**
     * Passes null for scaleType, so only each SlideModel's own scaleType can choose how its image
     * is scaled.
     */
    constructor(
        context: Context,
        imageList: MutableList<SlideModel>,
        radius: Int,
        errorImage: Int,
        placeholder: Int,
        titleBackground: Int,
        textAlign: String
    ) : this(
        context,
        imageList,
        radius,
        errorImage,
        placeholder,
        titleBackground,
        null,
        textAlign
    )

    init {
        layoutInflater = context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so the key and its
        // view are the same object.
        return view == obj
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val v = layoutInflater!!.inflate(
            R.layout.zoom_pager_row, container, false
        )
        val rowContainer: View = v.findViewById(R.id.container)
        val mainImg: ImageView = v.findViewById<View>(R.id.image_view) as ImageView
        val labelLayout: LinearLayout = v.findViewById<View>(R.id.linear_layout) as LinearLayout
        val label: TextView = v.findViewById<View?>(R.id.text_view) as TextView
        // A null title hides the strip with INVISIBLE, which keeps its layout space, rather than
        // GONE.
        if (imageList[position].title != null) {
            label.setText(imageList[position].title)
            labelLayout.setBackgroundResource(titleBackground)
            label.setGravity(getGravityFromAlign(textAlign))
            labelLayout.setGravity(getGravityFromAlign(textAlign))
        } else labelLayout.setVisibility(View.INVISIBLE)

        // multiple imageScaleType
        if (scaleType != null && scaleType === ScaleTypes.CENTER_CROP) {
            // This chain alternates the adapter-wide value and the item's value: first for
            // CENTER_CROP, then CENTER_INSIDE, then FIT (mapped to FIT_XY). For example, an
            // adapter CENTER_INSIDE with an item CENTER_CROP yields CENTER_CROP, and no match
            // leaves the layout's own scale type.
            mainImg.setScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            if (imageList[position].scaleType == ScaleTypes.CENTER_CROP) {
                mainImg.setScaleType(ImageView.ScaleType.CENTER_CROP)
            } else {
                if (scaleType != null && scaleType === ScaleTypes.CENTER_INSIDE) {
                    mainImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                } else {
                    if (imageList[position].scaleType == ScaleTypes.CENTER_INSIDE) {
                        mainImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    } else {
                        if (scaleType != null && scaleType === ScaleTypes.FIT) {
                            mainImg.setScaleType(ImageView.ScaleType.FIT_XY)
                        } else {
                            if (imageList[position].scaleType == ScaleTypes.FIT) {
                                mainImg.setScaleType(ImageView.ScaleType.FIT_XY)
                            }
                        }
                    }
                }
            }
        }
        // creates a progress bar as placeholder
        val circularProgressDrawable = CircularProgressDrawable(context!!)
        // Stroke width and radius are in pixels for the spinner shown while Glide loads; start()
        // is needed or the drawable stays still.
        circularProgressDrawable.setStrokeWidth(10f)
        circularProgressDrawable.setCenterRadius(60f)
        circularProgressDrawable.start()
        val img = getImageToShow(position)
        // A non-null result from getImageToShow wins; otherwise imagePath is used and must be
        // non-null or the !! throws. A failed load shows errorImage.
        Glide.with(mainImg.context).load(img ?: imageList[position].imagePath!!)
            .placeholder(circularProgressDrawable)
            .error(errorImage)
            .into(mainImg)
        container.addView(v)
        // position is captured per page, and itemClickListener is read at click time, so a later
        // setItemClickListener also applies to pages already built.
        mainImg.setOnClickListener { view: View? ->
            if (itemClickListener != null) itemClickListener!!.onItemSelected(
                position
            )
        }
        // Touch listener for image
        if (touchListener != null) {
            mainImg.setOnTouchListener { view, motionEvent ->
                when (motionEvent?.action) {
                    MotionEvent.ACTION_DOWN -> touchListener!!.onTouched(ActionTypes.DOWN)
                    MotionEvent.ACTION_UP -> touchListener!!.onTouched(ActionTypes.UP)
                    MotionEvent.ACTION_MOVE -> touchListener!!.onTouched(ActionTypes.MOVE)
                }
                // Returning false leaves the event unconsumed, so the image's click listener still
                // receives taps after the touch listener has reported them.
                false
            }
        }
        return v
    }

    private fun getImageToShow(position: Int): String? {
        // For example, imageUrl "x" gives "x-medium.jpeg"; a null imageUrl returns null so
        // instantiateItem falls back to imagePath.
        return if (imageList[position].imageUrl == null) null else {
            imageList[position].imageUrl + "-medium.jpeg"
        }
    }

    fun getGravityFromAlign(textAlign: String): Int {
        // Matching is exact and case-sensitive, so "right" or any other unknown value falls
        // through to Gravity.LEFT.
        return if (textAlign == "RIGHT") Gravity.RIGHT else if (textAlign == "CENTER") Gravity.CENTER else Gravity.LEFT
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setTouchListener(touchListener: TouchListener) {
        this.touchListener = touchListener
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the page view that instantiateItem returned as this position's key.
        container.removeView(`object` as RelativeLayout?)
    }
}
