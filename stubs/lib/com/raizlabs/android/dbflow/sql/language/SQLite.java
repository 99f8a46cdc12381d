// Stands in for com.raizlabs.android.dbflow.sql.language.SQLite, the entry to query building.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

	/** SELECT COUNT(*); the columns are not used. */
	public static Select selectCountOf(IProperty... properties) {
		return new Select();
	}
}
