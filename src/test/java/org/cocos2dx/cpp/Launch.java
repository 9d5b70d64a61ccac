package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android starts the activity of the manifest's launcher intent; Robolectric is that
 * host here. Run it with mvn -q test -Dtest=Launch; it prints what the game then reads.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Builds the activity that the launcher intent resolves to. */
    static ActivityController<AppActivity> build() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(AppActivity.class), launcher);
    }

    /** Creates, starts and resumes the activity as Android does, then lets the ad SDKs answer. */
    static AppActivity start(ActivityController<AppActivity> controller) {
        controller.create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void launch() throws Exception {
        start(build());
        System.out.println("IsLoadedBanner() = " + AppActivity.IsLoadedBanner());
        System.out.println("IsShowBanner()   = " + AppActivity.IsShowBanner());
        System.out.println("IsLoadInter()    = " + AppActivity.IsLoadInter());
        System.out.println("IsVideoRequest() = " + AppActivity.IsVideoRequest());
        System.out.println("IsComplete()     = " + AppActivity.IsComplete());
    }
}
