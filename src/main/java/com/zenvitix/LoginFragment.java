/*
 * Signs a user in. onClick checks that both fields are filled and a network is up, then LoginTask
 * posts the pair. On a "true" status the task saves the credentials, the UserID and a Login flag
 * to the default shared preferences and finishes the activity. Every other outcome ends in the
 * failure toast. The email and password fields carry the checked values from onClick to the worker
 * thread.
 */
package com.zenvitix;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvitix.projoclasses.ConnectionDetector;
import com.zenvitix.webservice.Global;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** The login screen; a known pair stores the keys that AddToCartActivity reads. */
public class LoginFragment extends ActionBarActivity implements View.OnClickListener {
	private EditText edtEmail, edtPassword;
	/**
	 * Written in onClick before execute(), so doInBackground reads exactly the values that passed
	 * the checks.
	 */
	private String email, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		edtPassword = (EditText) findViewById(R.id.edtPassword);
		findViewById(R.id.btnLogin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the email is trimmed, so a password made of spaces counts as filled.
		email = edtEmail.getText().toString().trim();
		password = edtPassword.getText().toString();
		if (email.equals("") || password.equals("")) {
			Toast.makeText(this, "Enter your email and password", Toast.LENGTH_SHORT).show();
		} else if (!new ConnectionDetector(this).isConnectingToInternet()) {
			Toast.makeText(this, "Connect with your Internet", Toast.LENGTH_SHORT).show();
		} else {
			new LoginTask().execute();
		}
	}

	/** Posts EmailAddress and Password; expects data.status and data.UserID. */
	public class LoginTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("EmailAddress", email));
			nameValuePair.add(new BasicNameValuePair("Password", password));
			try {
				return Global.getResponseString(Global.MAIN_API_URL + Global.ACTION_LOGIN,
						nameValuePair);
			} catch (Exception e) {
				e.printStackTrace();
				// An empty reply makes the JSONObject parse in onPostExecute throw, which falls
				// through to the failure toast.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String data) {
			try {
				JSONObject obj = new JSONObject(data).getJSONObject("data");
				// Any status other than the exact string "true" skips the save. A "true" reply
				// without UserID throws inside the chain before commit, so nothing is stored.
				if (obj.getString("status").equals("true")) {
					PreferenceManager.getDefaultSharedPreferences(LoginFragment.this).edit()
							.putString("EmailAddress", email).putString("Password", password)
							.putString("UserID", obj.getString("UserID"))
							.putBoolean("Login", true).commit();
					// The return keeps the failure toast below from showing after a successful
					// login.
					finish();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast.makeText(LoginFragment.this, "Login failed: wrong email or password",
					Toast.LENGTH_SHORT).show();
		}
	}
}
