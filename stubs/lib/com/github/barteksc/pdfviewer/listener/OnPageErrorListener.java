/*
 * Stand-in for android-pdf-viewer (com.github.barteksc), which no registry here serves: told when a page (or the
 * document) cannot be loaded.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
