/*
 * Displays a daily verse web page in a WebView with JavaScript enabled and lets the user share a
 * cached image. BibleWebChromeClient feeds load progress into the progress bar made visible in
 * onCreate, and the WebViewClient hides that bar when the page finishes. shareClicked sends
 * images/share.png from the cache directory through a FileProvider content URI, along with a text
 * link.
 */
package gonext.bible.english;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class DailyVasanamActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_vasanam);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        WebView webView = findViewById(R.id.webView);


        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // A chrome client must be set for onProgressChanged to be called.
        webView.setWebChromeClient(new BibleWebChromeClient());

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar once the page finishes loading; the progress value itself
                // is set by BibleWebChromeClient.
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl("http://daily-verse.example/");

    }

    public void backClicked(View view) {
        finish();
    }

    public void shareClicked(View view) {

        File cachePath = new File(getCacheDir(), "images");
        // A missing folder and a missing file give the same message, so nothing is shared unless
        // the file already exists.
        if (cachePath.exists()) {

            File newFile = new File(cachePath, "share.png");
            if (newFile.exists()) {

                try {
                    // The authority must match the app's declared provider. getUriForFile throws
                    // when the file lies outside that provider's configured paths, and the catch
                    // below shows the message.
                    Uri contentUri = FileProvider.getUriForFile(this, "gonext.bible.english.fileprovider", newFile);
                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The read grant lets the receiving app open the content URI without any
                        // storage permission of its own.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The MIME type comes from the resolver, so the chooser can offer only
                        // apps that accept that type.
                        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Ayat hari ini : http://app-link.example/share");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        startActivity(Intent.createChooser(shareIntent, "Share image"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DailyVasanamActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Image not available to share", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "Image not available to share", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies load progress from 0 to 100 into the progress bar.
     */
    private class BibleWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }
    }
}
