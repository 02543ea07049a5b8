/*
 * Tests the series screens: SeriesDetailActivity for one series and EpisodeListActivity for one of
 * its seasons. Both run against the panel inherited from WithCatalogue. storedSeries reads series
 * 301 back from the database to check that taps record the last view, the favourite flag, the last
 * episode watched and the playback position. Started activities are never launched: their intents
 * are taken from the shadow and checked, and the player's result is fed back with receiveResult.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.db;
import static com.Caldarel.ikaplayer.TestSupport.query;
import static com.Caldarel.ikaplayer.TestSupport.row;
import static com.Caldarel.ikaplayer.TestSupport.rows;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailActivityTest extends WithCatalogue {
    /**
     * With a null id no extras are added at all, which is how the missing-series case is built.
     */
    private static SeriesDetailActivity openSeries(String id, String name) {
        Intent intent = new Intent(TestSupport.app(), SeriesDetailActivity.class);
        if (id != null) intent.putExtra("SERIES_ID", id).putExtra("SERIES_NAME", name);
        return Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the row again on every call, so waitUntil can see writes that land later.
     */
    private static M3uItem storedSeries() {
        return query(() -> db().m3uItemDao().getItemByStreamId("301"));
    }

    @Test
    public void detailShowsThePanelsInfoAndSortedSeasons() {
        SeriesDetailActivity detail = openSeries("301", "Les Revenants");
        RecyclerView seasons = detail.findViewById(R.id.seasonsRecyclerView);
        // The adapter is set only once the series info has loaded, so the wait covers both the
        // adapter and the three rows.
        waitUntil(() -> seasons.getAdapter() != null && rows(seasons, R.id.seasonNumberTextView).size() == 3);
        // Seasons come in numeric order: 10 follows 2, where a text sort would put it first.
        assertEquals(List.of("Saison 1", "Saison 2", "Saison 10"), rows(seasons, R.id.seasonNumberTextView));
        assertEquals("Les Revenants", text(detail, R.id.seriesTitleTextView));
        assertEquals("Des morts reviennent.", text(detail, R.id.overviewTextView));
        assertEquals("Fantastique", text(detail, R.id.metadataTextView));
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0.01f);

        // Play opens EpisodeListActivity for the lowest season, 1, of series 301.
        detail.findViewById(R.id.playButton).performClick();
        Intent lowest = shadowOf(detail).getNextStartedActivity();
        assertEquals(EpisodeListActivity.class.getName(), lowest.getComponent().getClassName());
        assertEquals(1, lowest.getIntExtra("SEASON_NUMBER", -1));
        assertEquals("301", lowest.getStringExtra("SERIES_ID"));

        // Opening a season also stamps lastViewedTimestamp on the stored series, so the test waits
        // for it to be set.
        row(seasons, R.id.seasonNumberTextView, "Saison 10").performClick();
        assertEquals(10, shadowOf(detail).getNextStartedActivity().getIntExtra("SEASON_NUMBER", -1));
        waitUntil(() -> storedSeries().lastViewedTimestamp > 0);

        // Each click flips the stored isFavorite flag.
        detail.findViewById(R.id.favoriteButton).performClick();
        waitUntil(() -> storedSeries().isFavorite);
        detail.findViewById(R.id.favoriteButton).performClick();
        waitUntil(() -> !storedSeries().isFavorite);
    }

    @Test
    public void missingOrUnknownSeriesIsReported() {
        // Without SERIES_ID the screen finishes at once.
        assertTrue(openSeries(null, null).isFinishing());

        // An id the panel does not know keeps the screen open and ends in an error toast once
        // loading fails.
        openSeries("999", "Inconnue");
        waitUntil(() -> "Impossible de charger les informations.".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static EpisodeListActivity openSeason(int season) {
        Intent intent = new Intent(TestSupport.app(), EpisodeListActivity.class)
                .putExtra("SERIES_ID", "301").putExtra("SEASON_NUMBER", season).putExtra("SERIES_NAME", "Les Revenants");
        EpisodeListActivity episodes = Robolectric.buildActivity(EpisodeListActivity.class, intent).setup().get();
        RecyclerView list = episodes.findViewById(R.id.episodesRecyclerView);
        // Rows appear asynchronously, so the helper returns only once at least one is laid out.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return episodes;
    }

    /** Taps an episode and returns what it asked the player to play. */
    private static Intent playEpisode(EpisodeListActivity episodes, String title) {
        row(episodes.findViewById(R.id.episodesRecyclerView), R.id.episodeTitleTextView, title).performClick();
        // peek leaves the intent queued, and get then takes it off, so the next tap starts with an
        // empty queue.
        waitUntil(() -> shadowOf(episodes).peekNextStartedActivityForResult() != null);
        return shadowOf(episodes).getNextStartedActivityForResult().intent;
    }

    @Test
    public void episodesPlayBehindThePinAndResumeOnlyTheLastOneWatched() {
        EpisodeListActivity episodes = openSeason(1);
        RecyclerView list = episodes.findViewById(R.id.episodesRecyclerView);
        assertEquals(List.of("Episode 1", "Episode 2"), rows(list, R.id.episodeNumberTextView));
        assertEquals(List.of("Camille", "Simon"), rows(list, R.id.episodeTitleTextView));
        assertEquals("Les Revenants - Saison 1", episodes.getSupportActionBar().getTitle().toString());

        // commit stores the flag and the PIN synchronously, so the next tap already sees parental
        // control on.
        TestSupport.prefs().edit().putBoolean(Constants.KEY_PARENTAL_CONTROL, true).putString(Constants.KEY_PARENTAL_PIN, "4321").commit();
        row(list, R.id.episodeTitleTextView, "Camille").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The PIN dialog is up but no player has been started: playback waits for the PIN.
        assertNull(shadowOf(episodes).peekNextStartedActivityForResult());
        TestSupport.enterPin("4321", AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> shadowOf(episodes).peekNextStartedActivityForResult() != null);
        Intent player = shadowOf(episodes).getNextStartedActivityForResult().intent;
        assertEquals(panel.url() + "/series/demo/secret/3001.mkv", player.getStringExtra("channel_url"));
        assertEquals(0, player.getLongExtra("START_POSITION", -1));
        // Turned off again so the later taps start the player without a dialog.
        TestSupport.prefs().edit().putBoolean(Constants.KEY_PARENTAL_CONTROL, false).commit();

        // Simulates the player returning at 777 ms; the list must store that position with episode
        // 3001 as the last one watched.
        shadowOf(episodes).receiveResult(player, Activity.RESULT_OK, new Intent().putExtra("LAST_POSITION", 777L));
        waitUntil(() -> "3001".equals(storedSeries().lastWatchedEpisodeId));
        assertEquals(777, storedSeries().playbackPosition);

        // Replaying the same episode resumes at the stored 777 ms, while another episode of the
        // series starts at 0.
        assertEquals(777, playEpisode(episodes, "Camille").getLongExtra("START_POSITION", -1));
        Intent other = playEpisode(episodes, "Simon");
        assertEquals(panel.url() + "/series/demo/secret/3011.mp4", other.getStringExtra("channel_url"));
        assertEquals(0, other.getLongExtra("START_POSITION", -1));
    }
}
