/*
 * Shows one series' details and seasons, then opens the episode list for a chosen season. onCreate
 * wires the views and services, reads the series id and name from the launching intent, and starts
 * loadSeriesData. loadSeriesData looks up the stored item and fetches series info on one
 * background thread, then hands the JSON to populateUI on the UI thread. populateUI fills the
 * header and builds the horizontal season list. The play button and season taps both go through
 * onSeasonClick, and favorite toggles and view times change the stored item in memory and write it
 * back through the same executor.
 */
package com.Caldarel.ikaplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SeriesDetailActivity extends AppCompatActivity implements SeasonAdapter.OnSeasonClickListener {

    /**
     * Used as the stream id for the database lookup, the id sent to the API and the id passed to
     * the episode screen; a null value closes the activity in loadSeriesData.
     */
    private String seriesId;
    private String seriesName;

    private Group detailsGroup;
    private ImageView posterImageView;
    private TextView titleTextView, genresTextView, overviewTextView;
    private RatingBar ratingBar;
    private RecyclerView seasonsRecyclerView;
    private MaterialButton playButton, favoriteButton;

    private SeasonAdapter seasonAdapter;
    /**
     * Stays null until a server response contains "episodes"; the play button checks for that
     * before using it.
     */
    private List<Season> seasonList;

    private AppDatabase db;
    private ExecutorService executor;
    /**
     * Null until the background lookup finishes, and stays null when no stored row matches
     * seriesId; the favorite and history code skip their writes in that case.
     */
    private M3uItem currentSeriesItem;
    private SharedPreferences prefs;
    private ApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Views and services must exist before loadSeriesData, because it uses the executor,
        // database and API client and its callbacks touch the views.
        initViews();
        setupDatabaseAndApi();

        seriesId = getIntent().getStringExtra("SERIES_ID");
        seriesName = getIntent().getStringExtra("SERIES_NAME");

        if (getSupportActionBar() != null) {
            // Shows the name from the intent until populateUI replaces it with the server's title.
            getSupportActionBar().setTitle(seriesName);
        }

        loadSeriesData();
        setupClickListeners();
    }

    private void initViews() {
        posterImageView = findViewById(R.id.posterImageView);
        titleTextView = findViewById(R.id.seriesTitleTextView);
        genresTextView = findViewById(R.id.metadataTextView);
        overviewTextView = findViewById(R.id.overviewTextView);
        ratingBar = findViewById(R.id.ratingBar);
        seasonsRecyclerView = findViewById(R.id.seasonsRecyclerView);
        detailsGroup = findViewById(R.id.detailsGroup);
        playButton = findViewById(R.id.playButton);
        favoriteButton = findViewById(R.id.favoriteButton);
    }

    private void setupDatabaseAndApi() {
        db = AppDatabase.getDatabase(this);
        // A single worker thread runs tasks in submission order, so the initial lookup, favorite
        // writes and history writes never overlap.
        executor = Executors.newSingleThreadExecutor();
        prefs = getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
        // When no playlist URL was saved, ApiClient receives the empty default.
        String serverUrl = prefs.getString("playlist_url", "");
        apiClient = new ApiClient(serverUrl);
    }

    private void loadSeriesData() {
        // Without an id there is nothing to query, so the screen closes at once.
        if (seriesId == null) {
            Toast.makeText(this, "Erreur: ID de la série manquant.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The database lookup and the network call block, so they run off the UI thread; the
        // result comes back through runOnUiThread.
        executor.execute(() -> {
            currentSeriesItem = db.m3uItemDao().getItemByStreamId(seriesId);

            String username = prefs.getString("username", "");
            String password = prefs.getString("password", "");
            JSONObject response = apiClient.getSeriesInfo(seriesId, username, password);

            runOnUiThread(() -> {
                if (response != null) {
                    populateUI(response);
                    // Called only here because currentSeriesItem is known only after the lookup;
                    // on failure the button keeps the icon from the layout.
                    updateFavoriteButtonState();
                } else {
                    Toast.makeText(this, "Impossible de charger les informations.", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void populateUI(JSONObject response) {
        // The header group is shown only when "info" exists and parses; "episodes" is handled
        // separately, so seasons can appear without details.
        if (response.has("info")) {
            detailsGroup.setVisibility(View.VISIBLE);
            try {
                JSONObject info = response.getJSONObject("info");
                // Falls back to the intent's name when the server sends no "name".
                String title = info.optString("name", seriesName);
                titleTextView.setText(title);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
                overviewTextView.setText(info.optString("plot", "Aucune description."));
                genresTextView.setText(info.optString("genre", ""));
                Glide.with(this)
                        .load(info.optString("cover", ""))
                        .placeholder(R.drawable.ic_placeholder)
                        .into(posterImageView);
                // A missing "rating_5based" gives 0, which shows an empty bar.
                float rating = (float) info.optDouble("rating_5based", 0.0);
                ratingBar.setRating(rating);
            } catch (Exception e) {
                Log.e("SeriesDetail", "Erreur de parsing des détails", e);
                detailsGroup.setVisibility(View.GONE);
            }
        } else {
            detailsGroup.setVisibility(View.GONE);
        }

        if (response.has("episodes")) {
            setupSeasonsList(response);
        } else {
            Toast.makeText(this, "Aucune saison trouvée.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupSeasonsList(JSONObject response) {
        // A new list is built on each call; if parsing fails it stays empty and the adapter shows
        // no seasons.
        seasonList = new ArrayList<>();
        try {
            JSONObject episodes = response.getJSONObject("episodes");
            Iterator<String> keys = episodes.keys();
            List<Integer> seasonNumbers = new ArrayList<>();
            while (keys.hasNext()) {
                // Keys of "episodes" are season numbers as strings; one non-numeric key throws and
                // discards every season, since seasons are added only after sorting.
                seasonNumbers.add(Integer.parseInt(keys.next()));
            }
            // Sorting as integers turns keys "10", "2", "1" into 1, 2, 10, where string order
            // would give 1, 10, 2.
            Collections.sort(seasonNumbers);

            String seriesCoverUrl = "";
            if (response.has("info")) {
                seriesCoverUrl = response.getJSONObject("info").optString("cover", "");
            }
            for (int seasonNum : seasonNumbers) {
                // On passe l'URL de la couverture de la série à chaque objet Season
                seasonList.add(new Season(seasonNum, seriesCoverUrl));
            }
        } catch (Exception e) {
            Log.e("SeriesDetail", "Erreur de parsing des saisons", e);
        }

        seasonAdapter = new SeasonAdapter(this, seasonList, this);
        // Seasons scroll sideways, and this activity receives the clicks.
        seasonsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seasonsRecyclerView.setAdapter(seasonAdapter);
    }

    private void setupClickListeners() {
        playButton.setOnClickListener(v -> {
            // After the sort, the first entry has the lowest season number, so play opens that
            // season's episode list.
            if (seasonList != null && !seasonList.isEmpty()) {
                onSeasonClick(seasonList.get(0));
            } else {
                Toast.makeText(this, "Aucun épisode à lire pour cette série.", Toast.LENGTH_SHORT).show();
            }
        });

        favoriteButton.setOnClickListener(v -> {
            if (currentSeriesItem == null) return;
            // The flag is flipped in memory first, so the icon and toast show the new state at
            // once while the database write waits in the queue.
            currentSeriesItem.isFavorite = !currentSeriesItem.isFavorite;
            executor.execute(() -> {
                db.m3uItemDao().update(currentSeriesItem);
            });
            updateFavoriteButtonState();
            String message = currentSeriesItem.isFavorite ? "Ajouté aux favoris" : "Retiré des favoris";
            Toast.makeText(SeriesDetailActivity.this, message, Toast.LENGTH_SHORT).show();
        });
    }

    private void updateFavoriteButtonState() {
        if (currentSeriesItem != null && currentSeriesItem.isFavorite) {
            favoriteButton.setIconResource(R.drawable.ic_favorite_filled);
            favoriteButton.setIconTintResource(R.color.accent_red);
        } else {
            favoriteButton.setIconResource(R.drawable.ic_favorite_border);
            favoriteButton.setIconTintResource(R.color.text_secondary);
        }
    }

    @Override
    public void onSeasonClick(Season season) {
        // On met à jour l'historique seulement à ce moment
        if (currentSeriesItem != null) {
            // The time is set on the shared item before the write is queued, so any later favorite
            // write also carries it.
            currentSeriesItem.lastViewedTimestamp = System.currentTimeMillis();
            executor.execute(() -> db.m3uItemDao().update(currentSeriesItem));
        }

        // The episode screen gets the same id and name this activity received, plus the chosen
        // season number.
        Intent intent = new Intent(SeriesDetailActivity.this, EpisodeListActivity.class);
        intent.putExtra("SERIES_ID", seriesId);
        intent.putExtra("SEASON_NUMBER", season.getSeasonNumber());
        intent.putExtra("SERIES_NAME", this.seriesName);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run; the idle worker thread then ends.
        executor.shutdown();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the toolbar's up press as handled.
        onBackPressed();
        return true;
    }
}
