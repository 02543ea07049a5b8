/*
 * Lists the episodes of one season of a series, starts playback and saves where the viewer
 * stopped. The series id, name and season come from the launching intent. The series info is
 * fetched through ApiClient on a single background executor, and the season's array under
 * "episodes" is parsed into Episode objects on the UI thread. Tapping an episode builds a stream
 * URL from stored playlist settings, looks up the series row to pick a start position, and hands
 * the player launch to the parental check. The player's result carries the last position, which is
 * written onto the series row together with the episode id.
 */
package com.Caldarel.ikaplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Caldarel.ikaplayer.databinding.ActivityEpisodeListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpisodeListActivity extends BaseActivity implements EpisodeAdapter.OnEpisodeClickListener {

    private ActivityEpisodeListBinding binding;
    private ApiClient apiClient;
    private SharedPreferences prefs;
    private ExecutorService executor;
    private List<Episode> episodeList;
    private EpisodeAdapter episodeAdapter;
    private AppDatabase db;

    private String seriesId;
    private int seasonNumber;
    private String seriesName;
    private ActivityResultLauncher<Intent> playerLauncher;
    /**
     * Set on each episode click and read when the player returns, so saved progress belongs to the
     * episode last launched from this screen.
     */
    private Episode currentlyPlayingEpisode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEpisodeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        seriesId = getIntent().getStringExtra("SERIES_ID");
        // Defaults to 1 when the extra is absent. It selects the key inside the "episodes" object
        // and appears in the toolbar title.
        seasonNumber = getIntent().getIntExtra("SEASON_NUMBER", 1);
        seriesName = getIntent().getStringExtra("SERIES_NAME");

        // Registered in onCreate because the activity result API requires registration before the
        // activity reaches the started state.
        playerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an OK result that carries data is saved; a cancelled player leaves
                    // stored progress unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && currentlyPlayingEpisode != null) {
                        // Defaults to 0 when the player sent no position.
                        long lastPosition = result.getData().getLongExtra("LAST_POSITION", 0);
                        saveEpisodeProgress(lastPosition);
                    }
                });

        setupToolbar();
        init();
        loadEpisodes();
    }

    @Override
    public void onEpisodeClick(Episode episode) {
        currentlyPlayingEpisode = episode;

        String baseUrl = prefs.getString(Constants.KEY_PLAYLIST_URL, "");
        String username = prefs.getString(Constants.KEY_USERNAME, "");
        String password = prefs.getString(Constants.KEY_PASSWORD, "");
        String extension = episode.getContainerExtension();
        // For example, base B, user U, password P, episode id 42 and extension mkv give
        // "B/series/U/P/42.mkv".
        String streamUrl = String.format("%s/series/%s/%s/%s.%s", baseUrl, username, password, episode.getId(), extension);

        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("channel_url", streamUrl);
        // For example, season 2, episode 5 gives the series name followed by " - S2 E5".
        intent.putExtra("channel_name", seriesName + " - S" + seasonNumber + " E" + episode.getEpisodeNum());

        executor.execute(() -> {
            // Récupère la série principale pour voir la progression sauvegardée
            M3uItem seriesItem = db.m3uItemDao().getItemByStreamId(seriesId);
            long startPos = 0;

            // On vérifie si le dernier épisode vu dans la DB est celui qu'on lance
            if (seriesItem != null && episode.getId().equals(seriesItem.lastWatchedEpisodeId)) {
                startPos = seriesItem.playbackPosition;
            }
            intent.putExtra("START_POSITION", startPos);

            // The launch is handed to checkParentalControl as its callback, on the UI thread.
            runOnUiThread(() -> checkParentalControl(() -> playerLauncher.launch(intent)));
        });
    }

    // Sauvegarde la progression pour l'épisode spécifique
    private void saveEpisodeProgress(long lastPosition) {
        // Runs on the same executor as the lookups, so this write waits behind any pending read.
        executor.execute(() -> {
            M3uItem seriesItem = db.m3uItemDao().getItemByStreamId(seriesId);
            // currentlyPlayingEpisode is read when this task runs, not when it is queued. Both
            // fields are overwritten, replacing whatever episode and position were stored before.
            if (seriesItem != null) {
                // On stocke la progression sur l'entrée principale de la série
                seriesItem.lastWatchedEpisodeId = currentlyPlayingEpisode.getId();
                seriesItem.playbackPosition = lastPosition;
                db.m3uItemDao().update(seriesItem);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(seriesName + " - Saison " + seasonNumber);
        }
    }

    private void init() {
        binding.episodesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        executor = Executors.newSingleThreadExecutor();
        db = AppDatabase.getDatabase(this);
        String baseUrl = prefs.getString(Constants.KEY_PLAYLIST_URL, "");
        // The ApiClient is built from the playlist URL as read at this point.
        apiClient = new ApiClient(baseUrl);
    }

    private void loadEpisodes() {
        // Without a series id there is nothing to fetch, so the screen closes right away.
        if (seriesId == null) {
            Toast.makeText(this, "Erreur: ID de la série manquant.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        executor.execute(() -> {
            String user = prefs.getString(Constants.KEY_USERNAME, "");
            String pass = prefs.getString(Constants.KEY_PASSWORD, "");
            // A null response is treated as a failed load and reported on the UI thread.
            JSONObject response = apiClient.getSeriesInfo(seriesId, user, pass);
            runOnUiThread(() -> {
                if (response != null) {
                    parseEpisodes(response);
                } else {
                    Toast.makeText(this, "Impossible de charger les épisodes.", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void parseEpisodes(JSONObject response) {
        episodeList = new ArrayList<>();
        try {
            JSONObject episodesBlock = response.optJSONObject("episodes");
            if (episodesBlock == null) throw new Exception("Aucun bloc 'episodes' trouvé.");

            // Seasons are keyed by their number as a string; for example, season 2 reads the "2"
            // array.
            JSONArray episodesArray = episodesBlock.optJSONArray(String.valueOf(seasonNumber));
            if (episodesArray == null) throw new Exception("Aucun épisode pour la saison " + seasonNumber);

            for (int i = 0; i < episodesArray.length(); i++) {
                JSONObject episodeObj = episodesArray.optJSONObject(i);
                if (episodeObj != null) {
                    Episode episode = new Episode();
                    // getString throws when "id" is missing, which sends the whole season to the
                    // catch below. The other fields fall back to defaults instead.
                    episode.setId(episodeObj.getString("id"));
                    episode.setTitle(episodeObj.optString("title", "Épisode inconnu"));
                    episode.setEpisodeNum(episodeObj.optInt("episode_num"));
                    episode.setContainerExtension(episodeObj.optString("container_extension", "mp4"));
                    JSONObject info = episodeObj.optJSONObject("info");
                    episode.setIconUrl(info != null ? info.optString("movie_image", "") : "");
                    episodeList.add(episode);
                }
            }
            // The adapter is attached only after the whole season parses. On any failure the list
            // stays empty and a toast is shown.
            episodeAdapter = new EpisodeAdapter(this, episodeList, this);
            binding.episodesRecyclerView.setAdapter(episodeAdapter);

        } catch (Exception e) {
            Log.e("EpisodeListActivity", "Erreur de parsing des épisodes: " + e.getMessage());
            Toast.makeText(this, "Aucun épisode trouvé pour cette saison.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run; the idle worker thread then ends.
        executor.shutdown();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back.
        onBackPressed();
        return true;
    }
}
