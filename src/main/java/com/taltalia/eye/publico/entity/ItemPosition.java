package com.taltalia.eye.publico.entity;

/**
 * The last selected window: its page, its index on that page and its global position.
 * -1 means nothing has been selected yet.
 */
public class ItemPosition {
	int pageIndex = -1;
	int itemIndex = -1;
	int position = -1;

	void set(int page, int itemIndex, int position) {
		this.pageIndex = page;
		this.itemIndex = itemIndex;
		this.position = position;
	}

	boolean equals(int page, int itemIndex, int position) {
		return pageIndex == page && this.itemIndex == itemIndex && this.position == position;
	}
}
