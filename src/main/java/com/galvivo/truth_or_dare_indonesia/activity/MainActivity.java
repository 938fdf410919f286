/*
 * Hosts the main screen: a spinning wheel of player names, three buttons and an ad banner, backed
 * by a Room database that stores one preference record. onCreate opens the database, binds the
 * layout views, loads the preference, fills the wheel and wires the click and wheel listeners. If
 * the preference lacks the "setLang" marker, it starts the language screen first. isGameReady and
 * updateStartButton re-check the saved state and the wheel to label the play button. The Handler
 * and the database are shared by the delayed tasks and callbacks, and both are released in
 * onDestroy.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.Room;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;
import com.galvivo.truth_or_dare_indonesia.wheel.WheelView;
import com.safedk.android.utils.Logger;

import binding.MainViewBinding;

import app.listener.ItemSelectListener;
import app.listener.MainButtonListener;
import app.listener.MainDelayedTask;
import app.listener.MainInitCallback;
import app.listener.PreferenceLoader;
import app.listener.PreferenceSaver;

import config.LanguageConfig;

import locale.ContextLocale;

import model.WheelItem;

import java.util.ArrayList;

public final class MainActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy, so it is only usable between those two calls.
     */
    public AppDatabase db;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both launchers are registered during field initialisation, because registerForActivityResult
     * must run before the activity is started. They differ only in the index given to
     * MainInitCallback.
     */
    public final ActivityResultLauncher<Intent> settingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MainInitCallback(this, 0)
    );
    public final ActivityResultLauncher<Intent> playNowLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MainInitCallback(this, 1)
    );
    /**
     * Set only when more than one saved name exists; with placeholder players it stays 0, so
     * isGameReady returns false.
     */
    public int playerCount;
    public boolean backPressedOnce = false;

    public MainViewBinding viewMain;

    /**
     * Requires at least two players, a non-empty wheel pool and at least one truth question and
     * one dare challenge. If no preference is stored, a fresh PreferenceEntity is saved and
     * checked instead. For example, with 5 placeholder players, playerCount is 0 and the result is
     * false whatever the lists hold.
     */
    public final boolean isGameReady() {
        PreferenceEntity pref = PreferenceLoader.loadPreference(db, "db");
        PreferenceEntity preference = pref != null
                ? pref
                : PreferenceSaver.savePreference(db.preferenceDao(), new PreferenceEntity(), db);
        boolean multiPlayer = playerCount >= 2;
        boolean wheelFilled = viewMain.wheelView.getPiePoolTotal() > 0;
        boolean truthReady = preference.truthQuestion.size() > 0;
        boolean dareReady = preference.dareChallenge.size() > 0;
        return multiPlayer && wheelFilled && truthReady && dareReady;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Language comes from the "config" SharedPreferences with "en" as the default. The extra
        // null check also covers a stored null value.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("config", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");
        // Wrapping the base context here, before onCreate, makes every later getString call use
        // the chosen locale.
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(newBase,
                new LanguageConfig(language != null ? language : "en").locale)));
    }

    /**
     * A null argument means the preference is loaded, or a default is created and saved, before
     * the wheel's elimination setting is applied.
     */
    public final void applyEliminate(PreferenceEntity pref) {
        PreferenceEntity preference;
        if (pref == null) {
            PreferenceEntity loaded = PreferenceLoader.loadPreference(db, "db");
            preference = loaded != null
                    ? loaded
                    : PreferenceSaver.savePreference(db.preferenceDao(), new PreferenceEntity(), db);
        } else {
            preference = pref;
        }
        viewMain.wheelView.setEliminate(preference.playerEliminate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main-thread queries are allowed because the DAO is called directly in onCreate and the
        // other UI methods. On a schema version change with no migration, the destructive fallback
        // drops the stored data. NewGameActivity opens the same "db_tod" file.
        db = Room
                .databaseBuilder(this, AppDatabase.class, "db_tod")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that is absent. If btnPlayNow is missing, the error reports R.id.btnPlayNow.
        int missingId = R.id.bgGrass;
        ImageView bgGrass = ViewBindings.findChildViewById(view, R.id.bgGrass);
        if (bgGrass != null) {
            missingId = R.id.btnNewGame;
            TextView btnNewGame = ViewBindings.findChildViewById(view, R.id.btnNewGame);
            if (btnNewGame != null) {
                missingId = R.id.btnPlayNow;
                TextView btnPlayNow = ViewBindings.findChildViewById(view, R.id.btnPlayNow);
                if (btnPlayNow != null) {
                    missingId = R.id.btnSetting;
                    ImageView btnSetting = ViewBindings.findChildViewById(view, R.id.btnSetting);
                    if (btnSetting != null) {
                        missingId = R.id.containerAds;
                        FrameLayout containerAds = ViewBindings.findChildViewById(view, R.id.containerAds);
                        if (containerAds != null) {
                            missingId = R.id.mainAdsBanner;
                            MaxAdView mainAdsBanner = ViewBindings.findChildViewById(view, R.id.mainAdsBanner);
                            if (mainAdsBanner != null) {
                                missingId = R.id.wheelContainer;
                                FrameLayout wheelContainer = ViewBindings.findChildViewById(view,
                                        R.id.wheelContainer);
                                if (wheelContainer != null) {
                                    missingId = R.id.wheelView;
                                    WheelView wheelView = ViewBindings.findChildViewById(view, R.id.wheelView);
                                    if (wheelView != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        viewMain = new MainViewBinding(root, bgGrass, btnNewGame, btnPlayNow,
                                                btnSetting, containerAds, mainAdsBanner, wheelContainer, wheelView);

                                        setContentView(root);

                                        PreferenceEntity preference = db.preferenceDao().getPreference();
                                        PreferenceEntity pref = preference != null ? preference : PreferenceSaver.savePreference(db.preferenceDao(), new PreferenceEntity(), db);
                                        // finish() does not return, so the rest of onCreate still
                                        // runs for this instance after the language screen is
                                        // started.
                                        if (!(pref.extraInfo.contains("setLang"))) {
                                            Intent intentLanguage = new Intent(this, LanguageActivity.class);
                                            intentLanguage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intentLanguage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivityLogged(this, intentLanguage);
                                            finish();
                                        }
                                        ArrayList<WheelItem> items = new ArrayList<>();
                                        // One saved name, or none, is treated like an empty
                                        // roster, and five numbered placeholders are shown
                                        // instead.
                                        if (pref.playerNames.size() > 1) {
                                            for (String name : pref.playerNames) {
                                                items.add(new WheelItem(name));
                                            }
                                            playerCount = items.size();
                                        } else {
                                            // Placeholder players when fewer than two names are saved
                                            for (int i = 1; i <= 5; i++) {
                                                String name = "Player #" + i;
                                                items.add(new WheelItem(name));
                                            }
                                        }
                                        viewMain.wheelView.setItemList(items);
                                        // Sweep angles are recalculated right after the item list
                                        // is replaced, so the slices match the new count.
                                        viewMain.wheelView.recalculateSweep();
                                        applyEliminate(pref);

                                        // Must come after the wheel is filled, because isGameReady
                                        // reads the wheel's pool total.
                                        updateStartButton();


                                        handler.postDelayed(new MainDelayedTask(this, 1), 500);


                                        viewMain.wheelView.setWheelListener(new ItemSelectListener(this));

                                        viewMain.btnNewGame.setOnClickListener(new MainButtonListener(this, 0));

                                        viewMain.btnSetting.setOnClickListener(new MainButtonListener(this, 1));

                                        viewMain.btnPlayNow.setOnClickListener(new MainButtonListener(this, 2));

                                        // Re-reads the preference rather than reusing pref, so the
                                        // ad decision uses whatever is stored at this point.
                                        PreferenceEntity preferences = db.preferenceDao().getPreference();
                                        PreferenceEntity prefs = preferences != null
                                                ? preferences
                                                : PreferenceSaver.savePreference(db.preferenceDao(), new PreferenceEntity(), db);
                                        // The ad container is hidden in both branches. The
                                        // branches decide only whether the banner stops refreshing
                                        // or the ad SDK is initialised with a callback.
                                        viewMain.containerAds.setVisibility(View.GONE);

                                        if (prefs.bypassAds) {
                                            viewMain.mainAdsBanner.setVisibility(View.GONE);
                                            viewMain.mainAdsBanner.stopAutoRefresh();
                                        } else {
                                            AppLovinSdk.getInstance(this).setMediationProvider("max");
                                            AppLovinSdk.getInstance(this).initializeSdk(new MainInitCallback(this, 2));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Only the label changes: "play now" when isGameReady holds, otherwise "new game".
     */
    public final void updateStartButton() {
        viewMain.btnPlayNow.setText(getString(isGameReady() ? R.string.play_now
                : R.string.new_game));
    }

    /**
     * Holds the running animation so it can be reached after it starts.
     */
    public YoYo.YoYoString pulseAnimation;

    public final void startPlayNowAnimation() {
        // A repeat count of -1 makes the one-second pulse loop indefinitely until it is stopped
        // through pulseAnimation.
        pulseAnimation = YoYo.with(Techniques.Pulse).duration(1000)
                .repeat(-1)
                .playOn(viewMain.btnPlayNow);
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag, shows a toast and schedules MainDelayedTask index 0
        // after 2000 ms. A press while the flag is still true performs the normal back action.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.msg_on_back), Toast.LENGTH_SHORT).show();
            handler.postDelayed(new MainDelayedTask(this, 0), 2000);
        }
    }

    /**
     * The new-task and clear-task flags make MainActivity the only activity in a fresh task. The
     * caller is finished as well.
     */
    public static final void launch(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityLogged(activity, intent);
        activity.finish();
    }

    // SafeDK wrapper around Activity.startActivity
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is logged but not started.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks keeps the posted delayed tasks from running against the
        // destroyed activity or the closed database.
        handler.removeCallbacksAndMessages(null);
        db.close();
    }
}
