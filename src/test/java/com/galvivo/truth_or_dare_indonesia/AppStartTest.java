/*
 * Checks that a launcher start, made without first marking a language as chosen in the preference
 * row, makes the main screen hand off to the language list.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvivo.truth_or_dare_indonesia.activity.LanguageActivity;
import com.galvivo.truth_or_dare_indonesia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsMainWhichForwardsToTheLanguageListOnAFirstStart() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Robolectric does not run the started activity; the shadow only records its intent, so
        // the test reads the target class from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }
}
