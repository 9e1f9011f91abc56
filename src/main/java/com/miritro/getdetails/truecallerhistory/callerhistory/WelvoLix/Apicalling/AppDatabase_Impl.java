package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import m1.f_2;
import m1.h_2;

import videos.CustomVideoDao;
import videos.CustomVideoDaoImpl;
import videos.VideoDao;
import videos.VideoDaoImpl;

import calls.ContactDao;
import app.calls.ContactDaoImpl;
import app.calls.RecentCallDao;
import app.calls.RecentCallDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    public volatile VideoDaoImpl videoDao;

    public volatile CustomVideoDaoImpl customVideoDao;

    public volatile ContactDaoImpl contactDao;

    public volatile RecentCallDaoImpl recentCallDao;

    @Override
    public q1.c_2 f(m1.a_2 configuration) {
        // The first hash string must match the identity hash written into room_master_table in
        // a(); the 8 and both hashes describe this exact schema.
        final h_2 openHelper = new h_2(configuration, new h_2.a_2(8) {
            @Override
            public void a(r1.a_2 db) {
                // Runs on a new database; IF NOT EXISTS keeps a rerun from failing on existing
                // tables.
                db.c("CREATE TABLE IF NOT EXISTS `VideoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoUrl` TEXT, `thumbnailUrl` TEXT, `filename` TEXT)");
                db.c("CREATE TABLE IF NOT EXISTS `CustomVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoUrl` TEXT, `thumbnailUrl` TEXT, `filename` TEXT)");
                db.c("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `name` TEXT, `phone` TEXT, `phoneNumbers` TEXT)");
                // recent_calls has a TEXT primary key without autoincrement, so every row needs an
                // id from the caller; callTime, callType and callDuration may not be null.
                db.c("CREATE TABLE IF NOT EXISTS `recent_calls` (`id` TEXT NOT NULL, `ContactId` TEXT, `callerName` TEXT, `phoneNumber` TEXT, `callTime` INTEGER NOT NULL, `callType` INTEGER NOT NULL, `callDuration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; it is replaced rather than duplicated when this
                // runs again.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b71584c4fde87ac111f99b1758c57b1')");
            }

            @Override
            public void b(r1.a_2 db) {
                // Drops all four tables; the callback loop below only touches each entry and does
                // nothing else with it.
                db.c("DROP TABLE IF EXISTS `VideoEntity`");
                db.c("DROP TABLE IF EXISTS `CustomVideo`");
                db.c("DROP TABLE IF EXISTS `contacts`");
                db.c("DROP TABLE IF EXISTS `recent_calls`");
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c() {
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                    	AppDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(r1.a_2 db) {
                // The database is stored and passed to h before the callbacks run, so callbacks
                // see a fully opened instance.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.h(db);
                if (AppDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                    	AppDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(r1.a_2 db) {
                o1.b_2.a(db);
            }

            @Override
            public h_2.b_2 g(r1.a_2 db) {
                final HashMap<String, o1.c_2.a_2> _columnsVideoEntity = new HashMap<String, o1.c_2.a_2>(4);
                // Each entry mirrors the CREATE statement in a(): the first argument is 1 only for
                // the primary key column, and the last flag is true exactly for the NOT NULL
                // columns, so a column change must be made in both places.
                _columnsVideoEntity.put("id", new o1.c_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsVideoEntity.put("videoUrl", new o1.c_2.a_2(0, 1, "videoUrl", "TEXT", null, false));
                _columnsVideoEntity.put("thumbnailUrl", new o1.c_2.a_2(0, 1, "thumbnailUrl", "TEXT", null, false));
                _columnsVideoEntity.put("filename", new o1.c_2.a_2(0, 1, "filename", "TEXT", null, false));
                // No foreign keys or indices are expected; adding one to a table also means adding
                // it to these sets.
                final HashSet _foreignKeysVideoEntity = new HashSet(0);
                final HashSet _indicesVideoEntity = new HashSet(0);
                final o1.c_2 _infoVideoEntity = new o1.c_2("VideoEntity", _columnsVideoEntity, _foreignKeysVideoEntity, _indicesVideoEntity);
                final o1.c_2 _existingVideoEntity = o1.c_2.a(db, "VideoEntity");
                if (!_infoVideoEntity.equals(_existingVideoEntity)) {
                    return new h_2.b_2("VideoEntity(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.VideoEntity).\n"
                            + " Expected:\n" + _infoVideoEntity + "\n"
                            + " Found:\n" + _existingVideoEntity, false);
                }
                final HashMap<String, o1.c_2.a_2> _columnsCustomVideo = new HashMap<String, o1.c_2.a_2>(4);
                _columnsCustomVideo.put("id", new o1.c_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsCustomVideo.put("videoUrl", new o1.c_2.a_2(0, 1, "videoUrl", "TEXT", null, false));
                _columnsCustomVideo.put("thumbnailUrl", new o1.c_2.a_2(0, 1, "thumbnailUrl", "TEXT", null, false));
                _columnsCustomVideo.put("filename", new o1.c_2.a_2(0, 1, "filename", "TEXT", null, false));
                final HashSet _foreignKeysCustomVideo = new HashSet(0);
                final HashSet _indicesCustomVideo = new HashSet(0);
                final o1.c_2 _infoCustomVideo = new o1.c_2("CustomVideo", _columnsCustomVideo, _foreignKeysCustomVideo, _indicesCustomVideo);
                final o1.c_2 _existingCustomVideo = o1.c_2.a(db, "CustomVideo");
                if (!_infoCustomVideo.equals(_existingCustomVideo)) {
                    return new h_2.b_2("CustomVideo(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Apicalling.CustomVideo).\n"
                            + " Expected:\n" + _infoCustomVideo + "\n"
                            + " Found:\n" + _existingCustomVideo, false);
                }
                final HashMap<String, o1.c_2.a_2> _columnsContacts = new HashMap<String, o1.c_2.a_2>(5);
                _columnsContacts.put("id", new o1.c_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsContacts.put("contactId", new o1.c_2.a_2(0, 1, "contactId", "TEXT", null, false));
                _columnsContacts.put("name", new o1.c_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsContacts.put("phone", new o1.c_2.a_2(0, 1, "phone", "TEXT", null, false));
                _columnsContacts.put("phoneNumbers", new o1.c_2.a_2(0, 1, "phoneNumbers", "TEXT", null, false));
                final HashSet _foreignKeysContacts = new HashSet(0);
                final HashSet _indicesContacts = new HashSet(0);
                final o1.c_2 _infoContacts = new o1.c_2("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
                final o1.c_2 _existingContacts = o1.c_2.a(db, "contacts");
                if (!_infoContacts.equals(_existingContacts)) {
                    return new h_2.b_2("contacts(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.DatabaseContact.Contact).\n"
                            + " Expected:\n" + _infoContacts + "\n"
                            + " Found:\n" + _existingContacts, false);
                }
                final HashMap<String, o1.c_2.a_2> _columnsRecentCalls = new HashMap<String, o1.c_2.a_2>(7);
                _columnsRecentCalls.put("id", new o1.c_2.a_2(1, 1, "id", "TEXT", null, true));
                _columnsRecentCalls.put("ContactId", new o1.c_2.a_2(0, 1, "ContactId", "TEXT", null, false));
                _columnsRecentCalls.put("callerName", new o1.c_2.a_2(0, 1, "callerName", "TEXT", null, false));
                _columnsRecentCalls.put("phoneNumber", new o1.c_2.a_2(0, 1, "phoneNumber", "TEXT", null, false));
                _columnsRecentCalls.put("callTime", new o1.c_2.a_2(0, 1, "callTime", "INTEGER", null, true));
                _columnsRecentCalls.put("callType", new o1.c_2.a_2(0, 1, "callType", "INTEGER", null, true));
                _columnsRecentCalls.put("callDuration", new o1.c_2.a_2(0, 1, "callDuration", "INTEGER", null, true));
                final HashSet _foreignKeysRecentCalls = new HashSet(0);
                final HashSet _indicesRecentCalls = new HashSet(0);
                final o1.c_2 _infoRecentCalls = new o1.c_2("recent_calls", _columnsRecentCalls, _foreignKeysRecentCalls, _indicesRecentCalls);
                final o1.c_2 _existingRecentCalls = o1.c_2.a(db, "recent_calls");
                if (!_infoRecentCalls.equals(_existingRecentCalls)) {
                    return new h_2.b_2("recent_calls(com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.DatabaseContact.RecentCall).\n"
                            + " Expected:\n" + _infoRecentCalls + "\n"
                            + " Found:\n" + _existingRecentCalls, false);
                }
                return new h_2.b_2(null, true);
            }
        }, "3b71584c4fde87ac111f99b1758c57b1", "4086a5f655b166e5e424dd0dc2236718");
        // Building the helper without a context is rejected here.
        final Context context = configuration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final q1.c_2.b_2 _sqliteConfig = new q1.c_2.b_2(context, configuration.c, openHelper, false);
        final q1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public f_2 e() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // The table names must match those created in a(); a table left out of this list is not
        // covered by this tracker.
        return new f_2(this, _shadowTablesMap, _viewTables, "VideoEntity","CustomVideo","contacts","recent_calls");
    }

    @Override
    public ContactDao contactDao() {
        // The fields are volatile, so the unlocked read is a valid fast path; the locked second
        // check creates each DAO at most once per database.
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
