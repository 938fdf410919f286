/*
 * Handles interstitial ad events for the truth-or-dare screen. A display failure and a dismissal
 * both pass control to the activity's finishOrShowOtherApps, so the exit runs whether or not the
 * ad was seen.
 */
package app.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;

public final class InterstitialAdListener implements MaxAdListener {

    public final TruthDareActivity activity;

    public InterstitialAdListener(TruthDareActivity truthDareActivity) {
        this.activity = truthDareActivity;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        TruthDareActivity truthDareActivity = this.activity;
        truthDareActivity.finishOrShowOtherApps();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        TruthDareActivity truthDareActivity = this.activity;
        truthDareActivity.finishOrShowOtherApps();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }
}
