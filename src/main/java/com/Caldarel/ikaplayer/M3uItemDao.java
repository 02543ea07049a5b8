/*
 * Declares the Room queries on m3u_items: bulk insert and wipe, counts and lookups by type,
 * category or stream id, per-type name searches, and favorite and recent lists sorted for display.
 */
package com.Caldarel.ikaplayer;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface M3uItemDao {

    /**
     * The REPLACE insert doubles as an update: a row with the same streamId and type is replaced
     * by all fields of the given item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void update(M3uItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<M3uItem> items);

    @Query("DELETE FROM m3u_items")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM m3u_items WHERE type = :type")
    int getCountByType(String type);

    /**
     * This is true as soon as the table holds any row of any type.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM m3u_items LIMIT 1)")
    boolean hasData();

    @Query("SELECT * FROM m3u_items WHERE categoryId = :categoryId")
    List<M3uItem> getItemsByCategory(String categoryId);

    @Query("SELECT * FROM m3u_items WHERE type = :type ORDER BY name ASC")
    List<M3uItem> getItemsByType(String type);

    // Recherche
    @Query("SELECT * FROM m3u_items WHERE type = 'live' AND name LIKE :query ORDER BY name ASC")
    List<M3uItem> searchLiveChannels(String query);

    /**
     * Callers supply the wildcards, for example "%word%", while the type is fixed in the query.
     */
    @Query("SELECT * FROM m3u_items WHERE type = 'series' AND name LIKE :query ORDER BY name ASC")
    List<M3uItem> searchSeries(String query);

    @Query("SELECT * FROM m3u_items WHERE type = 'movie' AND name LIKE :query ORDER BY name ASC")
    List<M3uItem> searchMovies(String query);

    /**
     * A streamId alone can match one row per type, and LIMIT 1 returns only one of them.
     */
    @Query("SELECT * FROM m3u_items WHERE streamId = :streamId LIMIT 1")
    M3uItem getItemByStreamId(String streamId);

    @Query("SELECT * FROM m3u_items WHERE lastWatchedEpisodeId = :seriesId")
    List<M3uItem> getEpisodesForSeries(String seriesId);

    // Pour l'onglet "Favoris"
    @Query("SELECT * FROM m3u_items WHERE type = :type AND is_favorite = 1 ORDER BY name ASC")
    List<M3uItem> getFavoritesByType(String type);

    // Pour l'onglet "Récents" (Trie par date de consultation du plus récent au plus vieux)
    @Query("SELECT * FROM m3u_items WHERE type = :type AND last_viewed_timestamp > 0 ORDER BY last_viewed_timestamp DESC LIMIT 30")
    List<M3uItem> getRecentlyViewed(String type);

    @Query("SELECT * FROM m3u_items WHERE categoryId = :categoryId AND type = :type ORDER BY name ASC")
    List<M3uItem> getItemsByCategoryAndType(String categoryId, String type);

    /**
     * The name is matched across all types, and the first matching row's streamId is returned.
     */
    @Query("SELECT streamId FROM m3u_items WHERE name = :seriesName LIMIT 1")
    String getSeriesIdByName(String seriesName);}
