/*
 * Holds the server's base URL and action names, which callers join into a request URL. It also
 * provides a blocking form POST and a read from the default shared preferences.
 */
package com.zenvitix.webservice;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Global {
	/** A setting: the stand-in server of stubs/ on this machine. */
	public static String MAIN_API_URL = "http://localhost:8088/";
	/**
	 * Each action is appended directly to MAIN_API_URL, so the base must end with a slash.
	 */
	public static final String ACTION_GET_CATEGORIES = "getCategories";
	public static final String ACTION_GET_PRODUCTS = "getProducts";
	public static final String ACTION_LOGIN = "login";
	public static final String ACTION_USER_WISH_LIST = "userWishList";

	/** Posts the form params (none when null); returns the reply's body. */
	public static String getResponseString(String url, List<NameValuePair> params)
			throws Exception {
		HttpPost post = new HttpPost(url);
		if (params != null) {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		}
		// Blocks until the whole reply is read, so callers run it off the main thread. Any network
		// or protocol failure throws, and the callers shown turn that into "".
		return EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
	}

	public static String getPreferences(Context context, String key, String defaultValue) {
		// Returns defaultValue when the key was never stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key,
				defaultValue);
	}
}
