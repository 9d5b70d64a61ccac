/*
 * Runs the game's Android activity and gives native game code static methods for banners,
 * full-screen ads, rewarded videos, store links and purchases. onCreate starts Unity Ads and
 * Google Mobile Ads side by side. Once Google's SDK is ready, SetupAdmob adds a top and a bottom
 * banner and preloads an interstitial and a rewarded video. Each rewarded request arms one reward
 * flag and plays the Google video if one is held, otherwise a Unity video. When the video pays, a
 * fixed priority chain calls one native reward method, clears every flag and loads the next video.
 * All of this shares static fields, so _appActiviy and mContext must be set by onCreate before any
 * static method runs.
 */
package org.cocos2dx.cpp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.sdkbox.plugin.SDKBoxActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import iap.PurchaseManager;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Nearly every member is static so native code can call it without holding an instance. That is
 * why the activity that completes onCreate stores itself in _appActiviy.
 */
public class AppActivity extends SDKBoxActivity  {
    /**
     * Set in onCreate only when the activity is the root of its task. Every static ad, link and
     * network method dereferences it, so calling one before that assignment throws a
     * NullPointerException.
     */
    public static AppActivity _appActiviy = null;
    private static final String  APP_ID              =  "YOUR_ADMOB_APP_ID";
    /**
     * SetupAdmob gives both the top and the bottom AdView this same unit id.
     */
    private static final String  BD_UNIT_ID          =  "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Unit id passed to every interstitial load in LoadFullScreenAd.
     */
    private static final String  ID_UNIT_ID          =  "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Unit id passed to every Google rewarded load in loadRewardedVideoAd.
     */
    private static final String  VD_UNIT_ID          =  "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * Overlay positions for the two banners, built in SetupAdmob: full width, natural height,
     * pinned to the bottom or top edge and centred.
     */
    private static FrameLayout.LayoutParams top_banner_layout,bottom_banner_layout;
    private static final String TAG="LOG================";
    /**
     * Holds the loaded Google interstitial, or null while none is ready. The load callback sets
     * it, and a dismissal or show failure clears it, so a non-null value means the ad has not been
     * shown yet.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitial;
    /**
     * Both stay null until SetupAdmob runs. Every banner method checks for null first, so a call
     * made earlier does nothing.
     */
    private static AdView top_banner_adView=null,bottom_banner_adView=null;
    /**
     * Each banner keeps its first request, and loadBannerBot and loadBannerTop pass that same
     * object to loadAd again.
     */
    private static AdRequest top_banner_adView_request=null, bottom_banner_adView_request=null;
    /**
     * IsComplete goes false when a Show method starts a video and true once the video shows, pays
     * or fails, or a Unity load fails. Both banners share IsBannerLoad and IsBannerShow, so each
     * flag reflects whichever banner changed it last. Either network's load success sets
     * IsVideoLoaded, so the flag alone does not say which network holds the video.
     */
    private static boolean IsComplete,  IsBannerLoad,IsBannerShow, IsVideoLoaded,isGemReward,isCoinReward,isFullPvps;
    /**
     * Each of these reward flags belongs to one Show method, which arms it just before its video
     * starts. The pay-out calls the first armed flag in a fixed order, then clearRewards disarms
     * them all.
     */
    private static boolean isRecoverReward,isDoubleReward,isFullGems,isX2Reward, isFullHpReward,isSkipReward,isHeroReward,IsAdsAtk,IsAdsHp,IsAdsPower, isResetReward;

    /**
     * Native game entry points, implemented outside Java through JNI. Each receives the amount
     * fixed by the pay-out chain, for example 150 for RewardVideo and 8 for FullGemsReward.
     */
    native public static void RewardVideo(int value);
    native public static void RecoverReward(int value);
    native public static void DoubleReward(int value);
    native public static void FullGemsReward(int value);
    native public static void FullPvpsReward(int value);
    native public static void X2Reward(int value);
    native public static void SkipReward(int value);
    native public static void HeroReward(int value);
    native public static void FullHpReward(int value);
    native public static void ResetReward(int value);
    native public static void AdsAtk(int value);
    native public static void AdsHp(int value);
    native public static void AdsPower(int value);
    native public static void GemsReward(int value) ;

