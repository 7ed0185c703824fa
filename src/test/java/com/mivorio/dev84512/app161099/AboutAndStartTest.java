/*
 * Robolectric tests for launching, the About links, the interstitial ad's timing and the extension
 * that does nothing. The interstitial test drives the static AdsHelper.lastInterstitialShown and
 * the expiry time kept in shared preferences. It resets them so that each screen start shows
 * whether an ad ran.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AboutAndStartTest {

    @Test
    public void fiveScreensStartFromTheLauncherUnderTheirOwnLabels() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> screens = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Set<String> labels = new HashSet<String>();
        for (ResolveInfo screen : screens) {
            labels.add(screen.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString());
        }
        // Five resolved activities and five distinct labels; the set would shrink if two screens
        // shared a label.
        assertEquals(5, screens.size());
        assertEquals(5, labels.size());
    }

    @Test
    public void aboutLinksOpenTheirUrls() {
        About12231 about = Robolectric.buildActivity(About12231.class).setup().get();
        about.findViewById(R.id.about_web).performClick();
        // Each click starts one activity, and the shadow hands these back in order.
        assertEquals("YOUR_WEBSITE_URL", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_mail).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:YOUR_EMAIL_ADDRESS", mail.getDataString());
    }

    @Test
    public void interstitialShowsAtMostEveryTwentyMinutes() {
        // Zero means nothing has been shown yet, so any later positive value proves this start
        // showed the ad.
        AdsHelper.lastInterstitialShown = 0;
        Robolectric.buildActivity(About12231.class).setup();
        long shown = AdsHelper.lastInterstitialShown;
        assertTrue(shown > 0);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mivorio.dev84512.app161099.tapgage", 0);
        // The expiry is the show time plus 1200000 ms, which is twenty minutes, with one second
        // allowed for drift.
        assertEquals(shown + 1200000L, prefs.getLong("tapgageAdExpiration", 0), 1000);
        AdsHelper.lastInterstitialShown = 0;
        // This screen starts inside that window, so no ad is shown and the timestamp stays zero.
        Robolectric.buildActivity(Rss20144.class).setup();
        assertEquals(0, AdsHelper.lastInterstitialShown);
        // Moves the expiry just into the past, so the next screen's start shows the ad again.
        prefs.edit().putLong("tapgageAdExpiration", System.currentTimeMillis() - 1).commit();
        Robolectric.buildActivity(Twitter9166.class).setup();
        assertTrue(AdsHelper.lastInterstitialShown > 0);
    }

    @Test
    public void noOpExtensionAttachesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoOpExtension extension = new NoOpExtension();
        FrameLayout parent = new FrameLayout(activity);
        // attachTo reports false and createView returns null, and the parent gains no child.
        assertFalse(extension.attachTo(activity, parent, new ExtraState()));
        assertNull(extension.createView(LayoutInflater.from(activity)));
        assertEquals(0, parent.getChildCount());
    }
}
