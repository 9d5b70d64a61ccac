package n1;

import android.view.WindowManager;

public class WindowHelper {
    /**
     * Sets how the window lays out around a display cutout (API 28 and up); the caller hands the
     * params back to the window.
     */
    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
