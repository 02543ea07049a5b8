/*
 * A foreground Android service that downloads a catalogue of streams and categories from a remote
 * player API and replaces the app database contents with it. onStartCommand reads the host and
 * credentials from shared preferences, shows a notification and hands loadAllContentFromApi to a
 * four-thread pool. That coordinator queues six fetches, three for item lists and three for
 * category lists, which share a CountDownLatch and an AtomicBoolean failure flag, then waits up to
 * fifteen minutes. The lists are merged and written in one transaction only if no fetch failed; a
 * local broadcast then announces the load, and the service stops itself in every case.
 */
package com.Caldarel.ikaplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlaylistService extends Service {

    /**
     * Receivers must register for exactly this string to hear that a save has finished.
     */
    public static final String ACTION_PLAYLIST_LOADED = "com.example.ikaplayer.PLAYLIST_LOADED";
    private static final String CHANNEL_ID = "PlaylistServiceChannel";
    private static final String TAG = "PlaylistService";
    /**
     * Set on each start and read by the fetch tasks when they build their request URLs.
     */
    private String host, username, password;
    /**
     * Replaced on each start; fetchAndParse submits to whichever pool this field holds at the
     * moment it runs.
     */
    private ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
        host = prefs.getString("playlist_url", "");
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");

        // An empty password is accepted; only host and username are required. Stopping here skips
        // the foreground notification, and START_NOT_STICKY keeps the system from recreating the
        // service.
        if (host.isEmpty() || username.isEmpty()) {
            Log.e(TAG, "Impossible de démarrer le service : identifiants manquants.");
            stopSelf();
            return START_NOT_STICKY;
        }

        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Ika Player")
                .setContentText("Chargement de la playlist en cours...")
                .setSmallIcon(R.drawable.ic_tv)
                .build();
        // On Android O and later the channel must exist before this notification is posted, hence
        // the channel is created first.
        startForeground(1, notification);

        // The coordinating task holds one of the four threads while it waits, so at most three
        // fetches run at the same time.
        // A pool left by an earlier start finishes its queued load and then ends its threads.
        if (executor != null) executor.shutdown();
        executor = Executors.newFixedThreadPool(4);
        // The load runs on the pool itself, so onStartCommand returns without blocking the main
        // thread.
        executor.execute(this::loadAllContentFromApi);
        return START_NOT_STICKY;
    }

    /**
     * Each of the six lists is written by exactly one fetch task and read here only after the
     * latch reaches zero, and the latch's countDown/await pairing makes those writes visible to
     * this thread.
     */
    private void loadAllContentFromApi() {
        List<M3uItem> liveItems = new ArrayList<>();
        List<M3uItem> moviesItems = new ArrayList<>();
        List<M3uItem> seriesItems = new ArrayList<>();
        List<Category> liveCategories = new ArrayList<>();
        List<Category> movieCategories = new ArrayList<>();
        List<Category> seriesCategories = new ArrayList<>();

        // The count must equal the number of fetchAndParse calls below, because every task counts
        // down exactly once, whether it skips, fails or succeeds.
        CountDownLatch latch = new CountDownLatch(6);
        AtomicBoolean loadFailed = new AtomicBoolean(false);

        fetchAndParse("get_live_streams", "live", liveItems, null, latch, loadFailed);
        fetchAndParse("get_vod_streams", "movie", moviesItems, null, latch, loadFailed);
        fetchAndParse("get_series", "series", seriesItems, null, latch, loadFailed);
        fetchAndParse("get_live_categories", "live", null, liveCategories, latch, loadFailed);
        fetchAndParse("get_vod_categories", "movie", null, movieCategories, latch, loadFailed);
        fetchAndParse("get_series_categories", "series", null, seriesCategories, latch, loadFailed);

        try {
            // On timeout the flag is raised so tasks that have not begun skip their request; tasks
            // already running keep going, but their results are discarded.
            boolean completed = latch.await(15, TimeUnit.MINUTES);
            if (!completed) {
                Log.e(TAG, "Le chargement a dépassé le temps limite de 15 minutes.");
                loadFailed.set(true);
            }

            if (loadFailed.get()) {
                Log.e(TAG, "Au moins une erreur est survenue pendant le chargement. Abandon de la sauvegarde.");
            } else {
                // Items are merged in a fixed order: live, then movies, then series; categories
                // follow the same order.
                List<M3uItem> allItems = new ArrayList<>();
                allItems.addAll(liveItems);
                allItems.addAll(moviesItems);
                allItems.addAll(seriesItems);
                List<Category> allCategories = new ArrayList<>();
                allCategories.addAll(liveCategories);
                allCategories.addAll(movieCategories);
                allCategories.addAll(seriesCategories);
                saveToDatabase(allItems, allCategories);
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "Le thread de chargement a été interrompu", e);
            // Restores the interrupt status that await cleared when it threw.
            Thread.currentThread().interrupt();
        } finally {
            // Runs after success, failure, timeout or interruption alike; onDestroy then shuts the
            // pool down.
            stopSelf();
        }
    }

    /**
     * Callers pass one list and null for the other, and that choice selects which parser reads the
     * response body.
     */
    private void fetchAndParse(String endpoint, String type, List<M3uItem> itemsList, List<Category> categoriesList, CountDownLatch latch, AtomicBoolean loadFailed) {
        executor.execute(() -> {
            // After any failure, tasks that start later skip the network call but still count
            // down, so the coordinator is not left waiting for the full timeout.
            if (loadFailed.get()) {
                latch.countDown();
                return;
            }
            String apiUrl = host + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=" + endpoint;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(30000);
                // The read timeout limits each wait for data, not the whole download; the latch
                // timeout bounds the complete load.
                urlConnection.setReadTimeout(5 * 60 * 1000); // 5 minutes

                // Any status other than 200 marks the whole load as failed.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream inputStream = urlConnection.getInputStream();
                         JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"))) {

                        if (itemsList != null) {
                            itemsList.addAll(parseItemsStream(jsonReader, type));
                        }
                        if (categoriesList != null) {
                            categoriesList.addAll(parseCategoriesStream(jsonReader, type));
                        }
                    }
                } else {
                    Log.e(TAG, "Erreur de chargement pour " + endpoint + ". Code: " + urlConnection.getResponseCode());
                    loadFailed.set(true);
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception lors du chargement de " + endpoint, e);
                loadFailed.set(true);
            } finally {
                // Disconnecting and counting down both happen in finally, so no path leaves the
                // latch short.
                if (urlConnection != null) urlConnection.disconnect();
                latch.countDown();
            }
        });
    }

    /**
     * Turns a JSON null into a Java null. nextString also accepts numbers and returns their text,
     * so a numeric id such as 123 becomes "123".
     */
    private String readStringOrNull(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) { reader.nextNull(); return null; }
        return reader.nextString();
    }

    /**
     * Expects a top-level array of objects and skips unknown keys. stream_id fills streamId for
     * live and movie entries, while series_id fills it for series. For series, both stream_icon
     * and cover write iconUrl, so whichever key appears later in the object wins.
     */
    private List<M3uItem> parseItemsStream(JsonReader reader, String type) throws Exception {
        List<M3uItem> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            M3uItem item = new M3uItem();
            item.type = type;
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "name": item.name = readStringOrNull(reader); break;
                    case "container_extension": item.containerExtension = readStringOrNull(reader); break;
                    case "category_id": item.categoryId = readStringOrNull(reader); break;
                    case "stream_id": if (type.equals("live") || type.equals("movie")) item.streamId = readStringOrNull(reader); else reader.skipValue(); break;
                    case "series_id": if (type.equals("series")) item.streamId = readStringOrNull(reader); else reader.skipValue(); break;
                    case "stream_icon": item.iconUrl = readStringOrNull(reader); break;
                    case "cover": if (type.equals("series")) item.iconUrl = readStringOrNull(reader); else reader.skipValue(); break;
                    default: reader.skipValue(); break;
                }
            }
            reader.endObject();
            items.add(item);
        }
        reader.endArray();
        return items;
    }

    /**
     * Each category is tagged with the section type passed in, since the same category_id values
     * may appear in several sections.
     */
    private List<Category> parseCategoriesStream(JsonReader reader, String type) throws Exception {
        List<Category> categories = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            Category category = new Category();
            category.categoryType = type;
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "category_id": category.categoryId = readStringOrNull(reader); break;
                    case "category_name": category.categoryName = readStringOrNull(reader); break;
                    default: reader.skipValue(); break;
                }
            }
            reader.endObject();
            categories.add(category);
        }
        reader.endArray();
        return categories;
    }

    /**
     * The deletes and inserts run in one transaction, so readers never see emptied or half-filled
     * tables, and a failure partway through rolls back all four steps.
     */
    private void saveToDatabase(List<M3uItem> items, List<Category> categories) {
        AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
        db.runInTransaction(() -> {
            db.m3uItemDao().deleteAll();
            db.categoryDao().deleteAll();
            db.m3uItemDao().insertAll(items);
            db.categoryDao().insertAll(categories);
        });
        Log.d(TAG, "Données sauvegardées. Total: " + items.size() + " éléments et " + categories.size() + " catégories.");
        Intent intent = new Intent(ACTION_PLAYLIST_LOADED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks run and does not interrupt fetches already in progress.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Playlist Loading Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) manager.createNotificationChannel(serviceChannel);
        }
    }
}
