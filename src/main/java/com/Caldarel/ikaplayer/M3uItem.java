/*
 * Defines one Room row of the m3u_items table: a playlist entry distinguished by its type, with
 * its catalog fields plus per-user state, namely the favorite flag, last viewed time, playback
 * position and last episode id.
 */
package com.Caldarel.ikaplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.Objects;

/**
 * Because of the composite key, the same streamId can be stored once per type.
 */
@Entity(
        tableName = "m3u_items",
        primaryKeys = {"streamId", "type"}
)
public class M3uItem {

    @NonNull
    public String streamId;

    @Nullable
    public String epgChannelId;

    @Nullable
    public String name;

    @Nullable
    @ColumnInfo(name = "iconUrl")
    public String iconUrl;

    @Nullable
    public String categoryId;

    @NonNull
    public String type;

    public String containerExtension;

    // --- Favoris
    @ColumnInfo(name = "is_favorite")
    public boolean isFavorite = false;

    // --- “Recently Played / Watched”
    @ColumnInfo(name = "last_viewed_timestamp")
    public long lastViewedTimestamp;

    // --- Position de lecture (films / épisodes)
    @ColumnInfo(name = "playback_position", defaultValue = "0")
    public long playbackPosition;

    // --- Séries : ID du dernier épisode consulté (optionnel)
    @Nullable
    public String lastWatchedEpisodeId;

    public M3uItem() {
        // streamId starts as an empty string so the non-null column has a value before it is
        // filled in.
        this.streamId = "";
    }

    public String getTvgId() {
        return epgChannelId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        M3uItem m3uItem = (M3uItem) o;
        return isFavorite == m3uItem.isFavorite &&
                streamId.equals(m3uItem.streamId) &&
                Objects.equals(name, m3uItem.name) &&
                Objects.equals(iconUrl, m3uItem.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(streamId, name, iconUrl, isFavorite);
    }
}
