/*
 * Shrinks image files whose size is above Constans.COMPRESS_MAX_SIZE kilobytes and returns the
 * resulting file. compressImage first reads only the image bounds and fits the size into a 1224 by
 * 1632 box. calculateInSampleSize then turns that target into a subsampling factor, and the
 * subsampled bitmap is scaled onto a new bitmap of exactly the target size. That bitmap is rotated
 * by its EXIF orientation and written as a JPEG at quality 80 to a timestamped file from
 * getFilename. needCompress is the gate, and the original file comes back unchanged on the listed
 * failures.
 */
package com.enterprise.bizq.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Environment
import android.util.Log

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlin.math.roundToInt

class CompressUtil {

    companion object {

        /**
         * checks whether the file is bigger than COMPRESS_MAX_SIZE kilobytes
         * @param file need check size
         * @return true if file is big
         */
        fun needCompress(file: File): Boolean {
            // The comparison is strict: with a limit of 1024, a file of exactly 1,048,576 bytes
            // (1024.0 KB) is left alone.
            return getFileSizeKb(file) > Constans.COMPRESS_MAX_SIZE
        }

        /**
         * Returns 0.0 for a missing file, so needCompress is false and compressImage hands the
         * file back untouched.
         */
        private fun getFileSizeKb(file: File): Double {
            var fileSize = 0.0
            if (file.exists()) {
                // Dividing by 1024.0 keeps the fraction, for example 1,500,000 bytes gives about
                // 1464.8 KB.
                val file_size = file.length() / 1024.0
                fileSize = file_size
            }

            return fileSize
        }

        /**
         * Integer division truncates, so 2047 KB gives 1 MB.
         */
        private fun getFileSizeMb(kbSize: Int): Int {
            return kbSize / 1024
        }

        private fun getFileSizeGb(mbSize: Int): Int {
            return mbSize / 1024
        }

        /**
         * Downscales, rotates by EXIF orientation and re-encodes the image as JPEG when it is too big.
         * Returns the original file when no compression is needed or it fails.
         */
        suspend fun compressImage(mContext: Context, image: File): File {
            return when (needCompress(image)) {
                true -> {
                    var mImage = image
                    var imgPwdPath = ""

                    val imgFilePath = mImage.path

                    val newOpts = BitmapFactory.Options()
                    // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
                    newOpts.inJustDecodeBounds = true

                    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                    // pixels are allocated.
                    BitmapFactory.decodeFile(imgFilePath, newOpts)

                    var h = newOpts.outHeight
                    var w = newOpts.outWidth

                    // 1224 / 1632 is exactly 0.75, the width-to-height ratio that the branches
                    // below compare against.
                    val hh = 1632f // 设置高度
                    val ww = 1224f // 设置宽度

                    var scale: Float
                    var width: Int
                    var height: Int
                    // w is an Int divided by a Float, so this is a real width/height ratio, not
                    // integer division.
                    scale = w/h.toFloat()
                    // Example: 2000x4000 (ratio 0.5) gives 816x1632; 4000x3000 (ratio 1.33) gives
                    // 1224x918; 3000x4000 (ratio 0.75) gives 1224x1632.
                    if (h > hh || w > ww) {   //如果高度高的话根据高度固定大小缩放
                        if (scale < 0.75) {
                            width = (hh / h.toFloat() * w).toInt()
                            height = hh.toInt()
                        } else if (scale > 0.75) {
                            height = (ww / w.toFloat() * h).toInt()
                            width = ww.toInt()
                        } else {
                            width = ww.toInt()
                            height = hh.toInt()
                        }
                    } else {
                        // Images already inside the box keep their own size.
                        height = h
                        width = w
                    }

                    // The bounds from the first decode are still in newOpts, so the factor
                    // compares the full-size image with the target. Example: 3000x4000 to
                    // 1224x1632 gives 2. The decoder may round it down to a power of two.
                    newOpts.inSampleSize = calculateInSampleSize(newOpts, width, height) //设置缩放比例
                    // Must be reset, or the second decode would again return no pixels.
                    newOpts.inJustDecodeBounds = false
                    newOpts.inPurgeable = true
                    newOpts.inInputShareable = true
                    newOpts.inTempStorage = ByteArray(16384)
                    var bitmap: Bitmap?

                    try {
                        // The result can be null for an undecodable file. That case is handled
                        // together with mBitmap below.
                        bitmap = BitmapFactory.decodeFile(imgFilePath, newOpts)
                    } catch (exception: OutOfMemoryError) {
                        exception.printStackTrace()
                        return mImage
                    }

                    var mBitmap: Bitmap? = null
                    try {
                        // An ARGB_8888 bitmap uses 4 bytes per pixel, so 1224x1632 needs about 8
                        // MB. If allocation fails, mBitmap stays null and the original file is
                        // returned.
                        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    } catch (exception: OutOfMemoryError) {
                        exception.printStackTrace()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    // After a real decode, outWidth and outHeight hold the subsampled size.
                    // Example: decoded 1500x2000 to target 1224x1632 gives 0.816 on both axes.
                    scale = width / newOpts.outWidth.toFloat()
                    val scalY = height / newOpts.outHeight.toFloat()
                    val px = width / 2.0f
                    val py = height / 2.0f
                    val matrix = Matrix()
                    matrix.setScale(scale, scalY, px, py)

                    return if (mBitmap == null || bitmap == null) {
                        mImage
                    } else {
                        // The source is drawn centered on (px, py) and the canvas matrix scales
                        // about that same center. Example: 1500x2000 starts at (-138, -184) and
                        // maps to exactly 0..1224 by 0..1632.
                        val canvas = Canvas(mBitmap!!)
                        canvas.matrix = matrix

                        canvas.drawBitmap(
                            bitmap!!,
                            px - bitmap.width / 2,
                            py - bitmap.height / 2,
                            Paint(Paint.FILTER_BITMAP_FLAG)
                        )

                        val mBitmapThum: Bitmap

                        try {
                            // If the EXIF data cannot be read, an IOException leads to returning
                            // the original file.
                            val ei = ExifInterface(imgFilePath)
                            val orientation = ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                            )
                            Log.d("EXIF", "Exif: $orientation")
                            var matr = Matrix()
                            // Only 90, 180 and 270 degree orientations rotate the image; flips and
                            // undefined values keep the identity matrix.
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    matr.postRotate(90f)
                                    Log.d("EXIF", "Exif: $orientation")
                                }
                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    matr.postRotate(180f)
                                    Log.d("EXIF", "Exif: $orientation")
                                }
                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    matr.postRotate(270f)
                                    Log.d("EXIF", "Exif: $orientation")
                                }
                                else -> {
                                }
                            }
                            // The rotation is applied to the already scaled bitmap. For 90 or 270
                            // degrees, width and height swap, for example 1224x1632 becomes
                            // 1632x1224.
                            mBitmapThum = Bitmap.createBitmap(
                                mBitmap,
                                0,
                                0,
                                mBitmap.width,
                                mBitmap.height,
                                matr,
                                true
                            )
                        } catch (exception: java.io.IOException) {
                            exception.printStackTrace()
                            return mImage
                        }

                        val out: FileOutputStream

                        // If the directory could not be created, FileOutputStream throws
                        // FileNotFoundException and the original file is returned.
                        imgPwdPath = getFilename()
                        try {
                            out = FileOutputStream(imgPwdPath)
                            // Bitmap下面的数字是压缩质量
                            mBitmapThum.compress(Bitmap.CompressFormat.JPEG, 80, out)
                            out.close()
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            return mImage
                        }

                        // The new JPEG is a separate file; the input file is not modified or
                        // deleted.
                        mImage = File(imgPwdPath)
                        return mImage
                    }
                }
                else -> {
                    image
                }
            }
        }



        /**
         * The path lies under the external storage root, and the name depends only on the current
         * millisecond, so two calls in the same millisecond yield the same path.
         */
        private fun getFilename(): String {
            val file = File(
                Environment.getExternalStorageDirectory().path,
                "MyFolder/Images"
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + "/" + System.currentTimeMillis() + ".jpg"
        }

        //计算图片的缩放值
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth:Int, reqHeight:Int):Int {
            val totalPixels = (options.outWidth * options.outHeight).toFloat()
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

            val height = options.outHeight
            val width = options.outWidth

            var inSampleSize = 1

            // When the image is no larger than the request, the factor starts at 1, and the loop
            // keeps it there because the pixel count never exceeds twice itself.
            if (height > reqHeight || width > reqWidth) {
                val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
                val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()
                inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
            }

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
            return inSampleSize
        }

        /**
         * Fits the longer side to 1280 for ratios from 0.5 to 2, for example 4000x3000 gives
         * (1280, 960). For ratios beyond that, it sets the shorter side to 1280 only when both
         * sides exceed 1280, for example 6000x2000 gives (3840, 1280). 3000x1000 falls through and
         * keeps its own size.
         */
        private fun getResolutionToCompress(image: File): Pair<Int, Int> {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(image.path, options)

            val imageHeight: Int = options.outHeight
            val imageWidth: Int = options.outWidth
            val ratioWH = imageWidth.toFloat() / imageHeight.toFloat()

            val maxResolution: Int = 1280

            if (imageWidth <= maxResolution && imageHeight <= maxResolution) {
                return Pair(imageWidth, imageHeight)
            } else if (imageWidth > maxResolution || imageHeight > maxResolution) {
                if (1 <= ratioWH && ratioWH <= 2) {
                    return Pair(maxResolution, (maxResolution / ratioWH).roundToInt())
                } else if (0.5 <= ratioWH && ratioWH <= 1) {
                    return Pair((maxResolution * ratioWH).roundToInt(), maxResolution)
                } else if (imageWidth > maxResolution && imageHeight > maxResolution) {
                    when {
                        ratioWH > 2 -> return Pair(
                            (maxResolution * ratioWH).roundToInt(),
                            maxResolution
                        )
                        ratioWH < 0.5 -> return Pair(
                            maxResolution,
                            (maxResolution / ratioWH).roundToInt()
                        )
                    }
                }
            }

            return Pair(imageWidth, imageHeight)
        }

    }
}
