// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), class ImageSlider: a
// paging image slider with dots (see SliderLayout). Only the members the app calls.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

public class ImageSlider extends SliderLayout {

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideModel> imageList) {
        showSlides(imageList, null, 0);
    }

    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        showSlides(imageList, scaleType, 0);
    }

    /** As setImageList(imageList, scaleType), opening at slide startIndex. */
    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType, int startIndex) {
        showSlides(imageList, scaleType, startIndex);
    }
}
