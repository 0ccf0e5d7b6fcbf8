/*
 * Draws map cluster items as custom bitmap markers. For each MyMaker the superclass fills the
 * marker options first, then the icon is replaced by a bitmap of location_marker_layout showing
 * the item's title. A fresh view is inflated from the kept LayoutInflater for every item. Clusters
 * are labelled with their exact item count, because getBucket returns the cluster size and
 * getClusterText prints that number unchanged.
 */
package com.enterprise.bizq.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.map_multi_tags.model.MyMaker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class MarkerClusterRenderer(context: Context, map: GoogleMap, clusterManager :ClusterManager<MyMaker>, val layoutInflater: LayoutInflater) :
    DefaultClusterRenderer<MyMaker>(context, map, clusterManager) {
    override fun onBeforeClusterItemRendered(
        item: MyMaker,
        markerOptions: MarkerOptions
    ) {
        // the marker icon is drawn from the item's title
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Runs after super so this icon replaces whatever the superclass set.
        val markerDescriptor= BitmapDescriptorFactory.fromBitmap(createLocationMarker(item.title))
        markerOptions.icon(markerDescriptor)
        markerOptions.visible(true)
    }

    override fun onClusterItemRendered(
        clusterItem: MyMaker,
        marker: Marker
    ) {
    }
    override fun getClusterText(bucket: Int): String {
        return "$bucket";
    }
    /**
     * The exact size is used as the bucket, so a cluster of 37 items is labelled "37".
     */
    override fun getBucket(cluster: Cluster<MyMaker>): Int {
        return cluster.size
    }
    private fun writeTextOnDrawable(
        context: Context,
        drawableId: Int,
        text: String
    ): Bitmap {
        var bm = BitmapFactory.decodeResource(context.resources, drawableId)
        // Decoded resource bitmaps can be immutable, and a Canvas needs a mutable bitmap, so an
        // ARGB_8888 mutable copy is drawn on instead.
        bm = bm.copy(Bitmap.Config.ARGB_8888, true)
        val tf = Typeface.create("Roboto", Typeface.NORMAL)
        val paint = TextPaint()
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(Color.BLACK)
        paint.setTypeface(tf)
        paint.setTextAlign(Paint.Align.CENTER)
        // The text size is 7dp converted to pixels for the screen density.
        paint.setTextSize(convertToPixels(context, 7).toFloat())

        // Text wraps at 120 pixels wide.
        val textLayout = StaticLayout(text, paint, 120, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)

        val textRect = Rect()
        paint.getTextBounds(text, 0, text.length, textRect)

        val canvas = Canvas(bm)
        canvas.save()
        // The text block starts 80 px right of and 70 px below the bitmap's top-left corner; save
        // and restore undo the shift afterwards.
        canvas.translate(80f, 70f)
        textLayout.draw(canvas)
        canvas.restore()
        return bm
    }
    private fun convertToPixels(context : Context, nDP : Int): Int {
        val conversionScale = context.resources.displayMetrics.density

        // Adding 0.5 rounds to the nearest pixel: 7dp at density 2.625 is 18.375, plus 0.5 gives
        // 18.875, which truncates to 18.
        return ((nDP * conversionScale) + 0.5f).toInt()
    }
    private fun createLocationMarker(name: String?): Bitmap {
        // Inflate your custom layout XML
        val markerLayout: View = layoutInflater.inflate(R.layout.location_marker_layout, null)

        // Find the TextView in the layout and set the name
        val nameTextView = markerLayout.findViewById<TextView>(R.id.tv_title)
        nameTextView.text = name

        // Measure and layout the marker
        markerLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Measuring with UNSPECIFIED lets the view take its natural size. Layout must then place
        // it at that size, or draw would have no bounds and the bitmap below would get no valid
        // size.
        markerLayout.layout(
            0, 0,
            markerLayout.measuredWidth,
            markerLayout.measuredHeight
        )

        // Create a bitmap from the custom layout
        val bitmap =
            Bitmap.createBitmap(
                markerLayout.measuredWidth,
                markerLayout.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
        // The view tree is drawn into the bitmap, so the marker is a static picture of the layout.
        val canvas = Canvas(bitmap)
        markerLayout.draw(canvas)

        return bitmap
    }
}
