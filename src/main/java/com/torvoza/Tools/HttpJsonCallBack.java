package com.torvoza.Tools;

import org.json.JSONObject;

public interface HttpJsonCallBack {
    /**
     * Called on the main thread: success with the reply parsed as JSON, or false with the reason.
     */
    void onComplete(boolean success, JSONObject rspObj, String msg);
}
