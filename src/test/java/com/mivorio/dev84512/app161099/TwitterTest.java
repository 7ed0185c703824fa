/*
 * Drives the app's two Twitter screens under Robolectric against a TwitterStandIn server on a free
 * loopback port. Each test gets fresh timeline data and has twitter4j's system properties pointed
 * at that server. The first test plays the browser through the OAuth sign-in, then checks a row,
 * its avatar, the item click and pull to refresh. The second test starts with stored tokens and
 * expects an error toast once the server is gone.
 */
package com.mivorio.dev84512.app161099;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import twitterstandin.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TwitterStandIn standIn;
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void startStandIn() throws Exception {
        // 150000 ms is two and a half minutes ago, written in the server's date format (US locale
        // for English day and month names), so the row should read "2 minutes ago".
        String created = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 150000));
        String text = "Hi @bob see http://t.co/x #news";
        String user = "{\"id\":1,\"name\":\"Alice\",\"screen_name\":\"%s\",\"profile_image_url\":\"{base}/avatar.png\"}";
        // Entity indices are start and end-exclusive offsets into the text: the mention runs from
        // 3 to 7, the URL from 12 to 25 and the hashtag from 26 to 31. These are the three spans
        // the row is expected to color.
        String status = "{\"id\":%d,\"text\":\"" + text + "\",\"created_at\":\"" + created + "\",\"user\":" + user + ",\"entities\":{"
                + "\"user_mentions\":[{\"screen_name\":\"bob\",\"name\":\"Bob\",\"id\":2,\"indices\":[3,7]}],"
                + "\"urls\":[{\"url\":\"http://t.co/x\",\"indices\":[12,25]}],\"hashtags\":[{\"text\":\"news\",\"indices\":[26,31]}]}}";
        File data = folder.newFile("statuses.json");
        // Status 5 is from the account the screen asks for. Status 6 is from another account,
        // which the server filters out, so the list should hold exactly one row.
        Files.write(data.toPath(), ("[" + String.format(status, 5, "YOUR_TWITTER10526_ACCOUNT") + ","
                + String.format(status, 6, "someone_else") + "]").getBytes("UTF-8"));
        // The path is relative, so the tests must run from the project root.
        Files.copy(Paths.get("stubs/avatar.png"), new File(folder.getRoot(), "avatar.png").toPath());
        standIn = TwitterStandIn.start(0, data);
        // Set before any activity is built, so the twitter4j configuration the screens create
        // points at this test's server.
        for (Map.Entry<String, String> setting : standIn.twitter4jSettings().entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void signsInThenShowsTheAccountsTimeline() throws Exception {
        // With no saved tokens, setup begins sign-in, which ends in an activity started with the
        // authorization URL.
        ActivityController<Twitter10526> controller = Robolectric.buildActivity(Twitter10526.class).setup();
        Twitter10526 screen = controller.get();
        TestSupport.waitFor(() -> app.peekNextStartedActivity() != null);
        String authorizationUrl = app.getNextStartedActivity().getDataString();
        assertTrue(authorizationUrl, authorizationUrl.startsWith(standIn.baseUrl() + "/oauth/authorize?oauth_token="));
        HttpURLConnection connection = (HttpURLConnection) new URL(authorizationUrl).openConnection();
        // The 302 is read, not followed, because its Location uses the app's own scheme;
        // getHeaderField is what sends the request.
        connection.setInstanceFollowRedirects(false);
        String callback = connection.getHeaderField("Location");
        assertTrue(callback, callback.startsWith("x-app161099://twitter10526?"));
        // Hands back the callback with its token and verifier, as a browser would, so the screen
        // can fetch the access token and then the timeline.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));

        ListView list = screen.getListView();
        TestSupport.waitFor(() -> list.getCount() == 1);
        assertTrue(screen.twitterAuth.isAuthorized());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.twitter_name)).getText().toString());
        assertEquals("@YOUR_TWITTER10526_ACCOUNT", ((TextView) row.findViewById(R.id.twitter_screenname)).getText().toString());
        assertEquals("2 minutes ago", ((TextView) row.findViewById(R.id.twitter_date)).getText().toString());
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
        assertEquals(3, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        ImageView avatar = (ImageView) row.findViewById(R.id.thumbnail);
        // Once the avatar has loaded, a fresh adapter rebinds the same item into this filled row,
        // and the old image is expected to be cleared at once.
        TestSupport.waitFor(() -> avatar.getDrawable() != null);
        ArrayList<Object> items = new ArrayList<>();
        items.add(list.getAdapter().getItem(0));
        new TweetListAdapter(screen, items, list).getView(0, row, list);
        assertEquals(null, avatar.getDrawable());

        list.performItemClick(row, 0, 5);
        assertEquals("https://mobile.twitter.com/YOUR_TWITTER10526_ACCOUNT/status/5", app.getNextStartedActivity().getDataString());
        // A 400 px pull triggers a reload. The list is at rest once its scroll is back at 0, and a
        // count still at 1 means reloading replaced the rows rather than adding to them.
        TestSupport.pull(screen.pullList, 400);
        TestSupport.waitFor(() -> screen.pullList.getScrollY() == 0);
        assertEquals(1, list.getCount());
    }

    @Test
    public void signedInScreenLoadsAtOnceAndReportsAnUnreachableApi() throws Exception {
        // Saved tokens mean no sign-in, which the null check below confirms.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.mivorio.dev84512.app161099.twitter", 0).edit()
                .putString("accessToken", "1-token").putString("accessTokenSecret", "secret").commit();
        Twitter9166 screen = Robolectric.buildActivity(Twitter9166.class).setup().get();
        TestSupport.waitFor(() -> screen.pullList.getScrollY() == 0);
        assertEquals(null, app.getNextStartedActivity());
        // Stopping the server before the pull makes the reload fail.
        standIn.stop();
        TestSupport.pull(screen.pullList, 400);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not reach Twitter.", ShadowToast.getTextOfLatestToast());
    }
}
