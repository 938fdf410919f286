/*
 * Robolectric tests of the analytics, theme, network and utils pieces, judged only by what each
 * test asserts. The analytics test feeds bundles to a listener directly, then through a bridge
 * whose connection is supplied after the bridge is built. The other tests check colour blending,
 * value equality of network-connection info, and a value that must empty when its fragment's view
 * is torn down.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.utils.AutoClearedValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsBridge;
import analytics.AnalyticsListener;
import component.DeferredProvider;
import connector.AnalyticsConnection;
import theme.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Builds a message bundle with "name" and, only when origin is non-null, a nested "params"
     * bundle holding "_o"; message("plain", null) therefore carries no params at all.
     */
    private static Bundle message(String name, String origin) {
        Bundle extras = new Bundle();
        extras.putString("name", name);
        if (origin != null) {
            Bundle params = new Bundle();
            params.putString("_o", origin);
            extras.putBundle("params", params);
        }
        return extras;
    }

    @Test
    public void analyticsMessagesReachTheirReceivers() {
        List<String> clx = new ArrayList<>();
        List<String> other = new ArrayList<>();
        AnalyticsListener listener = new AnalyticsListener();
        listener.clxHandler = (name, params) -> clx.add(name);
        // Records name plus params size, so "open" with one param gives "open1"; the expected
        // "plain0" means the handler still receives an empty params bundle when none was sent.
        listener.defaultHandler = (name, params) -> other.add(name + params.size());
        listener.onMessage(1, message("crash", "clx"));
        listener.onMessage(2, message("open", "app"));
        listener.onMessage(3, message("plain", null));
        // Neither an empty bundle nor a null one may reach either handler, since both lists end
        // with only the named messages.
        listener.onMessage(4, new Bundle());
        listener.onMessage(5, null);
        assertEquals(List.of("crash"), clx);
        assertEquals(List.of("open1", "plain0"), other);

        // a connection that arrives after the bridge was built gets its listener
        List<String> logged = new ArrayList<>();
        List<AnalyticsConnection.MessageListener> registered = new ArrayList<>();
        DeferredProvider<AnalyticsConnection> provider = new DeferredProvider<>();
        AnalyticsBridge bridge = new AnalyticsBridge(provider);
        bridge.delegate = (name, params) -> logged.add(name);
        // The provider's value is a lambda that captures whatever listener the bridge registers,
        // so registered.get(0) is that listener.
        provider.set(registered::add);
        registered.get(0).onMessage(5, message("spin", null));
        registered.get(0).onMessage(6, message("crash", "clx"));
        // Through the bridge, even the "clx" message goes to the delegate.
        assertEquals(List.of("spin", "crash"), logged);
    }

    @Test
    public void blendColorAndNetworkInfoEquality() {
        // Halfway between white and black: 255 × 0.5 = 127.5, so red is checked as 127 within a
        // delta of 1.
        int grey = ThemeColors.blendColor(Color.WHITE, Color.BLACK, 0.5f);
        assertEquals(255, Color.alpha(grey));
        assertEquals(127, Color.red(grey), 1);
        assertEquals(Color.red(grey), Color.blue(grey));

        NetworkConnectionInfo lte = new NetworkConnectionInfo(NetworkType.MOBILE, MobileSubtype.LTE);
        NetworkConnectionInfo same = new NetworkConnectionInfo(NetworkType.MOBILE, MobileSubtype.LTE);
        assertEquals(lte, same);
        assertEquals(lte.hashCode(), same.hashCode());
        assertNotEquals(lte, new NetworkConnectionInfo(NetworkType.MOBILE, MobileSubtype.NR));
        // A different type with a null subtype must still compare unequal.
        assertNotEquals(lte, new NetworkConnectionInfo(NetworkType.WIFI, null));
    }

    @Test
    public void autoClearedValueIsClearedWithItsFragmentsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment(R.layout.view_app_item);
        AutoClearedValue<String> value = new AutoClearedValue<>(fragment);
        // commitNow attaches the fragment at once, so its view exists before the value is set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        value.value = "shown";
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(value.value);
    }
}
