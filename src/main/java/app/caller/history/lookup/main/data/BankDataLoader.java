package app.caller.history.lookup.main.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The caller-ID data shipped with the app (assets/callerid.db: banks, their SMS templates and the
 * operator number series), copied into dir so that it can be opened as a database.
 */
public class BankDataLoader {
    public static final String ASSET = "callerid.db";
    public final Context context;
    public final String databasePath;

    public BankDataLoader(Context context, String dir) {
        this.context = context;
        this.databasePath = new File(dir, ASSET).getPath();
    }

    /** Copies the shipped database over databasePath, so each start reads the app's own data. */
    public void prepareDatabase() throws IOException {
        try (InputStream in = context.getAssets().open(ASSET);
             OutputStream out = new FileOutputStream(databasePath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public ArrayList<BankInfo> getBankList() {
        ArrayList<BankInfo> banks = new ArrayList<>();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = database.rawQuery(
                "SELECT name, netbanking, balance, care, ministatement FROM bankinfo ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                BankInfo bank = new BankInfo();
                bank.name = cursor.getString(0);
                bank.netBankingUrl = cursor.getString(1);
                bank.balanceNumber = cursor.getString(2);
                bank.careNumber = cursor.getString(3);
                bank.miniStatementNumber = cursor.getString(4);
                banks.add(bank);
            }
        } finally {
            database.close();
        }
        return banks;
    }
}
