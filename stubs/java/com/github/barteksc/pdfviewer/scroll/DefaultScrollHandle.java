package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for android-pdf-viewer 3.x's DefaultScrollHandle (the library is not on Maven Central):
 * the page scroll handle given to PDFView. Since the stand-in PDFView draws no pages, the handle
 * has nothing to move and draws nothing.
 */
public class DefaultScrollHandle extends View {
    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
