package com.Caldarel.ikaplayer;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Caldarel.ikaplayer.databinding.DialogPinInputBinding;

/**
 * Base of the screens that open protected content behind the parental PIN.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Runs onSuccess at once unless parental control is on with a stored PIN; then only after
     * that exact PIN has been entered.
     */
    protected void checkParentalControl(Runnable onSuccess) {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        String pin = prefs.getString(Constants.KEY_PARENTAL_PIN, null);
        if (!prefs.getBoolean(Constants.KEY_PARENTAL_CONTROL, false) || pin == null || pin.isEmpty()) {
            onSuccess.run();
            return;
        }

        DialogPinInputBinding dialogBinding = DialogPinInputBinding.inflate(getLayoutInflater());
        new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setPositiveButton("Valider", (dialog, which) -> {
                    if (dialogBinding.pinEditText.getText().toString().equals(pin)) {
                        onSuccess.run();
                    } else {
                        Toast.makeText(this, "Code PIN incorrect.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Annuler", null)
                .show();
    }
}
