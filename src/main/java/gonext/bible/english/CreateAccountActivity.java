/*
 * Registers a new account on a Parse backend from an email, a mobile number and a password entered
 * twice. The create button checks the fields, then asks the server whether the email is already
 * any user's username or email. Only when nothing matches does it sign up a user whose username
 * and email are both that email, with the number stored under "Mobile". A successful sign-up, or
 * the sign-in button, replaces this screen with LoginActivity; every error leaves the form in
 * place with a message.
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
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import gonext.bible.english.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CreateAccountActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private Button signInBtn;
    private AppCompatButton createBtn;
    private TextInputEditText mailEdt, pwdEdt, confirmPwdEdt, phoneEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        progressBar = findViewById(R.id.progressBar);
        signInBtn = findViewById(R.id.signInBtn);
        createBtn = findViewById(R.id.createBtn);
        mailEdt = findViewById(R.id.mailEdt);
        pwdEdt = findViewById(R.id.pwdEdt);
        confirmPwdEdt = findViewById(R.id.confirmPwdEdt);
        phoneEdt = findViewById(R.id.phoneEdt);

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CreateAccountActivity.this, LoginActivity.class);
                startActivity(i);
                // finish makes the two screens swap instead of stacking. LoginActivity's sign-up
                // button does the same in reverse.
                finish();
            }
        });

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String email = mailEdt.getText().toString();
                String password = pwdEdt.getText().toString();
                String confirmPwd = confirmPwdEdt.getText().toString();
                String mobile = phoneEdt.getText().toString();

                // The checks stop at the first failure, so only one alert shows at a time. They
                // run in this order: email, mobile, password, then confirmation.
                if (email.equals("")) {
                    Utils.showAlert("Email field can not be empty", CreateAccountActivity.this);
                } else if (mobile.equals("")) {
                    Utils.showAlert("Mobile field can not be empty", CreateAccountActivity.this);
                } else if (password.equals("")) {
                    Utils.showAlert("Password field can not be empty", CreateAccountActivity.this);
                } else if (!password.equals(confirmPwd)) {
                    Utils.showAlert("Password is not matching", CreateAccountActivity.this);
                } else {

                    // The progress bar shown here is hidden again on every path through the
                    // callbacks below.
                    progressBar.setVisibility(View.VISIBLE);
                    // Both queries run in the background as one; the answer comes back on the UI
                    // thread.
                    List<ParseQuery<ParseUser>> queries = new ArrayList<>();
                    queries.add(ParseUser.getQuery().whereEqualTo("username", email));
                    queries.add(ParseUser.getQuery().whereEqualTo("email", email));
                    ParseQuery.or(queries).findInBackground(new FindCallback<ParseUser>() {
                        @Override
                        public void done(List<ParseUser> userList, ParseException e) {
                            // A failed check stops the sign-up with its message. An email
                            // counts as taken if it matches any user's username or email.
                            if (e != null) {
                                progressBar.setVisibility(View.GONE);
                                Utils.showAlert(e.getMessage(), CreateAccountActivity.this);
                            } else if (userList.size() == 0) {
                                ParseUser user = new ParseUser();
                                user.setEmail(email);
                                // LoginActivity passes the typed email as the username, so the
                                // email is stored as the username here too.
                                user.setUsername(email);
                                user.setPassword(password);
                                user.put("Mobile", mobile);
                                user.signUpInBackground(new SignUpCallback() {
                                    @Override
                                    public void done(ParseException e) {

                                        // The bar is hidden before either outcome is reported.
                                        progressBar.setVisibility(View.GONE);
                                        if (e == null) {
                                            Toast.makeText(CreateAccountActivity.this, "Registered successfully", Toast.LENGTH_SHORT).show();
                                            Intent i = new Intent(CreateAccountActivity.this, LoginActivity.class);
                                            startActivity(i);
                                            finish();
                                        } else {
                                            // A failed sign-up shows the server's message as a
                                            // toast and keeps the fields, so the user can try
                                            // again.
                                            Toast.makeText(CreateAccountActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Utils.showAlert("User Already registered", CreateAccountActivity.this);
                            }
                        }
                    });


                }

            }
        });

    }


    /**
     * Closes the screen without creating anything.
     */
    public void backClicked(View view) {
        finish();
    }
}
