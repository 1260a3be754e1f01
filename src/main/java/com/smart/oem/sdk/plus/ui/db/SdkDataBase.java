/*
 * Gives the process one shared Room database stored in play_sdk.db, with accessors for the
 * clipboard, file-upload and common-phrase DAOs. getInstance builds the database on its first call
 * and registers migration2To3, so a file still at version 2 is upgraded in place rather than
 * rebuilt.
 */
package com.smart.oem.sdk.plus.ui.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.ClipboardDao;
import dao.CommonPhraseDao;
import dao.FileUploadDataDao;

public abstract class SdkDataBase extends RoomDatabase {
    /**
     * Volatile so a thread that skips the lock still sees a fully built database rather than a
     * partly initialised one.
     */
    public static volatile SdkDataBase instance;

    public static SdkDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkDataBase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an Activity.
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from building two databases.
                    instance = Room.databaseBuilder(context.getApplicationContext(), SdkDataBase.class, "play_sdk.db")
                            .addMigrations(migration2To3)
                            .build();
                }
            }
        }
        return instance;
    }


    // Schema version 3 adds the CommonPhrase table.
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // The DDL is the same as the CommonPhrase statement used for new databases, so an
            // upgraded file passes the same schema validation as a fresh one.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CommonPhrase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `createTime` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `locked` INTEGER NOT NULL)");
        }
    };


    @Override
    public void clearAllTables() {}

    public abstract FileUploadDataDao fileUploadDataDao();

    public abstract ClipboardDao clipboardDao();

    public abstract CommonPhraseDao commonPhraseDao();
}
