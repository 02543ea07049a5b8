/*
 * Shows live TV as a category list, a channel list and a small preview player, with Room queries
 * run on one background thread and their results posted back to the UI thread. Picking a category
 * (200 ms delay), typing a search (300 ms) and focusing a channel (500 ms) each cancel their own
 * pending task before scheduling a new one, so only the last action in a quick burst does work.
 * The currently previewed channel is shared by the favorite button, the preview click and the
 * full-screen launch. The preview player is rebuilt for each channel and released on every switch,
 * on pause outside picture-in-picture, and on destroy. D-pad left and right keys and Back move
 * focus between the category panel and the channel side.
 */
package com.Caldarel.ikaplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.SearchView;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.databinding.ActivityLiveTvBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is its own listener for category clicks, channel clicks, favorite toggles and
 * channel focus, so both adapters call back into the methods below.
 */
public class LiveTvActivity extends BaseActivity implements
        LiveCategoryAdapter.OnCategoryClickListener,
        LiveChannelAdapter.OnChannelClickListener,
        LiveChannelAdapter.OnFavoriteClickListener,
        LiveChannelAdapter.OnChannelFocusListener {

    private ActivityLiveTvBinding binding;
    private AppDatabase db;
    private ExecutorService executor;

    private LiveCategoryAdapter categoryAdapter;
    private LiveChannelAdapter channelAdapter;

    private ExoPlayer player;
    /**
     * Channel shown in the preview pane. It is set right away on focus or click, before playback
     * starts, and cleared to null when a category or search has no rows.
     */
    private M3uItem currentPreviewChannel;
    /**
     * Each handler holds at most one pending task of its kind, and removeCallbacks on it is how
     * the debounce cancels the previous task.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private Runnable searchRunnable;
    private final Handler playerHandler = new Handler(Looper.getMainLooper());
    private Runnable playerRunnable;
    /**
     * Assigned only when the delayed category task runs, not at click time, and null until the
     * first category has loaded.
     */
    private Category selectedCategory;
    private boolean isTv;
    private final Handler categoryHandler = new Handler(Looper.getMainLooper());
    private Runnable categoryRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLiveTvBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // TV mode changes behavior: a channel click opens full screen at once, and the first
        // channel row takes focus after each load.
        isTv = ((android.app.UiModeManager) getSystemService(UI_MODE_SERVICE)).getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
        binding.logoTextView.setText(Html.fromHtml(getString(R.string.app_logo), Html.FROM_HTML_MODE_LEGACY));
        // A single-thread executor runs all database work in submission order, so a favorite write
        // finishes before a later reload reads it.
        db = AppDatabase.getDatabase(this); executor = Executors.newSingleThreadExecutor();
        // The adapters must exist before loadInitialData posts its results to them, hence this
        // order.
        setupRecyclerViews(); setupSearch(); setupFavoriteButton(); loadInitialData();
        // Tapping the preview opens full screen, and does nothing while no channel is previewed.
        binding.previewPlayerView.setOnClickListener(v -> { if (currentPreviewChannel != null) goToFullScreen(currentPreviewChannel); });
    }

    private void setupRecyclerViews() {
        binding.categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start empty and are filled later through updateCategories and
        // updateChannels.
        categoryAdapter = new LiveCategoryAdapter(new ArrayList<>(), this);
        binding.categoriesRecyclerView.setAdapter(categoryAdapter);

        binding.channelsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed for all three listener parameters as well as the first argument.
        channelAdapter = new LiveChannelAdapter(this, new ArrayList<>(), this, this, this);
        binding.channelsRecyclerView.setAdapter(channelAdapter);
    }

    private void setupFavoriteButton() {
        binding.favoriteButton.setOnClickListener(v -> {
            if (currentPreviewChannel == null) return;

            // The flag is flipped on the in-memory object first, so the button and row reflect the
            // change before the database write.
            currentPreviewChannel.isFavorite = !currentPreviewChannel.isFavorite;
            // Because the button is shown only for favorites, turning a favorite off hides the
            // button itself.
            updateGlobalFavoriteButtonState();

            // On notifie l'adapter sur l'item qui a le focus
            channelAdapter.notifyItemChanged(channelAdapter.getSelectedPosition());

            // This keeps a local reference so the background write saves this channel even if the
            // preview moves to another channel before the task runs.
            M3uItem channel = currentPreviewChannel;
            executor.execute(() -> {
                // update is a REPLACE insert, so the whole row is rewritten from this object's
                // fields.
                db.m3uItemDao().update(channel);
                // The list reloads only on the Favorites tab, so a channel just unfavorited drops
                // out of it.
                if (selectedCategory != null && "favorites".equals(selectedCategory.categoryId)) {
                    List<M3uItem> newFavorites = db.m3uItemDao().getFavoritesByType("live");
                    runOnUiThread(() -> channelAdapter.updateChannels(newFavorites));
                }
            });
        });
    }

    /**
     * The button is visible only when a channel is previewed and it is a favorite, and then it
     * always shows the filled icon. It is hidden for non-favorites and when there is no preview.
     */
    private void updateGlobalFavoriteButtonState() {
        if (currentPreviewChannel != null) {
            if (currentPreviewChannel.isFavorite) {
                binding.favoriteButton.setVisibility(View.VISIBLE);
                binding.favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                binding.favoriteButton.setVisibility(View.GONE);
            }
        } else {
            binding.favoriteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Categories are read off the UI thread, then on the UI thread the last viewed category is
     * restored, falling back to the first entry.
     */
    private void loadInitialData() {
        executor.execute(() -> {
            List<Category> dbCategories = db.categoryDao().getCategoriesByType("live");
            List<Category> finalCategoryList = new ArrayList<>();
            // The Favorites row is built here, not read from the database, and always sits at
            // index 0. Its id "favorites" is the key other methods test for.
            finalCategoryList.add(new Category("favorites", "⭐ Favoris", "live"));
            finalCategoryList.addAll(dbCategories);

            SharedPreferences prefs = getSharedPreferences("IkaPlayerPrefs", MODE_PRIVATE);
            // This is null on first launch, which leads to selectInitialCategory.
            String lastViewedCategoryId = prefs.getString("live_last_category_id", null);

            runOnUiThread(() -> {
                categoryAdapter.updateCategories(finalCategoryList);

                Category categoryToSelect = null;
                if (lastViewedCategoryId != null) {
                    for (Category cat : finalCategoryList) {
                        if (lastViewedCategoryId.equals(cat.categoryId)) {
                            categoryToSelect = cat;
                            break;
                        }
                    }
                }

                // If the saved id is no longer among the categories, the loop leaves
                // categoryToSelect null and the first entry is used.
                if (categoryToSelect != null) {
                    onCategoryClick(categoryToSelect);
                } else {
                    // With the list built above, the first entry is the Favorites pseudo-category.
                    selectInitialCategory(finalCategoryList);
                }
            });
        });
    }

    @Override
    public void onCategoryClick(Category category) {
        if (category == null) return;
        categoryAdapter.setSelectedCategory(category);
        categoryHandler.removeCallbacksAndMessages(null);
        categoryRunnable = () -> {
            // Skips view work if the activity is finishing by the time the delay ends.
            if (isFinishing()) return;
            selectedCategory = category;
            // The search box is cleared so the info line in onChannelFocus shows the category name
            // instead of the search label.
            binding.searchView.setQuery("", false);
            binding.searchView.clearFocus();
            SharedPreferences prefs = getSharedPreferences("IkaPlayerPrefs", MODE_PRIVATE);
            // Saved so that loadInitialData reopens this category on the next launch.
            prefs.edit().putString("live_last_category_id", category.categoryId).apply();

            executor.execute(() -> {
                List<M3uItem> channels;
                // The Favorites pseudo-category has no rows of its own, so it is served by the
                // is_favorite query instead of a category lookup.
                if ("favorites".equals(category.categoryId)) {
                    channels = db.m3uItemDao().getFavoritesByType("live");
                } else {
                    channels = db.m3uItemDao().getItemsByCategoryAndType(category.categoryId, "live");
                }
                runOnUiThread(() -> {
                    channelAdapter.updateChannels(channels);
                    // For an empty category the pending preview is cancelled, the player is
                    // released and the preview state is cleared, which also hides the favorite
                    // button.
                    if (channels == null || channels.isEmpty()) {
                        playerHandler.removeCallbacksAndMessages(null);
                        releasePlayer();
                        binding.channelNameTextView.setText("Aucune chaîne");
                        binding.channelInfoTextview.setText("Cette catégorie est vide.");
                        currentPreviewChannel = null;
                        updateGlobalFavoriteButtonState();
                    } else {
                        if (isTv) {
                            // The focus request is posted so it runs after the RecyclerView has
                            // laid out the new rows. Before that, findViewByPosition(0) would
                            // return null.
                            binding.channelsRecyclerView.post(() -> {
                                View v = binding.channelsRecyclerView.getLayoutManager().findViewByPosition(0);
                                if (v != null) v.requestFocus();
                            });
                        }
                    }
                });
            });
        };
        categoryHandler.postDelayed(categoryRunnable, 200);
    }

    @Override
    public void onChannelFocus(M3uItem channel) {
        playerHandler.removeCallbacksAndMessages(null);
        binding.channelNameTextView.setText(channel.name);
        // The category name is shown only when a category is selected and the search box is blank.
        // Otherwise the line says the channel comes from a search.
        if (selectedCategory != null && binding.searchView.getQuery().toString().trim().isEmpty()) {
            binding.channelInfoTextview.setText("Catégorie : " + selectedCategory.categoryName);
        } else {
            binding.channelInfoTextview.setText("Résultat de la recherche");
        }
        this.currentPreviewChannel = channel;
        updateGlobalFavoriteButtonState();
        playerRunnable = () -> playPreview(channel);
        playerHandler.postDelayed(playerRunnable, 500);
    }

    @Override
    public void onChannelClick(M3uItem channel) {
        // On TV a click goes straight to full screen. On other devices it cancels any delayed
        // preview and starts playback immediately, without the 500 ms wait.
        if (isTv) { goToFullScreen(channel); return; }
        playerHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        this.currentPreviewChannel = channel;
        binding.channelNameTextView.setText(channel.name);
        if (selectedCategory != null && binding.searchView.getQuery().toString().trim().isEmpty()) binding.channelInfoTextview.setText("Catégorie : " + selectedCategory.categoryName);
        else binding.channelInfoTextview.setText("Résultat de la recherche");
        updateGlobalFavoriteButtonState();
        playPreview(channel);
    }

    @Override
    public void onChannelDoubleClick(M3uItem channel) { goToFullScreen(channel); }

    private void goToFullScreen(M3uItem channel) {
        // The preview is stopped and released before PlayerActivity starts, so the two players do
        // not stream at the same time.
        playerHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        Intent intent = new Intent(LiveTvActivity.this, PlayerActivity.class);
        String streamUrl = buildStreamUrl(channel.streamId);
        intent.putExtra("channel_url", streamUrl);
        intent.putExtra("channel_name", channel.name);
        // The origin is passed as a Class object, which travels as a Serializable extra.
        intent.putExtra("origin_activity", LiveTvActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFavoriteClick(M3uItem channel, int position) {
        // The global button is refreshed only when the toggled row is the one being previewed,
        // matched by streamId rather than by object.
        if (currentPreviewChannel != null && currentPreviewChannel.streamId.equals(channel.streamId)) {
            updateGlobalFavoriteButtonState();
        }
        executor.execute(() -> {
            // This persists whatever favorite flag the channel object currently carries.
            db.m3uItemDao().update(channel);
            // Si on l'enleve des favoris depuis l'onglet Favoris, la liste se recharge.
            if (selectedCategory != null && "favorites".equals(selectedCategory.categoryId)) {
                List<M3uItem> updatedFavorites = db.m3uItemDao().getFavoritesByType("live");
                runOnUiThread(() -> channelAdapter.updateChannels(updatedFavorites));
            }
        });
    }

    private void selectInitialCategory(List<Category> categories) {
        // A null or empty list leaves nothing selected.
        if (categories != null && !categories.isEmpty()) onCategoryClick(categories.get(0));
    }

    private void setupSearch() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) { return false; }
            // Each keystroke replaces the pending search, so only text left unchanged for 300 ms
            // is searched. Returning true marks the change as handled.
            @Override public boolean onQueryTextChange(String newText) {
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = () -> filterChannels(newText);
                searchHandler.postDelayed(searchRunnable, 300);
                return true;
            }
        });
    }

    private void filterChannels(String query) {
        executor.execute(() -> {
            // A blank query restores the selected category's list through onCategoryClick. If no
            // category was ever selected, the current results stay.
            if (query == null || query.trim().isEmpty()) {
                runOnUiThread(() -> {
                    if (selectedCategory != null) onCategoryClick(selectedCategory);
                });
                return;
            }
            // During a search no category is highlighted, so moveFocusToCategory falls back to the
            // first row.
            runOnUiThread(() -> categoryAdapter.clearSelection());
            // Wrapping in % gives a substring match: "news" becomes "%news%", which matches any
            // live channel name containing it. SQLite LIKE ignores ASCII case.
            String sqlQuery = "%" + query + "%";
            List<M3uItem> results = db.m3uItemDao().searchLiveChannels(sqlQuery);

            runOnUiThread(() -> {
                channelAdapter.updateChannels(results);
                // No results get the same reset as an empty category: no preview, no player,
                // hidden favorite button.
                if (results.isEmpty()) {
                    playerHandler.removeCallbacksAndMessages(null);
                    releasePlayer();
                    binding.channelNameTextView.setText("Aucun résultat");
                    binding.channelInfoTextview.setText("Essayez une autre recherche.");
                    currentPreviewChannel = null;
                    updateGlobalFavoriteButtonState();
                } else if (isTv) {
                    binding.channelsRecyclerView.post(() -> {
                        View v = binding.channelsRecyclerView.getLayoutManager().findViewByPosition(0);
                        if (v != null) v.requestFocus();
                    });
                }
            });
        });
    }

    /**
     * Every preview builds a fresh ExoPlayer after releasing the old one. When no server URL is
     * saved, the error text goes into the channel name field and no player is created.
     */
    private void playPreview(M3uItem channel) {
        releasePlayer();
        String streamUrl = buildStreamUrl(channel.streamId);
        if (streamUrl == null || streamUrl.isEmpty()) {
            binding.channelNameTextView.setText(R.string.error_invalid_stream_url);
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        binding.previewPlayerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(streamUrl));
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    /**
     * The URL is built from saved settings. With server S, user U, password P and stream id 42,
     * the result is "S/live/U/P/42.ts". It returns null when no playlist_url is stored, and a
     * missing user or password gives an empty path segment.
     */
    private String buildStreamUrl(String streamId) {
        SharedPreferences prefs = getSharedPreferences("IkaPlayerPrefs", MODE_PRIVATE);
        String serverUrl = prefs.getString("playlist_url", "");
        if (serverUrl.isEmpty()) return null;
        return String.format("%s/live/%s/%s/%s.ts", serverUrl, prefs.getString("username", ""), prefs.getString("password", ""), streamId);
    }

    private void releasePlayer() {
        // Nulling the field makes repeated calls no-ops and lets onUserLeaveHint see that nothing
        // is playing.
        if (player != null) { player.release(); player = null; }
    }

    private void hideSystemUi() {
        // API 30 and above use WindowInsetsController, while older versions use the deprecated
        // visibility flags. In both cases the bars reappear temporarily on swipe.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            final android.view.WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(android.view.WindowInsets.Type.statusBars() | android.view.WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * The bars are hidden again on every resume, since they can return while the activity is in
     * the background.
     */
    @Override protected void onResume() { super.onResume(); hideSystemUi(); }
    /**
     * In picture-in-picture the preview keeps playing. Otherwise any pending preview is cancelled
     * and the player is freed.
     */
    @Override protected void onPause() { super.onPause(); if (!isInPictureInPictureMode()) { playerHandler.removeCallbacksAndMessages(null); releasePlayer(); } }
    /**
     * shutdown lets queued database tasks finish but accepts no new ones. Clearing the handlers
     * stops delayed category, search and preview tasks from running after destroy.
     */
    @Override protected void onDestroy() { super.onDestroy(); releasePlayer(); if (executor != null && !executor.isShutdown()) executor.shutdown(); playerHandler.removeCallbacksAndMessages(null); searchHandler.removeCallbacksAndMessages(null); categoryHandler.removeCallbacksAndMessages(null); }

    /**
     * On API 26 and above, leaving the app while a preview plays enters picture-in-picture at
     * 16:9, animating from the preview view's on-screen rectangle. Any failure is printed and
     * ignored.
     */
    @Override protected void onUserLeaveHint() { super.onUserLeaveHint(); if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { if (player != null && player.isPlaying()) { try { android.graphics.Rect sourceRect = new android.graphics.Rect(); binding.previewPlayerView.getGlobalVisibleRect(sourceRect); android.app.PictureInPictureParams params = new android.app.PictureInPictureParams.Builder().setSourceRectHint(sourceRect).setAspectRatio(new android.util.Rational(16, 9)).build(); enterPictureInPictureMode(params); } catch (Exception e) { e.printStackTrace(); } } } }
    /**
     * In picture-in-picture every view except the preview player is hidden, and all of them are
     * set visible again when it ends.
     */
    @Override public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, android.content.res.Configuration newConfig) { super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig); int visibility = isInPictureInPictureMode ? View.GONE : View.VISIBLE; binding.categoriesRecyclerView.setVisibility(visibility); binding.channelsRecyclerView.setVisibility(visibility); binding.logoTextView.setVisibility(visibility); binding.searchView.setVisibility(visibility); binding.channelNameTextView.setVisibility(visibility); binding.channelInfoTextview.setVisibility(visibility); binding.favoriteButton.setVisibility(visibility); }

    /**
     * Left moves focus from the channel side to the categories, and right moves it from the
     * categories to the channels. Returning true consumes the key, and every other key takes the
     * default path.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_DOWN) { if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) { if (isFocusInRightPanels()) { moveFocusToCategory(); return true; } } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { if (isFocusInCategoryPanel()) { moveFocusToChannel(); return true; } } } return super.dispatchKeyEvent(event); }
    /**
     * Back first returns focus to the categories, and only from there does it leave the activity.
     */
    @Override public void onBackPressed() { if (isFocusInRightPanels()) { moveFocusToCategory(); } else { super.onBackPressed(); } }

    /**
     * Only a focused view whose direct parent is the categories RecyclerView counts, which means a
     * row itself.
     */
    private boolean isFocusInCategoryPanel() { View currentFocus = getCurrentFocus(); if (currentFocus == null) return false; ViewParent parent = currentFocus.getParent(); return parent instanceof View && ((View) parent).getId() == binding.categoriesRecyclerView.getId(); }
    /**
     * The right side counts as any row of the channel list, plus the preview player and the
     * favorite button.
     */
    private boolean isFocusInRightPanels() { View currentFocus = getCurrentFocus(); if (currentFocus == null) return false; ViewParent parent = currentFocus.getParent(); if (parent instanceof View && ((View) parent).getId() == binding.channelsRecyclerView.getId()) return true; int focusedId = currentFocus.getId(); return focusedId == binding.previewPlayerView.getId() || focusedId == binding.favoriteButton.getId(); }

    /**
     * NO_POSITION means no category is highlighted, for example after a search, and the first
     * row is used instead.
     */
    private void moveFocusToCategory() {
        int catFocusIndex = categoryAdapter.getSelectedPosition();
        if(catFocusIndex == RecyclerView.NO_POSITION) catFocusIndex = 0;

        View v = binding.categoriesRecyclerView.getLayoutManager().findViewByPosition(catFocusIndex);
        // If the row is laid out, it is focused directly. Otherwise the list is scrolled to it and
        // the lookup retried once after the next layout pass, giving up silently if the row is
        // still missing.
        if (v != null) {
            v.requestFocus();
        } else {
            binding.categoriesRecyclerView.scrollToPosition(catFocusIndex);
            int finalCatFocusIndex = catFocusIndex;
            binding.categoriesRecyclerView.post(() -> {
                View vRetry = binding.categoriesRecyclerView.getLayoutManager().findViewByPosition(finalCatFocusIndex);
                if (vRetry != null) vRetry.requestFocus();
            });
        }
    }

    private void moveFocusToChannel() {
        int channelCount = channelAdapter.getItemCount();
        // With no channels there is nothing to focus, yet dispatchKeyEvent still consumes the
        // right key.
        if (channelCount == 0) return;

        int focusIndex = channelAdapter.getSelectedPosition();
        // A negative position means no channel is selected, so the first row is used.
        if (focusIndex < 0) focusIndex = 0;

        View v = binding.channelsRecyclerView.getLayoutManager().findViewByPosition(focusIndex);
        if (v != null) {
            v.requestFocus();
        } else {
            // Scrolling brings the target row into the layout so that the posted retry can find
            // it.
            binding.channelsRecyclerView.scrollToPosition(focusIndex);
            // Si le calcul du rendu tarde a afficher la vue, on force avec un post propre
            int finalFocusIndex = focusIndex;
            binding.channelsRecyclerView.post(() -> {
                View vRetry = binding.channelsRecyclerView.getLayoutManager().findViewByPosition(finalFocusIndex);
                if (vRetry != null) vRetry.requestFocus();
            });
        }
    }
}
