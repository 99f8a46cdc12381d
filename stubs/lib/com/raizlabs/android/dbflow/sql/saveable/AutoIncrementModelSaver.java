// Stands in for com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver, the saver of auto-increment tables.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
}
