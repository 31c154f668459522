/*
 * Caches one ViewConfig behind a lazily created singleton, so callers share one settings object
 * until it is rebuilt or replaced. getInstance is not synchronized and keeps the context from its
 * first call; contexts passed later are ignored.
 */
package com.torvoza.New.Model;

import android.content.Context;

public class ViewConfigManager {

    private ViewConfig viewConfig;

    private static ViewConfigManager mInstance;

    private Context mContext;
    public ViewConfigManager(Context context){
        this.mContext = context;
    }
    public static ViewConfigManager getInstance(Context context){
        if(mInstance == null){
            mInstance = new ViewConfigManager(context);
        }
        return mInstance;
    }

    public ViewConfig getViewConfig(){
        if(this.viewConfig == null){
            this.viewConfig = new ViewConfig(mContext);
        }
        return this.viewConfig;
    }

    /**
     * Drops the cached config and rebuilds it at once, so the new instance re-reads the
     * preferences.
     */
    public void clearViewConfig(){
        if(this.viewConfig!=null){
            this.viewConfig = null;
        }
        this.viewConfig = getViewConfig();
    }

    /**
     * Replaces the shared instance; passing null makes the next getViewConfig rebuild it from
     * preferences.
     */
    public void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }
}
