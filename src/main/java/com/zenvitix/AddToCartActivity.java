/*
 * Shows the cart held in the static cartSareeList and, when the send image is tapped, submits the
 * cart's product IDs for the signed-in user to the server. onCreate binds that list to
 * AddToCartAdapter, or shows a "No Data Found" text when it is empty. onClick reads the stored
 * login data from default shared preferences and builds a name and price summary. It shows that
 * summary in a dialog, and once the user confirms and a connection check passes, it runs
 * SendWishList. On a "true" status reply, the task closes the screen, clears the cart and resets
 * the count shown in the headers of BaseActivity and SareeDetailFragment.
 */
package com.zenvitix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitix.adapter.AddToCartAdapter;
import com.zenvitix.objects.Saree;
import com.zenvitix.projoclasses.ConnectionDetector;
import com.zenvitix.webservice.Global;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartActivity extends ActionBarActivity implements
		View.OnClickListener {

	private ListView cartList;
	/**
	 * Static and public, so the cart outlives this activity instance and other classes can read or
	 * fill it; here it is cleared only after a successful send.
	 */
	public static ArrayList<Saree> cartSareeList = new ArrayList<Saree>();
	private AddToCartAdapter adapter;
	private ImageView send;
	private String userid = "", name = "", mob = "", email = "",

	password = "";
	private String productIds = "";
	private String city = "";

	/**
	 * Running price total, built with Integer.parseInt, so a non-numeric ProductPrice throws
	 * NumberFormatException in onClick.
	 */
	private int amount;
	private boolean login;

	private ArrayList<Saree> sareeList = new ArrayList<Saree>();
	private TextView txt;
	private String productname = "";
	String productnames = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_to_cart_activity);

		cartList = (ListView) findViewById(R.id.addCartList);
		send = (ImageView) findViewById(R.id.SendData);
		txt = (TextView) findViewById(R.id.text1);

		productIds = "";

		final ActionBar action = getSupportActionBar();
		action.setHomeButtonEnabled(true);
		action.setDisplayHomeAsUpEnabled(true);

		// The empty check runs only at creation; the adapter is created and bound only when the
		// cart has items.
		if (cartSareeList.size() == 0) {
			Toast.makeText(getApplicationContext(), "No Data Found",
					Toast.LENGTH_SHORT).show();
			txt.setVisibility(View.VISIBLE);
		} else {
			txt.setVisibility(View.GONE);
			adapter = new AddToCartAdapter(getApplicationContext(),
					cartSareeList);
			cartList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		send.setOnClickListener(this);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			// The Up/home arrow just closes this screen and returns to the previous one.
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Only the send image is handled, although this activity is the click listener.
		if (v == send) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			email = preferences.getString("EmailAddress", "");
			password = preferences.getString("Password", "");
			mob = preferences.getString("PhoneNo", "");
			name = preferences.getString("FullName", "");
			userid = preferences.getString("UserID", "");
			city = preferences.getString("city", "");
			login = preferences.getBoolean("Login", false);
			// An empty cart makes the tap do nothing, with no message.
			if (cartSareeList.size() > 0) {
				if (login) {
					// Logged in but with an empty stored email or password, the tap also does
					// nothing.
					if (!email.equals("") && !password.equals("")) {
						String temp = "";
						productIds = "";
						// Example: two items priced "100" and "250" add 350 to amount, and temp
						// becomes "Name : A\n Price :100 Rs.\nName : B\n Price :250 Rs.\n".
						for (int i = 0; i < cartSareeList.size(); i++) {
							amount = amount
									+ Integer
											.parseInt(cartSareeList.get(i).ProductPrice);
							productname = cartSareeList.get(i).ProductName;
							temp = temp + "Name : "
									+ cartSareeList.get(i).ProductName
									+ "\n Price :"
									+ cartSareeList.get(i).ProductPrice
									+ " Rs.\n";
							// IDs are joined anew on each tap with commas, e.g. "12,15," for two
							// items; the trailing comma is cut below, giving "12,15".
							productIds = productIds
									+ cartSareeList.get(i).ProductID + ",";

							productnames = productnames
									+ cartSareeList.get(i).ProductName + ",";

						}
						// The guard keeps substring from getting an end index of -1 when nothing
						// was appended.
						if (productIds.length() > 0) {
							productIds = productIds.substring(0,
									productIds.length() - 1);
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle("Selected Items");

						builder.setMessage(temp).setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// Connectivity is checked only after OK is pressed, not
										// when the dialog opens.
										ConnectionDetector cd = new ConnectionDetector(
												getApplicationContext());
										Boolean isInternetPresent = cd
												.isConnectingToInternet();
										if (!isInternetPresent) {
											Toast.makeText(getApplicationContext(),
													"Connect with your Internet",
													Toast.LENGTH_SHORT).show();
										} else {
											// The user ID sent is read again through
											// Global.getPreferences under "UserID", and productIds
											// is the value joined on this tap.
											SendWishList objSendWishList = new SendWishList(
													Global.getPreferences(AddToCartActivity.this,
															"UserID", ""),productIds);
											objSendWishList.execute();
										}

									// The dialog is dismissed whether or not the request was
									// started.
									dialog.dismiss();
									}
								});
						AlertDialog alert = builder.create();
						alert.show();

					}

				} else {
					Intent login = new Intent(getApplicationContext(),
							LoginFragment.class);
					startActivity(login);
				}
			}
		}
	}

	/**
	 * Sends the UserID and ProductIDs pairs to MAIN_API_URL plus ACTION_USER_WISH_LIST through
	 * Global.getResponseString off the UI thread. A non-cancelable progress dialog blocks the
	 * screen until the reply is handled.
	 */
	public class SendWishList extends AsyncTask<Void, Void, String> {
		Boolean Success = false;
		String responseString = "";
		String Status;
		/**
		 * The progress dialog is built with this activity as context when the task object is
		 * created.
		 */
		ProgressDialog progress = new ProgressDialog(AddToCartActivity.this);
		String id = "";
		String ProductIds = "";

		SendWishList(String id, String ProductIds) {
			this.id = id;
			this.ProductIds = ProductIds;
		}

		@Override
		protected void onPreExecute() {
			progress.setMessage("Please Wait...");
			progress.setCancelable(false);
			progress.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("UserID", id));
			nameValuePair.add(new BasicNameValuePair("ProductIDs", ProductIds));

			try {
				// On any exception responseString stays "" and the user is told.
				responseString = Global.getResponseString(Global.MAIN_API_URL
						+ Global.ACTION_USER_WISH_LIST, nameValuePair);
			} catch (InterruptedException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String data) {
			// The reply is expected to hold {"data":{"status":"true"}}. Any other status leaves
			// the screen open with no message, and a JSONException is only printed. The progress
			// dialog is dismissed on both branches.
			if (!data.equals("")) {
				progress.dismiss();
				try {
					JSONObject jsonObj = new JSONObject(responseString);
					sareeList = new ArrayList<Saree>();
					sareeList.clear();

					JSONObject obj = jsonObj.getJSONObject("data");
					String status = obj.getString("status");
					if (status.equals("true")) {
						// finish only schedules closing, so the toast and resets below still run.
						finish();
						Toast.makeText(
								AddToCartActivity.this,
								"Thank you for your interest in our item we would get back to you soon",
								Toast.LENGTH_LONG).show();
						// Cart and counters are reset only on a "true" reply.
						amount = 0;
						productIds = "";
						productnames = "";
						cartSareeList.clear();
						adapter.notifyDataSetChanged();
						HomeFragment.Count = 0;
						// The cart was just cleared, so this header shows 0, matching the Count
						// reset above.
						BaseActivity.txtCount.setText(cartSareeList.size() + "");
						SareeDetailFragment.txtCount.setText(String.valueOf(HomeFragment.Count));
						
						
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// An empty reply, from a failure or an empty body, ends here.
				progress.dismiss();
				Toast.makeText(AddToCartActivity.this, "Something is Wrong",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
