// Stand-in for cocos2d-x's Cocos2dxHelper (stubs/, see README): it keeps the Cocos activity created last.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
