package com.Caldarel.ikaplayer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ViewModel pour l'écran d'accueil (HomeActivity).
 * Il a pour seule responsabilité de construire la liste des boutons de menu principal
 * à afficher à l'utilisateur.
 */
public class HomeViewModel extends AndroidViewModel {
    private final AppDatabase db;
    private final MutableLiveData<List<HomeMenuItem>> menuItemsLiveData = new MutableLiveData<>();
    /**
     * A single thread runs the loads one at a time, so repeated calls post results in call order.
     */
    private final ExecutorService executor;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        db = AppDatabase.getDatabase(application);
        executor = Executors.newSingleThreadExecutor();
    }

    public LiveData<List<HomeMenuItem>> getMenuItems() {
        return menuItemsLiveData;
    }

    public void loadMenuItems() {
        // Database counts run off the main thread, so the result must go through postValue rather
        // than setValue.
        executor.execute(() -> {
            // Vérifie si chaque type de contenu existe dans la base de données.
            int liveChannelCount = db.m3uItemDao().getCountByType("live");
            int movieCount = db.m3uItemDao().getCountByType("movie");
            int seriesCount = db.m3uItemDao().getCountByType("series");

            List<HomeMenuItem> items = new ArrayList<>();

            Application app = getApplication();

            // A content button appears only if at least one item of that type exists. The order is
            // always live, movies, series, then account, reload and exit.
            if (liveChannelCount > 0) {
                items.add(new HomeMenuItem(app.getString(R.string.home_live_tv), R.drawable.ic_tv, HomeMenuAction.LIVE_TV));
            }
            if (movieCount > 0) {
                items.add(new HomeMenuItem(app.getString(R.string.home_movies), R.drawable.ic_movie, HomeMenuAction.MOVIES));
            }
            if (seriesCount > 0) {
                items.add(new HomeMenuItem(app.getString(R.string.home_series), R.drawable.ic_series, HomeMenuAction.SERIES));
            }

            // Ajoute les options toujours présentes : compte, rechargement et sortie.
            items.add(new HomeMenuItem(app.getString(R.string.home_account), R.drawable.ic_account, HomeMenuAction.ACCOUNT));
            items.add(new HomeMenuItem(app.getString(R.string.home_reload), R.drawable.ic_reload, HomeMenuAction.RELOAD));
            items.add(new HomeMenuItem(app.getString(R.string.home_exit), R.drawable.ic_exit, HomeMenuAction.EXIT));

            // La liste finale est envoyée à l'adapter via le LiveData.
            menuItemsLiveData.postValue(items);
        });
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
    }
}
