// Stands in for com.raizlabs.android.dbflow.sql.language.property.Property: a named column that builds conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
	private final String name;

	public Property(Class<?> table, String name) {
		this.name = name;
	}

	/** The condition "column = value"; the value is bound as a parameter. */
	public Operator<T> eq(T value) {
		return new Operator<>(QueryBuilder.quoteIfNeeded(name), value);
	}
}
