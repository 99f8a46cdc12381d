// Stands in for com.raizlabs.android.dbflow.sql.language.property.IProperty, a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
