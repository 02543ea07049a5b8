/*
 * Gson model holding a genre name read from the "name" field.
 */
package com.Caldarel.ikaplayer;

import com.google.gson.annotations.SerializedName;

public class Genre {
    @SerializedName("name")
    private String name;

    public String getName() { return name; }
}
