// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), interface
// ItemClickListener: a tap on the slide at position.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
