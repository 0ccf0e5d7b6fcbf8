/*
 * Turns a list of image file paths into a PDF with one page per image, each page sized to that
 * image's pixel dimensions, and writes it to shared storage. generatePdfFromImages decodes the
 * files, makePdf draws each bitmap onto its own page, and savePdf picks a destination by API
 * level, writes the document and closes it. The returned File is the only sign of success: null
 * means no destination was made or the write threw an IOException.
 */
package com.enterprise.bizq.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfUtil(private val mContext: Context) {

    /**
     * Every path is decoded before any page is drawn, so all bitmaps are held in memory at once.
     * The mapping keeps the list order, so the first path becomes page 1.
     */
    fun generatePdfFromImages(pathImages: List<String>, name: String): File? {
        val pdfDocument = PdfDocument()
        val bitmaps = pathImages.map {
            BitmapFactory.decodeFile(it)
        }
        return (makePdf(pdfDocument, bitmaps, name))
    }

    private fun makePdf(pdfDocument: PdfDocument, bitmaps: List<Bitmap>, name: String): File? {
        var pageInfo: PdfDocument.PageInfo
        var page: PdfDocument.Page
        var pageNumber = 0

        // Each page is started and finished before the next one begins, because PdfDocument allows
        // only one open page at a time. Numbering starts at 1, so three images give pages 1, 2 and
        // 3.
        bitmaps.forEach { bitmap ->
            pageNumber++
            pageInfo =
                PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, pageNumber).create()
            // The page takes the bitmap's width and height directly. A 1080x1920 image becomes a
            // 1080x1920 page, and the bitmap is drawn at the origin without scaling.
            page = pdfDocument.startPage(pageInfo)
            val canvas = page.canvas
            val paint = Paint()
            paint.color = Color.parseColor("#FFFFFF")
            canvas.drawBitmap(bitmap, 0.00F, 0.00F, paint)
            pdfDocument.finishPage(page)
        }
        return savePdf(pdfDocument, name)
    }

    private fun savePdf(pdfDocument: PdfDocument, name: String): File? {

        var fileDownload: File? = null

        // From Android 10 (Q), the PDF is first written through MediaStore into
        // Downloads/Shipments. The block then yields a File with the same name in the app's own
        // external Downloads/Shipments folder, which the shared write below fills as well. Older
        // versions target the public Downloads folder.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val resolver = mContext.contentResolver
            val content = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + File.separator + "Shipments"
                )
            }

            // insert returns null when the entry can't be created. That makes file null, so the
            // document is only closed and null is returned.
            val uri: Uri? = resolver.insert(MediaStore.Files.getContentUri("external"), content)

            uri?.let { realUri ->

                resolver.openOutputStream(realUri)?.use { output ->
                    pdfDocument.writeTo(output)
                }

                val shipmentsFile = File(
                    mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "Shipments"),
                    name
                )
                File(mContext.getExternalFilesDir(null), name)
                shipmentsFile
            }

        } else {

            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                name
            )
        }

        // The document is closed on every path, including a failed write, so it can't be reused
        // after this call.
        file?.let { realFile ->

            if (!realFile.exists()) {
                realFile.parentFile?.mkdirs()
            }

            val outputFile = realFile

            // fileDownload is set only after writeTo returns, so an IOException leaves the result
            // null.
            try {
                pdfDocument.writeTo(FileOutputStream(outputFile))
                fileDownload = outputFile
            } catch (e: IOException) {
                e.printStackTrace()
            }
            pdfDocument.close()

        } ?: pdfDocument.close()

        return fileDownload
    }

}
