// Stands in for com.raizlabs.android.dbflow.sql.QueryBuilder: quoting of SQL names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

	/** Puts a name in backticks unless it already is. */
	public static String quoteIfNeeded(String name) {
		return name == null || name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
	}
}
