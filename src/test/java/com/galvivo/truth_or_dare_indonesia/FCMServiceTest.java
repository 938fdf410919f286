/*
 * Checks that the messaging service writes each new token into the preference row and marks it as
 * not yet synced, leaving other fields untouched.
 */
package com.galvivo.truth_or_dare_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;
import com.galvivo.truth_or_dare_indonesia.service.FCMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void eachNewTokenIsStoredUnsynced() {
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onNewToken("tok-1");
        assertEquals("tok-1", TestPrefs.row().fcmToken);

        // Setting the sync flag and a play count first shows that a later token resets only the
        // sync flag, while totalPlays stays at 7.
        TestPrefs.edit(pref -> {
            pref.fcmTokenSync = true;
            pref.totalPlays = 7;
        });
        service.onNewToken("tok-2");
        PreferenceEntity pref = TestPrefs.row();
        assertEquals("tok-2", pref.fcmToken);
        assertFalse(pref.fcmTokenSync);
        assertEquals(7, pref.totalPlays);
    }
}
