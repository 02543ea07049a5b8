/*
 * Robolectric tests of the movie detail screen, reached the way a user reaches it: through the
 * category browser helpers of CategoryListActivityTest, by tapping the movie's poster. play clicks
 * the play button and returns the intent started for a result. The tests feed back a player result
 * and check the stored playback position, the resume offset and the recently viewed list. They
 * also toggle the favorite button on and off. Each change is checked in the database through
 * stored().
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.db;
import static com.Caldarel.ikaplayer.TestSupport.query;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest extends WithCatalogue {
    private static M3uItem stored() {
        // Stream id "201" is the movie opened from the Action category, the same id the browser
        // put in the detail intent.
        return query(() -> db().m3uItemDao().getItemByStreamId("201"));
    }

    /** The movie's detail, opened from its poster in the browser. */
    private static MovieDetailActivity openDetail() {
        CategoryListActivity browser = CategoryListActivityTest.open("movie", "🕒 Vus récemment", "⭐ Favoris", "Action", "Comédie");
        CategoryListActivityTest.openCategory(browser, "Action", "Le Grand Bleu");
        TestSupport.row(CategoryListActivityTest.grid(browser), R.id.itemTitleTextView, "Le Grand Bleu").performClick();
        // The detail screen is built from the intent the browser recorded, so it receives exactly
        // the extras the browser sent.
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        return detail;
    }

    private static Intent play(MovieDetailActivity detail) {
        detail.findViewById(R.id.playButton).performClick();
        // The play button starts the player for a result, so the intent is read from the
        // for-result record.
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    @Test
    public void playResumesFromTheStoredPositionAndListsTheMovieAsRecentlyViewed() {
        MovieDetailActivity detail = openDetail();
        assertEquals("Le Grand Bleu", ((TextView) detail.findViewById(R.id.movieTitleTextView)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.posterImageView)).getDrawable());

        Intent player = play(detail);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(panel.url() + "/movie/demo/secret/201.mkv", player.getStringExtra("channel_url"));
        assertEquals("Le Grand Bleu", player.getStringExtra("channel_name"));
        // The default is -1, so 0 means the extra was sent with a start position of zero on the
        // first play.
        assertEquals(0, player.getLongExtra("START_POSITION", -1));

        // This mimics the player returning a last position of 4200 ms; the detail screen stores it
        // asynchronously, which the next line waits for.
        shadowOf(detail).receiveResult(player, Activity.RESULT_OK, new Intent().putExtra("LAST_POSITION", 4200L));
        waitUntil(() -> stored().playbackPosition == 4200);
        // The next play starts the player at the stored 4200.
        assertEquals(4200, play(detail).getLongExtra("START_POSITION", -1));

        // A new browser is opened so its recently viewed list reflects the play that was just
        // recorded.
        CategoryListActivity browser = CategoryListActivityTest.open("movie", "🕒 Vus récemment", "⭐ Favoris", "Action", "Comédie");
        waitUntil(() -> TestSupport.rows(CategoryListActivityTest.grid(browser), R.id.itemTitleTextView).contains("Le Grand Bleu"));
    }

    @Test
    public void favoriteButtonTogglesTheStoredFavorite() {
        MovieDetailActivity detail = openDetail();
        detail.findViewById(R.id.favoriteButton).performClick();
        waitUntil(() -> stored().isFavorite);

        CategoryListActivity browser = CategoryListActivityTest.open("movie", "🕒 Vus récemment", "⭐ Favoris", "Action", "Comédie");
        // The Favorites category of a newly opened browser shows the movie that was just starred.
        CategoryListActivityTest.openCategory(browser, "⭐ Favoris", "Le Grand Bleu");

        // A second click on the same detail screen turns the stored favorite off again.
        detail.findViewById(R.id.favoriteButton).performClick();
        waitUntil(() -> !stored().isFavorite);
    }
}
