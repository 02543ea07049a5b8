/*
 * Room data access for the categories table: a bulk insert that overwrites rows sharing a
 * categoryId, a full wipe, and a per-type lookup sorted by name.
 */
package com.Caldarel.ikaplayer;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Query("DELETE FROM categories")
    void deleteAll();

    /**
     * Récupère les catégories par type (movie/series)
     */
    @Query("SELECT * FROM categories WHERE categoryType = :type ORDER BY categoryName ASC")
    List<Category> getCategoriesByType(String type);
}
