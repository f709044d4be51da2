// Stand-in for android-pdfview 1.0.4 (com.joanzapata.pdfview): told the page shown (1-based) and the
// page count.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
