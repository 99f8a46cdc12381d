// Stands in for com.raizlabs.android.dbflow.sql.language's Select, From and Where of a SELECT COUNT(*) query.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Select {
	private String table;
	private OperatorGroup where;

	public Select from(Class<?> model) {
		table = ModelAdapter.tableOf(model);
		return this;
	}

	public Select where(OperatorGroup group) {
		where = group;
		return this;
	}

	/** True when at least one row matches; the condition values are bound as parameters. */
	public boolean hasData(DatabaseWrapper wrapper) {
		StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(table).append(" WHERE ");
		for (int i = 0; i < where.operators.size(); i++) {
			sql.append(i > 0 ? " AND " : "").append(where.operators.get(i).column).append("=?");
		}
		SQLiteStatement statement = wrapper.getDatabase().compileStatement(sql.toString());
		try {
			for (int i = 0; i < where.operators.size(); i++) {
				DatabaseUtils.bindObjectToProgram(statement, i + 1, where.operators.get(i).value);
			}
			return statement.simpleQueryForLong() > 0;
		} finally {
			statement.close();
		}
	}
}
