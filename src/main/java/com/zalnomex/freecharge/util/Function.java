/*
 * Builds and runs the free-charge module's SQLite statements from caller-given table and column
 * names, and shows its blocking message dialog. Tables get an autoincrement idx column ahead of
 * the given ones. Inserts, updates and deletes bind their values, and select_value returns one
 * column as a list headed by the column's name. The methods take an already open database and
 * never open or close it; they close only the cursors they create.
 */
package com.zalnomex.freecharge.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The free-charge module's database helpers (table and column names come from the callers;
 * values are bound as parameters) and its fatal message.
 */
public class Function {
    public static final String DB_NAME = "ohc.db";
    public static final int DB_MODE = Context.MODE_PRIVATE;

    /** Shows msg; OK closes the screen when ctx is one. */
    public static void msgAndExit(final Context ctx, String msg) {
        // Not cancelable, so only OK dismisses it; with a non-Activity context, OK just closes the
        // dialog.
        new AlertDialog.Builder(ctx)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ctx instanceof Activity) {
                            ((Activity) ctx).finish();
                        }
                    }
                })
                .show();
    }

    /** The table's name when it exists, otherwise null. */
    public String TB_chk(SQLiteDatabase db, String table) {
        // The type filter keeps views and indexes of the same name from matching.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return name;
    }

    public void createTable(SQLiteDatabase db, String table, String[] columns, String[] types) {
        // A row number leads the given columns: the module's readers take column 1 of
        // OHC_EVENTINFO as the event id.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (idx INTEGER PRIMARY KEY AUTOINCREMENT");
        // columns and types pair by index, and types needs at least as many entries. For example,
        // {"e_id"} and {"TEXT"} yield "(idx INTEGER PRIMARY KEY AUTOINCREMENT, e_id TEXT)".
        for (int i = 0; i < columns.length; i++) {
            sql.append(", ").append(columns[i]).append(' ').append(types[i]);
        }
        db.execSQL(sql.append(')').toString());
    }

    /** The module's other tables: installed apps by event, and the user. */
    public void createTable2(SQLiteDatabase db) {
        // Because createTable uses IF NOT EXISTS, repeated calls leave existing tables and their
        // rows unchanged.
        createTable(db, "OHC_INSTALLAPP", new String[]{"e_id", "package1", "usedate"}, new String[]{"TEXT", "TEXT", "TEXT"});
        createTable(db, "OHC_USERINFO", new String[]{"u_id", "m_id", "ad_id"}, new String[]{"TEXT", "TEXT", "TEXT"});
    }

    /** Values are bound, except the callers' own datetime('now', 'localtime'), which SQLite evaluates. */
    public void DB_insert(SQLiteDatabase db, String table, String[] fields, String[] values) {
        StringBuilder marks = new StringBuilder();
        java.util.List<String> bound = new java.util.ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            // Only this exact text goes into the SQL itself, so SQLite stores the current local
            // time. Any other value, even a slightly different spelling, is bound as a literal
            // string.
            boolean now = "datetime('now', 'localtime')".equals(values[i]);
            // For values {"a", "datetime('now', 'localtime')"} the marks read "?, datetime('now',
            // 'localtime')" and only "a" is bound, keeping the order of the question marks.
            marks.append(i > 0 ? ", " : "").append(now ? values[i] : "?");
            if (!now) bound.add(values[i]);
        }
        db.execSQL("INSERT INTO " + table + " (" + TextUtils.join(", ", fields) + ") VALUES (" + marks + ")", bound.toArray());
    }

    /** Every row, or the rows whose whereField equals whereValue when whereField is not empty. */
    public void DB_update(SQLiteDatabase db, String table, String[] fields, String[] values, String whereField, String whereValue) {
        StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
        for (int i = 0; i < fields.length; i++) {
            sql.append(i > 0 ? ", " : "").append(fields[i]).append(" = ?");
        }
        ArrayList<String> args = new ArrayList<>();
        for (String value : values) args.add(value);
        // An empty or null whereField drops the WHERE clause and ignores whereValue, so every row
        // is updated. Otherwise args holds the SET values first and whereValue last, in the order
        // of the question marks.
        if (!TextUtils.isEmpty(whereField)) {
            sql.append(" WHERE ").append(whereField).append(" = ?");
            args.add(whereValue);
        }
        db.execSQL(sql.toString(), args.toArray());
    }

    public void DB_delete(SQLiteDatabase db, String table, String field, String value) {
        db.execSQL("DELETE FROM " + table + " WHERE " + field + " = ?", new Object[]{value});
    }

    /** Deletes the rows whose date field is older than the given number of days. */
    public void DB_delete2(SQLiteDatabase db, String table, String dateField, String days) {
        // days becomes a bound modifier, so "7" gives "-7 days". The comparison is textual against
        // datetime's "YYYY-MM-DD HH:MM:SS" form, so dateField must hold dates in that form.
        db.execSQL("DELETE FROM " + table + " WHERE " + dateField + " < datetime('now', 'localtime', ?)", new Object[]{"-" + days + " days"});
    }

    /**
     * The column's name followed by its value in each matching row, ordered by orderField in
     * orderDir ("asc"/"desc"), at most limit rows unless limit is empty; null when no row matches.
     */
    public ArrayList<String> select_value(SQLiteDatabase db, String table, String field, String whereField, String whereValue, String orderField, String orderDir, String limit) {
        // Any orderDir other than "desc" (case ignored), null included, sorts ascending.
        String sql = "SELECT " + field + " FROM " + table + " WHERE " + whereField + " = ? ORDER BY " + orderField + ("desc".equalsIgnoreCase(orderDir) ? " DESC" : " ASC");
        return select_value(db, sql, limit, new String[]{whereValue});
    }

    /** As above for a whole query. */
    public ArrayList<String> select_value(SQLiteDatabase db, String query, String limit) {
        return select_value(db, query, limit, null);
    }

    private ArrayList<String> select_value(SQLiteDatabase db, String query, String limit, String[] args) {
        if (!TextUtils.isEmpty(limit)) {
            // Wrapping the query lets the limit apply even when the query has its own ORDER BY. A
            // non-numeric limit such as "ten" throws NumberFormatException.
            query = "SELECT * FROM (" + query + ") LIMIT " + Integer.parseInt(limit);
        }
        Cursor c = db.rawQuery(query, args);
        ArrayList<String> result = null;
        // Only column 0 is read. For two matching rows the list is [name, v1, v2]; with no row it
        // stays null rather than empty.
        while (c.moveToNext()) {
            if (result == null) {
                result = new ArrayList<>();
                result.add(c.getColumnName(0));
            }
            result.add(c.getString(0));
        }
        c.close();
        return result;
    }
}
