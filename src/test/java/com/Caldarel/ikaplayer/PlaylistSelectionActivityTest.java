/*
 * Checks that PlaylistSelectionActivity lists the Playlist objects passed in the PLAYLISTS extra,
 * showing each name and expiry date in the order given. The tapped one must come back as
 * SELECTED_PLAYLIST with RESULT_OK. The playlists are parsed by Gson from JSON, so the test also
 * depends on Playlist mapping those field names.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.row;
import static com.Caldarel.ikaplayer.TestSupport.rows;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistSelectionActivityTest {

    @Test
    public void listsThePlaylistsAndReturnsTheOneTapped() {
        Playlist[] playlists = new Gson().fromJson("["
                + "{\"playlist_name\":\"Salon\",\"status\":\"active\",\"expiry_date\":\"2027-01-31\","
                + "\"api_credentials\":{\"server_url\":\"http://127.0.0.1:1\",\"username\":\"a\",\"password\":\"b\"}},"
                + "{\"playlist_name\":\"Chambre\",\"status\":\"active\",\"expiry_date\":\"2027-06-30\","
                + "\"api_credentials\":{\"server_url\":\"http://127.0.0.1:2\",\"username\":\"c\",\"password\":\"d\"}}]", Playlist[].class);
        // Wrapped in an ArrayList so the list can travel as a Serializable extra.
        Intent intent = new Intent(TestSupport.app(), PlaylistSelectionActivity.class)
                .putExtra("PLAYLISTS", new ArrayList<>(Arrays.asList(playlists)));
        PlaylistSelectionActivity activity = Robolectric.buildActivity(PlaylistSelectionActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.playlistsRecyclerView);
        // Rows are bound after layout, so the test waits until both are there.
        waitUntil(() -> rows(list, R.id.playlistNameTextView).size() == 2);
        assertEquals(List.of("Salon", "Chambre"), rows(list, R.id.playlistNameTextView));
        assertEquals(List.of("2027-01-31", "2027-06-30"), rows(list, R.id.expiryDateTextView));

        row(list, R.id.playlistNameTextView, "Chambre").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the whole Playlist, credentials included, not just its name.
        Playlist chosen = (Playlist) shadowOf(activity).getResultIntent().getSerializableExtra("SELECTED_PLAYLIST");
        assertEquals("Chambre", chosen.getPlaylistName());
        assertEquals("c", chosen.getCredentials().getUsername());
    }
}
