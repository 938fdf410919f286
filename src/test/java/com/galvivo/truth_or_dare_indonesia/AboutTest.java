/*
 * Builds the about screen under Robolectric and checks three things: the toolbar title is the
 * about string, the text starts with the expected first lines, and a back click finishes the
 * activity.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvivo.truth_or_dare_indonesia.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheDisclaimerLineByLineAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_app), about.binding.toolbar.title.getText().toString());
        String text = about.binding.textContent.getText().toString();
        // The shown text is passed as the failure message, so a failed check prints what the
        // screen held.
        assertTrue(text, text.startsWith("Truth or Dare\nThis game is for fun among friends.\n"));
        // performClick runs the listener set on the back button.
        about.binding.toolbar.backButton.performClick();
        assertTrue(about.isFinishing());
    }
}
