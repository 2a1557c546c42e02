/*
 * Signs an existing user in to Parse, using the typed email as the username along with the
 * password. Once both fields pass the empty checks, logInInBackground runs off the UI thread. Its
 * callback hides the progress bar, then either closes this screen on success or shows the server's
 * message. The sign-up button swaps to CreateAccountActivity.
 */
package gonext.bible.english;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import gonext.bible.english.utils.Utils;

public class LoginActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private Button signUpBtn;
    private AppCompatButton signInBtn;
    private TextInputEditText mailEdt, pwdEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressBar = findViewById(R.id.progressBar);
        signUpBtn = findViewById(R.id.signUpBtn);
        mailEdt = findViewById(R.id.mailEdt);
        pwdEdt = findViewById(R.id.pwdEdt);
        signInBtn = findViewById(R.id.signInBtn);

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, CreateAccountActivity.class);
                startActivity(i);
                // finish makes the two screens swap instead of stacking. CreateAccountActivity's
                // sign-in button does the same in reverse.
                finish();
            }
        });

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String email = mailEdt.getText().toString();
                String password = pwdEdt.getText().toString();
                // The checks stop at the first empty field, email before password.
                if (email.equals("")) {
                    Utils.showAlert("Email field can not be empty", LoginActivity.this);
                } else if (password.equals("")) {
                    Utils.showAlert("Password field can not be empty", LoginActivity.this);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // The email goes in as the username, matching CreateAccountActivity, which
                    // stores the email as the username.
                    ParseUser.logInInBackground(email, password, new LogInCallback() {
                        @Override
                        public void done(ParseUser user, ParseException e) {
                            progressBar.setVisibility(View.GONE);
                            if (user != null) {
                                // On success the screen just closes, returning to whatever
                                // activity lies beneath it.
                                finish();
                            } else {
                                // The fields are kept after a failure, so the user can correct
                                // them and try again.
                                Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
            }
        });
    }

    public void backClicked(View view) {
        finish();
    }
}
