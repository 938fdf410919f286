/*
 * Checks the settings screen. Each switch writes its flag to the preference row at once and shows
 * the stored value when the screen reopens. Its buttons open the language, custom, other-apps and
 * about screens. The main screen applies the elimination setting to its wheel when settings
 * returns.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.galvivo.truth_or_dare_indonesia.activity.AboutActivity;
import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.activity.LanguageActivity;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.OtherAppsActivity;
import com.galvivo.truth_or_dare_indonesia.activity.SettingActivity;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Clicks the view with that id and returns the class name of the activity it started, read
     * from the intent Robolectric recorded.
     */
    private static String opened(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesAreSavedAndShownAndTheMainScreenAppliesThem() {
        TestPrefs.edit(TestPrefs::players);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewMain.btnSetting.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertFalse(main.viewMain.wheelView.eliminate);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        SwitchCompat eliminate = setting.findViewById(R.id.switchEliminatePlayer);
        // With only the language mark and the players stored, skip-challenge starts on and
        // elimination starts off.
        assertTrue(((SwitchCompat) setting.findViewById(R.id.switchSkipChallenge)).isChecked());
        assertFalse(eliminate.isChecked());
        // Each click toggles one switch, and the row read right afterwards already holds every
        // change, so saving happens on the click rather than on leaving. dareAfterTruth is not
        // touched here and reads true.
        eliminate.performClick();
        setting.findViewById(R.id.switchTruthAfterDare).performClick();
        setting.findViewById(R.id.switchSkipChallenge).performClick();
        PreferenceEntity pref = TestPrefs.row();
        assertTrue(pref.playerEliminate);
        assertTrue(pref.truthAfterDare);
        assertFalse(pref.challengeSkip);
        assertTrue(pref.dareAfterTruth);

        assertEquals(LanguageActivity.class.getName(), opened(setting, R.id.btnLanguage));
        assertEquals(CustomActivity.class.getName(), opened(setting, R.id.btnCustom));
        setting.findViewById(R.id.btnOtherApps).performClick();
        Intent otherApps = shadowOf(setting).getNextStartedActivity();
        assertEquals(OtherAppsActivity.class.getName(), otherApps.getComponent().getClassName());
        // The other-apps button adds the category extra "show" to its intent.
        assertEquals("show", otherApps.getStringExtra("category"));
        assertEquals(AboutActivity.class.getName(), opened(setting, R.id.btnAbout));

        setting.toolbar.backButton.performClick();
        assertTrue(setting.isFinishing());
        // The main screen updates the wheel's eliminate flag when settings returns, even with
        // RESULT_CANCELED.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertTrue(main.viewMain.wheelView.eliminate);

        // A newly built settings screen reads all three switches back from the row.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switchEliminatePlayer)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.switchTruthAfterDare)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.switchSkipChallenge)).isChecked());
    }
}
