/*
 * Starts webhtml with a "type" extra that names a lesson page. It checks which asset URL the
 * WebView loads and that the progress dialog stays up until the page finishes. It also checks what
 * the back key does with and without network. With network, back shows the interstitial and the
 * activity finishes only when the close callback runs on the main looper. Without network, the
 * banner is hidden and back finishes at once.
 */
package com.MibeMex.SwimmingTechniques;

import static com.MibeMex.SwimmingTechniques.NetworkCheckerTest.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebhtmlTest {

    /**
     * Wi-Fi is fixed to DISCONNECTED, so the mobile argument alone decides whether there is
     * network. setup() runs the lifecycle through resume, so the page load has been asked for by
     * the time this returns.
     */
    private static webhtml open(State mobile, String type) {
        setNetwork(mobile, State.DISCONNECTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webhtml.class)
                .putExtra("type", type);
        return Robolectric.buildActivity(webhtml.class, intent).setup().get();
    }

    /**
     * Robolectric's WebView shadow records the last URL passed to it and does not render the page.
     */
    private static String loadedUrl(webhtml activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wvAboutUs)).getLastLoadedUrl();
    }

    @Test
    public void loadsLessonWithProgressUntilPageFinishes() throws Exception {
        webhtml activity = open(State.CONNECTED, "Lessons/3.html");
        String url = loadedUrl(activity);
        assertEquals("file:///android_asset/font/Lessons/3.html", url);
        activity.getAssets().open("font/Lessons/3.html").close();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        WebView webView = activity.findViewById(R.id.wvAboutUs);
        // Robolectric never finishes a page load, so the test calls the activity's WebViewClient
        // itself. That callback is what must dismiss the progress dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());
    }

    @Test
    public void emptyTypeLoadsFirstLesson() {
        // An empty type falls back to the first lesson.
        assertEquals("file:///android_asset/font/Lessons/1.html", loadedUrl(open(State.CONNECTED, "")));
    }

    @Test
    public void backWithNetworkShowsInterstitialAndFinishesWhenItCloses() {
        webhtml activity = open(State.CONNECTED, "Lessons/1.html");
        assertTrue(activity.findViewById(R.id.adView).isShown());
        // InterstitialAd reports loaded only when an ad unit id was set before loadAd, so this
        // proves the activity set one.
        assertTrue(activity.interstitialAd.isLoaded());

        activity.onBackPressed();
        // show() only posts onAdClosed to the main looper, so the activity is not finishing until
        // the looper is idled and the callback finishes it.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutNetworkHidesBannerAndFinishes() {
        webhtml activity = open(State.DISCONNECTED, "Lessons/1.html");
        // Without network the banner is GONE, which frees its space, rather than INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
