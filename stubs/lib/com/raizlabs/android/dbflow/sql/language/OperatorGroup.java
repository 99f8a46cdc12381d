// Stands in for com.raizlabs.android.dbflow.sql.language.OperatorGroup: conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Only lists conditions; DBFlow's also renders SQL.
 */
public class OperatorGroup {
	final List<Operator<?>> operators = new ArrayList<>();

	public static OperatorGroup clause() {
		return new OperatorGroup();
	}

	public OperatorGroup and(Operator<?> operator) {
		operators.add(operator);
		return this;
	}
}
