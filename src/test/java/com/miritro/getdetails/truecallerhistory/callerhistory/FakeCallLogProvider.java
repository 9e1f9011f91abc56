/*
 * Stands in for the system call log during tests, keeping one calls table in an in-memory SQLite
 * database. Every query, insert, update and delete goes to that table whatever URI is passed, and
 * addCall writes a row through the ContentResolver the way the phone app would.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

/** Test call log: the calls table of the system provider, kept in an in-memory database. */
public class FakeCallLogProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts with an empty
        // log.
        db = SQLiteDatabase.create(null);
        // The column names match the CallLog.Calls constants that addCall uses, so rows written
        // through the resolver line up with the table.
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT,"
                + " date INTEGER, type INTEGER, duration INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored, so every call-log URI reads the same table.
        return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the call log URI; a failed insert returns -1, which then
        // ends up in the URI.
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, db.insert("calls", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("calls", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("calls", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Adds a call the way the phone app logs one. */
    public static void addCall(android.content.Context context, String name, String number, long date, int type) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.TYPE, type);
        // Every call added here lasts 30 seconds.
        values.put(CallLog.Calls.DURATION, 30);
        // Goes through the resolver, so it reaches this provider only where it is registered for
        // the call log URI.
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }
}
