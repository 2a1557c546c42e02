/*
 * Drives the sign-up and log-in screens through their views and checks the toasts, alerts and next
 * screens they produce. Server calls finish asynchronously, so the tests poll with waitFor until
 * an activity finishes or a dialog or toast appears. The field checks, by contrast, alert at once
 * on the tap.
 */
package gonext.bible.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.parse.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens against the Parse Server that the README test command starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestCase {

    /**
     * Fills a field by view id; only the text is set, and no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Message of the most recently shown alert dialog.
     */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Fills every sign-up field with matching passwords and taps create, returning before any
     * server reply arrives.
     */
    private static CreateAccountActivity signUp(String email) {
        CreateAccountActivity activity = Robolectric.setupActivity(CreateAccountActivity.class);
        type(activity, R.id.mailEdt, email);
        type(activity, R.id.phoneEdt, "5550100");
        type(activity, R.id.pwdEdt, "secret");
        type(activity, R.id.confirmPwdEdt, "secret");
        activity.findViewById(R.id.createBtn).performClick();
        return activity;
    }

    private static LoginActivity logIn(String email, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.mailEdt, email);
        type(activity, R.id.pwdEdt, password);
        activity.findViewById(R.id.signInBtn).performClick();
        return activity;
    }

    @Test
    public void signUpThenLogIn() throws InterruptedException {
        // nanoTime makes the address new on each run, so the first sign-up never meets an existing
        // account on a server kept between runs.
        String email = "reader" + System.nanoTime() + "@example.com";
        CreateAccountActivity created = signUp(email);
        // A successful registration finishes the sign-up screen and starts the log-in screen, as
        // the next asserts check.
        waitFor(created::isFinishing);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(created).getNextStartedActivity().getComponent().getClassName());

        // The existence check runs off the UI thread: the tap returns with the spinner showing.
        CreateAccountActivity again = signUp(email);
        assertEquals(View.VISIBLE, again.findViewById(R.id.progressBar).getVisibility());
        // No alert yet shows that the duplicate answer had not arrived when the tap returned.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("User Already registered", alert());

        LoginActivity wrong = logIn(email, "wrong");
        // The count reaches two with the registration toast plus the rejected log-in's toast, so
        // it signals that the new toast has appeared.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Invalid username/password.", ShadowToast.getTextOfLatestToast());
        // A failed log-in leaves the screen open.
        assertEquals(false, wrong.isFinishing());

        // The right password finishes the log-in screen.
        waitFor(logIn(email, "secret")::isFinishing);
    }

    @Test
    public void fieldChecksShowTheirAlertsInOrder() {
        CreateAccountActivity activity = Robolectric.setupActivity(CreateAccountActivity.class);
        // Each tap stops at the first failing check, so filling one field at a time walks the
        // messages in order: email, mobile, password, then confirmation.
        activity.findViewById(R.id.createBtn).performClick();
        assertEquals("Email field can not be empty", alert());
        type(activity, R.id.mailEdt, "a@example.com");
        activity.findViewById(R.id.createBtn).performClick();
        assertEquals("Mobile field can not be empty", alert());
        type(activity, R.id.phoneEdt, "5550100");
        activity.findViewById(R.id.createBtn).performClick();
        assertEquals("Password field can not be empty", alert());
        type(activity, R.id.pwdEdt, "secret");
        activity.findViewById(R.id.createBtn).performClick();
        // The confirmation field is still empty here, so it differs from "secret".
        assertEquals("Password is not matching", alert());

        // Log-in checks email before password, and each check runs on a fresh screen.
        logIn("", "secret");
        assertEquals("Email field can not be empty", alert());
        logIn("a@example.com", "");
        assertEquals("Password field can not be empty", alert());
    }
}
