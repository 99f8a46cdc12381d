// Stands in for com.raizlabs.android.dbflow.structure.database.DatabaseStatement, over an android SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Unlike DBFlow, where DatabaseStatement is an interface with many more bind and execute methods,
 * this is a concrete class over one SQLiteStatement.
 */
public class DatabaseStatement {
	private final SQLiteStatement statement;

	public DatabaseStatement(SQLiteStatement statement) {
		this.statement = statement;
	}

	public void bindStringOrNull(int index, String value) {
		if (value == null) statement.bindNull(index);
		else statement.bindString(index, value);
	}

	public void bindNumberOrNull(int index, Number value) {
		if (value == null) statement.bindNull(index);
		else statement.bindLong(index, value.longValue());
	}
}
