/*
 * Stand-in for LitePal (org.litepal.LitePal, which no registry here serves), written from its
 * callers in the app, on Android's own SQLite. initialize(context) opens the database that
 * assets/litepal.xml names (<dbname value>, <version value>, <list><mapping class/></list>) and
 * makes a table for each mapped class, named after the class, with a row id and a TEXT column for
 * each String field (the only kind the mapped classes have). The finders, count, isExist, deleteAll
 * and updateAll take conditions as LitePal's callers pass them: the selection text first, then the
 * values for its "?"s; rows come back as new objects of the class with their fields filled.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        String dbName = null;
        int version = 1;
        final List<Class<?>> mapped = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    mapped.add(Class.forName(parser.getAttributeValue(null, "class")));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read assets/litepal.xml", e);
        }
        database = new SQLiteOpenHelper(context, dbName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> modelClass : mapped) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE " + tableOf(modelClass)
                            + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field field : columnsOf(modelClass)) {
                        sql.append(", ").append(field.getName()).append(" TEXT");
                    }
                    db.execSQL(sql.append(")").toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A new version in litepal.xml makes the tables again from the classes' fields.
                for (Class<?> modelClass : mapped) {
                    db.execSQL("DROP TABLE IF EXISTS " + tableOf(modelClass));
                }
                onCreate(db);
            }
        }.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, new String[0], null);
    }

    public static int count(Class<?> modelClass) {
        return count(modelClass, new String[0]);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return count(modelClass, conditions) > 0;
    }

    /**
     * @return the number of rows deleted
     */
    public static int deleteAll(Class<?> modelClass) {
        // "1" as the where clause makes SQLite report how many rows it deleted.
        return database.delete(tableOf(modelClass), "1", null);
    }

    /**
     * @return the number of rows updated
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database.update(tableOf(modelClass), values, selection(conditions), selectionArgs(conditions));
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /**
     * Rows chosen by where(...), optionally ordered, read by find(Class).
     */
    public static class Query {
        private final String[] conditions;
        private String orderBy;

        private Query(String[] conditions) {
            this.conditions = conditions;
        }

        public Query order(String column) {
            this.orderBy = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return LitePal.find(modelClass, conditions, orderBy);
        }
    }

    private static String tableOf(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /**
     * The fields stored as columns: the class's own String fields that are neither static nor
     * transient.
     */
    private static List<Field> columnsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (field.getType() == String.class && !Modifier.isStatic(modifiers)
                    && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Inserts the object's fields as a row of its class's table; LitePalSupport.save() calls it
     * from its own package.
     *
     * @return the new row's id, or -1 when the insert failed
     */
    public static long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnsOf(model.getClass())) {
                values.put(field.getName(), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("cannot read " + model.getClass().getName(), e);
        }
        return database.insert(tableOf(model.getClass()), null, values);
    }

    private static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy) {
        List<Field> fields = columnsOf(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.query(tableOf(modelClass), null, selection(conditions),
                selectionArgs(conditions), null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot fill " + modelClass.getName() + " from a row", e);
        }
        return rows;
    }

    private static int count(Class<?> modelClass, String[] conditions) {
        try (Cursor cursor = database.query(tableOf(modelClass), new String[]{"count(*)"},
                selection(conditions), selectionArgs(conditions), null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static String selection(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] selectionArgs(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
