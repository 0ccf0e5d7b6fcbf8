// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), class ImageZoomSlider:
// the full-screen slider of the picture viewer, opening at a given slide; each slide keeps its own
// scale type (see SliderLayout). Only the members the app calls.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

public class ImageZoomSlider extends SliderLayout {

    public ImageZoomSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideModel> imageList, int startIndex) {
        showSlides(imageList, null, startIndex);
    }
}
