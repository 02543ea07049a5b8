/*
 * Serializable data holder that Gson fills from the JSON keys playlist_name, status, expiry_date
 * and api_credentials; being Serializable lets it travel in Intent extras, as
 * PlaylistSelectionActivity does.
 */
package com.Caldarel.ikaplayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Playlist implements Serializable {

    @SerializedName("playlist_name")
    private String playlistName;

    @SerializedName("status")
    private String status;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("api_credentials")
    private ApiCredentials credentials;

    public String getPlaylistName() {
        return playlistName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getStatus() {
        return status;
    }

    public ApiCredentials getCredentials() {
        return credentials;
    }
}