    /**
     * onCreate creates it, and getPurchaseManager creates one on demand when onCreate returned
     * before reaching that line.
     */
    private PurchaseManager mPurchaseManager;

    /**
     * isLoadedInter mirrors whether interstitial holds an ad. The interstitial load and
     * full-screen callbacks set both fields together.
     */
    private static boolean isConnectNet = false, isLoadedInter = false,isCloseInter = false;

    /**
     * Holds the Google rewarded video that is ready to show, or null. While it is non-null, every
     * Show method plays it instead of falling back to Unity.
     */
    private static com.google.android.gms.ads.rewarded.RewardedAd mRewardedVideoAd;

    /**
     * Application context rather than the activity. It is used only by isNetworkConnected to reach
     * the connectivity service.
     */
    private static Context mContext;


    /**
     * Sets up the window and both ad SDKs. Each SDK continues in its own completion listener, so
     * it is not fixed whether LoadUnity or SetupAdmob runs first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)   {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // An activity that is not the root of its task stops here, after the base setup. It leaves
        // _appActiviy, mContext and both ad SDKs untouched, so static callers still see whatever
        // an earlier instance stored, or null.
        if (!isTaskRoot()) {
            return;
        }
        // From API 28 on, SHORT_EDGES lets the window draw into the display cutout on the short
        // edges, so the game fills screens that have a notch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // The statics are assigned before either SDK starts because both completion listeners call
        // methods that read _appActiviy.
        mContext = getApplicationContext();
        _appActiviy = this;
        mPurchaseManager = new PurchaseManager(this);
        // The third argument turns Unity's test mode off. On success the first Unity rewarded
        // video is requested; on failure the error is only logged. LoadUnity, loadRewardedVideoAd
        // and ShowFullscreenAd check UnityAds.isInitialized before touching Unity.
        UnityAds.initialize(mContext, "YOUR_UNITY_GAME_ID",  false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                LoadUnity();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
            }
        });

        // SetupAdmob runs only once the Google SDK reports that initialisation is done, so neither
        // banner exists before that point.
        MobileAds.initialize(_appActiviy,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        SetupAdmob();
                    }
                }
        );
    }
    /**
     * Builds the bottom banner and then the top banner in the same way, preloads both full-screen
     * ads, and hides both banners. The game therefore starts with no banner visible and brings one
     * up later through showTopAd or showBotAd.
     */
    public void SetupAdmob()
    {
        // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM with CENTER_HORIZONTAL gravity place
        // the banner along the bottom edge of the content area.
        bottom_banner_layout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        bottom_banner_adView = new AdView(_appActiviy);
        bottom_banner_adView.setAdSize( AdSize.BANNER);
        bottom_banner_adView.setAdUnitId(BD_UNIT_ID);
        bottom_banner_adView_request = new AdRequest.Builder().build();
        // The load runs asynchronously, so the request can start before the view is added to the
        // layout.
        bottom_banner_adView.loadAd(bottom_banner_adView_request);

        bottom_banner_adView.setBackgroundColor(Color.BLACK);
        bottom_banner_adView.setBackgroundColor(Color.TRANSPARENT);
        // addContentView layers the banner over the existing game view rather than replacing it.
        addContentView(bottom_banner_adView, bottom_banner_layout);

        // Both banners' listeners write the single IsBannerLoad flag. For example, a bottom-banner
        // success followed by a top-banner failure leaves the flag false even though the bottom
        // banner holds an ad.
        bottom_banner_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                IsBannerLoad = false;
            }

            @Override
            public void onAdOpened() {
                IsBannerLoad = true;
            }

