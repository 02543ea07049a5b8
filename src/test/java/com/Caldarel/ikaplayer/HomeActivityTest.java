/*
 * Robolectric tests of the home screen. openHome loads the catalogue from a PanelServer into the
 * database before the activity starts, and keeps the server so tearDown can stop it. menu waits
 * until every entry is bound to a view. tap clicks an entry by its title, drains the main looper
 * and returns the intent it started, or null if it started nothing. The tests cover which entries
 * the catalogue produces, where each entry leads, the parental PIN gate, reload and the expiry
 * text in the header.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.db;
import static com.Caldarel.ikaplayer.TestSupport.enterPin;
import static com.Caldarel.ikaplayer.TestSupport.prefs;
import static com.Caldarel.ikaplayer.TestSupport.query;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.stubs.PanelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set only by openHome; stays null in tests that never call it, which tearDown allows for.
     */
    private PanelServer panel;

    @After
    public void tearDown() {
        if (panel != null) panel.stop();
    }

    private HomeActivity openHome(PanelServer panel) throws Exception {
        this.panel = panel;
        // The catalogue must be stored before the activity starts, because the menu entries are
        // derived from it when the screen opens.
        TestSupport.loadCatalogue(panel);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static HomeAdapter menu(HomeActivity home, int size) {
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        // Waits for the child count as well as the item count, so that tap later finds a laid-out
        // view holder at each position.
        waitUntil(() -> list.getAdapter().getItemCount() == size && list.getChildCount() == size);
        return (HomeAdapter) list.getAdapter();
    }

    private static List<String> titles(HomeAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // Titles come back in adapter order, which is the order of the menu on screen.
        for (HomeMenuItem item : adapter.getCurrentList()) titles.add(item.getTitle());
        return titles;
    }

    /** Taps the menu button with this title and returns the screen it started, if any. */
    private static Intent tap(HomeActivity home, String title) {
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        // indexOf returns -1 for a title that is not shown, and then no view holder is found, so
        // callers must tap only titles the menu lists.
        int position = titles((HomeAdapter) list.getAdapter()).indexOf(title);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs any work the click posted, such as a dialog or a start,
        // before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void menuFollowsTheCatalogueAndEachButtonOpensItsScreen() throws Exception {
        HomeActivity home = openHome(TestSupport.fullPanel());
        // A catalogue with live, movie and series content gives six entries; the live-only test
        // below gets four, with the movie and series entries dropped.
        assertEquals(List.of("TV en direct", "Films", "Séries", "Compte", "Recharger", "Quitter"), titles(menu(home, 6)));
        assertEquals("Ma playlist", ((TextView) home.findViewById(R.id.subscriptionNameTextView)).getText().toString());

        assertEquals(LiveTvActivity.class.getName(), className(tap(home, "TV en direct")));
        Intent movies = tap(home, "Films");
        assertEquals(CategoryListActivity.class.getName(), className(movies));
        assertEquals("movie", movies.getStringExtra("CATEGORY_TYPE"));
        assertEquals("series", tap(home, "Séries").getStringExtra("CATEGORY_TYPE"));
        Intent account = tap(home, "Compte");
        assertEquals(AccountActivity.class.getName(), className(account));
        // Settings is a separate button, outside the menu list, so it is clicked directly rather
        // than through tap.
        home.findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingsActivity.class.getName(), className(shadowOf(home).getNextStartedActivity()));

        // The MAC address is stored before the account screen is built, because that screen reads
        // it while opening.
        prefs().edit().putString(Constants.KEY_MAC_ADDRESS, "0A:1B:2C:3D:4E:5F").commit();
        // The intent the menu produced is reused, so the account screen opens exactly as the app
        // would open it.
        Activity accountScreen = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
        assertEquals("Playlist : Ma playlist", ((TextView) accountScreen.findViewById(R.id.subscriptionNameTextView)).getText().toString());
        assertEquals("Statut : active", ((TextView) accountScreen.findViewById(R.id.statusTextView)).getText().toString());
        assertEquals("Expiration : 2027-03-01T12:00:00+01:00", ((TextView) accountScreen.findViewById(R.id.expiryDateTextView)).getText().toString());
        assertEquals("Adresse MAC : 0A:1B:2C:3D:4E:5F", ((TextView) accountScreen.findViewById(R.id.macAddressTextView)).getText().toString());

        // Quit starts no screen; it only finishes the home activity.
        assertNull(tap(home, "Quitter"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void liveOnlyCatalogueShowsLiveTvButNoMoviesOrSeries() throws Exception {
        PanelServer liveOnly = new PanelServer(TestSupport.USER, TestSupport.PASSWORD);
        liveOnly.addCategory("live", "1", "Infos");
        liveOnly.addStream("live", "101", "France Info", "1", "", null);
        HomeActivity home = openHome(liveOnly);
        assertEquals(List.of("TV en direct", "Compte", "Recharger", "Quitter"), titles(menu(home, 4)));
    }

    @Test
    public void parentalPinGatesLiveMoviesAndSeries() throws Exception {
        HomeActivity home = openHome(TestSupport.fullPanel());
        menu(home, 6);
        // The PIN settings are written after the menu is shown, so the gate is checked at tap
        // time, not when the screen opens.
        prefs().edit().putBoolean(Constants.KEY_PARENTAL_CONTROL, true).putString(Constants.KEY_PARENTAL_PIN, "1234").commit();

        // A wrong PIN confirmed with OK starts nothing.
        assertNull(tap(home, "Films"));
        enterPin("9999", AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The right PIN followed by Cancel also starts nothing; the PIN must be correct and
        // confirmed.
        assertNull(tap(home, "TV en direct"));
        enterPin("1234", AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Only the right PIN confirmed with OK lets the tapped screen start.
        assertNull(tap(home, "Séries"));
        enterPin("1234", AlertDialog.BUTTON_POSITIVE);
        assertEquals("series", shadowOf(home).getNextStartedActivity().getStringExtra("CATEGORY_TYPE"));
    }

    @Test
    public void reloadEmptiesTheDatabaseAndRestartsActivation() throws Exception {
        HomeActivity home = openHome(TestSupport.fullPanel());
        menu(home, 6);
        tap(home, "Recharger");
        // Reload finishes the activity asynchronously, so the test waits before it reads the
        // restart intent.
        waitUntil(home::isFinishing);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), className(restart));
        // A non-zero masked flag means the new activation screen replaces the whole task instead
        // of stacking on top of it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After a reload, neither the items nor the live categories remain in the database.
        assertFalse(query(() -> db().m3uItemDao().hasData()));
        assertEquals(List.of(), query(() -> db().categoryDao().getCategoriesByType("live")));
    }

    @Test
    public void headerShowsTheExpiryDateInFrench() throws Exception {
        // The header is checked with an empty database; the expiry value comes from preferences
        // alone.
        TestSupport.resetDatabase();
        // The cases cover an ISO date with an offset, shown in French as day, month name and year;
        // a slash-separated date, reported as invalid; and a missing value, reported as undefined.
        String[][] cases = {
                {"2027-03-01T12:00:00+01:00", "Expire le 01 mars 2027"},
                {"01/03/2027", "Date d'expiration invalide"},
                {null, "Expiration non définie"}};
        for (String[] expiry : cases) {
            prefs().edit().putString(Constants.KEY_EXPIRY_DATE, expiry[0]).commit();
            // A new activity is built for each case because the header text is set when the screen
            // opens.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertEquals(expiry[1], ((TextView) home.findViewById(R.id.expiryDateTextView)).getText().toString());
        }
    }
}
