/*
 * Walks through the language picker. A first start forwards to it, and tapping a row stores the
 * language code in the "config" shared preferences. The main screen that is then restarted shows
 * its text in that language. The test also checks that choosing a language clears the current
 * truth and dare lists and marks the language as set in the row. It then switches back and leaves
 * the picker through the toolbar's back button.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvivo.truth_or_dare_indonesia.activity.LanguageActivity;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LanguageTest {

    /** Taps the language row at that position and opens the main screen it restarts. */
    private static MainActivity choose(int position) {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The row must already be laid out as a child of the list, and the fixed screen size set
        // on the class gives the list room for it.
        activity.binding.recyclerView.getChildAt(position).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void choosingALanguageStoresItAndRestartsTheAppInIt() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LanguageActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Clearing extraInfo removes the "setLang" mark that TestPrefs.edit adds. Loading players
        // fills the truth and dare lists that the choice is expected to clear.
        TestPrefs.edit(pref -> {
            pref.extraInfo.clear();
            TestPrefs.players(pref);
        });

        // Position 2 stores "in". The restarted main screen no longer forwards, because the row
        // now holds "setLang".
        MainActivity main = choose(2);
        assertEquals("in", RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getString("language", null));
        PreferenceEntity pref = TestPrefs.row();
        assertTrue(pref.extraInfo.contains("setLang"));
        assertTrue(pref.truthQuestion.isEmpty());
        assertTrue(pref.dareChallenge.isEmpty());
        assertEquals("Permainan baru", main.viewMain.btnNewGame.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The new-game screen loads its questions in the chosen language, so the first easy truth
        // is checked against the Indonesian text.
        NewGameActivity newGame = NewGameTest.openLoaded();
        assertEquals("Apa makanan favoritmu?", newGame.data.get("truth").get("easy").get(0));

        // Choosing position 0 switches the button text back to English.
        assertEquals("New game", choose(0).viewMain.btnNewGame.getText().toString());

        LanguageActivity back = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        back.binding.toolbar.backButton.performClick();
        assertTrue(back.isFinishing());
    }
}
