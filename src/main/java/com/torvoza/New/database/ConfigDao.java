/*
 * Wraps the ORMLite DAO for ConfigData rows, taken from the shared DatabaseHelper singleton, to
 * give callers insert, delete, update and query calls. Each call catches SQLException, prints it
 * and returns normally, so callers never see an error: a failed write changes nothing and a failed
 * query gives null.
 */
package com.torvoza.New.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigDao {
    private Dao<ConfigData, Integer> configDao;

    private DatabaseHelper helper;

    /**
     * Any failure while getting the helper or the DAO is only printed, which leaves configDao null
     * for every later call.
     */
    public ConfigDao(Context context) {
        try {
            helper = DatabaseHelper.getHelper(context);
            configDao = helper.getConfigDao();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addConfig(ConfigData config) {
        try {
            // Because id is a generated column, ORMLite writes the new key back into config after
            // the insert.
            configDao.create(config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delConfig(ConfigData config) {
        try {
            configDao.delete(config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id删除配置
     */
    public void delConfigById(Integer id) {
        try {
            configDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateConfig(ConfigData config) {
        try {
            // ORMLite finds the row to change by the id already held in config.
            configDao.update(config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ConfigData> queryAllConfig() {
        ArrayList<ConfigData> configs = null;
        try {
            // When the query fails, null is returned rather than an empty list.
            configs = (ArrayList<ConfigData>) configDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return configs;
    }

    public ConfigData getConfig(Integer id) {
        try {
            // Gives null both when no row has this id and when the query fails.
            return configDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
