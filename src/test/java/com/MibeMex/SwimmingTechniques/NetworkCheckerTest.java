/*
 * Checks NetworkChecker.isNetworkAvailable against mobile and Wi-Fi states set on Robolectric's
 * ConnectivityManager shadow. It also holds setNetwork, which the other two test classes import to
 * control the network. The tests require that either network in the CONNECTED state counts as
 * available and that CONNECTING does not. A device with no mobile entry at all must still be
 * judged by its Wi-Fi.
 */
package com.MibeMex.SwimmingTechniques;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    /** Sets the state of the mobile and the Wi-Fi network that NetworkChecker reads; a null mobile state removes it. */
    static void setNetwork(State mobile, State wifi) {
        // Uses the application's ConnectivityManager, the one the tests pass to NetworkChecker
        // through the application context.
        ConnectivityManager connManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are no detailed state, the network type, subtype 0, available true, and
        // the given state. A null mobile state stores no entry at all, as on a Wi-Fi-only device.
        shadowOf(connManager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                mobile == null ? null : ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        // Wi-Fi always gets an entry; only its state changes.
        shadowOf(connManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }

    @Test
    public void networkIsAvailableOnlyWhenMobileOrWifiIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(State.DISCONNECTED, State.CONNECTED);
        assertTrue(NetworkChecker.isNetworkAvailable(context));
        setNetwork(State.CONNECTED, State.DISCONNECTED);
        assertTrue(NetworkChecker.isNetworkAvailable(context));
        setNetwork(State.DISCONNECTED, State.DISCONNECTED);
        assertFalse(NetworkChecker.isNetworkAvailable(context));
        // A mobile network that is still CONNECTING gives false, so only a finished connection
        // counts.
        setNetwork(State.CONNECTING, State.DISCONNECTED);
        assertFalse(NetworkChecker.isNetworkAvailable(context));
    }

    @Test
    public void wifiOnlyDeviceWithoutMobileNetworkInfoIsChecked() {
        Context context = RuntimeEnvironment.getApplication();
        // With the mobile entry removed, the check must still read Wi-Fi instead of failing on the
        // missing mobile info.
        setNetwork(null, State.CONNECTED);
        assertTrue(NetworkChecker.isNetworkAvailable(context));
        setNetwork(null, State.DISCONNECTED);
        assertFalse(NetworkChecker.isNetworkAvailable(context));
    }
}
