/*
 * Kotlin extensions for Android views: a wrapper that routes click handling through
 * SafeClickListener, and a family of ImageView loaders built on Glide. Most loaders may paint a
 * frame drawable as the background with padding from toDp(1), set the scale type, then start one
 * Glide request. That request's placeholder is either a resource or a spinning drawable from
 * getCircularLoading. Remote URLs become "$url-<SizeImage value>.jpeg"; the rounded and circle URL
 * loaders add that suffix only when the URL contains bizqId.
 */
package com.enterprise.bizq.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.widget.SafeClickListener
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Wraps the lambda in a SafeClickListener and installs that as the view's only click listener,
 * replacing any listener set before.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * The extension above compiles to a static method with the same JVM signature, (View, Function1),
 * so this plain-function form needs its own JVM name to avoid a clash.
 */
@JvmName("setSafeOnClickListenerOf") fun setSafeOnClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeOnClickListener(onSafeClick)

/**
 * Loads a drawable resource through Glide rather than setting it directly, so a pending Glide
 * request on this view is replaced instead of overwriting the result later.
 */
fun ImageView.loadDrawable(
    image: Int = R.drawable.ic_placeholder_image2,
    frame: Int? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    padding: Int = 1
) {
    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        // The local padding shadows the parameter and holds its toDp result; the same value is
        // applied to all four sides so the frame background shows evenly around the image.
        val padding = toDp(padding)
        setPadding(padding, padding, padding, padding)
    }
    // Set before into() because Glide's ImageView target picks its default crop or fit
    // transformation from the view's current scale type.
    this.scaleType = scaleType
    Glide.with(this)
        .load(image)
        .placeholder(R.drawable.ic_placeholder_image2)
        .into(this)
}

/**
 * Builds the sized URL unconditionally, so any non-empty url gets the suffix here, unlike
 * loadCornersImg and loadCircleUrl.
 */
fun ImageView.loadUrl(
    url: String?,
    sizeImage: SizeImage = SizeImage.MEDIUM,
    placeholder: Int = R.drawable.ic_placeholder_image2,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    needLoadingPlaceholder: Boolean = false,
    frame: Int? = null
) {
    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        val padding = toDp(1)
        setPadding(padding, padding, padding, padding)
    }
    this.scaleType = scaleType
    // A null or empty url never reaches Glide as a URL; the placeholder is shown as a plain
    // drawable instead.
    if (!url.isNullOrEmpty()) {
        if (needLoadingPlaceholder) {
            Glide.with(this)
                .load("$url-${sizeImage.value}.jpeg")
                .placeholder(getCircularLoading(context))
                .error(placeholder)
                .into(this)
        } else {
            Glide.with(this)
                .load("$url-${sizeImage.value}.jpeg")
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
    } else {
        // loadDrawable's default CENTER_CROP then replaces the scale type set above, and its frame
        // stays null, so no second padding is applied.
        loadDrawable(placeholder)
    }
}

/**
 * Same flow as loadUrl but with no frame option and no URL building; the File is handed to Glide
 * as is.
 */
