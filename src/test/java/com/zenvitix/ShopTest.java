/*
 * Drives the app end to end under Robolectric. The server starts once per class, and each test
 * starts from an empty static cart. Tests launch the start activity and click through categories,
 * products, the cart and the login screen, asserting on texts, toasts, dialogs and stored
 * preferences. Replies arrive on worker threads, so the helpers poll with await and idle the main
 * looper to let each onPostExecute run before an assertion.
 */
package com.zenvitix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** The customer's jobs, from the app's start, against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@BeforeClass
	public static void startServer() throws Exception {
		ShopServer.main(new String[0]);
	}

	@Before
	public void emptyCart() {
		// The cart list and Count are static, so without this reset each test would see the
		// products added by earlier ones.
		AddToCartActivity.cartSareeList.clear();
		HomeFragment.Count = 0;
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 200 rounds of 25 ms, about five seconds. Each round idles the main looper so
		// that posted results, such as an AsyncTask's onPostExecute, get to run. The final assert
		// fails the test if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void setConnected(boolean connected) {
		NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Changes the shadowed active network, which ConnectionDetector reads through
		// getActiveNetworkInfo.
		shadowOf(network).setConnectionStatus(connected ? State.CONNECTED : State.DISCONNECTED);
	}

	static Fragment shown(BaseActivity activity) {
		// Idles first so that transactions committed by showFragment are applied before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two);
	}

	static ListView list(BaseActivity activity) throws InterruptedException {
		Fragment fragment = shown(activity);
		// A fragment that is not a ListFragment must hold a ListView with the ID listCategory.
		ListView list = fragment instanceof ListFragment ? ((ListFragment) fragment).getListView()
				: (ListView) fragment.getView().findViewById(R.id.listCategory);
		// The adapter is set only once the request's reply has been parsed, so this waits for the
		// fetched rows.
		await(() -> list.getAdapter() != null && list.getCount() > 0);
		return list;
	}

	static String row(ListView list, int position) {
		View view = list.getAdapter().getView(position, null, list);
		// One-line rows have no text2 and give just text1; two-line rows give "first / second".
		TextView second = (TextView) view.findViewById(android.R.id.text2);
		return ((TextView) view.findViewById(android.R.id.text1)).getText()
				+ (second == null ? "" : " / " + second.getText());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Opens the first subcategory's products and adds the first two to the cart. */
	static BaseActivity fillCart() throws Exception {
		BaseActivity activity = Start.launch();
		// Taps category 0, then its subcategory 0; each list call waits for the next screen's
		// rows.
		list(activity).performItemClick(null, 0, 0);
		list(activity).performItemClick(null, 0, 0);
		ListView products = list(activity);
		assertEquals(2, products.getCount());
		assertEquals("Kanjivaram Silk / 2500 Rs.|Banarasi Silk / 3200 Rs.", row(products, 0) + "|" + row(products, 1));
		for (int i = 0; i < 2; i++) {
			// Opens product i, adds it, and goes Back to the product list, which must still hold
			// its rows for the next pass.
			list(activity).performItemClick(null, i, i);
			View detail = shown(activity).getView();
			assertEquals(i == 0 ? "Kanjivaram Silk" : "Banarasi Silk", text(detail, R.id.txtName));
			detail.findViewById(R.id.btnAddToCart).performClick();
			activity.onBackPressed();
		}
		return activity;
	}

	static AddToCartActivity openCart() {
		// The header button starts AddToCartActivity by intent. Robolectric only records that
		// intent, so it is taken with getNextStartedActivity and the activity is built here.
		BaseActivity.addToCart.performClick();
		return Robolectric.buildActivity(AddToCartActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
	}

	static void clickOk() {
		// Presses the latest alert's positive button, then idles so the work its click handler
		// posts can run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheEmptyCountAndEachCategoryWithItsSubcategories() throws Exception {
		ListView list = list(Start.launch());
		assertEquals("0", BaseActivity.txtCount.getText().toString());
		assertEquals(2, list.getCount());
		assertEquals("Sarees / Silk Sarees, Cotton Sarees", row(list, 0));
		assertEquals("Office Accessories / Binding Machines, Lamination Machines", row(list, 1));
	}

	@Test
	public void aboutUsShowsBothTextsAndBackReturnsToTheCategories() throws Exception {
		BaseActivity activity = Start.launch();
		// 1 is the About Us item ID that BaseActivity adds to the menu.
		shadowOf(activity).clickMenuItem(1);
		View about = shown(activity).getView();
		assertTrue(text(about, R.id.abouttxt).startsWith("JPS is not just a brand"));
		assertTrue(text(about, R.id.overviewtxt).endsWith("in a better manner."));
		activity.onBackPressed();
		assertEquals(2, list(activity).getCount());
	}

	@Test
	public void withoutAConnectionTheCategoriesAreNotFetched() throws Exception {
		setConnected(false);
		Start.launch();
		assertEquals("Connect with your Internet", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void addToCartCountsEachProductInBothCounters() throws Exception {
		fillCart();
		assertEquals(2, AddToCartActivity.cartSareeList.size());
		assertEquals("2", BaseActivity.txtCount.getText().toString());
		assertEquals("2", SareeDetailFragment.txtCount.getText().toString());
	}

	@Test
	public void anEmptyCartSaysNoDataFound() throws Exception {
		Start.launch();
		AddToCartActivity cart = openCart();
		assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.text1).getVisibility());
	}

	@Test
	public void sendingWithNobodyLoggedInOpensTheLogin() throws Exception {
		fillCart();
		AddToCartActivity cart = openCart();
		assertEquals("Banarasi Silk / 3200 Rs.", row((ListView) cart.findViewById(R.id.addCartList), 1));
		cart.findViewById(R.id.SendData).performClick();
		assertEquals(LoginFragment.class.getName(),
				shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginRefusesABlankFieldOrAWrongPairAndStoresARightOne() throws Exception {
		LoginFragment login = Robolectric.buildActivity(LoginFragment.class).setup().get();
		TextView email = (TextView) login.findViewById(R.id.edtEmail);
		TextView password = (TextView) login.findViewById(R.id.edtPassword);
		View button = login.findViewById(R.id.btnLogin);
		email.setText("asha@example.com");
		// The password is still empty, so the blank-field toast shows and no request is made.
		button.performClick();
		assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
		password.setText("wrong");
		button.performClick();
		await(() -> ShadowToast.getTextOfLatestToast().startsWith("Login failed"));
		password.setText("secret1");
		button.performClick();
		await(login::isFinishing);
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(login).getString("UserID", ""));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(login).getBoolean("Login", false));
	}

	@Test
	public void sendPostsEachProductOnceForTheUserEvenAfterAFailedTry() throws Exception {
		fillCart();
		// Stores a signed-in user with UserID 9, so the send button goes to the confirmation
		// dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("EmailAddress", "asha@example.com").putString("Password", "secret1")
				.putString("UserID", "9").putBoolean("Login", true).commit();
		AddToCartActivity cart = openCart();
		setConnected(false);
		// Offline, the dialog still lists both products, but confirming only toasts and leaves
		// both in the cart.
		cart.findViewById(R.id.SendData).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Selected Items", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().matches("(?s).*Kanjivaram Silk.*Banarasi Silk.*"));
		clickOk();
		assertEquals("Connect with your Internet", ShadowToast.getTextOfLatestToast());
		assertEquals(2, AddToCartActivity.cartSareeList.size());
		setConnected(true);
		// Online with UserID 9 the send runs, yet the cart is kept, as the counter still reads 2.
		cart.findViewById(R.id.SendData).performClick();
		clickOk();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("2", BaseActivity.txtCount.getText().toString());
		// With UserID 1 the send succeeds: the activity finishes and both counters reset to 0. The
		// server holds products 101 and 102 once each, which shows the refused tries left nothing
		// behind.
		PreferenceManager.getDefaultSharedPreferences(cart).edit().putString("UserID", "1").commit();
		cart.findViewById(R.id.SendData).performClick();
		clickOk();
		await(cart::isFinishing);
		assertEquals("0", BaseActivity.txtCount.getText().toString());
		assertEquals("0", SareeDetailFragment.txtCount.getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you"));
		assertEquals(Arrays.asList("101", "102"), ShopServer.wishLists.get("1"));
	}
}
