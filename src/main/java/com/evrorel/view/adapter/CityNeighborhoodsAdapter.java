/*
 * Lists one city's neighborhoods as selectable chips, led by a synthetic "all neighborhoods" entry
 * with id 0 at row 0. Neighborhood i sits at row i + 1. A tap records the chosen entry, closes the
 * screen through the hosting activity's back action, and posts an event carrying the city and the
 * chosen neighborhood on that activity's bus. The context must therefore be a BaseActivity.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CityNeighborhoodsResponse;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.utils.Constants;

import java.util.List;

public class CityNeighborhoodsAdapter extends RecyclerView.Adapter<CityNeighborhoodsAdapter.ViewHolder> {

    private Context context;
    CityNeighborhoodsResponse cityNeighborhoodsResponse;
    List<NeighborhoodsResponse> neighborhoods;
    NeighborhoodsResponse prevSelectedSubCat;
    /**
     * True when this city was the one chosen before. Only then can the "all neighborhoods" chip
     * appear selected.
     */
    boolean expanded;
    int count;
    /**
     * Elapsed-realtime time of the last accepted tap, used to drop taps that come too close
     * together.
     */
    private long mLastClickTime = 0;

    public CityNeighborhoodsAdapter(Context context, CityNeighborhoodsResponse cityNeighborhoodsResponse, NeighborhoodsResponse prevSelectedSubCat, boolean expanded) {
        this.context = context;
        this.cityNeighborhoodsResponse = cityNeighborhoodsResponse;
        this.neighborhoods = cityNeighborhoodsResponse.getNeighborhoods();
        this.prevSelectedSubCat = prevSelectedSubCat;
        this.expanded = expanded;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_subcategory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        NeighborhoodsResponse neighborhoodsResponse = null;

        // Row 0 gets a new entry with id 0 on every bind, so the event for it carries that id and
        // the localized "all neighborhoods" name.
        if (position == 0) {
            neighborhoodsResponse = new NeighborhoodsResponse();
            neighborhoodsResponse.setId(0);
            neighborhoodsResponse.setName(context.getString(R.string.all_neighborhoods));
            if (expanded) {
                // With this city chosen before, "all" is highlighted when no neighborhood was
                // chosen or the chosen one had id 0.
                if (prevSelectedSubCat == null || prevSelectedSubCat.getId().intValue() == 0) {
                    holder.subcategoryName.setSelected(true);
                } else holder.subcategoryName.setSelected(false);

            } else holder.subcategoryName.setSelected(false);

        } else {
            neighborhoodsResponse = neighborhoods.get(position - 1);
            // Compares only by id, so any neighborhood whose id equals the previous choice is
            // highlighted in this city.
            if (prevSelectedSubCat != null && neighborhoodsResponse.getId().intValue() == prevSelectedSubCat.getId().intValue())
                holder.subcategoryName.setSelected(true);
            else holder.subcategoryName.setSelected(false);
        }
        if (neighborhoodsResponse != null) {
            holder.subcategoryName.setText(neighborhoodsResponse.getName());
        }

        final NeighborhoodsResponse subcategory = neighborhoodsResponse;
        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                // The time is recorded before any work, so taps arriving during the back
                // navigation are ignored.
                mLastClickTime = SystemClock.elapsedRealtime();
                prevSelectedSubCat = subcategory;
                notifyDataSetChanged();
                ((BaseActivity) context).onBackPressed();
                ((BaseActivity) context).bus.post(Event.Simple(EventType.selectCityNeighborhoodOk, null, cityNeighborhoodsResponse, subcategory));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the "all neighborhoods" row; a null neighborhood list leaves only that
        // row.
        int count = 1;
        if (neighborhoods != null) count += neighborhoods.size();
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subcategory_name)
        TextView subcategoryName;
        @BindView(R.id.child_layout)
        LinearLayout childLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
