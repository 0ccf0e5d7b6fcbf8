// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), interface
// TouchListener: touch actions on a slide's image.
package com.denzcoskun.imageslider.interfaces;

import com.denzcoskun.imageslider.constants.ActionTypes;

public interface TouchListener {
    void onTouched(ActionTypes touched);
}
