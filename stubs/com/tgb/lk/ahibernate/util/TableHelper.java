/*
 * Stand-in part of the ahibernate library (com.tgb.lk.ahibernate, no Maven artifact): reads the
 * @Table/@Column/@Id annotations of a model class (its superclasses included) and maps field values
 * to and from SQLite rows. Fields of types with no SQLite form (lists and other objects) are not
 * columns; the callers keep such lists in tables of their own.
 */
package com.tgb.lk.ahibernate.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Id;
import com.tgb.lk.ahibernate.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TableHelper {

	private TableHelper() {
	}

	public static String getTableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getSimpleName();
	}

	/** The stored @Column fields of clazz and its superclasses, one per column name. */
	public static List<Field> getColumnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		Set<String> names = new HashSet<String>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				Column column = f.getAnnotation(Column.class);
				if (column == null || Modifier.isStatic(f.getModifiers())
						|| sqlType(f.getType()) == null || !names.add(column.name())) {
					continue;
				}
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	public static Field getIdField(Class<?> clazz) {
		for (Field f : getColumnFields(clazz)) {
			if (f.isAnnotationPresent(Id.class)) {
				return f;
			}
		}
		return null;
	}

	public static String columnName(Field f) {
		return f.getAnnotation(Column.class).name();
	}

	public static String createTableSql(Class<?> clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(getTableName(clazz)).append(" (");
		List<Field> fields = getColumnFields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Field f = fields.get(i);
			Column column = f.getAnnotation(Column.class);
			if (i > 0) {
				sql.append(", ");
			}
			sql.append('"').append(column.name()).append("\" ");
			if (f.isAnnotationPresent(Id.class)) {
				sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
			} else {
				sql.append(column.type().length() > 0 ? column.type() : sqlType(f.getType()));
			}
		}
		return sql.append(')').toString();
	}

	/** Every column's value, the @Id column left out when withId is false. */
	public static ContentValues toValues(Object entity, boolean withId) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : getColumnFields(entity.getClass())) {
				if (!withId && f.isAnnotationPresent(Id.class)) {
					continue;
				}
				String name = columnName(f);
				Object v = f.get(entity);
				if (v == null) {
					values.putNull(name);
				} else if (v instanceof Boolean) {
					values.put(name, ((Boolean) v) ? 1 : 0);
				} else if (v instanceof Double || v instanceof Float) {
					values.put(name, ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(name, ((Number) v).longValue());
				} else {
					values.put(name, v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/** Builds an entity from the current cursor row; columns the row lacks keep their defaults. */
	public static <T> T fromCursor(Cursor cursor, Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			T entity = ctor.newInstance();
			for (Field f : getColumnFields(clazz)) {
				int i = cursor.getColumnIndex(columnName(f));
				if (i < 0 || cursor.isNull(i)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == String.class) {
					f.set(entity, cursor.getString(i));
				} else if (t == int.class || t == Integer.class) {
					f.set(entity, cursor.getInt(i));
				} else if (t == long.class || t == Long.class) {
					f.set(entity, cursor.getLong(i));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(entity, cursor.getInt(i) != 0);
				} else if (t == double.class || t == Double.class) {
					f.set(entity, cursor.getDouble(i));
				} else if (t == float.class || t == Float.class) {
					f.set(entity, cursor.getFloat(i));
				}
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot build " + clazz.getName(), e);
		}
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return null;
	}
}
