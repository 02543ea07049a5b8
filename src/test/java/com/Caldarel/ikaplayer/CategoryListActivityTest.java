/*
 * Robolectric tests of the category browser, run for movies and then for series. Each test starts
 * the screen with a CATEGORY_TYPE extra, taps a category, runs searches, taps an item and checks
 * the detail intent the screen starts. The helpers always act first and then block in waitUntil
 * until a list shows exactly the expected names, so assertions run only after the asynchronous
 * loads finish. open, categories, grid and openCategory are package-visible because the movie
 * detail tests reuse them.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.row;
import static com.Caldarel.ikaplayer.TestSupport.rows;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest extends WithCatalogue {
    /** Opens the browser as the home screen does and waits for its category list. */
    static CategoryListActivity open(String type, String... categoryNames) {
        // The CATEGORY_TYPE extra, "movie" or "series", decides which catalogue the screen lists.
        Intent intent = new Intent(TestSupport.app(), CategoryListActivity.class).putExtra("CATEGORY_TYPE", type);
        // setup() drives the activity through create, start and resume, so the list has begun
        // loading when this returns.
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        // List.equals compares order and count, so the two fixed rows, recently viewed and
        // favorites, must come first and in that order.
        waitUntil(() -> rows(categories(activity), R.id.categoryNameTextView).equals(List.of(categoryNames)));
        return activity;
    }

    static RecyclerView categories(CategoryListActivity activity) {
        return activity.findViewById(R.id.categoryRecyclerView);
    }

    static RecyclerView grid(CategoryListActivity activity) {
        return activity.findViewById(R.id.itemGridView);
    }

    /** Taps a category and waits until the grid shows these names. */
    static void openCategory(CategoryListActivity activity, String name, String... itemNames) {
        // row() looks up the item by its visible text, so the category must already be shown,
        // which open has ensured.
        row(categories(activity), R.id.categoryNameTextView, name).performClick();
        waitUntil(() -> rows(grid(activity), R.id.itemTitleTextView).equals(List.of(itemNames)));
    }

    private static void search(CategoryListActivity activity, String query, String... itemNames) {
        // submit is false, so only the text-change path of the search view runs.
        activity.<SearchView>findViewById(R.id.searchView).setQuery(query, false);
        waitUntil(() -> rows(grid(activity), R.id.itemTitleTextView).equals(List.of(itemNames)));
    }

    @Test
    public void moviesBrowseSearchAndOpenTheirDetail() {
        CategoryListActivity activity = open("movie", "🕒 Vus récemment", "⭐ Favoris", "Action", "Comédie");
        // Position 0 is the recently viewed row, which is selected on start while the grid is
        // still empty.
        assertEquals(0, ((LiveCategoryAdapter) categories(activity).getAdapter()).getSelectedPosition());
        assertEquals(0, grid(activity).getAdapter().getItemCount());

        openCategory(activity, "Action", "Le Grand Bleu");
        // A non-null drawable shows that the item's poster image was loaded into the grid cell.
        assertNotNull(((ImageView) row(grid(activity), R.id.itemTitleTextView, "Le Grand Bleu").findViewById(R.id.itemImageView)).getDrawable());

        // "le" finds a second title that is not in the opened category, so search covers the whole
        // catalogue and ignores case.
        search(activity, "le", "Le Grand Bleu", "Les Visiteurs");
        // Clearing the query puts back the list of the category opened earlier.
        search(activity, "", "Le Grand Bleu");

        row(grid(activity), R.id.itemTitleTextView, "Le Grand Bleu").performClick();
        // getNextStartedActivity pops the recorded intent, so each call sees a later launch.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("STREAM_ID"));
        assertEquals("Le Grand Bleu", detail.getStringExtra("STREAM_NAME"));
        assertEquals("http://127.0.0.1:1/gb.jpg", detail.getStringExtra("STREAM_ICON"));
        assertEquals("mkv", detail.getStringExtra("STREAM_EXTENSION"));
    }

    @Test
    public void seriesBrowseSearchAndOpenTheirDetail() {
        CategoryListActivity activity = open("series", "🕒 Vus récemment", "⭐ Favoris", "Drames");
        openCategory(activity, "Drames", "Engrenages", "Les Revenants");
        // "les" keeps only the title that contains it in any case and drops the other series in
        // the same category.
        search(activity, "les", "Les Revenants");

        row(grid(activity), R.id.itemTitleTextView, "Les Revenants").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("SERIES_ID"));
        assertEquals("Les Revenants", detail.getStringExtra("SERIES_NAME"));
    }
}
