/*
 * Holds the main screen's views in final fields: the grass background, the new game, play now and
 * settings buttons, the ad banner inside its container, and the wheel inside its container.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.galvivo.truth_or_dare_indonesia.wheel.WheelView;

/**
 * Views of activity_main, as MainActivity looks them up.
 */
public final class MainViewBinding {
    public final ConstraintLayout root;
    public final ImageView bgGrass;
    public final TextView btnNewGame;
    public final TextView btnPlayNow;
    public final ImageView btnSetting;
    /**
     * Made visible once the ad SDK reports that it is ready; the banner inside it is loaded at
     * that point.
     */
    public final FrameLayout containerAds;
    public final MaxAdView mainAdsBanner;
    public final FrameLayout wheelContainer;
    /**
     * The play now button sets this wheel's tick count and spinning flag.
     */
    public final WheelView wheelView;

    public MainViewBinding(ConstraintLayout root, ImageView bgGrass, TextView btnNewGame, TextView btnPlayNow,
                           ImageView btnSetting, FrameLayout containerAds, MaxAdView mainAdsBanner,
                           FrameLayout wheelContainer, WheelView wheelView) {
        this.root = root;
        this.bgGrass = bgGrass;
        this.btnNewGame = btnNewGame;
        this.btnPlayNow = btnPlayNow;
        this.btnSetting = btnSetting;
        this.containerAds = containerAds;
        this.mainAdsBanner = mainAdsBanner;
        this.wheelContainer = wheelContainer;
        this.wheelView = wheelView;
    }
}
