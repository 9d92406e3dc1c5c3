/*
 * Stand-in for the Cocos2d-x engine's script bridge (not served by any registry). It evaluates
 * nothing: it logs each script, so that a run can read what the game was told.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
