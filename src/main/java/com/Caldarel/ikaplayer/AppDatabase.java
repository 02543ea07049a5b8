package com.Caldarel.ikaplayer;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's single Room database, holding the catalogue items and their categories.
 */
@Database(entities = {M3uItem.class, Category.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase INSTANCE;

    public abstract M3uItemDao m3uItemDao();

    // Not abstract, so Room generates no CategoryDao_Impl of its own and the committed one is used.
    public CategoryDao categoryDao() {
        return new CategoryDao_Impl(this);
    }

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "ikaplayer_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
