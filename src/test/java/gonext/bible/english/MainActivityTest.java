/*
 * Taps each earn row in the launcher's fragment and checks which screen it starts.
 */
package gonext.bible.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.parse.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    @Test
    public void earnRowsOpenTheirScreens() {
        // setupActivity runs creation through resume, so the fragment's rows exist before the
        // taps.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.daily_checkin).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the tap just before it.
        assertEquals(DailyCheckInActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.watch_videos).performClick();
        assertEquals(WatchVideoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.captcha).performClick();
        assertEquals(CaptchaActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.refer_friends).performClick();
        // Referring friends starts no activity.
        assertNull(shadow.getNextStartedActivity());
    }
}