fun ImageView.loadFile(
    file: File?,
    placeholder: Int = R.drawable.ic_placeholder_image2,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    needLoadingPlaceholder: Boolean = false
) {
    this.scaleType = scaleType
    if (file != null) {
        if (needLoadingPlaceholder) {
            Glide.with(this)
                .load(file)
                .placeholder(getCircularLoading(context))
                .error(placeholder)
                .into(this)
        } else {
            Glide.with(this)
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
    } else {
        loadDrawable(placeholder)
    }
}

/**
 * Rounded-corner variant: the frame defaults to a corner border, and the same transformation is
 * used for the real image and the empty-url fallback, so both come out with the same shape.
 */
fun ImageView.loadCornersImg(
    url: String?,
    sizeImage: SizeImage = SizeImage.MEDIUM,
    radius: Int = 5,
    placeholder: Int = R.drawable.ic_placeholder_image2,
    isCrop: Boolean = true,
    needLoadingPlaceholder: Boolean = false,
    frame: Int? = R.drawable.bg_border_corner_img
) {
    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        val padding = toDp(1)
        setPadding(padding, padding, padding, padding)
    }

    // With isCrop the bitmap is first center-cropped to the view's size, then its corners are
    // rounded; the radius is passed to RoundedCornersTransformation as given, with no toDp call.
    val transformation: MultiTransformation<Bitmap> = if (isCrop) {
        MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                radius,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
    } else {
        // Without the crop only the corners are rounded; because a bitmap transformation is set
        // explicitly, Glide adds no scale-type crop of its own.
        MultiTransformation(
            RoundedCornersTransformation(
                radius, 0, RoundedCornersTransformation.CornerType.ALL
            )
        )
    }

    if (!url.isNullOrEmpty()) {
        // Only the app's own image URLs get the size suffix; others are loaded as given
        val bizqUrl = "$url-${sizeImage.value}.jpeg"
        // Example: "photos/bizq_1" contains "bizq" and is loaded as "photos/bizq_1-<size>.jpeg",
        // while "cdn/other.png" is loaded unchanged.
        if (needLoadingPlaceholder) {
            Glide.with(this)
                .load(if (url.contains(bizqId)) bizqUrl else url)
                .placeholder(getCircularLoading(context))
                .error(placeholder)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(this)
        } else {
            Glide.with(this)
                .load(if (url.contains(bizqId)) bizqUrl else url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(this)
        }
    } else {
        // Empty or null url: the placeholder resource itself is loaded and rounded, with no
        // separate placeholder or error image.
        Glide.with(this)
            .load(placeholder)
            .apply(RequestOptions.bitmapTransform(transformation))
            .into(this)
    }
}

/**
 * Unlike the other URL loaders, there is no null or empty check on url; the sized string is always
 * built and handed to Glide.
 */
fun ImageView.loadShopLogo(
    url: String?,
    sizeImage: SizeImage = SizeImage.MEDIUM,
    frame: Int? = R.drawable.bg_border_corner_img,
    placeholder: Int? = R.drawable.ic_shop
) {
    // FIT_XY stretches the image to the view bounds.
    this.scaleType = ImageView.ScaleType.FIT_XY

    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        val padding = toDp(1)
        setPadding(padding, padding, padding, padding)
    }
    // Radius goes through toDp here, unlike loadCornersImg, and is shared by the first request and
    // the retry.
    val radius = toDp(5)

    // With a placeholder, the same resource covers loading, error and fallback, and a failed load
    // is retried once at SMALL size; without one there is no retry and no substitute image.
    if (placeholder != null) {
        Glide.with(this)
            .load("$url-${sizeImage.value}.jpeg")
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .apply(
                RequestOptions.bitmapTransform(
                RoundedCornersTransformation(
                    radius, 0, RoundedCornersTransformation.CornerType.ALL
                )
            ))
            .listener(object : RequestListener<Drawable> {
                // The retry request has no listener, so a failure at SMALL size shows the error
                // placeholder and stops there.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Retry with the small image size when the requested size fails
                    Handler().post {
                        // Posted rather than called directly because Glide does not allow a new
                        // load on a target from inside its own request callback.
                        Glide.with(this@loadShopLogo)
                            .load("$url-${SizeImage.SMALL.value}.jpeg")
                            .placeholder(placeholder)
                            .error(placeholder)
                            .fallback(placeholder)
                            .apply(
                                RequestOptions.bitmapTransform(
                                RoundedCornersTransformation(
                                    radius, 0, RoundedCornersTransformation.CornerType.ALL
                                )
                            ))
                            .into(this@loadShopLogo)
                    }
                    // Returning false lets Glide go on to show the error placeholder while the
                    // posted retry waits.
                    return false
                }

                // Returning false leaves Glide to set the loaded drawable on the view as usual.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(this)
    } else {
        // Plain rounded load of the sized URL; a failure leaves no image, since no error drawable
        // is set.
        Glide.with(this)
            .load("$url-${sizeImage.value}.jpeg")
            .apply(RequestOptions.bitmapTransform(
                RoundedCornersTransformation(
                    radius,
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            ))
            .into(this)
    }
}

/**
 * Circle variant of loadCornersImg: circleCrop replaces the rounded-corner transformation, and the
 * frame defaults to a circular border.
 */
fun ImageView.loadCircleUrl(
    url: String?,
    sizeImage: SizeImage = SizeImage.MEDIUM,
    placeholder: Int = R.drawable.ic_placeholder_image2,
    needLoadingPlaceholder: Boolean = false,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    frame: Int? = R.drawable.bg_border_circle_img
) {
    this.scaleType = scaleType
    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        val padding = toDp(1)
        setPadding(padding, padding, padding, padding)
    }
    // Same bizqId rule as loadCornersImg: only URLs containing it get the size suffix.
    if (!url.isNullOrEmpty()) {
        // Only the app's own image URLs get the size suffix; others are loaded as given
        val bizqUrl = "$url-${sizeImage.value}.jpeg"
        if (needLoadingPlaceholder) {
            Glide.with(this)
                .load(if (url.contains(bizqId)) bizqUrl else url)
                .placeholder(getCircularLoading(context))
                .error(placeholder)
                .circleCrop()
                .into(this)
        } else {
            Glide.with(this)
                .load(if (url.contains(bizqId)) bizqUrl else url)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .into(this)
        }
    } else {
        // The empty-url fallback is circle-cropped too, so it matches the shape of a loaded
        // avatar.
        Glide.with(this)
            .load(placeholder)
            .circleCrop()
            .into(this)
    }
}

/**
 * The frame, FIT_XY and the person placeholder are fixed; url is not checked, so a null url still
 * produces a sized string.
 */
fun ImageView.loadUserHeadImg(
    url: String?,
    sizeImage: SizeImage = SizeImage.SMALL
) {
    this.scaleType = ImageView.ScaleType.FIT_XY

    background = ResourcesCompat.getDrawable(resources, R.drawable.bg_border_circle_img, null)
    val padding = toDp(1)
    setPadding(padding, padding, padding, padding)

    // The person drawable serves as placeholder, error and fallback image, and the result is
    // always circle-cropped.
    Glide.with(this)
        .load("$url-${sizeImage.value}.jpeg")
        .placeholder(R.drawable.ic_placeholder_person)
        .error(R.drawable.ic_placeholder_person)
        .fallback(R.drawable.ic_placeholder_person)
        .circleCrop()
        .into(this)
}

/**
 * sizeImage is accepted but does not take part in this resource load.
 */
fun ImageView.loadCircleDrawable(
    image: Int = R.drawable.ic_placeholder_image2,
    sizeImage: SizeImage = SizeImage.MEDIUM,
    placeholder: Int = R.drawable.ic_placeholder_image2,
    needLoadingPlaceholder: Boolean = false,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    frame: Int? = R.drawable.bg_border_circle_img
) {
    this.scaleType = scaleType
    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        val padding = toDp(1)
        setPadding(padding, padding, padding, padding)
    }
    // Either spinner or placeholder while loading; the placeholder is still the error image in
    // both cases.
    if (needLoadingPlaceholder) {
        Glide.with(this)
            .load(image)
            .placeholder(getCircularLoading(context))
            .error(placeholder)
            .circleCrop()
            .into(this)
    } else {
        Glide.with(this)
            .load(image)
            .placeholder(placeholder)
            .error(placeholder)
            .circleCrop()
            .into(this)
    }
}

