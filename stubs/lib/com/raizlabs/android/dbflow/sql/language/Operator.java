// Stands in for com.raizlabs.android.dbflow.sql.language.Operator: one "column = value" condition.
package com.raizlabs.android.dbflow.sql.language;

public class Operator<T> {
	final String column;
	final T value;

	public Operator(String column, T value) {
		this.column = column;
		this.value = value;
	}
}
