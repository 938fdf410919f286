/*
 * Runs one player's truth-or-dare turn. onCreate loads the settings row and the truth and dare
 * pools from a Room database, shows the player name from the intent, and attaches click listeners
 * built with codes 0, 1 and 2. showTruth and showDare each reveal one random entry, remove it from
 * its working list and set an opened flag. onBackPressed checks those flags: with a card revealed
 * it may save the shortened pools, then shows an ad or calls finishOrShowOtherApps; otherwise it
 * shows a warning. onCreate must run first, because db and viewMain are only set there.
 */
package com.galvivo.truth_or_dare_indonesia.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import app.listener.PreferenceLoader;
import app.listener.PreferenceSaver;
import app.listener.TruthDareClickListener;
import app.listener.TruthDareInitCallback;

import locale.ContextLocale;

import java.util.ArrayList;
import java.util.Collections;

import binding.TruthDareBinding;

import app.dialog.WarningDialog;

import config.LanguageConfig;

public final class TruthDareActivity extends AppCompatActivity
{
    public AppDatabase db;
    public TruthDareBinding viewMain;

    /**
     * Tied to the main looper; onDestroy drops any callbacks still pending on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only read in onBackPressed; while it is null or not ready, a finished turn goes straight to
     * finishOrShowOtherApps.
     */
    public MaxInterstitialAd mInterstitialOnBack;

    /**
     * Plays counter divisor: with totalPlays at 20 or 40 the other apps screen opens, at 21 the
     * activity just finishes.
     */
    public final int otherDelay = 20;
    /**
     * Final and set in the constructor, because activity result launchers must be registered
     * before the activity is started.
     */
    public final ActivityResultLauncher<Intent> otherAppsLauncher;
    public String name = "";
    /**
     * The defaults on truthAfterDare and challengeSkip hold only until onCreate overwrites them
     * from the stored row.
     */
    public boolean truthOpened,
                   dareOpened,
                   truthAfterDare = true,
                   dareAfterTruth,
                   challengeSkip = true;

    /**
     * Working copies of the stored pools; each reveal removes its entry, so the same text is not
     * shown twice in this activity.
     */
    public ArrayList<String> truthQuestion = new ArrayList<>(),
                             dareChallenge = new ArrayList<>();
    @Override
    public void attachBaseContext(Context base)
    {
        // Picks the saved UI language, "en" when none is stored, and wraps the base context so
        // resources inflated later resolve in that locale.
        String tgLang;
        SharedPreferences lang = base.getSharedPreferences("config", MODE_PRIVATE);
        tgLang = lang.getString("language", "en");
        if(tgLang == null)
            tgLang = "en";
        super.attachBaseContext(new ContextWrapper(ContextLocale.wrap(base, new LanguageConfig(tgLang).locale)));
    }

