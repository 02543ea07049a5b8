/*
 * Runs PlaylistService against stub panels and checks what it writes to the database and how often
 * it broadcasts. TestSupport.activate prepares the stored login for a panel with a given password.
 * startPlaylistService starts the service and counts its broadcasts in the AtomicInteger. items
 * and categories flatten the stored rows into strings, so whole tables compare as lists. Every
 * panel a test creates goes through panel so that tearDown can stop it.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.PASSWORD;
import static com.Caldarel.ikaplayer.TestSupport.activate;
import static com.Caldarel.ikaplayer.TestSupport.db;
import static com.Caldarel.ikaplayer.TestSupport.query;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.Caldarel.ikaplayer.stubs.PanelServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PlaylistServiceTest {
    /**
     * Every panel started by the current test, all stopped together after it.
     */
    private final List<PanelServer> panels = new ArrayList<>();

    @After
    public void tearDown() {
        panels.forEach(PanelServer::stop);
    }

    /**
     * Registers the panel for tearDown and returns it, so creating and registering fit in one
     * expression.
     */
    private PanelServer panel(PanelServer panel) {
        panels.add(panel);
        return panel;
    }

    private static List<String> items(String type) throws Exception {
        List<String> rows = new ArrayList<>();
        for (M3uItem item : query(() -> db().m3uItemDao().getItemsByType(type))) {
            // Fields joined with "|"; a null field prints as "null", as the live and series rows
            // show for containerExtension.
            rows.add(item.streamId + "|" + item.name + "|" + item.categoryId + "|" + item.iconUrl + "|" + item.containerExtension);
        }
        return rows;
    }

    private static List<String> categories(String type) throws Exception {
        List<String> rows = new ArrayList<>();
        for (Category category : query(() -> db().categoryDao().getCategoriesByType(type))) {
            rows.add(category.categoryId + "|" + category.categoryName);
        }
        return rows;
    }

    @Test
    public void loadSavesTheWholeCatalogueAndAReloadReplacesIt() throws Exception {
        TestSupport.loadCatalogue(panel(TestSupport.fullPanel()));

        // Expected rows are in name order, not stream-id order (102 comes before 101), so the
        // order getItemsByType returns is part of what is checked.
        assertEquals(List.of("102|Euronews|1|http://127.0.0.1:1/en.png|null",
                "101|France Info|1|http://127.0.0.1:1/fi.png|null",
                "103|Sport Plus|2|http://127.0.0.1:1/sp.png|null"), items("live"));
        assertEquals(List.of("201|Le Grand Bleu|10|http://127.0.0.1:1/gb.jpg|mkv",
                "202|Les Visiteurs|11|http://127.0.0.1:1/lv.jpg|mp4"), items("movie"));
        assertEquals(List.of("302|Engrenages|20|http://127.0.0.1:1/eg.jpg|null",
                "301|Les Revenants|20|http://127.0.0.1:1/lr.jpg|null"), items("series"));
        assertEquals(List.of("1|Infos", "2|Sport"), categories("live"));
        assertEquals(List.of("10|Action", "11|Comédie"), categories("movie"));
        assertEquals(List.of("20|Drames"), categories("series"));

        // A second panel with a single live category and stream; after it loads, everything from
        // the first panel, movies and series included, must be gone.
        PanelServer second = panel(new PanelServer(TestSupport.USER, PASSWORD));
        second.addCategory("live", "5", "Musique");
        second.addStream("live", "501", "Radio Jazz", "5", "http://127.0.0.1:1/rj.png", null);
        activate(second, PASSWORD);
        AtomicInteger broadcasts = new AtomicInteger();
        TestSupport.startPlaylistService(broadcasts);
        // A single broadcast marks the end of the reload.
        waitUntil(() -> broadcasts.get() == 1);

        assertEquals(List.of("501|Radio Jazz|5|http://127.0.0.1:1/rj.png|null"), items("live"));
        assertEquals(List.of(), items("movie"));
        assertEquals(List.of("5|Musique"), categories("live"));
        assertEquals(List.of(), categories("series"));
    }

    @Test
    public void refusedPasswordKeepsTheEarlierContentsAndSendsNothing() throws Exception {
        PanelServer panel = panel(TestSupport.fullPanel());
        TestSupport.loadCatalogue(panel);

        // Same panel, wrong password, so the panel refuses the login.
        activate(panel, "wrong");
        AtomicInteger broadcasts = new AtomicInteger();
        PlaylistService service = TestSupport.startPlaylistService(broadcasts);
        // The service stops itself after the refusal; settle is called before the checks so that
        // any late write or broadcast would show.
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        TestSupport.settle();

        // No broadcast, and the catalogue from loadCatalogue is untouched: three live rows and the
        // series category intact.
        assertEquals(0, broadcasts.get());
        assertEquals(3, items("live").size());
        assertEquals(List.of("20|Drames"), categories("series"));
    }

    @Test
    public void withoutUsernameTheServiceStopsWithoutAskingThePanel() throws Exception {
        // Starts from an empty database, so the empty live list at the end proves nothing was
        // written.
        TestSupport.resetDatabase();
        PanelServer panel = panel(TestSupport.fullPanel());
        activate(panel, PASSWORD);
        // commit rather than apply, so the removal is stored before the service reads the
        // preferences.
        TestSupport.prefs().edit().remove(Constants.KEY_USERNAME).commit();

        PlaylistService service = TestSupport.startPlaylistService(new AtomicInteger());

        // Checked right after the start without waiting: the service must stop at once, and the
        // panel's request log must stay empty.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(List.of(), panel.requests());
        assertEquals(List.of(), items("live"));
    }
}
