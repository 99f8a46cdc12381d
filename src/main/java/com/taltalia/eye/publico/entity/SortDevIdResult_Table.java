/*
 * DBFlow ModelAdapter that maps SortDevIdResult to the tb_sort_dev_id_result table. It supplies
 * the create, insert, update and delete SQL, binds model values to statements and ContentValues,
 * and loads rows from a cursor. The auto-increment id is written back into the model after an
 * insert through AutoIncrementModelSaver. Every placeholder index below must stay in step with its
 * matching query string.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SortDevIdResult_Table extends ModelAdapter<SortDevIdResult> {

  public static final Property<Long> id = new Property<>(SortDevIdResult.class, "id");

  public static final Property<String> account = new Property<>(SortDevIdResult.class, "account");

  public static final Property<String> sortJsonResult = new Property<>(SortDevIdResult.class, "sortJsonResult");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,account,sortJsonResult};

  public SortDevIdResult_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SortDevIdResult> getModelClass() {
    return SortDevIdResult.class;
  }

  @Override
  public final SortDevIdResult newInstance() {
    return new SortDevIdResult();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when absent, so "id" and "`id`" both match; any other name
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`sortJsonResult`": {
        return sortJsonResult;
      }
      case "`id`": {
        return id;
      }
      case "`account`": {
        return account;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SortDevIdResult model, Number id) {
    // Receives the database-generated key after an insert and stores it in the model.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(SortDevIdResult model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<SortDevIdResult> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`tb_sort_dev_id_result`";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only key and is assigned by SQLite; account and sortJsonResult are plain TEXT.
    return "CREATE TABLE IF NOT EXISTS `tb_sort_dev_id_result`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT, `sortJsonResult` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      SortDevIdResult model, int start) {
    // Indexes are offset by start. With start 0, account and sortJsonResult fill the two
    // placeholders of getInsertStatementQuery. bindToStatement passes 1 so they follow id in
    // getCompiledStatementQuery.
    sqLiteStatement.bindStringOrNull(1 + start, model.getAccount());
    sqLiteStatement.bindStringOrNull(2 + start, model.getSortJsonResult());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SortDevIdResult model) {
    // Only this variant includes id; bindToInsertValues omits it so an insert lets SQLite assign
    // the key.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SortDevIdResult model) {
    contentValues.put("`account`", model.getAccount());
    contentValues.put("`sortJsonResult`", model.getSortJsonResult());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, SortDevIdResult model) {
    sqLiteStatement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      SortDevIdResult model) {
    // Four placeholders: the SET list's id, account and sortJsonResult, then id again for the
    // WHERE clause.
    sqLiteStatement.bindNumberOrNull(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getAccount());
    sqLiteStatement.bindStringOrNull(3, model.getSortJsonResult());
    sqLiteStatement.bindNumberOrNull(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      SortDevIdResult model) {
    sqLiteStatement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `tb_sort_dev_id_result`(`account`,`sortJsonResult`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `tb_sort_dev_id_result` SET `id`=?,`account`=?,`sortJsonResult`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tb_sort_dev_id_result` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `tb_sort_dev_id_result`(`id`,`account`,`sortJsonResult`) VALUES (?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SortDevIdResult model) {
    // A null default keeps id null when the column is NULL, instead of turning it into 0.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setAccount(cursor.getStringOrDefault("account"));
    model.setSortJsonResult(cursor.getStringOrDefault("sortJsonResult"));
  }

  @Override
  public final boolean exists(SortDevIdResult model, DatabaseWrapper wrapper) {
    // A null or positive id passes the first test; a zero or negative id returns false without
    // querying. Example: id 5 runs a count query on id = 5 and returns whether it found a row.
    return (((model.getId() != null && model.getId() > 0) || model.getId() == null)
    && SQLite.selectCountOf()
    .from(SortDevIdResult.class)
    .where(getPrimaryConditionClause(model)).hasData(wrapper));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SortDevIdResult model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is the single id column, so the clause is just id = model id.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
