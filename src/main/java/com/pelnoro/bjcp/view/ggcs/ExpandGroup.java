/*
 * One group of the expandable list: an article summary used as the header, plus a list of children
 * that starts empty.
 */
package com.pelnoro.bjcp.view.ggcs;

import com.pelnoro.nsfwlib.model.ArticleSummary;

import java.util.ArrayList;

public final class ExpandGroup {
    ArrayList children;
    ArticleSummary header;
  
    public ExpandGroup()
    {
        this.children = new ArrayList();
    }
}
