/*
 * Drives MainActivity under Robolectric with chosen mobile and Wi-Fi states, and checks the
 * toolbar title, the nine cards and the banner, the network error dialog, the page each card
 * opens, and the share and developer-page menu actions. Each test builds the activity through
 * start, which sets the network on the application's ConnectivityManager shadow through
 * NetworkCheckerTest.setNetwork. Dialogs are read back from ShadowDialog, and started intents from
 * the activity's shadow.
 */
package com.MibeMex.SwimmingTechniques;

import static com.MibeMex.SwimmingTechniques.NetworkCheckerTest.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * CARDS and PAGES are parallel: clicking CARDS[i] must open PAGES[i]. For example,
     * card_msg_last at index 8 opens Lessons/About.html. Both arrays must keep the same length and
     * order.
     */
    private static final int[] CARDS = {R.id.card_msg_1, R.id.card_msg_2, R.id.card_msg_3,
            R.id.card_msg_4, R.id.card_msg_5, R.id.card_msg_6, R.id.card_msg_7, R.id.card_msg_8,
            R.id.card_msg_last};
    private static final String[] PAGES = {"Lessons/1.html", "Lessons/2.html", "Lessons/3.html",
            "Lessons/4.html", "Lessons/5.html", "Lessons/6.html", "Lessons/7.html",
            "Lessons/8.html", "Lessons/About.html"};

    /**
     * The network is set before setupActivity because the activity checks it while launching.
     * startsWithoutNetworkShowingErrorAndDeadCards expects the error dialog as soon as start
     * returns.
     */
    private static MainActivity start(State mobile, State wifi) {
        setNetwork(mobile, wifi);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Takes the last dialog Robolectric recorded, so it fails with a NullPointerException if no
     * dialog was shown. The message is matched only by its prefix.
     */
    private static void assertNetworkErrorShows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network Error",
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Error! No Internet Connection."));
    }

    @Test
    public void startsWithNetworkShowingToolbarCardsAndBanner() {
        // A connected mobile network alone is enough for the normal screen.
        MainActivity activity = start(State.CONNECTED, State.DISCONNECTED);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Swimming Techniques", toolbar.getTitle().toString());
        assertEquals("Swimming Techniques", activity.getSupportActionBar().getTitle().toString());
        for (int card : CARDS) {
            assertTrue(activity.findViewById(card).isShown());
        }
        assertTrue(activity.findViewById(R.id.adView).isShown());
        // Null means no dialog was shown at all during a launch with network.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startsWithoutNetworkShowingErrorAndDeadCards() {
        MainActivity activity = start(State.DISCONNECTED, State.DISCONNECTED);
        assertNetworkErrorShows();
        // performClick returns false when no click listener ran, so a card on an activity started
        // offline has no listener and starts nothing.
        assertFalse(activity.findViewById(R.id.card_msg_1).performClick());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardsOpenTheirPages() throws Exception {
        // Wi-Fi alone connected, with mobile down, still counts as network for the cards.
        MainActivity activity = start(State.DISCONNECTED, State.CONNECTED);
        for (int i = 0; i < CARDS.length; i++) {
            activity.findViewById(CARDS[i]).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(webhtml.class.getName(), page.getComponent().getClassName());
            assertEquals(PAGES[i], page.getStringExtra("type"));
            // Opening the page under font/ in the assets proves that it exists. A missing file
            // throws and fails the test, hence the throws clause.
            activity.getAssets().open("font/" + PAGES[i]).close();
        }
    }

    @Test
    public void firstFourCardsShowNetworkErrorOnceNetworkIsGone() {
        MainActivity activity = start(State.CONNECTED, State.DISCONNECTED);
        // The network drops only after launch, so the cards keep their listeners and must check
        // the network again on each click.
        setNetwork(State.DISCONNECTED, State.DISCONNECTED);
        for (int i = 0; i < 4; i++) {
            // Clears the recorded dialogs so that each pass checks the dialog raised by its own
            // click, not one left from an earlier pass.
            ShadowDialog.reset();
            activity.findViewById(CARDS[i]).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNetworkErrorShows();
        }
    }

    @Test
    public void menuSharesTheAppAndOpensTheDeveloperPage() {
        MainActivity activity = start(State.CONNECTED, State.DISCONNECTED);
        // Runs the tasks queued on the main looper during launch before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // getNextStartedActivity removes the intent it returns, so the later call gets the
        // developer-page intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Swimming Techniques", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.MibeMex.SwimmingTechniques"));

        toolbar.getMenu().performIdentifierAction(R.id.action_othar, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en",
                store.getDataString());
    }
}
