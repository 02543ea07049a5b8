package com.Caldarel.ikaplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows one movie, plays it from the stored position and toggles it as a favorite.
 */
public class MovieDetailActivity extends AppCompatActivity {

    private String streamId;
    private String streamName;
    private String streamExtension;
    private MaterialButton favoriteButton;

    private AppDatabase db;
    private ExecutorService executor;
    private M3uItem currentMovieItem;
    private ActivityResultLauncher<Intent> playerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);

        streamId = getIntent().getStringExtra("STREAM_ID");
        streamName = getIntent().getStringExtra("STREAM_NAME");
        streamExtension = getIntent().getStringExtra("STREAM_EXTENSION");

        ((TextView) findViewById(R.id.movieTitleTextView)).setText(streamName);
        Glide.with(this)
                .load(getIntent().getStringExtra("STREAM_ICON"))
                .placeholder(R.drawable.ic_placeholder)
                .into((ImageView) findViewById(R.id.posterImageView));

        db = AppDatabase.getDatabase(this);
        // One thread, so every write runs after the load below and in the order it was asked.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            currentMovieItem = db.m3uItemDao().getItemByStreamId(streamId);
            runOnUiThread(this::updateFavoriteButtonState);
        });

        // The player hands back where it stopped, which the next play resumes from.
        playerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && currentMovieItem != null) {
                currentMovieItem.playbackPosition = result.getData().getLongExtra("LAST_POSITION", 0);
                executor.execute(() -> db.m3uItemDao().update(currentMovieItem));
            }
        });

        findViewById(R.id.playButton).setOnClickListener(v -> playMovie());
        favoriteButton = findViewById(R.id.favoriteButton);
        favoriteButton.setOnClickListener(v -> {
            if (currentMovieItem == null) return;
            currentMovieItem.isFavorite = !currentMovieItem.isFavorite;
            executor.execute(() -> db.m3uItemDao().update(currentMovieItem));
            updateFavoriteButtonState();
            Toast.makeText(this, currentMovieItem.isFavorite ? "Ajouté aux favoris" : "Retiré des favoris", Toast.LENGTH_SHORT).show();
        });
    }

    private void playMovie() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        String streamUrl = String.format("%s/movie/%s/%s/%s.%s", prefs.getString(Constants.KEY_PLAYLIST_URL, ""),
                prefs.getString(Constants.KEY_USERNAME, ""), prefs.getString(Constants.KEY_PASSWORD, ""), streamId, streamExtension);

        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("channel_url", streamUrl);
        intent.putExtra("channel_name", streamName);
        if (currentMovieItem != null) {
            intent.putExtra("START_POSITION", currentMovieItem.playbackPosition);
            // Puts the movie under "Vus récemment".
            currentMovieItem.lastViewedTimestamp = System.currentTimeMillis();
            executor.execute(() -> db.m3uItemDao().update(currentMovieItem));
        }
        playerLauncher.launch(intent);
    }

    private void updateFavoriteButtonState() {
        boolean isFavorite = currentMovieItem != null && currentMovieItem.isFavorite;
        favoriteButton.setIconResource(isFavorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);
        favoriteButton.setIconTintResource(isFavorite ? R.color.accent_red : R.color.text_secondary);
    }
}
