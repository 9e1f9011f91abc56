/*
 * Implements AppDatabase for Room. It describes a four-table schema at version 9, opens the
 * database through the configured SQLite helper, and hands out one lazily created implementation
 * per DAO. createOpenHelper wires a RoomOpenHelper delegate whose methods create, drop, validate
 * and open the schema, and forward each event to the registered callbacks. The table names are
 * listed separately in createAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so they must agree across all four. The DAO getters share this
 * instance as their lock and cache their results in volatile fields.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import db.CustomVideoDao;
import db.CustomVideoDaoImpl;
import db.VideoDao;
import db.VideoDaoImpl;

import app.calls.ContactDao;
import app.calls.ContactDaoImpl;
import app.calls.RecentCallDao;
import app.calls.RecentCallDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile lets the unlocked read in each getter see a fully built DAO written by another
    // thread.
    public volatile VideoDaoImpl videoDao;

    public volatile CustomVideoDaoImpl customVideoDao;

    public volatile ContactDaoImpl contactDao;

    public volatile RecentCallDaoImpl recentCallDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string must match the identity hash written into room_master_table in
        // createAllTables(); the 9 and both hashes describe this exact schema.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // filename is the primary key here, so two videos with the same filename cannot
                // both be stored; CustomVideo instead uses an auto-increment id and allows
                // duplicate or null filenames.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoEntity` (`videoUrl` TEXT, `thumbnailUrl` TEXT, `filename` TEXT NOT NULL, PRIMARY KEY(`filename`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CustomVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoUrl` TEXT, `thumbnailUrl` TEXT, `filename` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `name` TEXT, `phone` TEXT, `phoneNumbers` TEXT)");
                // recent_calls is keyed on a text id and requires callTime, callType and
                // callDuration, which matches their NOT NULL flags in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_calls` (`id` TEXT NOT NULL, `ContactId` TEXT, `callerName` TEXT, `phoneNumber` TEXT, `callTime` INTEGER NOT NULL, `callType` INTEGER NOT NULL, `callDuration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 with INSERT OR REPLACE keeps a single row, so the identity hash
                // is overwritten, not duplicated, if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e920c7e76a2e2f1bea3a6cc45932187')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all four tables, then tells each registered callback.
                db.execSQL("DROP TABLE IF EXISTS `VideoEntity`");
                db.execSQL("DROP TABLE IF EXISTS `CustomVideo`");
                db.execSQL("DROP TABLE IF EXISTS `contacts`");
                db.execSQL("DROP TABLE IF EXISTS `recent_calls`");
                // mCallbacks is null when no callbacks were added, so each callback loop is
                // guarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after the tables are first created; only the callbacks are told.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    	AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and passed to internalInitInvalidationTracker before the
                // callbacks run, so callbacks see a fully opened instance.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    	AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before the migration steps and clears any FTS sync triggers first.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table is checked in turn: the expected TableInfo built here is compared
                // with TableInfo.read from the open file. The first mismatch returns a failed
                // result whose message prints both, and later tables are not checked.
                final HashMap<String, TableInfo.Column> _columnsVideoEntity = new HashMap<String, TableInfo.Column>(3);
                // Each entry mirrors the CREATE statement in createAllTables(): the first argument
                // is 1 only for the primary key column, and the last flag is true exactly for the
                // NOT NULL columns, so a column change must be made in both places.
                _columnsVideoEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoEntity.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected for any of the four tables.
                final HashSet _foreignKeysVideoEntity = new HashSet(0);
                final HashSet _indicesVideoEntity = new HashSet(0);
                final TableInfo _infoVideoEntity = new TableInfo("VideoEntity", _columnsVideoEntity, _foreignKeysVideoEntity, _indicesVideoEntity);
                final TableInfo _existingVideoEntity = TableInfo.read(db, "VideoEntity");
                if (!_infoVideoEntity.equals(_existingVideoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "VideoEntity(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.VideoEntity).\n"
                            + " Expected:\n" + _infoVideoEntity + "\n"
                            + " Found:\n" + _existingVideoEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCustomVideo = new HashMap<String, TableInfo.Column>(4);
                _columnsCustomVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomVideo.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomVideo.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomVideo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysCustomVideo = new HashSet(0);
                final HashSet _indicesCustomVideo = new HashSet(0);
                final TableInfo _infoCustomVideo = new TableInfo("CustomVideo", _columnsCustomVideo, _foreignKeysCustomVideo, _indicesCustomVideo);
                final TableInfo _existingCustomVideo = TableInfo.read(db, "CustomVideo");
                if (!_infoCustomVideo.equals(_existingCustomVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomVideo(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.CustomVideo).\n"
                            + " Expected:\n" + _infoCustomVideo + "\n"
                            + " Found:\n" + _existingCustomVideo);
                }
                // The failure messages for contacts and recent_calls name entity classes in
                // another package; the text only describes the failure.
                final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(5);
                _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("phoneNumbers", new TableInfo.Column("phoneNumbers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysContacts = new HashSet(0);
                final HashSet _indicesContacts = new HashSet(0);
                final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
                final TableInfo _existingContacts = TableInfo.read(db, "contacts");
                if (!_infoContacts.equals(_existingContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "contacts(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.DatabaseContact.Contact).\n"
                            + " Expected:\n" + _infoContacts + "\n"
                            + " Found:\n" + _existingContacts);
                }
                final HashMap<String, TableInfo.Column> _columnsRecentCalls = new HashMap<String, TableInfo.Column>(7);
                _columnsRecentCalls.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentCalls.put("ContactId", new TableInfo.Column("ContactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentCalls.put("callerName", new TableInfo.Column("callerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentCalls.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // These three true flags mark the NOT NULL integer columns.
                _columnsRecentCalls.put("callTime", new TableInfo.Column("callTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentCalls.put("callType", new TableInfo.Column("callType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentCalls.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysRecentCalls = new HashSet(0);
                final HashSet _indicesRecentCalls = new HashSet(0);
                final TableInfo _infoRecentCalls = new TableInfo("recent_calls", _columnsRecentCalls, _foreignKeysRecentCalls, _indicesRecentCalls);
                final TableInfo _existingRecentCalls = TableInfo.read(db, "recent_calls");
                if (!_infoRecentCalls.equals(_existingRecentCalls)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_calls(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.DatabaseContact.RecentCall).\n"
                            + " Expected:\n" + _infoRecentCalls + "\n"
                            + " Found:\n" + _existingRecentCalls);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5e920c7e76a2e2f1bea3a6cc45932187", "4086a5f655b166e5e424dd0dc2236718");
        final Context context = configuration.context;
        // Room needs the context to build the SQLite configuration, so a missing one stops here
        // with IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(configuration.name).callback(openHelper).build();
        // The configured factory builds the real helper with openHelper as its callback, so the
        // delegate above runs when the file is created, upgraded or opened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // The thread check runs before a writable database is obtained.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction. If one throws, setTransactionSuccessful is
            // skipped and endTransaction in the finally block rolls all of them back, so the
            // tables are never left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoEntity`");
            _db.execSQL("DELETE FROM `CustomVideo`");
            _db.execSQL("DELETE FROM `contacts`");
            _db.execSQL("DELETE FROM `recent_calls`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no FTS shadow tables or views to track.
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // The table names must match those created in createAllTables(); a table left out of this
        // list is not covered by this tracker.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoEntity","CustomVideo","contacts","recent_calls");
    }

    @Override
    public ContactDao contactDao() {
        // Double-checked locking: the first read avoids the lock once the DAO exists, and the
        // second check inside synchronized(this) stops two threads from building two instances.
        // Example: threads A and B both find null; A locks and creates the DAO; B then locks, sees
        // it set and returns A's.
        if (contactDao != null) {
            return contactDao;
        } else {
            synchronized(this) {
                if(contactDao == null) {
                    contactDao = new ContactDaoImpl(this);
                }
                return contactDao;
            }
        }
    }

    @Override
    public CustomVideoDao customVideoDao() {
        // Same pattern as contactDao with the same lock on this instance, so first-time creation
        // of the DAOs is serialized across all four getters.
        if (customVideoDao != null) {
            return customVideoDao;
        } else {
            synchronized(this) {
                if(customVideoDao == null) {
                    customVideoDao = new CustomVideoDaoImpl(this);
                }
                return customVideoDao;
            }
        }
    }

    @Override
    public RecentCallDao recentCallDao() {
        // Same lazy pattern, giving one RecentCallDaoImpl per database instance.
        if (recentCallDao != null) {
            return recentCallDao;
        } else {
            synchronized(this) {
                if(recentCallDao == null) {
                    recentCallDao = new RecentCallDaoImpl(this);
                }
                return recentCallDao;
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // Same lazy pattern; the VideoDaoImpl receives this database through its constructor
        // argument.
        if (videoDao != null) {
            return videoDao;
        } else {
            synchronized(this) {
                if(videoDao == null) {
                    videoDao = new VideoDaoImpl(this);
                }
                return videoDao;
            }
        }
    }
}
