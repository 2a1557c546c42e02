package gonext.bible.english;

import android.app.Application;

import com.parse.Parse;

/**
 * Connects the app to the Parse Server named in the string resources.
 */
public class BibleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process before any activity, so every screen finds
        // Parse ready.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
