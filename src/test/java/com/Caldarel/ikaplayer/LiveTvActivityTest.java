/*
 * Robolectric tests of the live TV screen, run against the inherited panel and its catalogue. The
 * tests check category order and the category restored on reopening, a search across all
 * categories, previewing a channel and opening it full screen, and toggling favorites through both
 * the star icon and a long press. Helpers read the preview panel's texts, and tap categories only
 * after the screen's own start-up work has settled. Favorite changes are checked both on screen
 * and in the database.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.db;
import static com.Caldarel.ikaplayer.TestSupport.query;
import static com.Caldarel.ikaplayer.TestSupport.row;
import static com.Caldarel.ikaplayer.TestSupport.rows;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveTvActivityTest extends WithCatalogue {
    /**
     * Runs before each test so the taps and long presses below happen in touch mode.
     */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private static RecyclerView categories(LiveTvActivity activity) {
        return activity.findViewById(R.id.categoriesRecyclerView);
    }

    private static RecyclerView channels(LiveTvActivity activity) {
        return activity.findViewById(R.id.channelsRecyclerView);
    }

    /** A text of the preview panel (the rows hold views with the same ids). */
    private static String text(LiveTvActivity activity, int id) {
        View panel = (View) activity.findViewById(R.id.previewPlayerView).getParent();
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /** Taps a category and waits until the channel list shows these names. */
    private static void openCategory(LiveTvActivity activity, String name, String... channelNames) {
        RecyclerView list = categories(activity);
        // Uses contains rather than equals because only the tapped category needs to exist; the
        // full list is asserted elsewhere.
        waitUntil(() -> rows(list, R.id.categoryNameTextView).contains(name));
        // Lets the start's own delayed category load and search reset run out first.
        TestSupport.settle();
        row(list, R.id.categoryNameTextView, name).performClick();
        // The channel list is compared exactly, so both order and count must match.
        waitUntil(() -> rows(channels(activity), R.id.channelNameTextView).equals(List.of(channelNames)));
    }

    private static List<String> storedFavorites() {
        List<String> names = new ArrayList<>();
        // Reads favorites straight from the database, so the checks do not depend on what the list
        // shows.
        for (M3uItem item : query(() -> db().m3uItemDao().getFavoritesByType("live"))) names.add(item.name);
        return names;
    }

    @Test
    public void favoritesComeFirstAndTheLastChosenCategoryReopens() throws Exception {
        // The controller is kept so the first screen can later be driven through pause, stop and
        // destroy.
        ActivityController<LiveTvActivity> first = Robolectric.buildActivity(LiveTvActivity.class).setup();
        LiveTvActivity activity = first.get();
        // Favorites is selected first and holds no channels yet, so the panel reports that there
        // is no channel.
        waitUntil(() -> text(activity, R.id.channelNameTextView).equals("Aucune chaîne"));
        assertEquals(List.of("⭐ Favoris", "Infos", "Sport"), rows(categories(activity), R.id.categoryNameTextView));
        assertEquals(0, ((LiveCategoryAdapter) categories(activity).getAdapter()).getSelectedPosition());

        openCategory(activity, "Sport", "Sport Plus");
        // Taking the first screen through its full shutdown lets it record the chosen category
        // before a second instance opens.
        first.pause().stop().destroy();

        LiveTvActivity again = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitUntil(() -> rows(channels(again), R.id.channelNameTextView).equals(List.of("Sport Plus")));
        // Favorites is at 0, Infos at 1 and Sport at 2, so 2 means the last chosen category came
        // back.
        assertEquals(2, ((LiveCategoryAdapter) categories(again).getAdapter()).getSelectedPosition());
    }

    @Test
    public void searchListsMatchesOfEveryCategoryOrSaysThereAreNone() {
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        openCategory(activity, "Infos", "Euronews", "France Info");

        // "s" matches one channel in Infos and one in Sport, including a capital S, while the
        // other Infos channel has no s; the search therefore spans categories and ignores case.
        activity.<androidx.appcompat.widget.SearchView>findViewById(R.id.searchView).setQuery("s", false);
        waitUntil(() -> rows(channels(activity), R.id.channelNameTextView).equals(List.of("Euronews", "Sport Plus")));
        // No category is highlighted while search results are shown.
        assertEquals(RecyclerView.NO_POSITION, ((LiveCategoryAdapter) categories(activity).getAdapter()).getSelectedPosition());

        activity.<androidx.appcompat.widget.SearchView>findViewById(R.id.searchView).setQuery("zzz", false);
        waitUntil(() -> text(activity, R.id.channelNameTextView).equals("Aucun résultat"));
        // The "no result" text is shown in the panel while the list itself holds zero rows.
        assertEquals(0, channels(activity).getAdapter().getItemCount());
    }

    @Test
    public void clickPreviewsTheChannelAndFullScreenOpensThePlayer() {
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        openCategory(activity, "Infos", "Euronews", "France Info");

        row(channels(activity), R.id.channelNameTextView, "France Info").performClick();
        // The panel texts are checked right after the click without waiting, so the preview
        // updates them synchronously.
        assertEquals("France Info", text(activity, R.id.channelNameTextView));
        assertEquals("Catégorie : Infos", text(activity, R.id.channel_info_textview));
        String streamPath = "/live/demo/secret/101.ts";
        // The preview player fetches the stream asynchronously, so the test waits for the panel to
        // record the request.
        waitUntil(() -> panel.requests().contains(streamPath));

        activity.findViewById(R.id.previewPlayerView).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The full-screen URL is the panel's base URL plus the same stream path the preview
        // requested.
        assertEquals(panel.url() + streamPath, player.getStringExtra("channel_url"));
        assertEquals("France Info", player.getStringExtra("channel_name"));
        // The origin activity travels as a serializable Class extra.
        assertEquals(LiveTvActivity.class, player.getSerializableExtra("origin_activity"));
    }

    @Test
    public void starOrLongPressTogglesAStoredFavorite() throws Exception {
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        openCategory(activity, "Infos", "Euronews", "France Info");

        // The star icon and a long press on the row both toggle the same stored favorite.
        row(channels(activity), R.id.channelNameTextView, "Euronews").findViewById(R.id.favoriteIconImageView).performClick();
        row(channels(activity), R.id.channelNameTextView, "France Info").performLongClick();
        // Waits on the count because the writes are asynchronous; the order is then checked
        // separately.
        waitUntil(() -> storedFavorites().size() == 2);
        assertEquals(List.of("Euronews", "France Info"), storedFavorites());

        openCategory(activity, "⭐ Favoris", "Euronews", "France Info");
        // Unstarring inside Favorites removes the row from the list and the flag from the
        // database.
        row(channels(activity), R.id.channelNameTextView, "Euronews").findViewById(R.id.favoriteIconImageView).performClick();
        waitUntil(() -> rows(channels(activity), R.id.channelNameTextView).equals(List.of("France Info")));
        assertEquals(List.of("France Info"), storedFavorites());
    }
}
