/*
 * Stand-in for ActiveAndroid (not served by the package registries): only what this app calls.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps Model objects in the app's SQLite database, one table per @Table class with a TEXT column
 * per @Column field. Tables are made when first used.
 */
public final class ActiveAndroid {
	private static SQLiteOpenHelper helper;

	/** Opens the app's database; called again (a new Application), it drops the old one. */
	public static synchronized void initialize(Context context) {
		if (helper != null) {
			helper.close();
		}
		helper = new SQLiteOpenHelper(context.getApplicationContext(), "models.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	static synchronized void insert(Model model) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(model.getClass())) {
				Object value = field.get(model);
				values.put(field.getName(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		open(model.getClass()).insert(tableName(model.getClass()), null, values);
	}

	public static synchronized List<Model> query(Class<? extends Model> type) {
		List<Model> rows = new ArrayList<Model>();
		Cursor cursor = open(type).query(tableName(type), null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				Model row = type.getDeclaredConstructor().newInstance();
				for (Field field : columns(type)) {
					field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	/** The writable database with the type's table in it. */
	private static SQLiteDatabase open(Class<? extends Model> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
				.append(tableName(type)).append("\" (");
		String separator = "";
		for (Field field : columns(type)) {
			Column column = field.getAnnotation(Column.class);
			sql.append(separator).append('"').append(field.getName()).append("\" TEXT");
			if (column.unique()) {
				sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
			}
			separator = ", ";
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(sql.append(')').toString());
		return db;
	}

	private static String tableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
