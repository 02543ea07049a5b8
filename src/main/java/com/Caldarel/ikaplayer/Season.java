/*
 * Plain holder for one season's number and cover image URL, set once in the constructor and read
 * through getters.
 */
package com.Caldarel.ikaplayer;

public class Season {
    private int seasonNumber;
    private String coverUrl;

    public Season(int seasonNumber, String coverUrl) {
        this.seasonNumber = seasonNumber;
        this.coverUrl = coverUrl;
    }

    public int getSeasonNumber() { return seasonNumber; }
    public String getCoverUrl() { return coverUrl; }
}
