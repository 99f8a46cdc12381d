// Stands in for com.raizlabs.android.dbflow.structure.database.FlowCursor, an android Cursor read by column name.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

	/**
	 * This constructor is public, while DBFlow only creates a FlowCursor through FlowCursor.from.
	 */
	public FlowCursor(Cursor cursor) {
		super(cursor);
	}

	public Long getLongOrDefault(String column, Long defValue) {
		int index = getColumnIndex(column);
		return index == -1 || isNull(index) ? defValue : getLong(index);
	}

	public String getStringOrDefault(String column) {
		int index = getColumnIndex(column);
		return index == -1 || isNull(index) ? null : getString(index);
	}
}
