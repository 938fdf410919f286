package app.listener;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;

/**
 * Serves both an activity-result callback and the SDK initialization listener for
 * TruthDareActivity. The int constructor argument is never read.
 */
public final class TruthDareInitCallback implements ActivityResultCallback<ActivityResult>, AppLovinSdk.SdkInitializationListener {

    public final TruthDareActivity activity;

    public TruthDareInitCallback(TruthDareActivity truthDareActivity, int i) {
        this.activity = truthDareActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        Activity truthDareActivity = this.activity;
        // Any returned result closes this screen with RESULT_OK, whatever its own result code.
        truthDareActivity.setResult(Activity.RESULT_OK);
        truthDareActivity.finish();
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        TruthDareActivity truthDareActivity = this.activity;
        // Each initialization callback creates a new interstitial and replaces any earlier one
        // held in mInterstitialOnBack.
        MaxInterstitialAd newInterstitial = new MaxInterstitialAd(truthDareActivity.getString(R.string.applovin_interstitial_on_back_unit_id), truthDareActivity);
        // The field is assigned before the listener is attached and the load starts, so later
        // reads of mInterstitialOnBack see this ad.
        truthDareActivity.mInterstitialOnBack = newInterstitial;
        newInterstitial.setListener(new InterstitialAdListener(truthDareActivity));
        newInterstitial.loadAd();
    }
}
