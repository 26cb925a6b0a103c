/*
 * Fetches the products of one subcategory and lists them. onActivityCreated starts
 * GetProductListTask while nothing is loaded. The task posts the "CategoryID" argument on a worker
 * thread, then parses the reply on the main thread into sareeList. A tap hands the chosen Saree to
 * SareeDetailFragment through showFragment. The static Count is the shared cart counter that
 * SareeDetailFragment raises.
 */
package com.zenvitix;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvitix.adapter.AddToCartAdapter;
import com.zenvitix.objects.Saree;
import com.zenvitix.projoclasses.ConnectionDetector;
import com.zenvitix.webservice.Global;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Lists the products of the subcategory in "CategoryID"; a tap opens the product's detail. */
public class HomeFragment extends ListFragment {
	/** The number of items in the cart, shown by both cart counters. */
	public static int Count = 0;
	ArrayList<Saree> sareeList = new ArrayList<Saree>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs again when Back returns to this page, and onPostExecute appends
		// without clearing, so a second fetch would list every product twice.
		if (sareeList.size() <= 0) {
			if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
				new GetProductListTask().execute();
			} else {
				Toast.makeText(getActivity(), "Connect with your Internet",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Bundle bundle = new Bundle();
		// The position indexes sareeList directly; this holds because the adapter wraps this same
		// list.
		bundle.putSerializable("objSaree", sareeList.get(position));
		SareeDetailFragment fragment = new SareeDetailFragment();
		fragment.setArguments(bundle);
		((BaseActivity) getActivity()).showFragment(fragment);
	}

	/** Posts CategoryID; until the list is set, the ListFragment shows its own progress. */
	public class GetProductListTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("CategoryID",
					getArguments().getString("CategoryID")));
			try {
				return Global.getResponseString(Global.MAIN_API_URL
						+ Global.ACTION_GET_PRODUCTS, nameValuePair);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed request yields "", which the JSONObject parse in onPostExecute rejects,
				// so no rows are added.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String data) {
			try {
				// Expects data.productList as an array of objects with ProductID, ProductName and
				// ProductPrice. A missing key throws JSONException before setListAdapter, so no
				// adapter is set.
				JSONArray jsonArray = new JSONObject(data).getJSONObject("data")
						.getJSONArray("productList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					sareeList.add(new Saree(obj.getString("ProductID"),
							obj.getString("ProductName"), obj.getString("ProductPrice")));
				}
				setListAdapter(new AddToCartAdapter(getActivity(), sareeList));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
