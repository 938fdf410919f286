/*
 * Checks the main screen built from the stored preference row: what the wheel holds, which screens
 * its buttons open, the banner with and without ad bypass, the back-press exit, and when a game
 * counts as ready. The wheel helper collects the slice labels and sorts them, so the assertions do
 * not depend on slice order.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;
import com.galvivo.truth_or_dare_indonesia.activity.NewGameActivity;
import com.galvivo.truth_or_dare_indonesia.activity.SettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import model.PieSlice;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static List<String> wheel(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (PieSlice slice : main.viewMain.wheelView.items) {
            names.add(slice.text);
        }
        names.sort(null);
        return names;
    }

    @Test
    public void savedPlayersFillTheWheelAndBackTwiceLeaves() {
        TestPrefs.edit(TestPrefs::players);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three saved names give three slices and a player count of 3, and Play now shows its
        // usual label.
        assertEquals(List.of("Ana", "Budi", "Citra"), wheel(main));
        assertEquals(3, main.playerCount);
        assertEquals(main.getString(R.string.play_now), main.viewMain.btnPlayNow.getText().toString());
        // the ad stand-in reported back: the banner is shown and loaded
        assertEquals(View.VISIBLE, main.viewMain.containerAds.getVisibility());
        assertTrue(main.viewMain.mainAdsBanner.loaded);

        main.viewMain.btnNewGame.performClick();
        assertEquals(NewGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.viewMain.btnSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows a toast. After the pulse animation has started, 2.1
        // seconds of idle time later, the next press again acts as a first press, and only the
        // press right after it finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.msg_on_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(main.pulseAnimation != null);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutNamesTheWheelHoldsPlaceholdersAndBypassHidesTheBanner() {
        TestPrefs.edit(pref -> pref.bypassAds = true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no names stored, the wheel falls back to five numbered placeholders and Play now
        // shows the new-game label.
        assertEquals(List.of("Player #1", "Player #2", "Player #3", "Player #4", "Player #5"), wheel(main));
        assertEquals(main.getString(R.string.new_game), main.viewMain.btnPlayNow.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(null, main.pulseAnimation);
        // With bypassAds set, both the banner container and the banner view are gone, and the
        // banner is never loaded nor set to refresh itself.
        MaxAdView banner = main.viewMain.mainAdsBanner;
        assertEquals(View.GONE, main.viewMain.containerAds.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.loaded);
        assertFalse(banner.autoRefresh);
    }

    @Test
    public void gameIsReadyOnlyWithPlayersSlicesTruthsAndDares() {
        TestPrefs.edit(TestPrefs::players);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isGameReady());

        // isGameReady sees changes to the stored row without the activity being rebuilt. players()
        // restores all three lists before each next case.
        TestPrefs.edit(pref -> pref.truthQuestion.clear());
        assertFalse(main.isGameReady());
        TestPrefs.edit(TestPrefs::players);
        TestPrefs.edit(pref -> pref.dareChallenge.clear());
        assertFalse(main.isGameReady());
        TestPrefs.edit(TestPrefs::players);

        // One player is not enough, and neither are three players whose slices are all eliminated.
        main.playerCount = 1;
        assertFalse(main.isGameReady());
        main.playerCount = 3;
        for (PieSlice slice : main.viewMain.wheelView.items) {
            slice.eliminated = true;
        }
        assertFalse(main.isGameReady());
    }
}
