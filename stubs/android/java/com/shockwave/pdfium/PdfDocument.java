// Stand-in for com.shockwave.pdfium.PdfDocument (pdfium-android): an opened PDF, as the stand-in
// PdfiumCore read it (its page count and first page size).
package com.shockwave.pdfium;

public class PdfDocument {
    final int pageCount;
    final int pageWidth;
    final int pageHeight;

    PdfDocument(int pageCount, int pageWidth, int pageHeight) {
        this.pageCount = pageCount;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }
}
