/*
 * Stand-in for the Cocos2d-x engine's activity (not served by any registry). The engine and its
 * renderer are not rebuilt: the main thread stands for the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
