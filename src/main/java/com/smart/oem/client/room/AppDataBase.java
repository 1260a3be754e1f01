package com.smart.oem.client.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.smart.oem.client.bean.AccountBean;

import dao.AccountDao;

/**
 * Room database of the accounts saved on this device (table `account`), stored in the file
 * "app.db" at schema version 1.
 */
@Database(entities = {AccountBean.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public static volatile AppDataBase instance;

    /**
     * Double-checked locking on the volatile field builds the database at most once per process.
     * The application context is used so no caller's Activity is held by the singleton.
     */
    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "app.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AccountDao accountDao();
}
