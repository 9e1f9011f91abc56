/*
 * Answers contact queries from a static list of phone rows that tests fill with addContact. query
 * decides from the URI and selection whether it is a number lookup, a name match or a contact-id
 * match, then copies the requested columns into a MatrixCursor. The list is static and shared by
 * every instance and test, so each test must clear it first. Inserts and updates change nothing.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test contacts provider: phone rows of the contacts a test adds, answered for phone-number
 * lookups, for queries of one contact's phones ("contact_id = ?") and by name ("display_name = ?").
 */
public class FakeContactsProvider extends ContentProvider {
    /**
     * Gives the position of each value in a phone row: contact id, name, number, the number again,
     * phone type and an id equal to the contact id.
     */
    private static final String[] COLUMNS = {"contact_id", "display_name", "data1", "data4", "data2", "_id"};
    public static final List<Object[]> phones = new ArrayList<>();

    public static void addContact(String contactId, String name, String number, int type) {
        // The number fills both the third and fourth columns, so either number column returns it.
        phones.add(new Object[]{contactId, name, number, number, type, contactId});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection returns all six columns.
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        // A URI whose path holds "phone_lookup" or "filter" is a number lookup, and its last
        // segment is the number.
        boolean lookup = uri.getPathSegments().contains("phone_lookup") || uri.getPathSegments().contains("filter");
        for (Object[] phone : phones) {
            boolean byName = selection != null && selection.startsWith("display_name");
            // A lookup needs an exact string match, so "5550100" matches Alice's row but
            // "555-0100" would not. Otherwise null selectionArgs match every row, a selection
            // starting with "display_name" compares the name, and any other selection compares the
            // contact id.
            boolean match = lookup ? phone[2].equals(uri.getLastPathSegment())
                    : selectionArgs == null || phone[byName ? 1 : 0].equals(selectionArgs[0]);
            if (match) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A requested column that is not one of the six gets null in the row.
                    int index = Arrays.asList(COLUMNS).indexOf(columns[i]);
                    row[i] = index < 0 ? null : phone[index];
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Expects selectionArgs[0] to be a contact id and removes every phone row of that contact,
        // returning how many rows were removed.
        int before = phones.size();
        phones.removeIf(phone -> phone[0].equals(selectionArgs[0]));
        return before - phones.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
