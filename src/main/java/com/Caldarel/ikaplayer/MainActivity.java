package com.Caldarel.ikaplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Caldarel.ikaplayer.databinding.LayoutActivationBinding;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Launcher: shows the device's MAC address, checks its activation with the server on every start
 * and, once an active playlist is taken, opens the home screen (loading the catalogue first when
 * the database is empty).
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    private LayoutActivationBinding binding;
    private SharedPreferences prefs;
    private String macAddress;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ActivityResultLauncher<Intent> playlistSelectionLauncher;

    private final BroadcastReceiver playlistLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutActivationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.logoTextView.setText(Html.fromHtml(getString(R.string.app_logo), Html.FROM_HTML_MODE_LEGACY));

        prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        macAddress = getOrCreateMacAddress();
        binding.macAddressTextView.setText(macAddress);
        binding.activationPrice.setText(R.string.activation_price);
        binding.qrCodeImageView.setImageBitmap(createQrCode(Constants.API_BASE_URL + "?mac=" + macAddress));

        playlistSelectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                selectPlaylist((Playlist) result.getData().getSerializableExtra("SELECTED_PLAYLIST"));
            }
        });
        binding.continueButton.setOnClickListener(v -> checkActivation());
        checkActivation();
    }

    /**
     * The address is made once, from a random UUID, and kept in prefs so every start shows the same.
     */
    private String getOrCreateMacAddress() {
        String mac = prefs.getString(Constants.KEY_MAC_ADDRESS, null);
        if (mac == null) {
            String uniqueId = prefs.getString(Constants.KEY_UNIQUE_ID, UUID.randomUUID().toString());
            String hex = uniqueId.replace("-", "").toUpperCase(Locale.ROOT);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 12; i += 2) {
                if (i > 0) builder.append(':');
                builder.append(hex, i, i + 2);
            }
            mac = builder.toString();
            prefs.edit().putString(Constants.KEY_UNIQUE_ID, uniqueId).putString(Constants.KEY_MAC_ADDRESS, mac).apply();
        }
        return mac;
    }

    private Bitmap createQrCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 256, 256);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "Impossible de créer le QR code", e);
            return null;
        }
    }

    private void checkActivation() {
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.errorTextView.setText(R.string.status_checking);
        executor.execute(() -> {
            List<Playlist> activePlaylists = new ArrayList<>();
            int errorMessage = fetchActivePlaylists(activePlaylists);
            runOnUiThread(() -> {
                binding.loadingProgressBar.setVisibility(View.GONE);
                if (errorMessage != 0) {
                    binding.errorTextView.setText(errorMessage);
                } else if (activePlaylists.size() == 1) {
                    selectPlaylist(activePlaylists.get(0));
                } else {
                    Intent intent = new Intent(this, PlaylistSelectionActivity.class);
                    intent.putExtra("PLAYLISTS", new ArrayList<>(activePlaylists));
                    playlistSelectionLauncher.launch(intent);
                }
            });
        });
    }

    /**
     * Asks the activation server for this device's playlists and adds the active ones to
     * activePlaylists. Returns 0 when there is at least one, else the message to show.
     */
    private int fetchActivePlaylists(List<Playlist> activePlaylists) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(Constants.API_BASE_URL + "playlists?mac=" + Uri.encode(macAddress));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) return R.string.error_device_not_found;
            if (code != HttpURLConnection.HTTP_OK) return R.string.error_unknown;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                Playlist[] playlists = new Gson().fromJson(reader, Playlist[].class);
                if (playlists == null) return R.string.error_invalid_server_response;
                for (Playlist playlist : playlists) {
                    if ("active".equals(playlist.getStatus())) activePlaylists.add(playlist);
                }
            } catch (JsonParseException e) {
                return R.string.error_invalid_server_response;
            }
            return activePlaylists.isEmpty() ? R.string.error_inactive_subscription : 0;
        } catch (Exception e) {
            Log.e(TAG, "Vérification de l'activation impossible", e);
            return R.string.error_unknown;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void selectPlaylist(Playlist playlist) {
        ApiCredentials credentials = playlist.getCredentials();
        prefs.edit()
                .putString(Constants.KEY_PLAYLIST_NAME, playlist.getPlaylistName())
                .putString(Constants.KEY_STATUS, playlist.getStatus())
                .putString(Constants.KEY_EXPIRY_DATE, playlist.getExpiryDate())
                .putString(Constants.KEY_PLAYLIST_URL, credentials.getServerUrl())
                .putString(Constants.KEY_USERNAME, credentials.getUsername())
                .putString(Constants.KEY_PASSWORD, credentials.getPassword())
                .apply();
        executor.execute(() -> {
            boolean hasData = AppDatabase.getDatabase(this).m3uItemDao().hasData();
            runOnUiThread(() -> {
                if (hasData) {
                    openHome();
                } else {
                    binding.loadingProgressBar.setVisibility(View.VISIBLE);
                    binding.errorTextView.setText(R.string.loading_playlist);
                    LocalBroadcastManager.getInstance(this).registerReceiver(playlistLoadedReceiver, new IntentFilter(PlaylistService.ACTION_PLAYLIST_LOADED));
                    startService(new Intent(this, PlaylistService.class));
                }
            });
        });
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playlistLoadedReceiver);
        executor.shutdown();
    }
}
