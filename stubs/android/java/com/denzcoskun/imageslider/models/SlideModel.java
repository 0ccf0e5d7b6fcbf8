// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), class SlideModel: one
// slide, an image URL or a drawable resource, an optional title and scale type.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    private String imageUrl;
    private Integer imagePath;
    private String title;
    private ScaleTypes scaleType;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SlideModel(String imageUrl, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
        this.scaleType = scaleType;
    }

    public SlideModel(Integer imagePath, ScaleTypes scaleType) {
        this.imagePath = imagePath;
        this.scaleType = scaleType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public ScaleTypes getScaleType() {
        return scaleType;
    }
}
