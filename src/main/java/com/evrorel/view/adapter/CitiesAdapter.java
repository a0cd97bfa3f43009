/*
 * Shows a selectable, filterable list of cities in a RecyclerView and keeps track of which one is
 * chosen. When type is not 2, row 0 is a synthetic "all cities" row and city i sits at row i + 1;
 * with type 2 rows map straight onto citiesFiltered. The filter swaps citiesFiltered for a
 * case-insensitive name match and then moves selectedPosition to the chosen city's new row. A city
 * the filter hides is parked in hiddenSelected. getSelected reads the choice back through the same
 * row-to-index offset, and selectedCity sets it from a user's saved city.
 */
package com.evrorel.view.adapter;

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

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.CityUserResponse;

import java.util.ArrayList;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.ViewHolder> implements Filterable {

    private RecyclerView recyclerView;
    private List<CityResponse> cities;
    /**
     * The list currently shown; it starts as the same list object as cities and is replaced by
     * each filter run.
     */
    private List<CityResponse> citiesFiltered;
    /**
     * The value 2 switches off the leading "all cities" row; every other value keeps it.
     */
    private int type;
    /**
     * Row index of the chosen item, including the offset for the "all cities" row. It starts at 0,
     * which is that row, or the first city when type is 2.
     */
    private int selectedPosition;
    /**
     * The chosen city while the current filter hides it; selectedPosition is then -1.
     */
    private CityResponse hiddenSelected;

    public CitiesAdapter(List<CityResponse> cities, RecyclerView recyclerView, int type) {
        this.recyclerView = recyclerView;
        this.cities = cities;
        citiesFiltered = this.cities;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position != 0 || type == 2) {
            if (citiesFiltered != null) {
                // Subtracts one to skip the "all cities" row, so row 3 shows citiesFiltered.get(2)
                // unless type is 2.
                final CityResponse city = citiesFiltered.get(type == 2 ? position : position - 1);
                holder.nameTextView.setText(city.getName());
            }
        } else holder.nameTextView.setText(R.string.all_cities);

        if (selectedPosition == position)
            holder.nameTextView.setSelected(true);
        else
            holder.nameTextView.setSelected(false);

        // The listener keeps the position it was bound with. A click stores it as the selection
        // and redraws every row so the old highlight is cleared.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one for the "all cities" row; with a null list only that row remains, or no rows
        // when type is 2.
        int count = 0;
        if (citiesFiltered != null) {
            count = citiesFiltered.size();
            if (type != 2) count++;
        } else if (type != 2) count = 1;
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_item_layout)
        public RelativeLayout relativeLayout;
        @BindView(R.id.city_item_name_textview)
        public TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CityResponse> filtered;
                if (charString.isEmpty()) {
                    filtered = cities;
                } else {
                    List<CityResponse> filteredList = new ArrayList<>();
                    for (CityResponse row : cities) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Reads the selection before citiesFiltered is swapped, because getSelected
                // resolves it through the old list.
                Object selected = getSelected();
                citiesFiltered = (ArrayList<CityResponse>) filterResults.values;
                if (selected != null) {
                    // indexOf compares with equals. Example with type 1: the list [A, B, C] with
                    // row 2 selected gives B. Filtering to [C] gives index -1, so B goes to
                    // hiddenSelected and the row becomes -1. Filtering to [B] gives row 0 + 1 = 1
                    // and clears hiddenSelected.
                    int index = citiesFiltered.indexOf(selected);
                    hiddenSelected = index < 0 ? (CityResponse) selected : null;
                    selectedPosition = index < 0 ? -1 : index + (type == 2 ? 0 : 1);
                }
                // With no matches the whole list is hidden, including the "all cities" row.
                if (citiesFiltered.size() == 0)
                    recyclerView.setVisibility(View.GONE);
                else recyclerView.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Matches on both id and a case-insensitive name. The last match wins, and with no match the
     * selection stays at row 0. It searches only the currently filtered list.
     */
    public void selectedCity(CityUserResponse cityUserResponse) {
        selectedPosition = 0;
        for (int i = 0; i < citiesFiltered.size(); i++) {
            CityResponse c = citiesFiltered.get(i);
            if (c.getId().intValue() == cityUserResponse.getId().intValue() && c.getName().equalsIgnoreCase(cityUserResponse.getName()))
                selectedPosition = i + (type == 2 ? 0 : 1);
        }
        notifyDataSetChanged();
    }

    public Object getSelected() {
        // A negative row means the choice is hidden by the filter, so the parked city is returned
        // instead of reading the list.
        if (selectedPosition < 0) return hiddenSelected;
        Object response = null;
        try {
            if (type == 2) {
                if (selectedPosition >= 0)
                    return citiesFiltered.get(selectedPosition);
            } else {
                // Row 0 is "all cities" when type is not 2, so the method falls through and
                // returns null for it.
                if (selectedPosition > 0)
                    return citiesFiltered.get(selectedPosition - 1);
            }
        } catch (Exception e) {
            EvrorelApplication.writeToLogFile("cities adapter type = " + type + " : ", e);
            return null;
        }
        return response;
    }
}
