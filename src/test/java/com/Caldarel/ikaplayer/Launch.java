package com.Caldarel.ikaplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Caldarel.ikaplayer.stubs.ActivationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would (`mvn -B -q test -Dtest=Launch`): the launcher activity named in
 * the manifest, with the activation server's stand-in behind the JVM's HTTP proxy setting, then
 * prints the texts the screen shows. `mvn -B test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ActivationServer activationServer = new ActivationServer();
        activationServer.useAsProxy();
        try {
            Activity activity = TestSupport.startLauncher();
            TestSupport.settle();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        } finally {
            activationServer.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
