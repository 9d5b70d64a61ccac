package iap;

import android.app.Activity;

/**
 * The game's purchase manager. AppActivity creates one per activity and hands it to the game
 * through getPurchaseManager(); nothing here calls any other member.
 */
public class PurchaseManager {
    private final Activity mActivity;

    public PurchaseManager(Activity activity) {
        mActivity = activity;
    }
}
