// Stands in for com.raizlabs.android.dbflow.structure.ModelAdapter, the base of generated table adapters;
// an adapter registers itself for its model class so queries can find the table.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of generated table adapters that only declares their abstract members and, when built,
 * registers itself by model class so tableOf can find the table; unlike DBFlow's ModelAdapter, it
 * has none of the save, insert, update or delete logic.
 */
public abstract class ModelAdapter<T> {
	private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new ConcurrentHashMap<>();

	public ModelAdapter(DatabaseDefinition databaseDefinition) {
		ADAPTERS.put(getModelClass(), this);
	}

	/** The table name of the model class whose adapter was created. */
	public static String tableOf(Class<?> model) {
		return ADAPTERS.get(model).getTableName();
	}

	public abstract Class<T> getModelClass();
	public abstract T newInstance();
	public abstract Property getProperty(String columnName);
	public abstract void updateAutoIncrement(T model, Number id);
	public abstract Number getAutoIncrementingId(T model);
	public abstract String getAutoIncrementingColumnName();
	public abstract ModelSaver<T> createSingleModelSaver();
	public abstract IProperty[] getAllColumnProperties();
	public abstract String getTableName();
	public abstract String getCreationQuery();
	public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);
	public abstract void bindToContentValues(ContentValues values, T model);
	public abstract void bindToInsertValues(ContentValues values, T model);
	public abstract void bindToStatement(DatabaseStatement statement, T model);
	public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);
	public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);
	public abstract String getInsertStatementQuery();
	public abstract String getUpdateStatementQuery();
	public abstract String getDeleteStatementQuery();
	public abstract String getCompiledStatementQuery();
	public abstract void loadFromCursor(FlowCursor cursor, T model);
	public abstract boolean exists(T model, DatabaseWrapper wrapper);
	public abstract OperatorGroup getPrimaryConditionClause(T model);
}
