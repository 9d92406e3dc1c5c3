/*
 * The game's activity. It becomes the instance that NativeInterfaces and ChannelHelper use, starts the
 * channel SDK's init, and gives the channel id that the manifest's CHANNEL meta-data sets.
 */
package org.cocos2dx.javascript;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ChannelHelper.initSdk();
    }

    public String getChannel() {
        try {
            return getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
