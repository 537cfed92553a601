/*
 * Holds one process-wide setting, whether the status bar is visible, and applies it to an
 * activity's window when attach is called. The instance is shared, so a value set for one activity
 * stays in force for every later attach until it is changed; set it right before attaching.
 */
package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** Puts an activity into full screen: {@code setStatusBarVisible(false).attach(activity)}. */
public final class FullScreenHelper {

    private static final FullScreenHelper INSTANCE = new FullScreenHelper();

    private boolean statusBarVisible = true;

    private FullScreenHelper() {
    }

    public static FullScreenHelper getInstance() {
        return INSTANCE;
    }

    public FullScreenHelper setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        return this;
    }

    /** Applies the settings to the activity's window: hidden status bar means immersive full screen. */
    public void attach(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The visible branch replaces all system UI flags with SYSTEM_UI_FLAG_VISIBLE, so it also
        // clears flags set earlier, such as the light status bar from ActivityUtils.
        if (statusBarVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sticky immersive mode lets a swipe bring the bars back for a moment; the layout
            // flags keep content drawn behind the bars, so it does not jump when they appear.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }
}
