/*
 * Shows the video layout; the screen does nothing else.
 */
package gonext.bible.english;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class WatchVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
    }

    /**
     * Takes a View so a layout click can call it; finishing returns to the screen that started
     * this one.
     */
    public void backClicked(View view) {
        finish();
    }
}
