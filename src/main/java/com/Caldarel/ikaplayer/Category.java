package com.Caldarel.ikaplayer;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "categories")
public class Category {
    /**
     * Primary key. Because insertAll uses REPLACE, a category that arrives again with the same id
     * overwrites the stored row.
     */
    @PrimaryKey
    @NonNull
    public String categoryId;
    public String categoryName;
    public String categoryType; // "movie" ou "series"

    // Constructeur vide requis pour Room
    public Category() {
        // Constructeur par défaut requis par Room
        this.categoryId = "";
    }

    // Constructeur pour votre usage (peut être ignoré par Room)
    public Category(String categoryId, String categoryName, String categoryType) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryType = categoryType;
    }
}
