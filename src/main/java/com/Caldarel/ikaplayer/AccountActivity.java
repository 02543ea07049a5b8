package com.Caldarel.ikaplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the subscription saved at activation and the device's MAC address.
 */
public class AccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        SharedPreferences prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        ((TextView) findViewById(R.id.subscriptionNameTextView)).setText("Playlist : " + prefs.getString(Constants.KEY_PLAYLIST_NAME, "N/A"));
        ((TextView) findViewById(R.id.statusTextView)).setText("Statut : " + prefs.getString(Constants.KEY_STATUS, "N/A"));
        ((TextView) findViewById(R.id.expiryDateTextView)).setText("Expiration : " + prefs.getString(Constants.KEY_EXPIRY_DATE, "N/A"));
        ((TextView) findViewById(R.id.macAddressTextView)).setText("Adresse MAC : " + prefs.getString(Constants.KEY_MAC_ADDRESS, "N/A"));
    }
}
