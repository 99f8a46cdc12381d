// Stands in for com.raizlabs.android.dbflow.sql.saveable.ModelSaver, the saver a table adapter hands out.
package com.raizlabs.android.dbflow.sql.saveable;

public class ModelSaver<T> {
}
