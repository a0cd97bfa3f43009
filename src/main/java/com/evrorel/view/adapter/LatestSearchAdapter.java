/*
 * Lists recent search strings with a remove button on each row, and filters them by
 * case-insensitive substring. A row tap hides the keyboard, runs the fragment's
 * onBackButtonPressed and hands the string to callBack. A remove tap asks the fragment to delete
 * that position and shows the list the fragment returns. Filtering always runs over mainListData,
 * the list given to the constructor, and replaces listData with the result.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.utils.Utils;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class LatestSearchAdapter extends RecyclerView.Adapter<LatestSearchAdapter.ViewHolder> implements Filterable {

    /**
     * Currently displayed list: either the filter result or the list the fragment returned after a
     * removal.
     */
    private List<String> listData;
    /**
     * Source list for filtering. It starts as the same reference as listData and is never
     * reassigned.
     */
    private List<String> mainListData;
    private Context context;
    private BaseFragment fragment;
    /**
     * Receives the tapped search string.
     */
    ObjectCallBack callBack;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_word_text)
        TextView nameTextView;
        @BindView(R.id.search_word_remove)
        FontTextView removeWordBtn;
        @BindView(R.id.search_word_layout)
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Pass in the search list into the constructor
    public LatestSearchAdapter(Context context, BaseFragment fragment, List<String> listData, ObjectCallBack callBack) {
        this.listData = listData;
        this.mainListData = listData;
        this.context = context;
        this.fragment = fragment;
        this.callBack = callBack;
    }

    @Override
    public LatestSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // Inflate the custom layout
        View contactView;
        ViewHolder viewHolder;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        contactView = inflater.inflate(R.layout.list_item_latest_search, parent, false);
        viewHolder = new ViewHolder(contactView);

        // Return a new holder instance
        return viewHolder;
    }


    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(LatestSearchAdapter.ViewHolder viewHolder, final int position) {
        // Get the data model based on position
        final String searchStr = listData.get(position);
        viewHolder.nameTextView.setText(searchStr);
        // The keyboard is hidden and the fragment's back action runs before the callback receives
        // the word.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showHideKeyboard(fragment.getActivity(), false);
                fragment.onBackButtonPressed();
                callBack.onSuccess(searchStr);
            }
        });
        viewHolder.removeWordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. The fragment removes that index and
                // returns the list to show, and notifyDataSetChanged rebinds every row with a
                // fresh position.
                listData = fragment.removeLatestSearch(position);
                notifyDataSetChanged();
            }
        });
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<String> result;
                // An empty query restores the full source list. For example, "ca" over ["Cat",
                // "dog", "Scan"] yields ["Cat", "Scan"], because both sides are lowercased.
                if (charString.isEmpty()) {
                    result = mainListData;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String row : mainListData) {

                        // case-insensitive substring match
                        if (row.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The non-empty branch always builds an ArrayList. The empty-query branch passes
                // mainListData itself, so this cast holds only when that list is an ArrayList.
                listData = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
