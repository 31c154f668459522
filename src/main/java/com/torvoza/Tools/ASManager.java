package com.torvoza.Tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON in the app's own preferences file, one entry per class, so they survive a
 * restart of the app.
 */
public class ASManager {

    /**
     * The preferences file that holds the stored objects, the signed-in user among them.
     */
    public static final String NAME = "ASManager";

    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * The stored object of that class, or a new one when none is stored.
     */
    public static <T> T getASObject(Class<T> cls) {
        String json = preferences().getString(cls.getName(), null);
        if (json != null) {
            return new Gson().fromJson(json, cls);
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName() + " has no public no-argument constructor", e);
        }
    }

    public static void saveObject(Object object) {
        preferences().edit().putString(object.getClass().getName(), new Gson().toJson(object)).commit();
    }

    private static SharedPreferences preferences() {
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
