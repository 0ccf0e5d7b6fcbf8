// Stand-in for com.shockwave.pdfium.PdfiumCore (pdfium-android, a native PDF renderer): newDocument checks
// the "%PDF" header and reads the page count (the largest /Count, which the page tree's root carries;
// else 1) and the first /MediaBox (else US Letter, 612 x 792 points); every page has that size and
// renders as blank white.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    /**
     * The context is ignored here, whereas the library's constructor reads the screen density from
     * it.
     */
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("File is not a PDF");
        }
        int pages = 1;
        Matcher count = COUNT.matcher(text);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        int width = 612;
        int height = 792;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            width = (int) Math.round(Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1)));
            height = (int) Math.round(Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)));
        }
        return new PdfDocument(pages, Math.max(1, width), Math.max(1, height));
    }

    /**
     * Hands back the page index itself as the page handle, whereas the library loads the page
     * natively and returns a pointer to it.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        checkPage(doc, pageIndex);
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        checkPage(doc, index);
        return doc.pageWidth;
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        checkPage(doc, index);
        return doc.pageHeight;
    }

    /** Fills the asked area of the bitmap with white. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        checkPage(doc, pageIndex);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
    }

    /**
     * Empty in this stub, whereas the library frees the pages it opened and the native document
     * here.
     */
    public void closeDocument(PdfDocument doc) {
    }

    private static void checkPage(PdfDocument doc, int index) {
        if (index < 0 || index >= doc.pageCount) {
            throw new IndexOutOfBoundsException("Page " + index + " of " + doc.pageCount);
        }
    }
}
