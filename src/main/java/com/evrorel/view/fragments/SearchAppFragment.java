/*
 * Shows a search screen with a SearchView above two lists: latest searches, and suggestions built
 * from getAllCategories. Only one list is visible at a time. onCreateView binds the views, builds
 * both adapters with the caller's callBack, and sends typed text to one list's filter depending on
 * its length. A submitted query that is not blank is trimmed, then the screen navigates back, the
 * query goes to addLatestSearch, and it is passed to callBack.onSuccess. searchStr, when given,
 * prefills the box.
 */
package com.evrorel.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.view.adapter.LatestSearchAdapter;
import com.evrorel.view.adapter.SuggestedSearchAdapter;

import info.androidhive.fontawesome.FontTextView;

public class SearchAppFragment extends BaseFragment {

    @BindView(R.id.search_app_latest_list) RecyclerView latestList;
    @BindView(R.id.search_app_suggested_list) RecyclerView suggestedList;
    @BindView(R.id.search_editttext) SearchView searchView;
    @BindView(R.id.search_app_back_image) FontTextView backImg;
    String searchStr;
    ObjectCallBack callBack;


    /**
     * callBack is called without a null check when a query is submitted, so it must be non-null
     * for search to complete. searchStr may be null.
     */
    public static SearchAppFragment newInstance(String searchStr, ObjectCallBack callBack) {

        SearchAppFragment fragment = new SearchAppFragment();
        fragment.searchStr = searchStr;
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_search_app, container, false);
        ButterKnife.bind(this, convertView);


                backImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackButtonPressed();
                    }
                });

                // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot
                // be attached to two RecyclerViews.
                LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
                latestList.setLayoutManager(llm);
                LinearLayoutManager llms = new LinearLayoutManager(getActivity().getApplicationContext());
                suggestedList.setLayoutManager(llms);
                final LatestSearchAdapter latestSearchAdapter = new LatestSearchAdapter(getContext(), this, getLatestSearches(), callBack);
                latestList.setAdapter(latestSearchAdapter);
                final SuggestedSearchAdapter suggestedSearchAdapter = new SuggestedSearchAdapter(getContext(), this, getAllCategories(), callBack);
                suggestedList.setAdapter(suggestedSearchAdapter);
                latestList.setVisibility(View.VISIBLE);

                // Expands the field now, and keeps it from collapsing back to an icon.
                searchView.setIconified(false);
                searchView.setIconifiedByDefault(false);
                // The built-in magnifier icon inside the SearchView is both hidden and emptied.
                ImageView searchIcon = (ImageView)searchView.findViewById(R.id.search_mag_icon);
                searchIcon.setVisibility(View.GONE);
                searchIcon.setImageDrawable(null);
                searchView.setQueryHint(getString(R.string.search_in_evrorel, getString(R.string.app_name)));
                searchView.forceLayout();
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String newText) { //hit search press search button
                        String query = newText.trim();
                        if (query.length() > 0) {
                            onBackButtonPressed();
                            addLatestSearch(query);
                            callBack.onSuccess(query);
                        }
                        else {
                            suggestedList.setVisibility(View.GONE);
                            latestList.setVisibility(View.VISIBLE);
                            latestSearchAdapter.getFilter().filter(newText);
                        }
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The text length picks the list. For an empty string or "a", the latest
                        // searches are filtered and shown. For "ab" or longer, the suggestions are
                        // filtered and shown instead.
                        if (!newText.isEmpty()) {
                            if (newText.length() >= 2) {
                                suggestedSearchAdapter.getFilter().filter(newText);
                                suggestedList.setVisibility(View.VISIBLE);
                                latestList.setVisibility(View.GONE);
                            } else {
                                latestSearchAdapter.getFilter().filter(newText);
                                latestList.setVisibility(View.VISIBLE);
                                suggestedList.setVisibility(View.GONE);
                            }

                        } else {
                            latestSearchAdapter.getFilter().filter(newText);
                            suggestedList.setVisibility(View.GONE);
                            latestList.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });

                // The suggestions start hidden. Because the listener is already set, setQuery
                // below triggers onQueryTextChange, so a searchStr of two or more characters opens
                // the suggestions. The false argument fills the box without submitting.
                suggestedList.setVisibility(View.GONE);
                if (searchStr != null) {
                    searchView.setQuery(searchStr, false);
                }

        return convertView;
    }


}
