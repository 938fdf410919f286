/*
 * Covers the new-game form. The start button stays disabled with a loading label until the
 * question data arrives. Start then trims the player names and removes repeats, stores them with
 * the chosen level and that level's question lists, and opens the main screen with one slice per
 * player. Further tests cover the custom level with no custom questions, and loadWords, which
 * reads the stored custom lists or the loaded data for the current mode.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    /**
     * Polls the main looper until the data map is set and the start button is enabled, so callers
     * can read data or press Start straight away; LanguageTest uses it too.
     */
    static NewGameActivity openLoaded() throws InterruptedException {
        NewGameActivity activity = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        TestPrefs.await(() -> activity.data != null && activity.viewMain.btnStartGame.isEnabled());
        return activity;
    }

    @Test
    public void startSavesTrimmedNamesLevelAndQuestionsThenOpensTheWheel() throws Exception {
        // The empty edit only adds the language mark to the row.
        TestPrefs.edit(pref -> { });
        NewGameActivity activity = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        assertFalse(activity.viewMain.btnStartGame.isEnabled());
        assertEquals(activity.getString(R.string.loading), activity.viewMain.btnStartGame.getText().toString());
        TestPrefs.await(() -> activity.viewMain.btnStartGame.isEnabled());
        assertEquals(activity.getString(R.string.start_game), activity.viewMain.btnStartGame.getText().toString());

        // The names split into " Ana ", "Budi", "", "Ana" and "Citra". Trimming, then dropping the
        // empty line and the repeat, leaves three names in first-seen order.
        activity.viewMain.inputPlayer.setText(" Ana \nBudi\n\nAna\nCitra");
        activity.viewMain.btnLevel.performClick();
        // Item 2 of the level dialog stores the level as "mid", and the reopened form shows it
        // with the middle label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        activity.viewMain.btnStartGame.performClick();

        PreferenceEntity pref = TestPrefs.row();
        assertEquals(List.of("Ana", "Budi", "Citra"), pref.playerNames);
        assertEquals("mid", pref.lastLevel);
        assertEquals(activity.data.get("truth").get("mid"), pref.truthQuestion);
        assertEquals(activity.data.get("dare").get("mid"), pref.dareChallenge);
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen built from the recorded intent has three slices in its pool, one per
        // name.
        assertEquals(3, main.viewMain.wheelView.getPiePoolTotal());
        assertEquals(main.getString(R.string.play_now), main.viewMain.btnPlayNow.getText().toString());

        // A new form fills in the saved names joined by newlines, along with the saved level.
        NewGameActivity again = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        assertEquals("Ana\nBudi\nCitra", again.viewMain.inputPlayer.getText().toString());
        assertEquals(again.getString(R.string.middle), again.viewMain.btnLevel.getText().toString());
    }

    @Test
    public void customLevelWithoutCustomQuestionsWarnsAndOpensTheEditor() throws Exception {
        TestPrefs.edit(pref -> { });
        NewGameActivity activity = openLoaded();
        activity.viewMain.inputPlayer.setText("Ana\nBudi");
        activity.selectMode("custom");
        // With no custom lists stored, Start shows the empty-list warning and leaves playerNames
        // empty. The dialog's button then closes the dialog and opens the custom editor.
        activity.viewMain.btnStartGame.performClick();
        assertEquals(activity.getString(R.string.msg_custom_tod_empty), TestPrefs.dialogText(R.id.dialogMessage));
        assertTrue(TestPrefs.row().playerNames.isEmpty());

        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton).performClick();
        // The test polls the looper until the editor's intent is recorded rather than reading it
        // at once.
        TestPrefs.await(() -> shadowOf(activity).peekNextStartedActivity());
        assertEquals(CustomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, TestPrefs.dialogText(R.id.dialogMessage));
    }

    @Test
    public void loadWordsReadsCustomListsOrTrimmedDataWithoutRepeats() throws Exception {
        TestPrefs.edit(pref -> {
            pref.customTruth = TestPrefs.list("Who?");
            pref.customDare = TestPrefs.list("Jump");
        });
        NewGameActivity activity = openLoaded();
        activity.selectMode("custom");
        // In custom mode, loadWords returns the stored custom list for "truth" or "dare" and an
        // empty list for any other key.
        assertEquals(List.of("Who?"), NewGameActivity.loadWords(activity, "truth"));
        assertEquals(List.of("Jump"), NewGameActivity.loadWords(activity, "dare"));
        assertEquals(List.of(), NewGameActivity.loadWords(activity, "other"));

        // Replacing data exercises the level path. The easy truths " Sing ", "Sing", "" and "Run"
        // trim so that the repeat and the blank drop out, leaving Sing and Run. A missing kind or
        // level gives an empty list.
        activity.data = Map.of("truth", Map.of("easy", List.of(" Sing ", "Sing", "", "Run")));
        activity.selectMode("easy");
        assertEquals(List.of("Sing", "Run"), NewGameActivity.loadWords(activity, "truth"));
        assertEquals(List.of(), NewGameActivity.loadWords(activity, "dare"));
        activity.selectMode("hard");
        assertEquals(List.of(), NewGameActivity.loadWords(activity, "truth"));
    }
}
