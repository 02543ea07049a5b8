/*
 * Shows a category list beside a four-column grid of items for one content type, taken from the
 * CATEGORY_TYPE extra. The database categories are preceded by two synthetic entries, recently
 * viewed and favorites, and the first entry is selected automatically, which loads its items.
 * Typing in the search box searches movies or series and clears the category highlight; clearing
 * the text reloads the selected category. Database reads run on one background executor, each list
 * change is posted back to the UI thread, and tapping an item opens a movie or series detail
 * screen according to its type.
 */
package com.Caldarel.ikaplayer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoryListActivity extends AppCompatActivity implements ItemGridAdapter.OnItemClickListener, LiveCategoryAdapter.OnCategoryClickListener {

    private AppDatabase db;
    private ExecutorService executor;

    private RecyclerView categoryRecyclerView;
    private RecyclerView itemGridView;
    private SearchView searchView;

    /**
     * Both lists are shared with their adapters by reference, so they are changed only inside
     * runOnUiThread blocks, each followed by notifyDataSetChanged.
     */
    private final List<Category> categoryList = new ArrayList<>();
    private final List<M3uItem> itemList = new ArrayList<>();

    private LiveCategoryAdapter categoryAdapter;
    private ItemGridAdapter itemAdapter;

    private Category selectedCategory;
    private String currentCategoryType;

    /**
     * Ids of the two synthetic entries added in loadCategories. onCategoryClick routes them to the
     * recently-viewed and favorites queries instead of a category lookup.
     */
    private static final String FAVORITES_CATEGORY_ID = "favorites";
    private static final String RECENTLY_VIEWED_ID = "recently_viewed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        // Configure le logo
        TextView logoTextView = findViewById(R.id.logoTextView);
        if (logoTextView != null) {
            logoTextView.setText(Html.fromHtml(getString(R.string.app_logo), Html.FROM_HTML_MODE_LEGACY));
        }

        // Null when the extra is absent. Any value other than "movie" sends searches to the series
        // query.
        currentCategoryType = getIntent().getStringExtra("CATEGORY_TYPE");
        db = AppDatabase.getDatabase(this);
        // A single worker runs the database tasks one at a time, in the order they were queued.
        executor = Executors.newSingleThreadExecutor();

        setupViews();
        setupSearch();
        loadCategories();
    }

    private void setupViews() {
        searchView = findViewById(R.id.searchView);
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new LiveCategoryAdapter(categoryList, this);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryRecyclerView.requestFocus();

        itemGridView = findViewById(R.id.itemGridView);
        itemGridView.setLayoutManager(new GridLayoutManager(this, 4));
        itemAdapter = new ItemGridAdapter(itemList, this);
        itemGridView.setAdapter(itemAdapter);
    }

    private void setupSearch() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves submit to the default handling, since filtering already
            // happens on every text change.
            @Override
            public boolean onQueryTextSubmit(String query) { return false; }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterItems(newText);
                return true;
            }
        });
    }

    private void filterItems(String query) {
        executor.execute(() -> {
            // A null or blank query restores the selected category's items instead of showing an
            // empty result. If nothing is selected, the grid is left unchanged.
            if (query == null || query.trim().isEmpty()) {
                runOnUiThread(() -> {
                    if (selectedCategory != null) {
                        onCategoryClick(selectedCategory);
                    }
                });
                return;
            }

            runOnUiThread(() -> categoryAdapter.clearSelection());

            // The text is wrapped in SQL wildcards; for example "star" is sent as "%star%".
            String searchQuery = "%" + query + "%";
            List<M3uItem> searchResults;

            if ("movie".equals(currentCategoryType)) {
                searchResults = db.m3uItemDao().searchMovies(searchQuery);
            } else {
                searchResults = db.m3uItemDao().searchSeries(searchQuery);
            }

            runOnUiThread(() -> {
                itemList.clear();
                itemList.addAll(searchResults);
                itemAdapter.notifyDataSetChanged();
            });
        });
    }

    private void loadCategories() {
        executor.execute(() -> {
            List<Category> categoriesFromDb = db.categoryDao().getCategoriesByType(currentCategoryType);
            runOnUiThread(() -> {
                categoryList.clear();
                // The two synthetic entries always sit at positions 0 and 1, ahead of the database
                // categories, so the automatic selection below picks recently viewed.
                categoryList.add(new Category(RECENTLY_VIEWED_ID, "🕒 Vus récemment", currentCategoryType));
                categoryList.add(new Category(FAVORITES_CATEGORY_ID, "⭐ Favoris", currentCategoryType));
                categoryList.addAll(categoriesFromDb);
                categoryAdapter.notifyDataSetChanged();

                // Sélectionne la première catégorie par défaut
                if (!categoryList.isEmpty()) {
                    onCategoryClick(categoryList.get(0));
                }
            });
        });
    }

    @Override
    public void onCategoryClick(Category category) {
        this.selectedCategory = category;
        categoryAdapter.setSelectedCategory(category);
        // If the box held text, clearing it fires onQueryTextChange with an empty string, and
        // filterItems then posts one more onCategoryClick for the selected category. That second
        // call finds the box already empty and goes no further.
        searchView.setQuery("", false);
        searchView.clearFocus();

        executor.execute(() -> {
            List<M3uItem> items;
            // Synthetic ids are checked first; any other id is treated as a database category and
            // filtered by the current type.
            if (RECENTLY_VIEWED_ID.equals(category.categoryId)) {
                items = db.m3uItemDao().getRecentlyViewed(currentCategoryType);
            } else if (FAVORITES_CATEGORY_ID.equals(category.categoryId)) {
                items = db.m3uItemDao().getFavoritesByType(currentCategoryType);
            } else {
                items = db.m3uItemDao().getItemsByCategoryAndType(category.categoryId, currentCategoryType);
            }
            runOnUiThread(() -> {
                itemList.clear();
                itemList.addAll(items);
                itemAdapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void onItemClick(M3uItem item) {
        // Items whose type is neither "movie" nor "series" are ignored.
        if ("movie".equals(item.type)) {
            goToMovieDetails(item);
        } else if ("series".equals(item.type)) {
            goToSeriesDetails(item);
        }
    }


    private void goToMovieDetails(M3uItem movie) {
        Intent intent = new Intent(this, MovieDetailActivity.class);
        intent.putExtra("STREAM_ID", movie.streamId);
        intent.putExtra("STREAM_NAME", movie.name);
        intent.putExtra("STREAM_ICON", movie.iconUrl);
        intent.putExtra("STREAM_EXTENSION", movie.containerExtension);
        startActivity(intent);
    }

    private void goToSeriesDetails(M3uItem series) {
        Intent intent = new Intent(this, SeriesDetailActivity.class);
        intent.putExtra("SERIES_ID", series.streamId);
        intent.putExtra("SERIES_NAME", series.name);
        startActivity(intent);
    }

}
