package gonext.bible.english;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the Bible reading screens.
 */
public class BibleActivity extends AppCompatActivity {
}
