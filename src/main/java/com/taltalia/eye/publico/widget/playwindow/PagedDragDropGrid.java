package com.taltalia.eye.publico.widget.playwindow;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the play cells of every page; child k is the cell at global position k
 * (page * window count + index on the page).
 */
public class PagedDragDropGrid extends FrameLayout {

	public PagedDragDropGrid(Context context) {
		super(context);
	}
}
