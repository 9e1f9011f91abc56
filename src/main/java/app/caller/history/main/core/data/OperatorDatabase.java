package app.caller.history.main.core.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.caller.history.lookup.main.data.BankDataLoader;

/** The operator number series of the caller-ID data shipped with the app (table series). */
public final class OperatorDatabase extends BankDataLoader {
    public OperatorDatabase(Context context, String dir) {
        super(context, dir);
    }

    /** The operators of a series (the digits after the country code) in the country with that code. */
    public List<OperatorInfo> findOperators(String series, String countryCode) {
        List<OperatorInfo> operators = new ArrayList<>();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = database.rawQuery(
                "SELECT operator, circle FROM series WHERE series = ? AND code = ?", new String[]{series, countryCode})) {
            while (cursor.moveToNext()) {
                OperatorInfo info = new OperatorInfo();
                info.operator = cursor.getString(0);
                info.circle = cursor.getString(1);
                operators.add(info);
            }
        } finally {
            database.close();
        }
        return operators;
    }
}
