/*
 * Checks the daily check-in and daily verse screens without a server. The check-in tap swaps the
 * button for the success view, the verse page reports load progress, and sharing sends a cached
 * image through a chooser.
 */
package gonext.bible.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.parse.AppTestCase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DailyScreensTest extends AppTestCase {

    @Test
    public void checkInShowsSuccess() {
        DailyCheckInActivity activity = Robolectric.setupActivity(DailyCheckInActivity.class);
        activity.findViewById(R.id.check_in).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.success).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.check_in).getVisibility());
    }

    @Test
    public void versePageLoadsWithProgress() {
        DailyVasanamActivity activity = Robolectric.setupActivity(DailyVasanamActivity.class);
        WebView webView = activity.findViewById(R.id.webView);
        ProgressBar progress = activity.findViewById(R.id.progress);
        ShadowWebView shadow = shadowOf(webView);
        // The verse page is loaded during setup, before any interaction.
        assertEquals("http://daily-verse.example/", shadow.getLastLoadedUrl());
        // Callbacks are invoked directly on the clients the activity installed, as the WebView
        // would invoke them.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        // Finishing the page hides the progress bar.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void shareSendsTheCachedImage() throws Exception {
        DailyVasanamActivity activity = Robolectric.setupActivity(DailyVasanamActivity.class);
        activity.shareClicked(null);
        // With no cached image, sharing only shows a toast.
        assertEquals("Image not available to share", ShadowToast.getTextOfLatestToast());

        // The image is looked for at images/share.png in the cache folder; an empty file is enough
        // for the share to proceed.
        File images = new File(activity.getCacheDir(), "images");
        assertTrue(images.mkdirs() && new File(images, "share.png").createNewFile());
        activity.shareClicked(null);
        // The share goes through a chooser that wraps the send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI under the app's file provider authority, whose path matches
        // the cached file's place under images.
        assertEquals(Uri.parse("content://gonext.bible.english.fileprovider/images/share.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
