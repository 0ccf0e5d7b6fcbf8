/*
 * Renders one PDF page from a content Uri into a Bitmap. The first function uses the platform
 * PdfRenderer for a chosen page; the second uses PdfiumCore and always takes the first page. Both
 * open the Uri read-only through the ContentResolver and return null when no descriptor is
 * obtained.
 */
package com.enterprise.bizq.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.shockwave.pdfium.PdfiumCore
import java.io.IOException

object PDFThumbnailUtils {
    fun convertPDFtoBitmap(context: Context, uri: Uri, pageNumber: Int): Bitmap? {
        val parcelFileDescriptor: ParcelFileDescriptor? =
            context.contentResolver.openFileDescriptor(uri, "r")
        // The nested use blocks close the page, the renderer and the descriptor even on the early
        // return.
        parcelFileDescriptor?.use {
            PdfRenderer(parcelFileDescriptor).use { pdfRenderer ->
                pdfRenderer.openPage(pageNumber).use { pdfPage ->
                    val bitmap =
                        Bitmap.createBitmap(pdfPage.width, pdfPage.height, Bitmap.Config.ARGB_8888)
                    // pageNumber is zero-based. The bitmap matches the page size in points, and
                    // null clip and transform render the whole page into it.
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    return bitmap
                }
            }
        }
        return null
    }

    fun convertPDFtoBitmap(context: Context, uri: Uri): Bitmap? {

        val pdfiumCore = PdfiumCore(context)
        try {

            context.contentResolver.openFileDescriptor(uri, "r")?.let {
                val pdfDocument = pdfiumCore.newDocument(it)

                // The Pdfium path always renders page 0 into an RGB_565 bitmap, which has no alpha
                // channel.
                val pageNum = 0
                pdfiumCore.openPage(pdfDocument, pageNum)
                val width: Int = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum)
                val height: Int = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum)

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                pdfiumCore.renderPageBitmap(
                    pdfDocument, bitmap, pageNum, 0,
                    0, width, height
                )

                pdfiumCore.closeDocument(pdfDocument)

                return bitmap;
            }
        } catch (e : IOException) {
            e.printStackTrace();
        }
        return null;
    }
}
