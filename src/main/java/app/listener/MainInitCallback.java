package app.listener;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;

/**
 * 0: the settings closed, so they are applied; 1: a game closed; 2: the ad SDK is ready, so the
 * banner is shown and loaded.
 */
public final class MainInitCallback implements ActivityResultCallback<ActivityResult>,
        AppLovinSdk.SdkInitializationListener {

    public final MainActivity activity;
    public final int mode;

    public MainInitCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (mode == 0) {
            activity.applyEliminate(null);
        }
        activity.updateStartButton();
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        activity.viewMain.containerAds.setVisibility(View.VISIBLE);
        activity.viewMain.mainAdsBanner.loadAd();
    }
}
