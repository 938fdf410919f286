/*
 * Drives the custom-question editor. The save helper fills the truth and dare boxes and presses
 * Save, and each test then reads the stored preference row through TestPrefs to see what was kept.
 * The first test checks trimming, removal of repeats and blank lines, and that a reopened editor
 * shows the saved lists. The second checks that an empty list is refused without overwriting the
 * old lists, and that a particular truth line sets bypassAds and leads back to the main screen.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomTest {

    /**
     * Builds a new editor on each call, so earlier saves reach it only through the stored row. It
     * returns the activity so its dialogs and started intents can be checked.
     */
    private static CustomActivity save(String truths, String dares) {
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class).setup().get();
        custom.binding.inputQuestion.setText(truths);
        custom.binding.inputChallenge.setText(dares);
        custom.binding.btnSave.performClick();
        return custom;
    }

    @Test
    public void savingKeepsTrimmedLinesWithoutRepeatsAndShowsThemAgain() {
        // a list stored as null reads back empty
        TestPrefs.edit(pref -> pref.customDare = null);
        assertEquals(List.of(), TestPrefs.row().customDare);
        // The truth text splits into "Who?", " Who? ", "" and "Why?". Trimming makes the second
        // line a repeat and the empty line is dropped, which leaves ["Who?", "Why?"].
        CustomActivity custom = save("Who?\n Who? \n\nWhy?", "Jump");
        assertEquals(custom.getString(R.string.question_challenge), custom.binding.toolbar.title.getText().toString());
        PreferenceEntity pref = TestPrefs.row();
        assertEquals(List.of("Who?", "Why?"), pref.customTruth);
        assertEquals(List.of("Jump"), pref.customDare);
        assertEquals(custom.getString(R.string.msg_custom_saved), TestPrefs.dialogText(R.id.dialogMessage));

        CustomActivity reopened = Robolectric.buildActivity(CustomActivity.class).setup().get();
        assertEquals("Who?\nWhy?", reopened.binding.inputQuestion.getText().toString());
        assertEquals("Jump", reopened.binding.inputChallenge.getText().toString());
        reopened.binding.toolbar.backButton.performClick();
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void anEmptyListWarnsAndTheAdLineTurnsAdsOff() {
        TestPrefs.edit(pref -> {
            pref.customTruth = TestPrefs.list("Old");
            pref.customDare = TestPrefs.list("Older");
        });
        // The dare text holds only whitespace, so it trims to nothing. The save is refused with
        // the empty-list message, and both stored lists keep their earlier values.
        CustomActivity custom = save("Who?", " \n");
        assertEquals(custom.getString(R.string.msg_custom_tod_empty), TestPrefs.dialogText(R.id.dialogMessage));
        assertEquals(List.of("Old"), TestPrefs.row().customTruth);
        assertEquals(List.of("Older"), TestPrefs.row().customDare);

        // This truth line with an empty dare box sets bypassAds. Pressing the dialog's button then
        // finishes the editor and starts the main screen.
        CustomActivity bypass = save("ini_gamenya_sari", "");
        assertTrue(TestPrefs.row().bypassAds);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton).performClick();
        assertTrue(bypass.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(bypass).getNextStartedActivity().getComponent().getClassName());
    }
}
