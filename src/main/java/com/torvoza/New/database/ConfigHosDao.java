/*
 * Offers insert, delete, update and query calls on the ConfigHosData table, using the DAO that the
 * single DatabaseHelper instance caches for that class. Every call prints and swallows
 * SQLException, so a failed write leaves the table unchanged without telling the caller, and a
 * failed query comes back as null.
 */
package com.torvoza.New.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigHosDao {
    private Dao<ConfigHosData, Integer> configDao;

    private DatabaseHelper helper;

    /**
     * If getting the helper or its DAO throws, the exception is only printed and configDao stays
     * null for all later calls.
     */
    public ConfigHosDao(Context context) {
        try {
            helper = DatabaseHelper.getHelper(context);

            configDao = helper.getConfigHosDao();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addConfig(ConfigHosData config) {
        try {
            // ORMLite fills the generated id into config once the row is inserted.
            configDao.create(config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delConfig(ConfigHosData config) {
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

    public void updateConfig(ConfigHosData config) {
        try {
            configDao.update(config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ConfigHosData> queryAllConfig() {
        ArrayList<ConfigHosData> configs = null;
        try {
            // A failed query leaves configs null, so callers get null instead of an empty list.
            configs = (ArrayList<ConfigHosData>) configDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return configs;
    }

    public ConfigHosData getConfig(Integer id) {
        try {
            // Null here means either that no row matches id or that the lookup failed.
            return configDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
