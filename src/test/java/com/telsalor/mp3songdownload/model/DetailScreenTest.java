/*
 * Robolectric test of DetailScreen opened through the launch intent. It checks the startup alert's
 * title and message, then presses its positive button. That dismisses the alert, and after the
 * main looper is idled the interstitial reports loaded and its "Ad" dialog is showing. Last, the
 * visible "more" image finishes the activity when clicked.
 */
package com.telsalor.mp3songdownload.model;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telsalor.mp3songdownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its host does: the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    @Test
    public void launcherShowsTheAlertTheMoreButtonAndTheLoadedAd() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the manifest names another launcher activity.
        assertEquals(DetailScreen.class.getName(), launch.getComponent().getClassName());
        DetailScreen screen = Robolectric.buildActivity(DetailScreen.class, launch).setup().get();

        // The alert is taken as the first dialog shown during setup.
        AlertDialog alert = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(screen.getString(R.string.app_name), text(alert, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("Error oops something went wrong (internal server error). please try later",
                text(alert, android.R.id.message));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The load result is posted to the main looper, so only idling delivers it before isLoaded
        // and the latest dialog are checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertTrue(screen.getMInterstitialAd().isLoaded());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", text(ad, android.R.id.message));

        View more = screen.findViewById(R.id.imageView_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Clicking "more" finishes the screen, which isFinishing reports.
        assertTrue(screen.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