            @Override
            public void onAdLoaded() {
                IsBannerLoad = true;
            }
        });

        // Same overlay parameters as the bottom banner, but with TOP gravity.
        top_banner_layout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top_banner_adView = new AdView(_appActiviy);
        top_banner_adView.setAdSize( AdSize.BANNER);
        top_banner_adView.setAdUnitId(BD_UNIT_ID);
        top_banner_adView_request = new AdRequest.Builder().build();
        top_banner_adView.loadAd(top_banner_adView_request);

        top_banner_adView.setBackgroundColor(Color.BLACK);
        top_banner_adView.setBackgroundColor(Color.TRANSPARENT);
        addContentView(top_banner_adView, top_banner_layout);

        top_banner_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                IsBannerLoad = false;
            }

            @Override
            public void onAdOpened() {
                IsBannerLoad = true;
            }

            @Override
            public void onAdLoaded() {
                IsBannerLoad = true;
            }
        });
        // Preloads the interstitial and the rewarded video now that the Google SDK is ready. Both
        // calls post their work to the UI thread and return at once.
        LoadFullScreenAd();
        loadRewardedVideoAd();
        // Hiding both banners right after adding them leaves them disabled and invisible until a
        // show call. A banner that finishes loading in the meantime stays hidden.
        hideTopAd();
        hideBotAd();
    }

    /**
     * Opens a fixed web address with ACTION_VIEW. If no installed app can handle the intent,
     * startActivity throws ActivityNotFoundException, which is caught and logged, so the call
     * simply does nothing.
     */
    public static void OpenFacebook() {
        String uriLink = "https://www.facebook.com/groups/example-group/";
        Uri uri = Uri.parse(uriLink);

        Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            _appActiviy.startActivity(linkIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.d("LOG================", "unable to find Link Facebook");
        }
    }
    /**
     * Same pattern as OpenFacebook with a different fixed web address; a missing handler is only
     * logged.
     */
    public static void OpenHotGame() {
        String uriLink = "https://play.google.com/store/apps/developer?id=ExampleStudio";
        Uri uri = Uri.parse(uriLink);

        Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            _appActiviy.startActivity(linkIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.d("LOG================", "unable to find Link HotGame");
        }
    }
    /**
     * Same pattern as OpenFacebook with a different fixed web address; a missing handler is only
     * logged.
     */
    public static void OpenYoutube() {
        String uriLink = "https://www.youtube.com/channel/example-channel";
        Uri uri = Uri.parse(uriLink);

        Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            _appActiviy.startActivity(linkIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.d("LOG================", "unable to find Link youtube");
        }
    }

    /**
     * Builds a market-scheme details link from this app's own package name, so it points at this
     * app's store page. If no app handles that scheme, the exception is logged and nothing opens.
     */
    public static void launchMarket()
    {
        Uri uri = Uri.parse("market://details?id=" + _appActiviy.getPackageName());
        Log.d("LOG================", "market://details?id=" + _appActiviy.getPackageName());
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);

        try{
            _appActiviy.startActivity(linkIntent);
        } catch (ActivityNotFoundException e)
        {
            Log.d("LOG================", "unable to find market app");
        }
    }

    /**
     * Takes the activity from Cocos2dxHelper rather than _appActiviy and casts it to AppActivity.
     * It creates the manager on first use, which covers an instance whose onCreate returned early;
     * otherwise it returns the manager built in onCreate.
     */
    public static PurchaseManager getPurchaseManager() {
        AppActivity app = (AppActivity) Cocos2dxHelper.getActivity();
        if (app.mPurchaseManager == null) {
            app.mPurchaseManager = new PurchaseManager(app);
        }
        return app.mPurchaseManager;
    }

    //Load Banner
    public static void loadBannerBot() {
        // Reloads the bottom banner with its stored request. The call is posted to the UI thread
        // because AdView is a view, and before SetupAdmob the null check makes it do nothing.
        if (bottom_banner_adView != null) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bottom_banner_adView.loadAd(bottom_banner_adView_request);
                }
            });
        }
    }
    /**
     * Top-banner counterpart of loadBannerBot, with the same null check and UI-thread posting.
     */
    public static void loadBannerTop() {
        if (top_banner_adView != null) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    top_banner_adView.loadAd(top_banner_adView_request);
                }
            });
        }
    }

    /**
     * Disables and hides the top banner on the UI thread, doing each step only if it is still
     * needed. Either step clears IsBannerShow, which the bottom banner shares. INVISIBLE keeps the
     * view in the layout, so showing it again only flips visibility.
     */
    public static void hideTopAd() {

        if (top_banner_adView != null) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(top_banner_adView.isEnabled()) {
                        top_banner_adView.setEnabled(false);
                        IsBannerShow = false;
                    }
                    if(top_banner_adView.getVisibility() != View.INVISIBLE) {
                        top_banner_adView.setVisibility(View.INVISIBLE);
                        IsBannerShow = false;
                    }
                }
            });
        }
    }
    /**
     * Bottom-banner counterpart of hideTopAd. SetupAdmob calls it at start-up, and showTopAd calls
     * it before revealing the top banner.
     */
    public static void hideBotAd() {
        if (bottom_banner_adView != null) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bottom_banner_adView.isEnabled()) {
                        bottom_banner_adView.setEnabled(false);
                        IsBannerShow = false;
                    }
                    if(bottom_banner_adView.getVisibility() != View.INVISIBLE) {
                        bottom_banner_adView.setVisibility(View.INVISIBLE);
                        IsBannerShow = false;
                    }
                }
            });
        }
    }
    /**
     * Hides the bottom banner first so it does not stay up beside the top one. Both methods post
     * to the UI thread and the hide is posted first, so it runs first; on the UI thread itself,
     * runOnUiThread runs each runnable at once, in the same order.
     */
    public static void showTopAd() {
        hideBotAd();
        if (top_banner_adView != null) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // IsBannerShow turns true whenever the enabled state or the visibility
                    // actually changes. A banner that was already enabled and visible leaves the
                    // flag as it was.
                    if(!top_banner_adView.isEnabled()) {
                        top_banner_adView.setEnabled(true);
                        IsBannerShow = true;
                    }
                    if(top_banner_adView.getVisibility() == View.INVISIBLE) {
                        top_banner_adView.setVisibility(View.VISIBLE);
                        IsBannerShow = true;
                    }
                }
            });
        }
    }
    /**
     * Mirror of showTopAd: hides the top banner, then enables and reveals the bottom one.
     */
    public static void showBotAd() {
        hideTopAd();
        if (bottom_banner_adView != null) {
            _appActiviy.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!bottom_banner_adView.isEnabled()) {
                        bottom_banner_adView.setEnabled(true);
                        IsBannerShow = true;
                    }

                    if(bottom_banner_adView.getVisibility() == View.INVISIBLE) {
                        bottom_banner_adView.setVisibility(View.VISIBLE);
                        IsBannerShow = true;
                    }
                }
            });
        }
    }

    public static boolean IsCloseInter() {
        return isCloseInter;
    }
    /**
     * Returns the shared end-of-video flag; SetIsCompleteFalse resets it for the next round.
     */
    public static boolean IsComplete() {
        return IsComplete;
    }

    /**
     * Returns false whenever there is no network. Otherwise, while the flag is false, it posts a
     * re-check to the UI thread. Called from another thread, it returns the flag as it stood, and
     * the refreshed value appears only on a later call; once the flag is true, no re-check is
     * posted.
     */
    public static boolean IsLoadInter() {
        if(isNetworkConnected()) {
            if (!isLoadedInter) {
                _appActiviy.runOnUiThread(new Runnable() {
                    public void run() {
                        if (_appActiviy.interstitial != null) {
                            isLoadedInter = true;
                        } else {
                            isLoadedInter = false;
                        }
                    }
                });
            }
            return isLoadedInter;
        }
        else
            return false;
    }
    /**
     * Picks one source in order: the loaded Google interstitial, then Unity's interstitial
     * placement if the Unity SDK is up, and otherwise only a new Google load. In that last case
     * this call shows nothing, and a later call can show the result.
     */
    public static void ShowFullscreenAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (_appActiviy.interstitial != null) {
                    _appActiviy.interstitial.show(_appActiviy);
                }else if(UnityAds.isInitialized()){
                    UnityAds.show(_appActiviy, "Interstitial_Android");
                }else{
                    LoadFullScreenAd();
                }
            }
        });
    }
    /**
     * Requests a Google interstitial and keeps interstitial and isLoadedInter in step through the
     * callbacks. After a dismissal or show failure both are cleared, and the next ad comes from
     * another call here or from the fallback in ShowFullscreenAd.
     */
    public static void LoadFullScreenAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(_appActiviy,ID_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        _appActiviy.interstitial = null;
                        isLoadedInter = false;
                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        _appActiviy.interstitial = interstitialAd;
                        isLoadedInter = true;
                        Log.i(TAG, "onAdLoaded");
                        // The full-screen callback is attached to each new ad, so that ad's own
                        // dismissal or show failure clears the shared reference. ShowFullscreenAd
                        // then moves on to Unity or a reload.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                _appActiviy.interstitial = null;
                                isLoadedInter = false;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                _appActiviy.interstitial = null;
                                isLoadedInter = false;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Requests rewarded videos from both networks: LoadUnity first, which only acts while
     * IsVideoLoaded is false, then a Google load every time. Because either success sets
     * IsVideoLoaded, a Unity video that is already loaded makes the Unity request skip, but the
     * Google load still runs.
     */
    public static void loadRewardedVideoAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(UnityAds.isInitialized()){
                    LoadUnity();
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                // The Google load reports back asynchronously. Each success overwrites
                // mRewardedVideoAd, even when an earlier ad was still unshown.
                com.google.android.gms.ads.rewarded.RewardedAd.load(_appActiviy,VD_UNIT_ID, adRequest,
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d(TAG, loadAdError.getMessage());
                                mRewardedVideoAd = null;
                                IsVideoLoaded = false;
                            }

                            @Override
                            public void onAdLoaded(@NonNull com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
                                mRewardedVideoAd = rewardedAd;
                                IsVideoLoaded = true;
                                Log.d(TAG, "Ad was loaded.");
                                // The callback is attached to each new ad, so its own click,
                                // dismissal, failure and impression update the shared flags.
                                mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                        // A click marks the video as used, so IsVideoLoaded turns
                                        // false while mRewardedVideoAd still holds the ad.
                                        IsVideoLoaded = false;
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        // The Google rewarded ad can only be shown once. Clearing
                                        // the reference makes the Show methods fall back to Unity
                                        // until the next load succeeds; an ad that the reward's
                                        // new load already brought is kept.
                                        if (mRewardedVideoAd == rewardedAd) {
                                            mRewardedVideoAd = null;
                                            IsVideoLoaded = false;
                                        }
                                        // A video closed before its reward pays nothing later.
                                        clearRewards();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        // Unlike dismissal, a show failure clears the reference
                                        // without comparing it and disarms every reward flag, so
                                        // the armed reward is dropped.
                                        mRewardedVideoAd = null;
                                        IsVideoLoaded = false;
                                        clearRewards();
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                        // The round is marked complete as soon as the impression
                                        // is recorded, before any reward arrives. The pay-out
                                        // later sets IsComplete true again.
                                        IsVideoLoaded = false;
                                        IsComplete = true;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                        // Showing the video has the same effect on the flags as
                                        // the impression, so whichever callback fires first sets
                                        // them.
                                        IsVideoLoaded = false;
                                        IsComplete = true;
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Returns false when offline. Otherwise, if no video is flagged, it posts a reload to the UI
     * thread and returns IsVideoLoaded as it currently stands. Loads complete asynchronously, so
     * the mRewardedVideoAd check inside the runnable only sees an ad kept from an earlier load; a
     * new load's result shows on a later call.
     */
    public static boolean IsVideoRequest() {
        if(isNetworkConnected()) {
            _appActiviy.runOnUiThread(new Runnable() {
                public void run() {
                    if (IsVideoLoaded == false)
                    {
                        loadRewardedVideoAd();
                        if(mRewardedVideoAd != null)
                            IsVideoLoaded = true;
                    }
                }
            });
            return IsVideoLoaded;
        }
        else
            return false;
    }
    /**
     * Arms isCoinReward and resets IsComplete only when a video can actually start. It uses the
     * held Google ad first, and falls back to Unity when IsVideoLoaded says some video exists.
     * With neither, nothing is armed and IsComplete keeps its value. The Google path pays through
     * CollectRewardVideo from the earned-reward callback; the Unity path pays in ShowUnity's
     * completion listener.
     */
    public static void ShowRewardVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    // The flag must be armed before show is called, because the reward callback
                    // reads it to choose the pay-out. With only this flag armed, the chain reaches
                    // RewardVideo(150).
                    isCoinReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded) {
                    isCoinReward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow as ShowRewardVideo with isDoubleReward. It pays DoubleReward(1) unless a flag
     * earlier in the chain, such as isGemReward or isCoinReward, is also armed.
     */
    public static void ShowDoubleVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isDoubleReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isDoubleReward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow with IsAdsAtk, which sits late in the chain and pays AdsAtk(1). If isGemReward
     * were armed at the same time, GemsReward(2) would be paid instead.
     */
    public static void ShowAdsAtkVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    IsAdsAtk = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded) {
                    IsAdsAtk = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }
    /**
     * Same flow with IsAdsHp, which pays AdsHp(1) when no earlier flag in the chain is armed.
     */
    public static void ShowAdsHpVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    IsAdsHp = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    IsAdsHp = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }
    /**
     * Same flow with IsAdsPower, the last flag in the chain. It pays AdsPower(1) only when no
     * other flag is armed.
     */
    public static void ShowAdsPowerVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    IsAdsPower = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    IsAdsPower = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow with isFullGems. With no earlier flag armed, the chain skips four flags and calls
     * FullGemsReward(8).
     */
    public static void ShowFullGem() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isFullGems = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isFullGems = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }
    /**
     * Same flow with isFullPvps, which pays FullPvpsReward(5) when no earlier flag is armed.
     */
    public static void ShowFullPvp() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isFullPvps = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isFullPvps = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow with isFullHpReward, which pays FullHpReward(1) when no earlier flag is armed.
     */
    public static void ShowFullHpVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isFullHpReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isFullHpReward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }
    /**
     * Same flow with isResetReward, which pays ResetReward(1) when no earlier flag is armed.
     */
    public static void ShowResetVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isResetReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded) {
                    isResetReward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow with isRecoverReward, third in the chain, which pays RecoverReward(1).
     */
    public static void ShowRecoverVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isRecoverReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded) {
                    isRecoverReward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }
    /**
     * Same flow with isX2Reward, which pays X2Reward(1) when no earlier flag is armed.
     */
    public static void ShowX2Video() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isX2Reward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isX2Reward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow with isSkipReward, which pays SkipReward(1) when no earlier flag is armed.
     */
    public static void ShowSkipVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isSkipReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isSkipReward = true;
                    IsComplete = false;
                    ShowUnity();
                }
            }
        });
    }

    /**
     * Same flow with isHeroReward, which pays HeroReward(1) when no earlier flag is armed.
     */
    public static void ShowVideoHero() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isHeroReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded)
                {
                    isHeroReward = true;
                    IsComplete = false;
                    ShowUnity() ;
                }
            }
        });
    }
    /**
     * Same flow with isGemReward, the first flag in the chain, so GemsReward(2) is paid whenever
     * it is armed.
     */
    public static void ShowGemsVideo() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null)
                {
                    isGemReward = true;
                    IsComplete = false;
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            CollectRewardVideo();
                        }
                    });
                }
                else    if(IsVideoLoaded) {
                    isGemReward = true;
                    IsComplete = false;
                    ShowUnity() ;
                }

            }
        });
    }

    /**
     * Pays a Google rewarded video. It walks the flags in a fixed order and calls only the first
     * armed flag's native method, then disarms all flags, marks the round complete and starts the
     * next load. Example: ShowFullGem arms isFullGems; isGemReward, isCoinReward, isRecoverReward
     * and isDoubleReward are false, so FullGemsReward(8) is called. ShowUnity's completion
     * listener uses the same order and amounts, so both networks pay alike.
     */
    public static void CollectRewardVideo() {
        if (isGemReward) {
            GemsReward(2);
        }
        else if (isCoinReward) {
            RewardVideo(150);
        }
        else if (isRecoverReward) {
            RecoverReward(1);
        }
        else if (isDoubleReward) {
            DoubleReward(1);
        }

        else if (isFullGems) {
            FullGemsReward(8);
        }
        else if (isFullPvps) {
            FullPvpsReward(5);
        }
        else if (isX2Reward) {
            X2Reward(1);
        }
        else if (isSkipReward) {
            SkipReward(1);
        }
        else if (isResetReward) {
            ResetReward(1);
        }
        else if (isFullHpReward) {
            FullHpReward(1);
        }
        else if (isHeroReward) {
            HeroReward(1);
        }
        else if (IsAdsAtk) {
            AdsAtk(1);
        }
        else if (IsAdsHp) {
            AdsHp(1);
        }
        else if (IsAdsPower) {
            AdsPower(1);
        }
        // Clearing the flags before the reload means the next video starts with nothing armed, and
        // the dismissal that follows finds nothing left to pay.
        clearRewards();
        IsComplete = true;
        // The reload assigns a new ad only in its asynchronous callback. That callback can run
        // before this video is dismissed, which is why the dismissal handler compares references
        // before clearing.
        loadRewardedVideoAd();
    }
    /**
     * Disarms every reward flag once a video has ended, paid or not, so that no later video pays it.
     */
    private static void clearRewards() {
        isGemReward = isCoinReward = isFullPvps = isRecoverReward = isDoubleReward = isFullGems = false;
        isFullHpReward = isX2Reward = isSkipReward = isHeroReward = IsAdsAtk = IsAdsHp = IsAdsPower = isResetReward = false;
    }
    /**
     * Lets the game reset IsComplete directly; the Show methods also reset it whenever they start
     * a video.
     */
    public static void SetIsCompleteFalse() {
        IsComplete = false;
    }

    /**
     * Returns the load flag that the top and bottom banner listeners both write.
     */
    public static boolean IsLoadedBanner() {
        return IsBannerLoad;
    }
    /**
     * Returns false when offline. Otherwise, while the flag is false, it posts a check that sets
     * the flag from the bottom banner's enabled state alone, so a visible top banner does not make
     * it true. As with IsLoadInter, a caller off the UI thread sees the refreshed value only on a
     * later call.
     */
    public static boolean IsShowBanner() {
        if(isNetworkConnected()) {
            if (!IsBannerShow) {
                _appActiviy.runOnUiThread(new Runnable() {
                    public void run() {
                        if (bottom_banner_adView != null && bottom_banner_adView.isEnabled()) {
                            IsBannerShow = true;
                        } else {
                            IsBannerShow = false;
                        }
                    }
                });
            }
            return IsBannerShow;
        }
        else
            return false;
    }
    /**
     * Uses the application context saved in onCreate and counts a network that is still connecting
     * as connected. When there is no active network, getActiveNetworkInfo returns null and the
     * result is false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Requests a Unity rewarded video only when no video from either network is flagged and the
     * Unity SDK is initialised. A load failure clears IsVideoLoaded and also marks the round
     * complete.
     */
    public static void LoadUnity() {
        if(!IsVideoLoaded && UnityAds.isInitialized()) {
            UnityAds.load("Rewarded_Android", new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    IsVideoLoaded = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                    IsVideoLoaded = false;
                    IsComplete = true;
                }
            });
        }
    }

    /**
     * Shows the Unity rewarded placement without checking initialisation; the Show methods reach
     * it only after IsVideoLoaded was set. Start, click and failure all set IsComplete true, and
     * only onUnityAdsShowComplete decides whether the reward is paid.
     */
    public static void ShowUnity() {
        UnityAds.show(_appActiviy, "Rewarded_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                IsComplete = true;
                Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // A failed show pays nothing, so the armed flag is dropped here.
                clearRewards();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                IsComplete = true;
                Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                IsComplete = true;
                Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
                // Only the COMPLETED state pays, using the same order and amounts as
                // CollectRewardVideo. Example: with isSkipReward armed and no earlier flag armed,
                // SkipReward(1) is called.
                if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    if (isGemReward) {
                        GemsReward(2);
                    } else if (isCoinReward) {
                        RewardVideo(150);
                    } else if (isRecoverReward) {
                        RecoverReward(1);
                    } else if (isDoubleReward) {
                        DoubleReward(1);
                    } else if (isFullGems) {
                        FullGemsReward(8);
                    } else if (isFullPvps) {
                        FullPvpsReward(5);
                    } else if (isX2Reward) {
                        X2Reward(1);
                    } else if (isSkipReward) {
                        SkipReward(1);
                    } else if (isResetReward) {
                        ResetReward(1);
                    } else if (isFullHpReward) {
                        FullHpReward(1);
                    } else if (isHeroReward) {
                        HeroReward(1);
                    } else if (IsAdsAtk) {
                        AdsAtk(1);
                    } else if (IsAdsHp) {
                        AdsHp(1);
                    } else if (IsAdsPower) {
                        AdsPower(1);
                    }
                    clearRewards();
                    IsComplete = true;
                }
                else{
                    IsVideoLoaded = false;
                    // A skipped video pays nothing, now or on a later video.
                    clearRewards();
                }
                // The video is used up whatever the outcome. IsVideoLoaded is cleared before
                // LoadUnity because its !IsVideoLoaded check would otherwise skip the reload.
                IsVideoLoaded = false;
                IsComplete = true;
                LoadUnity();
            }
        });
    }
}
