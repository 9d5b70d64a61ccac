/*
 * Drives AppActivity under Robolectric: each test gets a freshly launched activity whose startup
 * ad loads have already answered. It then calls the activity's static methods and checks what they
 * leave behind: banner visibility, the Unity placements recorded in UnityAds.shown, the rewards
 * recorded in ShadowAppActivity.paid, and the intents started. The fill and skip switches and the
 * shown and paid lists are static and shared, so start resets them before each test. Ad callbacks
 * arrive as posts to the main looper, so every load or show is followed by idle() before its
 * effect is checked.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import iap.PurchaseManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job of AppActivity, started as Android starts it, with the stand-ins of stubs/ answering. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Each show method and the reward it pays. */
    private static final String[][] REWARDS = {
            {"ShowRewardVideo", "RewardVideo(150)"}, {"ShowGemsVideo", "GemsReward(2)"},
            {"ShowFullGem", "FullGemsReward(8)"}, {"ShowFullPvp", "FullPvpsReward(5)"},
            {"ShowRecoverVideo", "RecoverReward(1)"}, {"ShowDoubleVideo", "DoubleReward(1)"},
            {"ShowX2Video", "X2Reward(1)"}, {"ShowSkipVideo", "SkipReward(1)"},
            {"ShowResetVideo", "ResetReward(1)"}, {"ShowFullHpVideo", "FullHpReward(1)"},
            {"ShowVideoHero", "HeroReward(1)"}, {"ShowAdsAtkVideo", "AdsAtk(1)"},
            {"ShowAdsHpVideo", "AdsHp(1)"}, {"ShowAdsPowerVideo", "AdsPower(1)"}};
    /** Each link, its address and what it logs when no app can open it. */
    private static final String[][] LINKS = {
            {"OpenFacebook", "https://www.facebook.com/groups/example-group/", "unable to find Link Facebook"},
            {"OpenHotGame", "https://play.google.com/store/apps/developer?id=ExampleStudio", "unable to find Link HotGame"},
            {"OpenYoutube", "https://www.youtube.com/channel/example-channel", "unable to find Link youtube"},
            {"launchMarket", "market://details?id=org.cocos2dx.cpp", "unable to find market app"}};

    /**
     * The instance launched for the current test; AppActivity._appActiviy is expected to point to
     * it.
     */
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Reset before launching, since an earlier test may have turned fill off or skip on, and
        // the launch already loads ads.
        MobileAds.fill = true;
        UnityAds.fill = true;
        UnityAds.skip = false;
        activity = Launch.start(Launch.build());
        // Cleared after launch so the lists hold only what this test's own calls record.
        ShadowAppActivity.paid.clear();
        UnityAds.shown.clear();
    }

    @Test
    public void startSetsUpTheFirstInstanceWithHiddenBannersAndLoadedAds() throws Exception {
        assertSame(activity, AppActivity._appActiviy);
        // The value 1 equals LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES of
        // WindowManager.LayoutParams, which the activity is expected to set while it is created.
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertNotNull(purchaseManagerOf(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly two views are expected in content: the top and bottom banners that banner()
        // tells apart by vertical gravity.
        assertEquals(2, content.getChildCount());
        assertShown(banner(Gravity.TOP), false);
        assertShown(banner(Gravity.BOTTOM), false);
        assertTrue(AppActivity.IsLoadInter());
        assertTrue(AppActivity.IsVideoRequest());

        // A later instance that is not the task root must leave the static reference on the first
        // one.
        startSecondInstance();
        assertSame(activity, AppActivity._appActiviy);
    }

    @Test
    public void bannersShowOneAtATimeHideAndReportAFailedLoad() throws Exception {
        AdView top = banner(Gravity.TOP), bottom = banner(Gravity.BOTTOM);
        // Only one banner shows at a time: showTopAd then showBotAd leaves only the bottom one
        // visible, and showTopAd again switches back.
        AppActivity.showTopAd();
        AppActivity.showBotAd();
        assertShown(top, false);
        assertShown(bottom, true);
        AppActivity.showTopAd();
        assertShown(top, true);
        assertShown(bottom, false);
        assertTrue(AppActivity.IsShowBanner());
        AppActivity.hideTopAd();
        assertShown(top, false);
        assertFalse(AppActivity.IsShowBanner());
        AppActivity.showBotAd();
        AppActivity.hideBotAd();
        assertShown(bottom, false);
        assertFalse(AppActivity.IsShowBanner());

        assertTrue(AppActivity.IsLoadedBanner());
        // With fill off, the reload fails asynchronously, so idle() must run before IsLoadedBanner
        // turns false.
        MobileAds.fill = false;
        AppActivity.loadBannerTop();
        idle();
        assertFalse(AppActivity.IsLoadedBanner());

        // Before the Google SDK is ready there is no banner view yet.
        Field bottomBanner = AppActivity.class.getDeclaredField("bottom_banner_adView");
        // Nulling the static field recreates the state before the view exists; IsShowBanner must
        // then return false.
        bottomBanner.setAccessible(true);
        bottomBanner.set(null, null);
        assertFalse(AppActivity.IsShowBanner());
    }

    @Test
    public void interstitialShowsOnceThenUnityOrAReloadTakesItsPlace() {
        assertTrue(AppActivity.IsLoadInter());
        // The first show uses the loaded Google interstitial and consumes it, so Unity is not
        // touched.
        AppActivity.ShowFullscreenAd();
        idle();
        assertFalse(AppActivity.IsLoadInter());
        assertTrue(UnityAds.shown.isEmpty());

        // With no Google interstitial loaded, the next show falls back to Unity's
        // Interstitial_Android placement.
        AppActivity.ShowFullscreenAd();
        idle();
        assertEquals(List.of("Interstitial_Android"), UnityAds.shown);

        // With Unity not initialized, the call reloads the Google interstitial instead, so
        // IsLoadInter is true again and shown keeps its single entry.
        UnityAds.initialized = false;
        AppActivity.ShowFullscreenAd();
        idle();
        assertTrue(AppActivity.IsLoadInter());
        assertEquals(1, UnityAds.shown.size());
        assertFalse(AppActivity.IsCloseInter());
    }

    @Test
    public void eachRewardedVideoPaysItsOwnRewardOnceAndLoadsTheNext() throws Exception {
        for (String[] reward : REWARDS) {
            // Invoked by reflection from REWARDS; each must pay exactly its own reward, such as
            // GemsReward(2) for ShowGemsVideo, and request the next video so the following row
            // finds one loaded.
            AppActivity.class.getMethod(reward[0]).invoke(null);
            idle();
            assertEquals(reward[0], List.of(reward[1]), ShadowAppActivity.paid);
            assertTrue(AppActivity.IsComplete());
            assertTrue(AppActivity.IsVideoRequest());
            ShadowAppActivity.paid.clear();
        }
        AppActivity.SetIsCompleteFalse();
        assertFalse(AppActivity.IsComplete());

        // With both networks out of fill, no video is loaded, so the show pays nothing.
        MobileAds.fill = false;
        UnityAds.fill = false;
        AppActivity.loadRewardedVideoAd();
        idle();
        AppActivity.ShowRewardVideo();
        idle();
        assertTrue(ShadowAppActivity.paid.isEmpty());
    }

    @Test
    public void unityPaysTheSameRewardsForACompletedViewAndNothingForASkippedOne() throws Exception {
        // Google fill is off, so no rewarded ad is loaded from Google; LoadUnity loads Unity's
        // placement, and every show goes to Unity.
        MobileAds.fill = false;
        AppActivity.loadRewardedVideoAd();
        idle();
        AppActivity.LoadUnity();
        idle();
        for (String[] reward : REWARDS) {
            AppActivity.class.getMethod(reward[0]).invoke(null);
            idle();
            assertEquals(reward[0], List.of(reward[1]), ShadowAppActivity.paid);
            ShadowAppActivity.paid.clear();
        }
        // Fourteen Rewarded_Android entries, one per REWARDS row: each show used up the placement,
        // and the next one needed a reload.
        assertEquals(Collections.nCopies(REWARDS.length, "Rewarded_Android"), UnityAds.shown);

        // A skipped Unity view pays nothing, yet IsComplete turns true and a new video is
        // requested.
        UnityAds.skip = true;
        AppActivity.SetIsCompleteFalse();
        AppActivity.ShowGemsVideo();
        idle();
        assertTrue(ShadowAppActivity.paid.isEmpty());
        assertTrue(AppActivity.IsComplete());
        assertTrue(AppActivity.IsVideoRequest());
        UnityAds.skip = false;
        // After skip is turned off, the next show pays again, which proves the reload after the
        // skip worked.
        AppActivity.ShowRewardVideo();
        idle();
        assertEquals(List.of("RewardVideo(150)"), ShadowAppActivity.paid);
    }

    @Test
    public void linksOpenTheirOwnAddressAndLogWhenNoAppCan() throws Exception {
        for (String[] link : LINKS) {
            // Each link must start an ACTION_VIEW intent that carries its own address from LINKS.
            AppActivity.class.getMethod(link[0]).invoke(null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getDataString());
        }
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so each link then takes its logging path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String[] link : LINKS) {
            AppActivity.class.getMethod(link[0]).invoke(null);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The last message under this tag must be the link's own message from LINKS.
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LOG================");
            assertEquals(link[2], logs.get(logs.size() - 1).msg);
        }
    }

    @Test
    public void purchaseManagerIsTheCurrentCocosActivitysOwn() throws Exception {
        PurchaseManager first = purchaseManagerOf(activity);
        // The first instance owns the manager that getPurchaseManager returns.
        assertSame(first, AppActivity.getPurchaseManager());

        // The second instance is the one created last and starts with no manager.
        // getPurchaseManager then creates one, stores it on that instance rather than on
        // _appActiviy, and returns the same one on the next call.
        AppActivity second = startSecondInstance();
        assertNull(purchaseManagerOf(second));
        PurchaseManager made = AppActivity.getPurchaseManager();
        assertNotSame(first, made);
        assertSame(made, purchaseManagerOf(second));
        assertSame(made, AppActivity.getPurchaseManager());
    }

    @Test
    public void offlineTheGameIsToldNoAdIsReady() {
        // Online and after showTopAd, all four queries are expected to be true.
        AppActivity.showTopAd();
        assertTrue(AppActivity.isNetworkConnected());
        assertTrue(AppActivity.IsLoadInter());
        assertTrue(AppActivity.IsVideoRequest());
        assertTrue(AppActivity.IsShowBanner());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing the active network makes isNetworkConnected false. Each readiness query must
        // then also report false, though the ads stay loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isNetworkConnected());
        assertFalse(AppActivity.IsLoadInter());
        assertFalse(AppActivity.IsVideoRequest());
        assertFalse(AppActivity.IsShowBanner());
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which is how the ad callbacks and show results
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an instance that is not the task root, as Android may on a second launch. */
    private static AppActivity startSecondInstance() throws Exception {
        ActivityController<AppActivity> second = Launch.build();
        // Set before start so the activity sees itself as not the task root while it is being
        // created.
        shadowOf(second.get()).setIsTaskRoot(false);
        return Launch.start(second);
    }

    private static PurchaseManager purchaseManagerOf(AppActivity activity) throws Exception {
        // Read by reflection because calling getPurchaseManager could create a manager instead of
        // showing the instance's own value.
        Field field = AppActivity.class.getDeclaredField("mPurchaseManager");
        field.setAccessible(true);
        return (PurchaseManager) field.get(activity);
    }

    /** The banner that AppActivity pinned to the given edge of its content view. */
    private AdView banner(int edge) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Only the vertical part of the gravity is compared, so a horizontal setting does not
            // matter; the cast expects FrameLayout params on every child.
            if ((((FrameLayout.LayoutParams) child.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK) == edge) {
                return (AdView) child;
            }
        }
        throw new AssertionError("no banner at " + edge);
    }

    private static void assertShown(AdView banner, boolean shown) {
        // A shown banner is expected to be VISIBLE and enabled, and a hidden one INVISIBLE, not
        // GONE, and disabled.
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, banner.getVisibility());
        assertEquals(shown, banner.isEnabled());
    }
}
