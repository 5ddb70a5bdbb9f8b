/*
 * Sets up process-wide singletons once in onCreate: the context, a serial disk executor, the Room
 * database file "music.db" and the app-open manager. The static getters return null if they are
 * read before onCreate has run.
 */
package com.pelnotra.app;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.pelnotra.data.AppDatabase;
import com.pelnotra.utils.AppOpenManager;

/** Application: holds the context, the database and the disk executor. */
public class App extends Application {
    private static Context context;
    private static AppDatabase database;
    private static AppExecutors appExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        appExecutors = new AppExecutors();
        // Room refuses queries on the main thread unless the builder allows them, and this one
        // doesn't, so run synchronous DAO calls off it, for example on diskIO().
        database = Room.databaseBuilder(this, AppDatabase.class, "music.db").build();
        new AppOpenManager(this);
    }

    public static Context getContext() {
        return context;
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    public static AppExecutors getAppExecutors() {
        return appExecutors;
    }
}
