/*
 * Follows a finished round into the other-apps list. Continuing after a dare with 19 plays stored
 * opens that list, whose rows show app names and open the store page for their package. The test
 * also checks how the list's closing ends the round.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.truth_or_dare_indonesia.activity.OtherAppsActivity;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Test
    public void listsAppsOpensTheStoreAndItsClosingEndsTheRound() {
        TestPrefs.edit(pref -> {
            TestPrefs.players(pref);
            // With 19 plays stored, ending this round starts the other-apps screen instead of
            // finishing the game screen at once.
            pref.totalPlays = 19;
        });
        TruthDareActivity game = TruthDareTest.open();
        game.viewMain.btnDare.performClick();
        game.viewMain.btnContinue.performClick();
        Intent open = shadowOf(game).getNextStartedActivity();

        OtherAppsActivity apps = Robolectric.buildActivity(OtherAppsActivity.class, open).setup().get();
        TextView row = (TextView) ((LinearLayout) apps.findViewById(R.id.appList)).getChildAt(0);
        assertEquals(apps.apps.get(0).name, row.getText().toString());
        row.performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent uses a market details URI built from the first listed app's package
        // name.
        assertEquals("market://details?id=" + apps.apps.get(0).packageName, store.getDataString());

        apps.toolbar.backButton.performClick();
        assertTrue(apps.isFinishing());
        // The game screen does not need RESULT_OK back: even a cancelled result makes it finish,
        // with RESULT_OK as its own result.
        shadowOf(game).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }
}
