/*
 * Checks Play now. When a game is ready it spins the wheel and later starts the truth-or-dare
 * screen with the picked name in the "player_name" extra. With no game it opens the new-game form
 * without spinning.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.activity.TruthDareActivity;
import com.galvivo.truth_or_dare_indonesia.wheel.WheelView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /** Presses Play now and waits for the game screen the pick opens; returns the picked name. */
    private static String spin(MainActivity main) throws InterruptedException {
        main.viewMain.btnPlayNow.performClick();
        // The spin is already running right after the click. The game intent only appears later,
        // so the helper polls the looper until one is recorded.
        assertTrue(main.viewMain.wheelView.spinning);
        Intent game = TestPrefs.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(TruthDareActivity.class.getName(), game.getComponent().getClassName());
        return game.getStringExtra("player_name");
    }

    @Test
    public void playNowSpinsTheWheelAndOpensTheGameForThePick() throws Exception {
        TestPrefs.edit(pref -> {
            TestPrefs.players(pref);
            pref.playerEliminate = true;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WheelView wheel = main.viewMain.wheelView;
        // the host's part: a device calls this once the wheel's surface exists
        wheel.surfaceCreated(wheel.getHolder());
        // The finally block destroys the surface even when an assertion fails.
        try {
            String first = spin(main);
            assertTrue(List.of("Ana", "Budi", "Citra").contains(first));
            // With elimination on, each picked player leaves the pool, so it shrinks from 3 to 2
            // and then to 1, and the second pick differs from the first.
            TestPrefs.await(() -> wheel.getPiePoolTotal() == 2);
            String second = spin(main);
            assertNotEquals(first, second);
            TestPrefs.await(() -> wheel.getPiePoolTotal() == 1);
        } finally {
            wheel.surfaceDestroyed(wheel.getHolder());
        }
    }

    @Test
    public void playNowWithoutAGameOpensNewGame() {
        // With no players or questions stored, the game is not ready and the wheel never spins.
        TestPrefs.edit(pref -> { });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewMain.btnPlayNow.performClick();
        assertFalse(main.viewMain.wheelView.spinning);
        assertEquals(NewGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
