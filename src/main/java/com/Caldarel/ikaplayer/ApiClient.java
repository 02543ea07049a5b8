package com.Caldarel.ikaplayer;

import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Calls the IPTV panel's player API. Blocking: run it off the main thread.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";
    private final String baseUrl;

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns the panel's series info, or null on any failure.
     */
    public JSONObject getSeriesInfo(String seriesId, String username, String password) {
        HttpURLConnection connection = null;
        try {
            String apiUrl = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password)
                    + "&action=get_series_info&series_id=" + Uri.encode(seriesId);
            connection = (HttpURLConnection) new URL(apiUrl).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "get_series_info a échoué. Code: " + connection.getResponseCode());
                return null;
            }
            try (InputStream inputStream = connection.getInputStream();
                 Scanner scanner = new Scanner(inputStream, "UTF-8")) {
                return new JSONObject(scanner.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception lors de get_series_info", e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
