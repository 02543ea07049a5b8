/*
 * Runs the category queries against a RoomDatabase by binding SQL statements field by field.
 * Inserts go through one REPLACE batch inside a transaction. The delete reuses one shared prepared
 * statement. The type lookup maps cursor columns back onto Category fields. Each method asserts it
 * is not inside a suspending transaction, and each releases its statement or cursor in finally
 * blocks, so a failure leaks neither.
 */
package com.Caldarel.ikaplayer;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the per-field binding; insertAll hands it the whole list at once.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `categories` (`categoryId`,`categoryName`,`categoryType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Category entity) {
        // Positions 1 to 3 follow the column order in the INSERT. A null field is bound as SQL
        // NULL instead of being passed to bindString.
        if (entity.categoryId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.categoryId);
        }
        if (entity.categoryName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.categoryName);
        }
        if (entity.categoryType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.categoryType);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Category> categories) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row fails, setTransactionSuccessful is skipped
    // and endTransaction rolls back, so no row from the batch is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the outer finally returns it even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Category> getCategoriesByType(final String type) {
    final String _sql = "SELECT * FROM categories WHERE categoryType = ? ORDER BY categoryName ASC";
    // The second argument is the placeholder count: one, for the type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL. Because "categoryType = NULL" is never true in SQL, that case
    // returns an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop. A missing column throws here
      // instead of reading a wrong index.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Category _item;
        // Each row starts from the no-argument constructor and then has every field overwritten,
        // including the constructor's default categoryId.
        _item = new Category();
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _item.categoryName = null;
        } else {
          _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
          _item.categoryType = null;
        } else {
          _item.categoryType = _cursor.getString(_cursorIndexOfCategoryType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column is a plain String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
