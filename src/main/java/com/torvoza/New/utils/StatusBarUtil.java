/*
 * Switches the status-bar text between dark and light by toggling one system UI flag on the
 * activity's decor view, leaving the other flags as they were.
 */
package com.torvoza.New.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark status-bar text when dark is true, light text otherwise (Android 6 and later).
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // Below API 23 the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
