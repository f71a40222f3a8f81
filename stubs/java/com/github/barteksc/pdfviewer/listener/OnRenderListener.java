package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer 3.x's OnRenderListener (the library is not on Maven Central):
 * told once the document is loaded, with its page count.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
