/*
 * Exercises SettingsFragment inside SettingsActivity, opened the way a user reaches it from
 * HomeActivity's settings button. Taps go through the preference rows by title and then idle the
 * main looper, so dialogs and listeners have run before the checks. PINs are typed with
 * TestSupport.enterPin and read back from the shared preferences. The PIN test also checks that
 * HomeActivity's checkParentalControl accepts only the PIN the settings stored last.
 */
package com.Caldarel.ikaplayer;

import static com.Caldarel.ikaplayer.TestSupport.enterPin;
import static com.Caldarel.ikaplayer.TestSupport.prefs;
import static com.Caldarel.ikaplayer.TestSupport.row;
import static com.Caldarel.ikaplayer.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The settings screen, opened from the home screen's settings button. */
    private static SettingsFragment openSettings() throws Exception {
        // Each test starts from an empty database before the home screen is built.
        TestSupport.resetDatabase();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.settingsButton).performClick();
        // The settings screen is built from the intent the home screen tried to start, so a wrong
        // target class fails here.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the pending fragment transaction run so the fragment is in its container.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private static void tap(SettingsFragment fragment, String title) {
        // Rows are found by their title text.
        row(fragment.getListView(), android.R.id.title, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * null means no PIN is stored.
     */
    private static String storedPin() {
        return prefs().getString(Constants.KEY_PARENTAL_PIN, null);
    }

    @Test
    public void videoQualitySummaryFollowsTheChoice() throws Exception {
        SettingsFragment fragment = openSettings();
        ListPreference quality = fragment.findPreference("video_quality");
        assertEquals("Automatique", quality.getSummary().toString());
        // callChangeListener runs only the listener, so this shows that the listener alone
        // rewrites the summary ("720" gives "Moyenne (720p)") and accepts the value by returning
        // true.
        assertTrue(quality.callChangeListener("720"));
        assertEquals("Moyenne (720p)", quality.getSummary().toString());
    }

    @Test
    public void parentalPinIsSetChangedAndRemovedBehindTheCurrentOne() throws Exception {
        SettingsFragment fragment = openSettings();
        SwitchPreferenceCompat parental = fragment.findPreference("parental_control");

        tap(fragment, "Contrôle parental");
        // A two-digit PIN is refused: the switch stays off and nothing is stored.
        enterPin("12", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Le code PIN doit contenir 4 chiffres.", ShadowToast.getTextOfLatestToast());
        assertFalse(parental.isChecked());
        assertNull(storedPin());

        tap(fragment, "Contrôle parental");
        // Four digits turn parental control on and store the PIN as typed.
        enterPin("1234", AlertDialog.BUTTON_POSITIVE);
        assertTrue(parental.isChecked());
        assertTrue(prefs().getBoolean(Constants.KEY_PARENTAL_CONTROL, false));
        assertEquals("1234", storedPin());

        // Changing the PIN first asks for the current one; a wrong one stops there with a toast.
        tap(fragment, "Modifier le code PIN");
        enterPin("0000", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Code PIN actuel incorrect.", ShadowToast.getTextOfLatestToast());
        tap(fragment, "Modifier le code PIN");
        // The right current PIN opens a second prompt, for the new one.
        enterPin("1234", AlertDialog.BUTTON_POSITIVE);
        enterPin("5678", AlertDialog.BUTTON_POSITIVE);
        assertEquals("5678", storedPin());

        // BaseActivity's check asks for the PIN stored here.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Counts how often the guarded action runs.
        AtomicInteger opened = new AtomicInteger();
        home.checkParentalControl(opened::incrementAndGet);
        // The old PIN must no longer pass, so the action is not run.
        enterPin("1234", AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, opened.get());
        home.checkParentalControl(opened::incrementAndGet);
        enterPin("5678", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, opened.get());

        // Turning parental control off also asks for the current PIN, and on success clears both
        // the flag and the stored PIN.
        tap(fragment, "Contrôle parental");
        enterPin("5678", AlertDialog.BUTTON_POSITIVE);
        assertFalse(parental.isChecked());
        // Default true, so only a stored false passes.
        assertFalse(prefs().getBoolean(Constants.KEY_PARENTAL_CONTROL, true));
        assertNull(storedPin());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingsFragment fragment = openSettings();
        // A file planted in the cache directory before clearing.
        File cached = new File(fragment.requireContext().getCacheDir(), "poster.jpg");
        assertTrue(cached.createNewFile());
        tap(fragment, "Vider le cache");
        // The wait lets the clearing finish after the tap, and the toast marks that it is done.
        waitUntil(() -> "Cache vidé !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void versionEntryShowsTheVersionAndOpensAbout() throws Exception {
        SettingsFragment fragment = openSettings();
        // The summary shows the version name, "1.0".
        assertEquals("1.0", fragment.findPreference("app_version").getSummary().toString());
        tap(fragment, "Version");
        // The intent is built into a real AboutActivity to check what that screen shows.
        Intent about = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Ika Player", ((TextView) aboutScreen.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) aboutScreen.findViewById(R.id.version_text_view)).getText().toString());
    }
}
