// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), enum ScaleTypes: how a
// slide's image is scaled in its page.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP, CENTER_INSIDE, FIT
}