/**
 * Circle variant of loadFile, with the frame option that loadFile lacks.
 */
fun ImageView.loadCircleFile(
    file: File?,
    placeholder: Int = R.drawable.ic_placeholder_image2,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    needLoadingPlaceholder: Boolean = false,
    frame: Int? = R.drawable.bg_border_circle_img
) {
    this.scaleType = scaleType
    if (frame != null) {
        background = ResourcesCompat.getDrawable(resources, frame, null)
        val padding = toDp(1)
        setPadding(padding, padding, padding, padding)
    }
    if (file != null) {
        if (needLoadingPlaceholder) {
            Glide.with(this)
                .load(file)
                .placeholder(getCircularLoading(context))
                .error(placeholder)
                .circleCrop()
                .into(this)
        } else {
            Glide.with(this)
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .into(this)
        }
    } else {
        // A null file shows the placeholder circle-cropped, with no spinner even when
        // needLoadingPlaceholder is true.
        Glide.with(this)
            .load(placeholder)
            .circleCrop()
            .into(this)
    }
}

/**
 * Returns a new drawable on each call, already started, so callers can use it as a placeholder
 * right away; the stroke and radius are in raw pixels.
 */
fun getCircularLoading(context: Context): CircularProgressDrawable {
    return CircularProgressDrawable(context).apply {
        strokeWidth = 10f
        centerRadius = 60f
        start()
    }
}

/**
 * Matched as a case-sensitive substring anywhere in the URL by loadCornersImg and loadCircleUrl.
 */
private const val bizqId = "bizq"
