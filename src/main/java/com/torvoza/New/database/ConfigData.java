/*
 * Holds one stored configuration as a row of the ConfigData table, mapped by ORMLite annotations:
 * two text values, a set of integer settings and two boolean flags. ConfigDao passes these objects
 * to and from the database, and because every field sets useGetSet, ORMLite reads and writes each
 * column through the matching getter and setter rather than through the field itself.
 */
package com.torvoza.New.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Changing this table name or any column below reaches the device only on a fresh database or
 * after DB_VERSION in DatabaseHelper is raised, which drops the old table together with its rows.
 */
@DatabaseTable(tableName = "ConfigData")//表名
public class ConfigData {
    /**
     * Left at 0 until ConfigDao.addConfig stores the object; afterwards it holds the generated key
     * that update and delete use to find the row.
     */
    @DatabaseField(generatedId = true, columnName = "id", useGetSet = true)
    private int id;

    /**
     * String columns are stored as null when never set, while the int and boolean columns below
     * default to 0 and false.
     */
    @DatabaseField(columnName = "mainText", useGetSet = true)
    private String mainText;

    /**
     * With useGetSet, ORMLite finds getMainText_2 and setMainText_2 from this field name, so
     * renaming the field or either method breaks the mapping.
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
     * The boolean columns are read through the is-prefixed getters isReverse and isCutline.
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
     * Normally set only by ORMLite; assigning another id before updateConfig or delConfig makes
     * those calls act on that other row.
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
     * Adding a column means adding the field, its annotation and a matching getter and setter
     * together.
     */
    public void setYanwei(int yanwei) {
        this.yanwei = yanwei;
    }
}
