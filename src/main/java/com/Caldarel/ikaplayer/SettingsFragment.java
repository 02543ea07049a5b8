/*
 * Builds the settings screen from an XML preference resource and adds behaviour to the video
 * quality, parental control, PIN change, cache and version entries. Turning parental control on
 * asks for a new four-character PIN. Turning it off or changing the PIN first goes through
 * promptForCurrentPin, which runs its callback only when the typed PIN matches the stored one. The
 * PIN and the "parental_control" flag are written to the "IkaPlayerPrefs" file, and the switch is
 * set by hand once a dialog succeeds. The cache is cleared on a separate thread with the recursive
 * deleteDir.
 */
package com.Caldarel.ikaplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.io.File;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML must be loaded first, since each setup method looks up its preferences by key
        // and skips any that are missing.
        setPreferencesFromResource(R.xml.settings_preferences, rootKey);
        setupVideoPreferences();
        setupApplicationPreferences();
        setupAboutPreferences();
    }

    private void setupVideoPreferences() {
        ListPreference videoQualityPref = findPreference("video_quality");
        if (videoQualityPref != null) {
            // Shows the label of the saved choice when the screen opens.
            videoQualityPref.setSummary(videoQualityPref.getEntry());
            videoQualityPref.setOnPreferenceChangeListener((preference, newValue) -> {
                CharSequence[] entries = videoQualityPref.getEntries();
                CharSequence[] values = videoQualityPref.getEntryValues();
                String summary = "";
                // Maps the stored value back to its label. If the new value equals the second
                // entry value, the summary becomes the second label; with no match it stays empty.
                for (int i = 0; i < values.length; i++) {
                    if (values[i].toString().equals(newValue.toString())) {
                        summary = entries[i].toString();
                        break;
                    }
                }
                preference.setSummary(summary);
                // Returning true lets the new value be saved.
                return true;
            });
        }
    }

    private void setupApplicationPreferences() {
        SwitchPreferenceCompat parentalControlPref = findPreference("parental_control");
        Preference changePinPref = findPreference("change_pin");
        Preference clearCachePref = findPreference("clear_cache");

        if (parentalControlPref != null) {
            parentalControlPref.setOnPreferenceChangeListener((preference, newValue) -> {
                boolean isEnabled = (boolean) newValue;
                if (isEnabled) {
                    // On est en train d'ACTIVER : on demande de définir un nouveau PIN.
                    showSetNewPinDialog(parentalControlPref, false);
                } else {
                    // On est en train de DÉSACTIVER : on demande d'abord l'ancien PIN.
                    promptForCurrentPinToDeactivate(parentalControlPref);
                }
                // Returning false keeps the switch at its old position; the dialogs later call
                // setChecked only when the PIN step succeeds.
                return false; // On contrôle manuellement l'état du switch.
            });
        }

        if (changePinPref != null) {
            changePinPref.setOnPreferenceClickListener(preference -> {
                // The switch is passed on so that showSetNewPinDialog can be reused; in change
                // mode that dialog never touches the switch.
                promptForCurrentPinToChange(parentalControlPref);
                return true;
            });
        }

        if (clearCachePref != null) {
            clearCachePref.setOnPreferenceClickListener(preference -> {
                // Deleting files can be slow, so it runs on a plain thread, and the toast is
                // posted back to the UI thread.
                new Thread(() -> {
                    try {
                        // deleteDir also removes the cache directory itself. The toast is shown
                        // whatever the result, because the return value is ignored.
                        deleteDir(requireContext().getCacheDir());
                        // The fragment may be detached by the time deletion ends, and then no
                        // toast is shown.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> Toast.makeText(getContext(), "Cache vidé !", Toast.LENGTH_SHORT).show());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
                return true;
            });
        }
    }

    private void setupAboutPreferences() {
        Preference aboutPref = findPreference("app_version");
        if (aboutPref != null) {
            try {
                String version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
                aboutPref.setSummary(version);
            } catch (Exception e) {
                // Any lookup failure, such as the package not being found, shows "N/A" instead.
                aboutPref.setSummary("N/A");
            }

            aboutPref.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
                return true;
            });
        }
    }

    private void promptForCurrentPinToChange(SwitchPreferenceCompat parentalControlPref) {
        promptForCurrentPin("Veuillez entrer votre code PIN actuel pour le modifier.", () -> {
            // Si la vérification réussit, on affiche la boîte de dialogue pour définir le NOUVEAU PIN.
            showSetNewPinDialog(parentalControlPref, true);
        });
    }

    private void promptForCurrentPinToDeactivate(SwitchPreferenceCompat parentalControlPref) {
        promptForCurrentPin("Veuillez entrer votre code PIN pour désactiver le contrôle parental.", () -> {
            // Si la vérification réussit, on enregistre la décision de désactiver.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Putting a null string removes the key, so a later promptForCurrentPin reports that
            // no PIN is set.
            savePin(null); // On efface le PIN
            editor.putBoolean("parental_control", false);
            editor.apply();
            // The switch is turned off only here, after the PIN matched.
            parentalControlPref.setChecked(false);
            Toast.makeText(getContext(), "Contrôle parental désactivé.", Toast.LENGTH_SHORT).show();
        });
    }

    private void promptForCurrentPin(String message, Runnable onSuccess) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
        // The PIN is read from "IkaPlayerPrefs" at the moment the dialog opens, and that same
        // value is compared when the user confirms.
        String currentPin = sharedPreferences.getString("parental_pin", null);

        // With no PIN stored, no dialog appears and the callback never runs, so a turn-off request
        // leaves the switch unchanged.
        if (currentPin == null || currentPin.isEmpty()) {
            Toast.makeText(getContext(), "Aucun code PIN n'est défini.", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pin_input, null);
        final EditText pinEditText = view.findViewById(R.id.pinEditText);

        builder.setView(view)
                .setTitle("Vérification de sécurité")
                .setMessage(message)
                .setPositiveButton("Valider", (dialog, which) -> {
                    String enteredPin = pinEditText.getText().toString();
                    // Requires an exact string match; a wrong entry or a cancel only closes the
                    // dialog.
                    if (enteredPin.equals(currentPin)) {
                        onSuccess.run(); // Le PIN est correct, on exécute l'action suivante.
                    } else {
                        Toast.makeText(getContext(), "Code PIN actuel incorrect.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Annuler", null);

        builder.create().show();
    }

    private void showSetNewPinDialog(final SwitchPreferenceCompat parentalControlPref, final boolean isChangingPin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pin_input, null);
        final EditText pinEditText = view.findViewById(R.id.pinEditText);

        builder.setView(view)
                .setTitle(isChangingPin ? "Définir le nouveau code PIN" : "Définir le code PIN")
                .setPositiveButton("Enregistrer", (dialog, which) -> {
                    String pin = pinEditText.getText().toString();
                    // Only the length is checked here: exactly four characters are accepted.
                    if (pin.length() == 4) {
                        // The new PIN replaces the old one; in change mode the switch and flag
                        // stay as they were.
                        savePin(pin);
                        if (!isChangingPin) {
                            // Si on n'était pas en train de changer, c'est qu'on activait la fonction.
                            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("parental_control", true);
                            editor.apply();
                            parentalControlPref.setChecked(true);
                        }
                        Toast.makeText(getContext(), isChangingPin ? "Code PIN modifié avec succès." : "Contrôle parental activé.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Le code PIN doit contenir 4 chiffres.", Toast.LENGTH_LONG).show();
                        // A rejected PIN while turning the feature on leaves it off. While
                        // changing, the old PIN is kept because savePin is not reached.
                        if (!isChangingPin) parentalControlPref.setChecked(false);
                    }
                })
                .setNegativeButton("Annuler", (dialog, which) -> {
                    // Cancelling the turn-on flow puts the switch back to off; cancelling a change
                    // does nothing.
                    if (!isChangingPin) {
                        parentalControlPref.setChecked(false);
                    }
                });
        builder.create().show();
    }

    private void savePin(String pin) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("IkaPlayerPrefs", Context.MODE_PRIVATE);
        // Written with apply, so the save finishes in the background after the dialog closes.
        sharedPreferences.edit().putString("parental_pin", pin).apply();
    }

    public static boolean deleteDir(File dir) {
        // Depth first: the contents are removed before the directory, because a directory can be
        // deleted only once it is empty.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null when the directory cannot be read; the children are then skipped
            // and deleting the directory itself is still attempted.
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    // Stops at the first failure and returns false, leaving the remaining entries
                    // in place.
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // A null path, or one that is neither a file nor a directory (for example one that
            // does not exist), returns false.
            return false;
        }
    }


}
