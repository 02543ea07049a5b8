package com.Caldarel.ikaplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.stubs.PanelServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: waiting on background work and starting behind the licence check. */
final class TestSupport {
    static final String USER = "demo";
    static final String PASSWORD = "secret";

    private TestSupport() {}

    /** Runs the main looper, its clock included, until the condition holds; fails after ten seconds. */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            step(100, 20);
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
        }
    }

    /** Lets queued and delayed work on the main looper run, with time for background threads. */
    static void settle() {
        for (int i = 0; i < 10; i++) step(600, 30);
    }

    /** Advances the main looper's clock, then gives background threads real time. */
    private static void step(long looperMillis, long sleepMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(looperMillis));
        try {
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the PIN dialog on screen and presses its button. */
    static void enterPin(String pin, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.pinEditText)).setText(pin);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the manifest names as launcher, as the system would. */
    static Activity startLauncher() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The texts shown by the textId view of each row laid out, in adapter order. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The row whose textId view shows this text. */
    static View row(RecyclerView list, int textId, String text) {
        int position = rows(list, textId).indexOf(text);
        assertTrue(text + " not listed", position >= 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Each test has a new data folder, so the shared database is opened anew there. */
    static void resetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static AppDatabase db() {
        return AppDatabase.getDatabase(app());
    }

    /** The prefs MainActivity saves once a playlist is taken. */
    static void activate(PanelServer panel, String password) {
        prefs().edit()
                .putString(Constants.KEY_PLAYLIST_NAME, "Ma playlist")
                .putString(Constants.KEY_STATUS, "active")
                .putString(Constants.KEY_EXPIRY_DATE, "2027-03-01T12:00:00+01:00")
                .putString(Constants.KEY_PLAYLIST_URL, panel.url())
                .putString(Constants.KEY_USERNAME, USER)
                .putString(Constants.KEY_PASSWORD, password)
                .commit();
    }

    /** Runs a database call off the main thread, where Room allows it. */
    static <T> T query(Callable<T> call) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            worker.shutdown();
        }
    }

    /** Starts PlaylistService as MainActivity does; broadcasts counts the loaded broadcasts. */
    static PlaylistService startPlaylistService(AtomicInteger broadcasts) {
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter(PlaylistService.ACTION_PLAYLIST_LOADED));
        return Robolectric.buildService(PlaylistService.class, new Intent(app(), PlaylistService.class)).create().startCommand(0, 1).get();
    }

    /** A panel with live channels in two categories, movies in two and two series. */
    static PanelServer fullPanel() throws Exception {
        PanelServer panel = new PanelServer(USER, PASSWORD);
        panel.addCategory("live", "1", "Infos");
        panel.addCategory("live", "2", "Sport");
        panel.addStream("live", "101", "France Info", "1", "http://127.0.0.1:1/fi.png", null);
        panel.addStream("live", "102", "Euronews", "1", "http://127.0.0.1:1/en.png", null);
        panel.addStream("live", "103", "Sport Plus", "2", "http://127.0.0.1:1/sp.png", null);
        panel.addCategory("movie", "10", "Action");
        panel.addCategory("movie", "11", "Comédie");
        panel.addStream("movie", "201", "Le Grand Bleu", "10", "http://127.0.0.1:1/gb.jpg", "mkv");
        panel.addStream("movie", "202", "Les Visiteurs", "11", "http://127.0.0.1:1/lv.jpg", "mp4");
        panel.addCategory("series", "20", "Drames");
        panel.addStream("series", "301", "Les Revenants", "20", "http://127.0.0.1:1/lr.jpg", null);
        panel.addStream("series", "302", "Engrenages", "20", "http://127.0.0.1:1/eg.jpg", null);
        panel.addSeriesInfo("301", "Des morts reviennent.", "Fantastique", 4.5);
        panel.addEpisode("301", 10, "3010", 1, "Dix", "mkv");
        panel.addEpisode("301", 2, "3002", 1, "Deux", "mkv");
        panel.addEpisode("301", 1, "3001", 1, "Camille", "mkv");
        panel.addEpisode("301", 1, "3011", 2, "Simon", "mp4");
        panel.addSeriesInfo("302", "Une juge et une policière.", "Policier", 4.0);
        panel.addEpisode("302", 1, "3021", 1, "Pilote", "mp4");
        return panel;
    }

    /** Activates against the panel and fills the database from it, as after a first start. */
    static void loadCatalogue(PanelServer panel) throws Exception {
        resetDatabase();
        activate(panel, PASSWORD);
        AtomicInteger broadcasts = new AtomicInteger();
        startPlaylistService(broadcasts);
        waitUntil(() -> broadcasts.get() == 1);
    }
}
