/*
 * Lists product categories loaded from the server and opens a subcategory screen for a tapped row.
 * onCreateView binds arrCategories to CategoryAdapter, and when the device is online and the list
 * is empty, it runs GetCategoryListTask. That task parses data.categoryList into Category objects,
 * each with its SubCategory list, appends them to the same list and rebinds the adapter. A row tap
 * passes the position and the chosen Category to a new SubCategoryFragment placed in
 * menu_frame_two on the back stack. The shared header cart button is also pointed at
 * AddToCartActivity.
 */
package com.zenvitix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvitix.adapter.CategoryAdapter;
import com.zenvitix.objects.Category;
import com.zenvitix.objects.SubCategory;
import com.zenvitix.projoclasses.CategoryData;
import com.zenvitix.projoclasses.ConnectionDetector;
import com.zenvitix.webservice.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {
	ArrayList<CategoryData> categoryList = new ArrayList<CategoryData>();
	/**
	 * When this fragment returns from the back stack, its view is rebuilt but this list is kept,
	 * so the size check in onCreateView skips a second download.
	 */
	ArrayList<Category> arrCategories = new ArrayList<Category>();
	

	View view;
	ListView listView;
	private LinearLayout sareeLayout, choliLayout;
	ProgressBar pb;
	CategoryAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		view = inflater.inflate(R.layout.category, container,false);
		listView = (ListView) view.findViewById(R.id.listCategory);
		pb = (ProgressBar) view.findViewById(R.id.progressBar1);
		
		// Bound at once, even when empty, so a kept list shows its rows without waiting for the
		// network.
		adapter = new CategoryAdapter(getActivity(),arrCategories);
		listView.setAdapter(adapter);

		
		
		ConnectionDetector cd = new ConnectionDetector(getActivity());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		// When offline, only a toast is shown, and any categories already loaded stay listed.
		if (!isInternetPresent) {
			Toast.makeText(getActivity(),
					"Connect with your Internet", Toast.LENGTH_SHORT).show();
		} else {
			if (arrCategories.size()<=0) {
				GetCategoryListTask getCategoryListTask = new GetCategoryListTask();
				getCategoryListTask.execute();
			}		
		}

		listView.setOnItemClickListener(this);

		// This replaces any earlier listener on the shared header button, so the last fragment to
		// set it decides what a tap does.
		BaseActivity.addToCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent cart = new Intent(getActivity(), AddToCartActivity.class);
				startActivity(cart);
			}
		});

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("Position",pos);
		// putSerializable takes a Serializable, so Category must implement it for this call to
		// compile.
		bundle.putSerializable("objCategories", arrCategories.get(pos));
		
		SubCategoryFragment myfragment = new SubCategoryFragment();
		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.menu_frame_two, myfragment);
		// Arguments are set before commit, so SubCategoryFragment can read them when it is
		// created; addToBackStack lets Back return to this list.
		myfragment.setArguments(bundle);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	public class GetCategoryListTask extends AsyncTask<Void, Void, String> {
		Boolean Success = false;
		String responseString = "";
		String Status;
		ProgressDialog progress = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {
			progress.setTitle("Loading..");
			progress.setMessage("Please Wait...");
			progress.setCancelable(false);
			progress.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// A null pair list means no parameters are supplied for this request.
				responseString = Global.getResponseString(Global.MAIN_API_URL
						+ Global.ACTION_GET_CATEGORIES, null);
			} catch (InterruptedException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String data) {
			JSONObject jsonObj;

			if (!data.equals("")) {
				try {
					jsonObj = new JSONObject(responseString);
					JSONObject mainJsonObj = jsonObj.getJSONObject("data");
					// Expected shape: data.categoryList[] with CategoryID, CategoryName,
					// CategoryImage and subCategories[], whose entries reuse the CategoryID and
					// CategoryName keys.
					JSONArray jsonArray=mainJsonObj.getJSONArray("categoryList");
					// A missing key throws JSONException and stops the loop, but categories added
					// before the bad entry remain in arrCategories.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj=jsonArray.getJSONObject(i);
						
						String CategoryID=obj.getString("CategoryID");
						String CategoryName=obj.getString("CategoryName");
						String CategoryImage=obj.getString("CategoryImage");
						JSONArray jsonsubCategoryArray=obj.getJSONArray("subCategories");
						ArrayList<SubCategory> arrSubCategories=new ArrayList<SubCategory>();
						
						for (int j = 0; j < jsonsubCategoryArray.length(); j++) 
						{
							JSONObject objSub=jsonsubCategoryArray.getJSONObject(j);
							String subCategoryID=objSub.getString("CategoryID");
							String subCategoryName=objSub.getString("CategoryName");
							SubCategory objSubCategory=new SubCategory(subCategoryID,subCategoryName);
							arrSubCategories.add(objSubCategory);
						}
						Category objCategory=new Category(CategoryID, CategoryName, CategoryImage, arrSubCategories);
						// Results are appended, not replacing the list; the task only starts when
						// the list is empty.
						arrCategories.add(objCategory);

					}
					// A new adapter is bound rather than calling notifyDataSetChanged on the one
					// made in onCreateView.
					adapter = new CategoryAdapter(getActivity(), arrCategories);
					listView.setAdapter(adapter);
					Log.i("Obj totoal", arrCategories.size()+"");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getActivity(), "Something is Wrong",
						Toast.LENGTH_SHORT).show();
			}
			// Dismissed after either branch, including a failed parse.
			progress.dismiss();
		}
	}

	
}
