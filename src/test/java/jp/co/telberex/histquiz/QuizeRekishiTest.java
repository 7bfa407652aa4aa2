/*
 * Robolectric tests for the QuizeRekishi activity: it loads the configured launch page, it posts
 * pause and resume messages around Cordova's own lifecycle logging, and its web view clients hand
 * links to an outside viewer. JUnit builds a fresh instance per test, so each test gets its own
 * set-up activity and web view from the fields.
 */
package jp.co.telberex.histquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebViewClient;
import java.util.stream.Collectors;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizeRekishiTest {
    private final ActivityController<QuizeRekishi> controller = Robolectric.buildActivity(QuizeRekishi.class).setup();
    private final QuizeRekishi activity = controller.get();
    private final CordovaWebView webView = activity.findViewById(100);

    @Test
    public void loadsLaunchPageFromConfig() {
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowLog.getLogsForTag("ConfigXmlParser").isEmpty());
    }

    @Test
    public void postsPauseBeforeCordovaPausesAndResumeAfterItResumes() {
        LOG.setLogLevel(LOG.DEBUG);
        // Debug level lets the lifecycle messages reach ShadowLog, and the reset leaves only this
        // pause/resume cycle's lines.
        ShadowLog.reset();
        controller.pause().resume();
        String log = ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("|"));
        // (?s) lets .* cross newlines inside joined messages, and the pattern fixes the order of
        // the four messages.
        assertTrue(log, log.matches("(?s).*onMessage\\(pause,null\\).*Paused the application!.*Resuming the App.*onMessage\\(resume,null\\).*"));
    }

    @Test
    public void linksGoOnlyToExternalViewerThroughEitherClient() {
        assertOpensOutside(webView.getWebViewClient(), "https://example.com/quiz");
        assertOpensOutside(webView.getWebViewClient(), "mailto:quiz@example.com");
        // With SDK_INT forced to 10, makeWebViewClient is expected to return the plain client.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        WebViewClient plain = activity.makeWebViewClient(webView);
        assertTrue(plain instanceof QuizeRekishi.MyCordovaWebViewClient);
        assertOpensOutside(plain, "https://example.com/old");
        // With this set, starting an activity no app resolves fails; "quiz:none" has no handler,
        // yet the client must still return true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(plain.shouldOverrideUrlLoading(webView, "quiz:none"));
    }

    /**
     * getNextStartedActivity consumes the intent, so later calls check only their own link.
     */
    private void assertOpensOutside(WebViewClient client, String url) {
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
