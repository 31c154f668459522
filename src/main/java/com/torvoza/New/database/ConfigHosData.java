/*
 * Stores one configuration as a row of the ConfigHosData table, with the same column names and
 * types as ConfigData but in its own table, so rows and changes in one never touch the other.
 * ConfigHosDao moves these objects in and out of the database, and every field sets useGetSet, so
 * ORMLite goes through the getters and setters for each column.
 */
package com.torvoza.New.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A renamed table or column reaches the device only with a fresh database or a higher DB_VERSION
 * in DatabaseHelper, whose upgrade drops this table and all of its rows.
 */
@DatabaseTable(tableName = "ConfigHosData")//表名
public class ConfigHosData {
    /**
     * Stays 0 until ConfigHosDao.addConfig inserts the object; from then on it holds the
     * database-generated key that update and delete match on.
     */
    @DatabaseField(generatedId = true, columnName = "id", useGetSet = true)
    private int id;

    /**
     * Unset text columns are saved as null; unset ints save as 0 and unset booleans as false.
     */
    @DatabaseField(columnName = "mainText", useGetSet = true)
    private String mainText;

    /**
     * ORMLite derives the accessor names getMainText_2 and setMainText_2 from this field, so the
     * field and both methods must be renamed together.
     */
    @DatabaseField(columnName = "mainText_2", useGetSet = true)
    private String mainText_2;

    @DatabaseField(columnName = "pagerWith", useGetSet = true)
    private int pagerWith;

    @DatabaseField(columnName = "pagerHeight", useGetSet = true)
    private int pagerHeight;

    @DatabaseField(columnName = "textH", useGetSet = true)
    private int textH;

    @DatabaseField(columnName = "textWdigital", useGetSet = true)
    private int textWdigital;

    @DatabaseField(columnName = "textW", useGetSet = true)
    private int textW;

    @DatabaseField(columnName = "shangkong", useGetSet = true)
    private int shangkong;

    @DatabaseField(columnName = "xiakong", useGetSet = true)
    private int xiakong;

    @DatabaseField(columnName = "hengpian", useGetSet = true)
    private int hengpian;

    @DatabaseField(columnName = "shupian", useGetSet = true)
    private int shupian;

    @DatabaseField(columnName = "huabian", useGetSet = true)
    private int huabian;

    @DatabaseField(columnName = "huabianMargin", useGetSet = true)
    private int huabianMargin;

    /**
     * Boolean columns use isReverse and isCutline as their getters.
     */
    @DatabaseField(columnName = "reverse", useGetSet = true)
    private boolean reverse;

    @DatabaseField(columnName = "cutline", useGetSet = true)
    private boolean cutline;

    @DatabaseField(columnName = "yanwei", useGetSet = true)
    private int yanwei;

    public int getId() {
        return id;
    }

    /**
     * ORMLite sets this after insert and on every query; changing it by hand makes updateConfig
     * and delConfig target whatever row has the new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getMainText_2() {
        return mainText_2;
    }

    public void setMainText_2(String mainText_2) {
        this.mainText_2 = mainText_2;
    }

    public int getPagerWith() {
        return pagerWith;
    }

    public void setPagerWith(int pagerWith) {
        this.pagerWith = pagerWith;
    }

    public int getPagerHeight() {
        return pagerHeight;
    }

    public void setPagerHeight(int pagerHeight) {
        this.pagerHeight = pagerHeight;
    }

    public int getTextH() {
        return textH;
    }

    public void setTextH(int textH) {
        this.textH = textH;
    }

    public int getTextWdigital() {
        return textWdigital;
    }

    public void setTextWdigital(int textWdigital) {
        this.textWdigital = textWdigital;
    }

    public int getTextW() {
        return textW;
    }

    public void setTextW(int textW) {
        this.textW = textW;
    }

    public int getShangkong() {
        return shangkong;
    }

    public void setShangkong(int shangkong) {
        this.shangkong = shangkong;
    }

    public int getXiakong() {
        return xiakong;
    }

    public void setXiakong(int xiakong) {
        this.xiakong = xiakong;
    }

    public int getHengpian() {
        return hengpian;
    }

    public void setHengpian(int hengpian) {
        this.hengpian = hengpian;
    }

    public int getShupian() {
        return shupian;
    }

    public void setShupian(int shupian) {
        this.shupian = shupian;
    }

    public int getHuabian() {
        return huabian;
    }

    public void setHuabian(int huabian) {
        this.huabian = huabian;
    }

    public int getHuabianMargin() {
        return huabianMargin;
    }

    public void setHuabianMargin(int huabianMargin) {
        this.huabianMargin = huabianMargin;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isCutline() {
        return cutline;
    }

    public void setCutline(boolean cutline) {
        this.cutline = cutline;
    }

    public int getYanwei() {
        return yanwei;
    }

    /**
     * Any new column needs its field, annotation, getter and setter added at the same time.
     */
    public void setYanwei(int yanwei) {
        this.yanwei = yanwei;
    }
}
