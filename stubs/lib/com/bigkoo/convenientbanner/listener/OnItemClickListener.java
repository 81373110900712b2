/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry here serves: the click on a page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
