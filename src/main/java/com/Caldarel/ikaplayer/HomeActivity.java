/*
 * Builds the home screen: it shows the saved subscription name and expiry date, lists menu entries
 * supplied by HomeViewModel, and turns each entry's action into navigation. onCreate inflates the
 * view binding, fills the subscription text, then creates the adapter and layout before it
 * subscribes to the ViewModel's LiveData, and only then asks for the menu to be built. The content
 * entries (live TV, movies and series) pass through checkParentalControl, which receives the
 * launch as a callback. Reload wipes the database on a worker thread, then restarts MainActivity
 * in a fresh task.
 */
package com.Caldarel.ikaplayer;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.databinding.ActivityHomeBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeActivity extends BaseActivity implements HomeAdapter.OnItemClickListener {

    /**
     * Assigned at the start of onCreate; every view access after that goes through it.
     */
    private ActivityHomeBinding binding;
    private HomeViewModel viewModel;
    private HomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // The logo string resource is parsed as HTML, so markup inside it renders as styled text
        // instead of literal tags.
        binding.logoTextView.setText(Html.fromHtml(getString(R.string.app_logo), Html.FROM_HTML_MODE_LEGACY));

        loadSubscriptionInfo();
        // The adapter must exist before setupObservers runs, because the observer calls
        // adapter.submitList on each new list.
        setupRecyclerView();
        setupListeners();
        setupObservers();

        // Construit la liste du menu selon le contenu présent en base.
        viewModel.loadMenuItems();
    }

    private void setupObservers() {
        // The observer is bound to this activity's lifecycle, and each list posted by
        // loadMenuItems replaces what the adapter shows.
        viewModel.getMenuItems().observe(this, menuItems -> {
            adapter.submitList(menuItems);
        });
    }

    /**
     * Returns false when the UiModeManager service is unavailable, so the phone layout is used.
     */
    private boolean isTV() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private void setupRecyclerView() {
        adapter = new HomeAdapter(this);
        RecyclerView.LayoutManager layoutManager;
        // TV gets a three-column grid for D-pad navigation; other devices get a single horizontal
        // row.
        if (isTV()) {
            layoutManager = new GridLayoutManager(this, 3);
        } else {
            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        }
        binding.homeRecyclerView.setLayoutManager(layoutManager);
        binding.homeRecyclerView.setAdapter(adapter);
    }

    private void loadSubscriptionInfo() {
        // Falls back to "N/A" when no playlist name has been saved.
        SharedPreferences prefs = getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
        String subName = prefs.getString("playlist_name", "N/A");
        // A missing view is logged rather than dereferenced, so the screen still opens.
        if (binding.subscriptionNameTextView != null) {
            binding.subscriptionNameTextView.setText(subName);
        } else {
            Log.e("HomeActivity", "Erreur critique : Le TextView 'subscriptionNameTextView' est introuvable dans votre layout activity_home.xml.");
        }

        // The expiry view ends in one of three states: a formatted date, an "invalid" message when
        // parsing fails, or "not defined" when the value is missing or empty.
        String expiryDateStr = prefs.getString("expiry_date", null);
        if (binding.expiryDateTextView != null) {
            if (expiryDateStr != null && !expiryDateStr.isEmpty()) {
                try {
                    // The pattern needs a zone offset such as +01:00 or Z at the end. The output
                    // uses Locale.FRANCE, so the month appears as a full French name after "Expire
                    // le".
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
                    Date date = inputFormat.parse(expiryDateStr);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("'Expire le' dd MMMM yyyy", Locale.FRANCE);
                    binding.expiryDateTextView.setText(outputFormat.format(date));
                } catch (ParseException e) {
                    Log.e("HomeActivity", "Erreur de parsing de la date", e);
                    binding.expiryDateTextView.setText("Date d'expiration invalide");
                }
            } else {
                binding.expiryDateTextView.setText("Expiration non définie");
            }
        } else {
            Log.e("HomeActivity", "Erreur critique : Le TextView 'expiryDateTextView' est introuvable dans votre layout activity_home.xml.");
        }
    }

    private void setupListeners() {
        if (binding.settingsButton != null) {
            binding.settingsButton.setOnClickListener(v -> {
                Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(intent);
            });
        } else {
            Log.e("HomeActivity", "Erreur critique : Le ImageButton 'settingsButton' est introuvable dans votre layout activity_home.xml.");
        }
    }

    @Override
    public void onItemClick(HomeMenuItem item) {
        switch (item.getAction()) {
            case LIVE_TV:
            case MOVIES:
            case SERIES:
                // The action is checked again inside the callback so that one lambda can serve all
                // three cases.
                checkParentalControl(() -> {
                    if (item.getAction() == HomeMenuAction.LIVE_TV) {
                        startActivity(new Intent(HomeActivity.this, LiveTvActivity.class));
                    } else {
                        // MOVIES maps to "movie" and SERIES to "series", the same type strings
                        // HomeViewModel counts.
                        String type = (item.getAction() == HomeMenuAction.MOVIES) ? "movie" : "series";
                        openCategoryList(type);
                    }
                });
                break;
            case ACCOUNT:
                startActivity(new Intent(HomeActivity.this, AccountActivity.class));
                break;
            case RELOAD:
                reloadPlaylist();
                break;
            case EXIT:
                // Closes this activity together with the activities beneath it in the same task.
                finishAffinity();
                break;
            // SETTINGS has no case here; settings are opened through the settings button instead.
            default:
                break;
        }
    }

    private void openCategoryList(String type) {
        Intent intent = new Intent(this, CategoryListActivity.class);
        intent.putExtra("CATEGORY_TYPE", type);
        startActivity(intent);
    }

    /**
     * Room does not allow clearAllTables on the main thread, so it runs on a one-off executor. The
     * UI work is posted back with runOnUiThread once the tables are empty.
     */
    private void reloadPlaylist() {
        Toast.makeText(this, "Nettoyage des données et rechargement...", Toast.LENGTH_LONG).show();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            AppDatabase db = AppDatabase.getDatabase(this);
            db.clearAllTables();
            runOnUiThread(() -> {
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot
                // return to screens that still hold the wiped data.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            });
        });
        // The task queued above still runs; the thread ends after it.
        executor.shutdown();
    }
}
