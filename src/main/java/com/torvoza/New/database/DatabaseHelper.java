/*
 * Opens the SQLite database through ORMLite and hands out one cached DAO each for ConfigData and
 * ConfigHosData. Callers take the single instance from getHelper, then a DAO from getConfigDao or
 * getConfigHosDao; onCreate makes both tables and onUpgrade rebuilds them empty.
 */
package com.torvoza.New.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on the next open, which drops both tables, so every
     * stored row is lost.
     */
    private static final int DB_VERSION = 3;
    private static final String DATABASE_NAME = "print_test.db";

    /**
     * Passed where a plain database name would go, so the file is kept in the print folder of
     * external storage.
     */
    public static final String DATABASE_PATH = Environment.getExternalStorageDirectory() + "/print/"+ DATABASE_NAME;

    private static DatabaseHelper instance;
    private Dao<ConfigData, Integer> configDao;
    private Dao<ConfigHosData, Integer> configHosDao;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_PATH, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ConfigData.class);
            TableUtils.createTableIfNotExists(connectionSource, ConfigHosData.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {

            // The tables are dropped, not migrated; the true flag ignores errors such as a missing
            // table.
            TableUtils.dropTable(connectionSource, ConfigData.class, true);
            TableUtils.dropTable(connectionSource, ConfigHosData.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        // The application context is kept so the shared instance does not hold on to the caller's
        // Activity or Service.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    public synchronized Dao<ConfigData, Integer> getConfigDao() throws SQLException {
        // Built on first request and then reused until close clears it.
        if (configDao == null) {
            configDao = getDao(ConfigData.class);
        }
        return configDao;
    }

    public synchronized Dao<ConfigHosData, Integer> getConfigHosDao() throws SQLException {
        if (configHosDao == null) {
            configHosDao = getDao(ConfigHosData.class);
        }
        return configHosDao;
    }


    @Override
    public void close() {
        super.close();
        // Clearing the cached DAOs makes the next getConfigDao or getConfigHosDao call build new
        // ones.
        configDao = null;
        configHosDao = null;
    }

}
