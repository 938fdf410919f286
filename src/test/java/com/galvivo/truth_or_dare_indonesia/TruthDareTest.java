/*
 * Plays rounds of the truth-or-dare screen for "Ana" with three stored truths and three stored
 * dares. Picks come from the stored lists, and ending a round removes the used truth from the row,
 * counts the play and returns RESULT_OK. The screen refuses to be left before a choice and
 * enforces the truth-after-dare and dare-after-truth rules. With 19 plays stored, it starts the
 * other-apps screen.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvivo.truth_or_dare_indonesia.activity.OtherAppsActivity;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TruthDareTest {

    /**
     * OtherAppsTest uses this too. The name travels in the "player_name" extra, the same one the
     * spin sets.
     */
    static TruthDareActivity open() {
        Intent intent = new Intent().putExtra("player_name", "Ana");
        return Robolectric.buildActivity(TruthDareActivity.class, intent).setup().get();
    }

    @Test
    public void truthThenDareThenLeaveSavesWhatIsLeft() {
        TestPrefs.edit(TestPrefs::players);
        TruthDareActivity game = open();
        assertEquals("Ana", game.viewMain.playerName.getText().toString());

        // Choosing truth shows one of the stored truths, hides the name and shows Continue.
        game.viewMain.btnTruth.performClick();
        String truth = game.viewMain.textTruth.getText().toString();
        assertTrue(List.of("T1", "T2", "T3").contains(truth));
        assertEquals(View.VISIBLE, game.viewMain.btnContinue.getVisibility());
        assertEquals(View.GONE, game.viewMain.playerName.getVisibility());

        // With the default rules, a dare may follow a truth in the same round.
        game.viewMain.btnDare.performClick();
        assertTrue(List.of("D1", "D2", "D3").contains(game.viewMain.textDare.getText().toString()));

        // the ad stand-in's interstitial is shown and closed, then the round ends
        game.viewMain.btnContinue.performClick();
        // Only the shown truth leaves the stored list, which goes from 3 to 2, and the play count
        // reaches 1.
        PreferenceEntity pref = TestPrefs.row();
        assertEquals(2, pref.truthQuestion.size());
        assertFalse(pref.truthQuestion.contains(truth));
        assertEquals(1, pref.totalPlays);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }

    @Test
    public void rulesRefuseAndWarn() {
        TestPrefs.edit(TestPrefs::players);
        TruthDareActivity game = open();
        // Pressing back before any choice shows the select-first warning and keeps the screen
        // open.
        game.onBackPressed();
        assertEquals(game.getString(R.string.msg_tod_select_first), TestPrefs.dialogText(R.id.dialogMessage));
        assertFalse(game.isFinishing());
        // with no action set, the dialog's button closes it
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButton).performClick();
        assertEquals(null, TestPrefs.dialogText(R.id.dialogMessage));

        // By default, truth after dare is refused with a not-allowed title and the first rule
        // message, and the truth text stays at its label.
        game.viewMain.btnDare.performClick();
        game.viewMain.btnTruth.performClick();
        assertEquals(game.getString(R.string.msg_not_allowed), TestPrefs.dialogText(R.id.dialogTitle));
        assertEquals(game.getString(R.string.msg_tod_rule_setting_1), TestPrefs.dialogText(R.id.dialogMessage));
        assertEquals(game.getString(R.string.truth), game.viewMain.textTruth.getText().toString());

        // Flipping both rules reverses this. A dare after a truth now gets the second rule
        // message, while a truth after a dare shows a stored truth.
        TestPrefs.edit(pref -> {
            pref.truthAfterDare = true;
            pref.dareAfterTruth = false;
        });
        TruthDareActivity other = open();
        other.viewMain.btnTruth.performClick();
        other.viewMain.btnDare.performClick();
        assertEquals(other.getString(R.string.msg_tod_rule_setting_2), TestPrefs.dialogText(R.id.dialogMessage));
        TruthDareActivity third = open();
        third.viewMain.btnDare.performClick();
        third.viewMain.btnTruth.performClick();
        assertTrue(List.of("T1", "T2", "T3").contains(third.viewMain.textTruth.getText().toString()));
    }

    @Test
    public void everyTwentiethPlayShowsOtherAppsAndEmptyListsLeave() {
        TestPrefs.edit(pref -> {
            TestPrefs.players(pref);
            // With 19 plays stored and ads bypassed, back after a truth starts the other-apps
            // screen without finishing; the game screen finishes only once that screen returns.
            pref.totalPlays = 19;
            pref.bypassAds = true;
        });
        TruthDareActivity game = open();
        game.viewMain.btnTruth.performClick();
        game.onBackPressed();
        assertEquals(OtherAppsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertFalse(game.isFinishing());

        // With the truth list emptied, choosing truth finishes the screen at once.
        TestPrefs.edit(pref -> pref.truthQuestion.clear());
        TruthDareActivity empty = open();
        empty.viewMain.btnTruth.performClick();
        assertTrue(empty.isFinishing());
    }
}
