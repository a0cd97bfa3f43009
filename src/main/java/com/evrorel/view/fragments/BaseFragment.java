/*
 * Base class for the app's fragments. It links each fragment to the host activity's Otto bus and
 * builds a Presenter on that bus. The fragment registers for bus events on its first start and
 * unregisters on destroy. It also keeps recent searches as a JSON list in the application's shared
 * preferences, flattens stored category JSON into searchable entries, and forwards user, country
 * and language lookups to the host activity. Subclasses call presenter methods and receive the
 * results as bus events, which they can move onto the handler's thread with runOnUiThread. The
 * host activity must be a BaseActivity, because each of those lookups casts to it.
 */
package com.evrorel.view.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.evrorel.EvrorelApplication;
import com.evrorel.presenter.Presenter;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.CountryResponse;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.presenter.client.model.ReportReasonResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponseField1LovDetails;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.components.CustomReportDialog;
import com.evrorel.view.components.SearchInCategories;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

	/**
	 * Shared with the host activity, so the presenter's posts and this fragment's subscriptions go
	 * through one bus.
	 */
	public Bus bus;
	public Presenter presenter;
	Gson gson;
	/**
	 * Cache of recent searches, newest first; getLatestSearches loads it lazily from preferences
	 * and each save replaces it.
	 */
	List<String> latestSearches;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * posted work runs on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Built once by getAllCategories and reused for the fragment's lifetime, even if it came out
	 * empty.
	 */
	List<SearchInCategories> allCategories;
	/**
	 * Guards against a second bus registration, since onStop leaves the fragment registered and
	 * onStart runs each time it starts again.
	 */
	boolean busRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The bus is created on demand, and it must exist before the presenter is built on it
		// below.
		if (((BaseActivity) getActivity()).bus == null)
			((BaseActivity) getActivity()).create_bus();

		bus = ((BaseActivity) getActivity()).bus;
		presenter = new Presenter(getActivity(), bus);

		gson = new Gson();

		super.onCreate(savedInstanceState);
	}

	public UserResponse getCurrentUser() {
		return ((BaseActivity) getActivity()).getCurrentUser();
	}

	public String getCurrentUserName() {
		return ((BaseActivity) getActivity()).getCurrentUserName();
	}

	/**
	 * Does nothing here; a subclass may override it to show banners.
	 */
	public void loadBanner(ArrayList<BannersResponse> banners){

	}

	/**
	 * Adds a search at the front unless it is already present, ignoring case, then persists the
	 * list. With ["shoes"], adding "Shoes" changes nothing, while adding "bags" gives ["bags",
	 * "shoes"].
	 */
	public void addLatestSearch(String latestSearch) {
		List<String> latestSearches = getLatestSearches();

		boolean found = false;
		for (int i = 0; i < latestSearches.size(); i++) {
			String search = latestSearches.get(i);
			if (latestSearch.equalsIgnoreCase(search)) {
				found = true;
			}
		}
		if (!found) {
			latestSearches.add(0, latestSearch);
			saveLatestSearches(latestSearches);
		}
	}

	/**
	 * Stores the list as JSON under SHP_LATEST_SEARCH. apply() writes in the background, and the
	 * cache is updated first so reads see the change at once.
	 */
	private void saveLatestSearches(List<String> searches) {
		latestSearches = searches;
		Gson gson = new Gson();
		String json = gson.toJson(searches);
		EvrorelApplication.get().getSharedPreferences().edit().putString("SHP_LATEST_SEARCH", json).apply();
	}

	/**
	 * Works on the cached list, so getLatestSearches must have loaded it first; position is an
	 * index into that list, with the newest entry at 0.
	 */
	public List<String> removeLatestSearch(int position) {
		latestSearches.remove(position);
		saveLatestSearches(latestSearches);
		return latestSearches;
	}

	public List<String> getLatestSearches() {
		if (latestSearches != null)
			return latestSearches;

		SharedPreferences prefsEnd = EvrorelApplication.get().getSharedPreferences();
		latestSearches = new ArrayList<>();

		// A missing key or a null value leaves an empty list, which is cached the same way as a
		// loaded one.
		if (prefsEnd.contains("SHP_LATEST_SEARCH")) {
			String json = prefsEnd.getString("SHP_LATEST_SEARCH", null);
			if (json != null) {
				Gson gson = new Gson();
				latestSearches = gson.fromJson(json, new TypeToken<List<String>>() {
				}.getType());
			}
		}

		return latestSearches;
	}

	/**
	 * Flattens the stored categories into one entry per subcategory, plus one per value detail of
	 * its field 1 and field 2 lists, each detail tagged with its field id. A subcategory with two
	 * field 1 details and one field 2 detail yields four entries. Null subcategory and detail
	 * lists are skipped.
	 */
	public List<SearchInCategories> getAllCategories() {

		// The cache is set before parsing, so an empty preference still ends with an empty list
		// that later calls return.
		if (allCategories != null)
			return this.allCategories;
		else
			allCategories = new ArrayList<>();

		String stringCategories = EvrorelApplication.get().getSharedPreferences().getString("categories", "");
		if (!stringCategories.equals("")) {
			List<CategoryResponse> categories = JsonUtil.deserializeToList(stringCategories, CategoryResponse.class);
			for (int i = 0; i < categories.size(); i++) {

				List<SubCategoryResponse> subCategories = categories.get(i).getSubcategories();

				if (subCategories != null) {
					for (int j = 0; j < subCategories.size(); j++) {
						SubCategoryResponse sub = subCategories.get(j);
						allCategories.add(new SearchInCategories(sub.getName(), categories.get(i), sub));

						List<SubCategoryResponseField1LovDetails> details = sub.getField1LovDetails();
						if (details != null) {
							for (int k = 0; k < details.size(); k++) {

								SubCategoryResponseField1LovDetails det = details.get(k);
								allCategories.add(new SearchInCategories(det.getDetailName(), categories.get(i), sub, det, sub.getField1FieldId()));

							}
						}

						List<SubCategoryResponseField1LovDetails> details2 = sub.getField2LovDetails();

						if (details2 != null) {
							for (int k = 0; k < details2.size(); k++) {

								SubCategoryResponseField1LovDetails det = details2.get(k);
								allCategories.add(new SearchInCategories(det.getDetailName(), categories.get(i), sub, det,
										sub.getField2FieldId()));

							}
						}

					}
				}

			}
		}

		return allCategories;
	}

	public CountryResponse getUserCountry() {
		return ((BaseActivity) getActivity()).getUserCountry();
	}

	public LanguageResponse getUserLanguage() {
		return ((BaseActivity) getActivity()).getUserLanguage();
	}

	/**
	 * Parsed again from preferences on each call; an empty string gives an empty list.
	 */
	public ArrayList<CityResponse> getCities() {
		String countries = EvrorelApplication.get().getSharedPreferences().getString("cities", "");
		if (!countries.equals("")) {

			return (ArrayList<CityResponse>) JsonUtil.deserializeToList(countries, CityResponse.class);

		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Always posts, even when called on the handler's own thread, so the runnable runs after the
	 * current work rather than inline.
	 */
	public void runOnUiThread(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * Only asks the presenter for the report reasons; showReportDialog is the separate step that
	 * opens the dialog from a reasons list.
	 */
	public void report(String against, int objectId) {
		presenter.listReportReasons(against, objectId);
	}

	/**
	 * The dialog cannot be cancelled, so it closes only through its OK or cancel action. OK sends
	 * the details and the chosen reason, narrowed to int, to the presenter before dismissing. Any
	 * failure while building or showing the dialog is logged, not thrown.
	 */
	public void showReportDialog(List<ReportReasonResponse> list, int objectId, String against) {

		try {

			CustomReportDialog reportDialog = new CustomReportDialog(getActivity(), against, objectId, list);
			reportDialog.setCancelable(false);
			reportDialog.setCustomSettingsDialogInterface(new CustomReportDialog.CustomRatingDialogInterface() {

				public void applyOkAction() {

					String description = reportDialog.getDetails();
					int reason = (int) reportDialog.getReason();

					presenter.reportAbuse(against, objectId, description, reason);
					reportDialog.dismiss();
				}

				public void applyCancelAction() {
					reportDialog.dismiss();
				}
			});

			reportDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
			EvrorelApplication.writeToLogFile("Exception in open report dialog:  " + against, e);
		}

	}

	@Override
	public void onStart() {
		try {
			super.onStart();
			if (!busRegistered) {
				bus.register(this);
				busRegistered = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Matches the single registration in onStart, and resetting the flag allows a new registration
	 * if the fragment starts again.
	 */
	@Override
	public void onDestroy() {
		if (busRegistered) {
			bus.unregister(this);
			busRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Joins the base host, the user's language code, the type, "user" and the id, then appends
	 * params with no separator. Code "en", type "ads", id 42 and params "?p=1" give
	 * .../en/ads/user/42?p=1.
	 */
	public String getUserUrl(String type, int userId, String params){

		String url = "https://www.shop.example/" + getUserLanguage().getCode() + "/" + type + "/user/" + userId+params;

		return url;
	}

	/**
	 * Same layout as getUserUrl, with shop in place of user.
	 */
	public String getShopUrl(String type, int shopId, String params){

		String url = "https://www.shop.example/" + getUserLanguage().getCode() + "/" + type + "/shop/" + shopId+params;

		return url;
	}

	/**
	 * Hides the keyboard before handing the back press to the activity. Errors, including a null
	 * activity, are printed and swallowed.
	 */
	public void onBackButtonPressed(){

		try {
			Utils.showHideKeyboard(getActivity(), false);
			getActivity().onBackPressed();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
