/*
 * Lists the subcategories of one category and marks the one that is selected. The selection lives
 * in prevSelectedSubCat. Binding compares each row's id with it, and a tap replaces it, redraws
 * every row and posts SelectCategorySubcategoryOk with the category and the tapped subcategory on
 * the hosting BaseActivity's bus. All rows share a single timestamp that throttles taps.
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
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.utils.Constants;

import java.util.List;

public class CategorySubcategoriesAdapter extends RecyclerView.Adapter<CategorySubcategoriesAdapter.ViewHolder> {

    int count;
    private Context context;
    CategoryResponse categoryResponse;
    List<SubCategoryResponse> subCategoryResponses;
    SubCategoryResponse prevSelectedSubCat;

    /**
     * The context must be a BaseActivity, because the click handler casts it to reach the bus.
     */
    public CategorySubcategoriesAdapter(Context context, CategoryResponse categoryResponse, SubCategoryResponse prevSelectedSubCat) {
        this.context = context;
        this.categoryResponse = categoryResponse;
        this.subCategoryResponses = categoryResponse.getSubcategories();
        this.prevSelectedSubCat = prevSelectedSubCat;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_subcategory, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SubCategoryResponse subCategoryResponse = subCategoryResponses.get(position);

        // Rows are matched to the selection by getId rather than by object, so a selection passed
        // in from elsewhere still highlights the row with the same id.
        if (prevSelectedSubCat != null) {
            if (subCategoryResponse.getId() == prevSelectedSubCat.getId()) {
                holder.subcategoryName.setSelected(true);
            } else {
                holder.subcategoryName.setSelected(false);
            }
        } else {
            holder.subcategoryName.setSelected(false);
        }

        if (subCategoryResponse != null) {
            holder.subcategoryName.setText(subCategoryResponse.getName());
        }

        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL)
                    return;
                // mLastClickTime belongs to the adapter, not to a row, so a tap on any row also
                // blocks taps on every other row until CLICK_INTERVAL has passed. elapsedRealtime
                // keeps running when the wall clock is changed.
                mLastClickTime = SystemClock.elapsedRealtime();

                // The selection is updated before the redraw so that the rebind highlights the
                // tapped row and clears the old one.
                prevSelectedSubCat = subCategoryResponse;

                // Every row is rebound because the position of the previously selected row is not
                // stored.
                notifyDataSetChanged();

                ((BaseActivity) context).bus.post(Event.Simple(EventType.SelectCategorySubcategoryOk, null, categoryResponse, subCategoryResponse));

            }
        });


    }

    private long mLastClickTime = 0;
    @Override
    public int getItemCount() {
        // When the category has no subcategory list the adapter shows no rows, and
        // onBindViewHolder is never reached.
        return subCategoryResponses == null ? 0 : subCategoryResponses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subcategory_name)
        TextView subcategoryName;
        @BindView(R.id.child_layout)
        LinearLayout childLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
