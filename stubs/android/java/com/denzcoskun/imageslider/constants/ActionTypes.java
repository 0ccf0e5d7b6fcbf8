// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow, fork), enum ActionTypes: the
// touch action reported to a TouchListener.
package com.denzcoskun.imageslider.constants;

public enum ActionTypes {
    DOWN, UP, MOVE
}
