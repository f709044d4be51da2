// Stand-in for android-pdfview 1.0.4 (com.joanzapata.pdfview): a PDF renderer. Loading a file is
// taken and the page listener is told the default page and the file's page count (read with
// android.graphics.pdf.PdfRenderer, 0 when the file cannot be opened); no page is drawn.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

/**
 * Draws nothing, and the page listener hears once after load rather than on each page turn as in
 * the library.
 */
public class PDFView extends View {

    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private static int countPages(File file) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (Exception | LinkageError e) {
            return 0;
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            pageCount = file == null ? 0 : countPages(file);
            // defaultPage 5 on a 3-page file gives page 3; an unreadable file gives page 1 with a
            // count of 0.
            currentPage = Math.max(1, Math.min(defaultPage, Math.max(1, pageCount)));
            if (onPageChangeListener != null) {
                final OnPageChangeListener listener = onPageChangeListener;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPageChanged(currentPage, pageCount);
                    }
                });
            }
        }
    }
}
