/*
 * Shows a check-in button that is hidden and replaced by the success layout when tapped, with a
 * banner ad loaded on creation. inLastDay reports whether a millisecond timestamp falls within the
 * last 24 hours.
 */
package gonext.bible.english;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DailyCheckInActivity extends AppCompatActivity {

    private LinearLayout successLayout, trylaterLayout;
    private FrameLayout check_in;
    private ProgressBar progressBar;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds. The product fits in int range before it is
     * widened to long.
     */
    private final long DAY = 24 * 60 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check_in);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        progressBar = findViewById(R.id.progressBar);

        successLayout = findViewById(R.id.success);
        trylaterLayout = findViewById(R.id.trylater);

        check_in = findViewById(R.id.check_in);
        check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successLayout.setVisibility(View.VISIBLE);
                check_in.setVisibility(View.GONE);
            }
        });
    }

    public boolean inLastDay(long time) {
        // For example, a time from 23 hours ago is later than now minus DAY, so it returns true; a
        // time from exactly 24 hours ago returns false.
        long diff = System.currentTimeMillis() - DAY;
        return time > diff;
    }

    public void backClicked(View view) {
        finish();
    }
}
