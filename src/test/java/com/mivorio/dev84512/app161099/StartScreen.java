/*
 * Starts one launcher screen under Robolectric with native graphics, then for a fixed number of
 * rounds does what a device would. It runs each service the screen starts, and it completes each
 * Twitter sign-in page the screen opens by handing the redirect back to it. Afterwards it reports
 * what is visible and draws the window to a PNG. The TwitterStandIn's twitter4j settings must be
 * in the system properties before the screen is built, because TwitterAuth creates its client in
 * onCreate.
 */
package com.mivorio.dev84512.app161099;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import twitterstandin.TwitterStandIn;

/**
 * The start example, outside the normal test run: starts one screen as a launcher would, runs what
 * it starts (RssService on -Dfeed, by default the sample feed; the Twitter sign-in against the
 * stand-in), prints the texts it shows and saves target/SCREEN.png.
 * mvn test -Dtest=StartScreen -Dscreen=Rss20144
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The -Dscreen property picks the class by simple name, About12231 by default.
        String name = System.getProperty("screen", "About12231");
        Application app = RuntimeEnvironment.getApplication();
        TwitterStandIn standIn = TwitterStandIn.start(0, new File("stubs/twitter-statuses.json"));
        for (Map.Entry<String, String> setting : standIn.twitter4jSettings().entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
        // The class name is this test's package plus the chosen name, so only screens in that
        // package can be started.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, getClass().getPackage().getName() + "." + name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Sixty rounds give chained work, such as a sign-in followed by a timeline load, time to
        // finish.
        for (int i = 0; i < 60; i++) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                // The -Dfeed property, if set, replaces whatever URL the screen asked for.
                service.putExtra(RssService.EXTRA_URL, System.getProperty("feed",
                        new File("src/test/resources/sample-feed.xml").toURI().toString()));
                Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
            }
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (opened != null && opened.getDataString().startsWith(standIn.baseUrl())) {
                HttpURLConnection authorization = (HttpURLConnection) new URL(opened.getDataString()).openConnection();
                // Redirects are not followed, so the Location header itself is delivered to the
                // screen as a new intent, which onNewIntent reads for the verifier.
                authorization.setInstanceFollowRedirects(false);
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(authorization.getHeaderField("Location"))));
            }
            TestSupport.settle();
        }
        View root = controller.get().getWindow().getDecorView();
        System.out.println("== " + name + ": " + controller.get().getTitle());
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The decor view's own size sets the picture's size, so the PNG matches the laid-out
        // window.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
        standIn.stop();
    }

    private static void printTexts(View view) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass with text is printed, buttons included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
