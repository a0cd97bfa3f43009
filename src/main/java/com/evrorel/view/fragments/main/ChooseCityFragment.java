/*
 * Lets the user pick a city from a searchable list, or ask for the current location, and then
 * reports the pick on the event bus. onCreateView builds a CitiesAdapter from getCities() and
 * routes the search box's text into its filter. Tapping the location row clears the filter and
 * calls getCurrentCityName. A GetUserCityOk event then marks the returned city in the adapter. The
 * type from newInstance decides the button label, which event the select button posts, and how the
 * screen closes.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.adapter.CitiesAdapter;
import com.evrorel.view.fragments.LocationFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

public class ChooseCityFragment extends LocationFragment implements View.OnClickListener {

    @BindView(R.id.choose_city_location_layout)
    RelativeLayout locationLayout;

    @BindView(R.id.choose_city_search)
    SearchView searchView;

    @BindView(R.id.choose_city_recyclerview)
    RecyclerView cityRecyclerView;

    @BindView(R.id.choose_city_back_image)
    FontTextView backImageView;

    @BindView(R.id.choose_city_select)
    TextView selectBtn;

    CitiesAdapter citiesAdapter;

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment the system recreates
     * holds 0.
     */
    private int type;


    public static ChooseCityFragment newInstance(int type){
        ChooseCityFragment fragment = new ChooseCityFragment();
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_choose_city,container,false);
        ButterKnife.bind(this,view);

        // Every clickable view shares onClick, which switches on the view id.
        backImageView.setOnClickListener(this::onClick);
        selectBtn.setOnClickListener(this::onClick);

        // Only type 2 relabels the button; types 0 and 1 keep the layout's own text.
        if (type == 2)
            selectBtn.setText(R.string.select);

        citiesAdapter = new CitiesAdapter(getCities(),cityRecyclerView,type);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        cityRecyclerView.setLayoutManager(mLayoutManager);
        cityRecyclerView.setNestedScrollingEnabled(false);
        cityRecyclerView.addItemDecoration(new DividerItemDecoration(cityRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
        cityRecyclerView.setAdapter(citiesAdapter);

        locationLayout.setOnClickListener(this::onClick);

        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search));
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                citiesAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                citiesAdapter.getFilter().filter(newText);
                return false;
            }
        });

        return view;
    }

    @Subscribe
    public void onEvent(com.evrorel.presenter.event.Event event) {

        // Otto delivers on the posting thread, so the adapter update is moved to the UI thread.
        // Any event other than GetUserCityOk is ignored.
        runOnUiThread(() -> {
            switch (event.event){
                case GetUserCityOk:
                    CityUserResponse cityUserResponse = (CityUserResponse) event.data;
                    citiesAdapter.selectedCity(cityUserResponse);
                    break;
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.choose_city_back_image:
                onBackButtonPressed();
                break;
            case R.id.choose_city_location_layout:
                // An empty query brings back the full list before the located city arrives by
                // event.
                citiesAdapter.getFilter().filter("");
                getCurrentCityName();
                break;
            case R.id.choose_city_select:
                // Type 0 posts OuterChooseCityOk, and types 1 and 2 post ChooseCityOk, each
                // carrying the adapter's current selection. Type 2 closes by popping the
                // activity's back stack instead of calling onBackButtonPressed. Any other type
                // posts nothing and leaves the screen open.
                switch (type){
                    case 0:
                        bus.post(com.evrorel.presenter.event.Event.Simple(EventType.OuterChooseCityOk,null, citiesAdapter.getSelected()));
                        onBackButtonPressed();
                        break;
                    case 1:
                        bus.post(com.evrorel.presenter.event.Event.Simple(EventType.ChooseCityOk, null, citiesAdapter.getSelected()));
                        onBackButtonPressed();
                        break;
                    case 2:
                        bus.post(com.evrorel.presenter.event.Event.Simple(EventType.ChooseCityOk, null, citiesAdapter.getSelected()));
                        getActivity().getSupportFragmentManager().popBackStack();
                        break;
                }

                break;
        }
    }

}