    public TruthDareActivity()
    {
        // Code 0 marks this callback as the handler for the other apps screen's result.
        this.otherAppsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TruthDareInitCallback(this, 0));
    }

    @Override
    public void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);

        // allowMainThreadQueries is required because every DAO call in this class runs on the UI
        // thread; a schema change without a migration wipes the stored data.
        this.db = Room.databaseBuilder(this, AppDatabase.class, "db_tod").allowMainThreadQueries().fallbackToDestructiveMigration().build();

        // Inflated with no parent, so the root itself becomes the content view; each child is
        // looked up by ID.
        View root = getLayoutInflater().inflate(R.layout.activity_truth_dare, null, false);
        TextView btnContinue = ViewBindings.findChildViewById(root, R.id.btnContinue);
        FrameLayout btnDare = ViewBindings.findChildViewById(root, R.id.btnDare);
        FrameLayout btnTruth = ViewBindings.findChildViewById(root, R.id.btnTruth);
        TextView playerName = ViewBindings.findChildViewById(root, R.id.playerName);
        TextView textDare = ViewBindings.findChildViewById(root, R.id.textDare);
        TextView textTruth = ViewBindings.findChildViewById(root, R.id.textTruth);

        // The first view missing from the layout is reported
        int missingId = 0;
        if(btnContinue == null)
            missingId = R.id.btnContinue;
        else if(btnDare == null)
            missingId = R.id.btnDare;
        else if(btnTruth == null)
            missingId = R.id.btnTruth;
        else if(playerName == null)
            missingId = R.id.playerName;
        else if(textDare == null)
            missingId = R.id.textDare;
        else if(textTruth == null)
            missingId = R.id.textTruth;
        if(missingId != 0)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));

        // The root must be a FrameLayout, or this cast throws.
        this.viewMain = new TruthDareBinding((FrameLayout) root, btnContinue, btnDare, btnTruth, playerName, textDare, textTruth);
        setContentView(root);

        if(getIntent().getExtras() != null)
        {
            Bundle b = getIntent().getExtras();
            // A missing "player_name" extra leaves the name empty.
            this.name = b.getString("player_name", "");
        }
        this.viewMain.playerName.setText(this.name);

        // Null on a first run: a default row is saved and the returned entity is used.
        PreferenceEntity pref = db.preferenceDao().getPreference();
        if(pref == null)
        {
            pref = new PreferenceEntity();
            pref = PreferenceSaver.savePreference(db.preferenceDao(),pref,db);
        }

        // challengeSkip decides whether onBackPressed writes the remaining truth and dare lists
        // back to the database.
        this.challengeSkip = pref.challengeSkip;
        this.truthAfterDare = pref.truthAfterDare;
        this.dareAfterTruth = pref.dareAfterTruth;

        // The lists are copied, so removals during the turn leave pref's own lists untouched.
        truthQuestion.addAll(pref.truthQuestion);
        dareChallenge.addAll(pref.dareChallenge);

        // One listener class serves all three views; 0 is truth, 1 is dare, 2 is continue.
        this.viewMain.btnTruth.setOnClickListener(new TruthDareClickListener(this, 0));

        this.viewMain.btnDare.setOnClickListener(new TruthDareClickListener(this, 1));

        this.viewMain.btnContinue.setOnClickListener(new TruthDareClickListener(this, 2));

        // Read again from the database, so bypassAds comes from a fresh load of the same row.
        PreferenceEntity settings = db.preferenceDao().getPreference();
        if(settings == null)
        {
            settings = new PreferenceEntity();
            settings = PreferenceSaver.savePreference(db.preferenceDao(),settings,db);
        }
        // Ads are only set up for the free version
        if(!settings.bypassAds)
        {
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            // Code 1 selects the SDK initialisation branch of the same callback class.
            AppLovinSdk.getInstance(this).initializeSdk(new TruthDareInitCallback(this, 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed before the database is closed; any DAO call after close
        // fails.
        handler.removeCallbacksAndMessages(null);
        db.close();
    }

    @Override
    public void onBackPressed()
    {
        // A turn counts as finished once either card has been revealed.
        if(this.truthOpened||this.dareOpened)
        {
            // Keep the questions not asked yet for the next game
            if(this.challengeSkip)
            {
                // Falls back to a new saved default row if loading returns null.
                PreferenceEntity pref = PreferenceLoader.loadPreference(db,"db");
                if(pref == null)
                {
                    pref = new PreferenceEntity();
                    pref = PreferenceSaver.savePreference(db.preferenceDao(),pref,db);
                }
                // Clear and refill replaces the stored pools with what is left, e.g. 30 truths
                // with one revealed stores 29.
                pref.truthQuestion.clear();
                pref.truthQuestion.addAll(this.truthQuestion);
                pref.dareChallenge.clear();
                pref.dareChallenge.addAll(this.dareChallenge);
                db.preferenceDao().update(pref);
            }
            if(mInterstitialOnBack != null && mInterstitialOnBack.isReady())
            {
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ads_show_on_back", new Bundle());
                // This branch neither finishes the activity nor counts the play.
                mInterstitialOnBack.showAd();
            }
            else{
                Log.d("APP_DEBUG", "The interstitial wasn't loaded yet.");
                finishOrShowOtherApps();
            }
        }
        else
        {
            // Back before any card is revealed only shows a dialog; the activity stays open.
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_back_on_incomplete_game", new Bundle());
            WarningDialog dialog = new WarningDialog();
            dialog.type = "warning";
            dialog.message = getString(R.string.msg_tod_select_first);
            dialog.buttonText = getString(R.string.ok);
            dialog.show(this);
        }
    }

    public final void finishOrShowOtherApps()
    {
        PreferenceEntity pref = db.preferenceDao().getPreference();
        if(pref == null)
        {
            pref = new PreferenceEntity();
            pref = PreferenceSaver.savePreference(db.preferenceDao(),pref,db);
        }
        // Incremented and saved before the modulo test, so the count includes this game.
        pref.totalPlays++;
        db.preferenceDao().update(pref);

        // Every otherDelay-th finished game shows the other apps screen first
        if(pref.totalPlays % this.otherDelay == 0)
        {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_other_apps_show", new Bundle());
            // The activity is not finished here; the launcher's result callback, code 0, receives
            // the outcome.
            this.otherAppsLauncher.launch(new Intent(this, OtherAppsActivity.class));
        }
        else
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void showTruth()
    {
        // Once a truth is revealed, further presses do nothing.
        if(!this.truthOpened)
        {
            if(truthQuestion.size() > 0)
            {
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_open_truth", new Bundle());
                this.truthOpened = true;
                // Shuffling and then taking index 0 gives a random pick, and removing it shrinks
                // the pool by one.
                Collections.shuffle(truthQuestion);
                String txt = truthQuestion.get(0);
                truthQuestion.remove(0);
                this.viewMain.textTruth.setText(txt);
                YoYo.with(Techniques.Tada).duration(1250).playOn(this.viewMain.textTruth);
                this.showPlayAgain();
            }
            else super.onBackPressed();
        }
    }

    public final void showDare()
    {
        // Same flow as showTruth, for the dare pool and the dare text view.
        if(!this.dareOpened)
        {
            if(dareChallenge.size() > 0)
            {
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_open_dare", new Bundle());
                this.dareOpened = true;
                Collections.shuffle(dareChallenge);
                String txt = dareChallenge.get(0);
                dareChallenge.remove(0);
                this.viewMain.textDare.setText(txt);
                YoYo.with(Techniques.Tada).duration(1250).playOn(this.viewMain.textDare);
                this.showPlayAgain();
            }
            else super.onBackPressed();
        }
    }

    /**
     * Set on the first reveal, so the continue button is shown and the event logged once per
     * activity.
     */
    public boolean played = false;
    public final void showPlayAgain(){
        if (!this.played)
        {
            this.played = true;
            this.viewMain.playerName.setVisibility(View.GONE);
            this.viewMain.btnContinue.setVisibility(View.VISIBLE);
            // A repeat count of -1 keeps the pulse running until the view goes away.
            YoYo.with(Techniques.Pulse).duration(1000).repeat(-1).playOn(this.viewMain.btnContinue);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("tod_back_play_again", new Bundle());
        }
    }
}
