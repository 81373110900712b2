/*
 * Stand-in for android-pdf-viewer (com.github.barteksc), which no registry here serves: told which page is shown.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page counts from 0. */
    void onPageChanged(int page, int pageCount);
}
