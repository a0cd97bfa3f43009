/*
 * Shows the sales team as a two-column grid. It loads from the presenter when the view is created
 * and again on each pull-to-refresh. listSalesTeam is the single load path: its callback stops the
 * refresh spinner, then either installs a new adapter over the returned list or swaps the list
 * area for an empty-state message.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.view.adapter.SalesTeamAdapter;
import com.evrorel.view.components.GridSpacingItemDecoration;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;

public class SalesTeamFragment extends BaseFragment {

    @BindView(R.id.sales_team_back_image)
    FontTextView backBtn;
    @BindView(R.id.sales_team_list)
    RecyclerView salesTeamList;
    @BindView(R.id.sales_team_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView emptyView;

    public static SalesTeamFragment newInstance() {
        return new SalesTeamFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_sales_team, container, false);
        ButterKnife.bind(this, view);
        // The column count of 2 here must match the 2 given to GridSpacingItemDecoration below, so
        // that spacing is applied for the same number of columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        salesTeamList.setLayoutManager(mLayoutManager);
        // Resolves the spacing dimension to whole pixels before it is handed to the decoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.category_grid_spacing_half);
        salesTeamList.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listSalesTeam();
            }
        });
        // The first load runs inside onCreateView, after binding, because its callback touches the
        // refresh layout, list and empty view.
        listSalesTeam();


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });
        return view;
    }

    private void listSalesTeam() {
        presenter.listSalesTeam(new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The spinner is stopped on every successful response, whether or not any items
                // came back.
                swipeRefreshLayout.setRefreshing(false);
                // Raw list; the element type is left to SalesTeamAdapter.
                ArrayList salesTeamResponses = (ArrayList) data;
                // A null or zero-size list hides the whole refresh layout and shows emptyView. One
                // or more items rebuild the adapter from scratch rather than updating the previous
                // one.
                if (salesTeamResponses != null && salesTeamResponses.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    salesTeamList.setAdapter(new SalesTeamAdapter(getContext(), salesTeamResponses, bus));
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
