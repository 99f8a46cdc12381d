/*
 * Drives the SortDevIdResult_Table adapter by hand against an in-memory SQLite database. Each test
 * creates the table, compiles one of the adapter's SQL strings, binds a model and runs the
 * statement, then reads rows back with loadFromCursor. Together they cover insert, update and
 * delete by id, exists, and a null text field stored as an empty string.
 */
package com.taltalia.eye.publico.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortDevIdResultTest {
	/**
	 * A null path gives an in-memory database that lasts only for this test instance.
	 */
	private final SQLiteDatabase db = SQLiteDatabase.create(null);
	private final DatabaseWrapper wrapper = new DatabaseWrapper(db);
	private final SortDevIdResult_Table table = new SortDevIdResult_Table(null);

	/**
	 * Fetches the row for id with a raw query and fills a new model through the adapter's cursor
	 * mapping.
	 */
	private SortDevIdResult load(long id) {
		SortDevIdResult model = table.newInstance();
		try (Cursor c = db.rawQuery("SELECT * FROM " + table.getTableName() + " WHERE `id`=?", new String[]{"" + id})) {
			c.moveToFirst();
			table.loadFromCursor(new FlowCursor(c), model);
		}
		return model;
	}

	@Test
	public void savedOrderIsLoadedUpdatedAndDeletedByItsId() {
		db.execSQL(table.getCreationQuery());
		SortDevIdResult saved = new SortDevIdResult("ann", "[3,1]");
		SQLiteStatement insert = db.compileStatement(table.getInsertStatementQuery());
		table.bindToInsertStatement(new DatabaseStatement(insert), saved, 0);
		// The row id from executeInsert is copied into the model, so later lookups and the update
		// and delete statements use the real id.
		table.updateAutoIncrement(saved, insert.executeInsert());
		assertEquals("[3,1]", load(saved.getId()).getSortJsonResult());

		saved.setSortJsonResult("[1,3]");
		SQLiteStatement update = db.compileStatement(table.getUpdateStatementQuery());
		// The update is bound with the model's id, so only this row changes and the account ann
		// survives.
		table.bindToUpdateStatement(new DatabaseStatement(update), saved);
		update.executeUpdateDelete();
		assertEquals("ann", load(saved.getId()).getAccount());
		assertEquals("[1,3]", load(saved.getId()).getSortJsonResult());

		assertTrue(table.exists(saved, wrapper));
		SQLiteStatement delete = db.compileStatement(table.getDeleteStatementQuery());
		table.bindToDeleteStatement(new DatabaseStatement(delete), saved);
		delete.executeUpdateDelete();
		assertFalse(table.exists(saved, wrapper));
	}

	@Test
	public void unsavedModelDoesNotExistAndNullsAreStoredEmpty() {
		db.execSQL(table.getCreationQuery());
		SortDevIdResult model = new SortDevIdResult();
		assertFalse(table.exists(model, wrapper));
		// Unlike the insert query, this statement takes the id from the model, so the preset id 7
		// is stored as given and found again.
		SQLiteStatement insert = db.compileStatement(table.getCompiledStatementQuery());
		model.setId(7L);
		table.bindToStatement(new DatabaseStatement(insert), model);
		insert.executeInsert();
		assertTrue(table.exists(model, wrapper));
		// The account was never set, yet it reads back as "" rather than null.
		assertEquals("", load(7).getAccount());
	}
}
