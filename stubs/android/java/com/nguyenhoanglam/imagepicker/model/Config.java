// Stand-in for ImagePicker 1.4.x (com.github.nguyenhoanglam:ImagePicker), class Config: the
// public root directories (the values of Environment.DIRECTORY_DCIM / _PICTURES / _DOWNLOADS) and
// the result extra that holds the picked images.
package com.nguyenhoanglam.imagepicker.model;

public class Config {
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    public static final String ROOT_DIR_DCIM = "DCIM";
    public static final String ROOT_DIR_PICTURES = "Pictures";
    public static final String ROOT_DIR_DOWNLOAD = "Download";
}
