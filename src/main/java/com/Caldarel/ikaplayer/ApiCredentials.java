package com.Caldarel.ikaplayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Access to a playlist's IPTV panel, as the activation server sends it.
 */
public class ApiCredentials implements Serializable {

    @SerializedName("server_url")
    private String serverUrl;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public String getServerUrl() { return serverUrl; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
}
