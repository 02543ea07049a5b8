/*
 * Lets the user pick one playlist from a list handed in by the caller: the PLAYLISTS extra feeds a
 * vertical RecyclerView through PlaylistSelectionAdapter, and this activity, registered as its
 * click listener, returns the tapped Playlist as SELECTED_PLAYLIST with RESULT_OK and closes.
 */
package com.Caldarel.ikaplayer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PlaylistSelectionActivity extends AppCompatActivity implements PlaylistSelectionAdapter.OnPlaylistClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_selection);

        TextView logoTextView = findViewById(R.id.logoTextView);
        // Renders the HTML-formatted logo string
        logoTextView.setText(Html.fromHtml(getString(R.string.app_logo), Html.FROM_HTML_MODE_LEGACY));

        // Unchecked cast: the caller must put a serializable List of Playlist under PLAYLISTS, and
        // a missing extra yields null.
        List<Playlist> playlists = (List<Playlist>) getIntent().getSerializableExtra("PLAYLISTS");

        RecyclerView recyclerView = findViewById(R.id.playlistsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PlaylistSelectionAdapter adapter = new PlaylistSelectionAdapter(playlists, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPlaylistClick(Playlist playlist) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("SELECTED_PLAYLIST", playlist);
        setResult(RESULT_OK, resultIntent);
        // Finishing right after setResult delivers the chosen playlist to the screen that started
        // this one for a result.
        finish();
    }
}
