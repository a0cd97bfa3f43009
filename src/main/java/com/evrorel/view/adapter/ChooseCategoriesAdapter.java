/*
 * Feeds a category picker that works in one of two modes, chosen by whether categories is null.
 * With categories set it lists categories; otherwise it lists the filtered subcategories of
 * selectedCategory. In both modes row 0 is an extra all or any entry and position p shows item p -
 * 1, so the count is the list size plus one. A tap either posts an event on the bus, with the
 * event type picked by type, or opens a ChooseCategoryFragment. getFilter narrows
 * subCategoriesFiltered by name, and binding and counting both read that list.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.main.ChooseCategoryFragment;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoriesAdapter extends RecyclerView.Adapter<ChooseCategoriesAdapter.ViewHolder> implements Filterable {

    private List<CategoryResponse> categories;
    private Context context;
    private Bus bus;
    private CategoryResponse selectedCategory;
    private List<SubCategoryResponse> subCategories;
    /**
     * Starts as the same list object as subCategories and is only ever replaced as a whole by
     * publishResults, never edited in place.
     */
    private List<SubCategoryResponse> subCategoriesFiltered;
    /**
     * type picks the event a tap posts. 0 gives ChooseCategoryOk, 1 gives ChooseSubCategoryOk and
     * 3 gives ChoosePostsSubCategoryOk. 2 gives ChooseAllCategoriesOk on the all-categories row
     * and ChooseFilterSubCategoryOk in subcategory mode.
     */
    private int type;

    public ChooseCategoriesAdapter(Context context, Bus bus, List<CategoryResponse> categories, List<SubCategoryResponse> subCategories, CategoryResponse selectedCategory, int type) {
        this.categories = categories;
        this.context = context;
        this.subCategories = subCategories;
        // Both fields refer to one list until the first filter run, so an empty query later
        // restores exactly this list.
        this.subCategoriesFiltered = subCategories;
        this.selectedCategory = selectedCategory;
        this.bus = bus;
        this.type = type;
    }

    @Override
    public ChooseCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_choose_category, parent, false);

        return new ChooseCategoriesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChooseCategoriesAdapter.ViewHolder holder, final int position) {
        // A non-null categories list selects category mode, even when subcategories were also
        // given.
        if (categories != null) {
            // Position 0 is the "all categories" entry
            if (position == 0) {
                // Clearing first cancels any Glide load still pending for this recycled row, so a
                // late thumbnail cannot overwrite the icon set on the next line.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_all_categories);
                holder.nameTextView.setText(context.getString(R.string.all_categories));
                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any type outside 0 to 3 matches no case, and the tap posts nothing.
                        switch (type) {
                            case 0:
                                bus.post(Event.Simple(EventType.ChooseCategoryOk, null, null, null));
                                break;
                            case 1:
                                bus.post(Event.Simple(EventType.ChooseSubCategoryOk, null, null, null));
                                break;
                            case 2:
                                bus.post(Event.Simple(EventType.ChooseAllCategoriesOk, null, null, null));
                                break;
                            case 3:
                                bus.post(Event.Simple(EventType.ChoosePostsSubCategoryOk, null, null, null));
                                break;
                        }
                    }
                });
            } else {
                // The category index is the position less one for the leading row; with 4
                // categories there are 5 rows, and position 3 shows categories.get(2).
                final CategoryResponse categoryModel = categories.get(position - 1);

                holder.nameTextView.setText(categoryModel.getName());

                if (categoryModel.getThumpImageUrl() != null)
                    Glide.with(context).load("https://media-bucket.example" + categoryModel.getThumpImageUrl()).into(holder.imageView);
                else {
                    Glide.with(context).clear(holder.imageView);
                    // Without a thumbnail path the load is cancelled and the drawable removed, so
                    // a recycled row does not keep another category's image.
                    holder.imageView.setImageDrawable(null);
                }

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For types 1 to 3 the tap adds a ChooseCategoryFragment built from this
                        // category and the same type, and no event is posted yet. Type 0 selects
                        // the category at once through the bus.
                        if (type != 0) {
                            ((BaseActivity) context).addFragment(ChooseCategoryFragment.newInstance(categoryModel, type));
                        } else {
                            bus.post(Event.Simple(EventType.ChooseCategoryOk, null, categoryModel, null));
                        }
                    }
                });
            }
        } else {
            // Position 0 is the "any subcategory" entry
            if (position == 0) {
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_all_categories);
                holder.nameTextView.setText(context.getString(R.string.any));
                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only types 1 to 3 are handled in subcategory mode. The event carries
                        // selectedCategory with a null subcategory to stand for any subcategory.
                        switch (type) {
                            case 1:
                                bus.post(Event.Simple(EventType.ChooseSubCategoryOk, null, selectedCategory, null));
                                break;
                            case 2:
                                bus.post(Event.Simple(EventType.ChooseFilterSubCategoryOk, null, selectedCategory, null));
                                break;
                            case 3:
                                bus.post(Event.Simple(EventType.ChoosePostsSubCategoryOk, null, selectedCategory, null));
                                break;
                        }
                    }
                });
            } else {
                // The index goes into the filtered list, so after a search position 1 is the first
                // match, not the first subcategory.
                final SubCategoryResponse subCategoryResponse = subCategoriesFiltered.get(position - 1);

                holder.nameTextView.setText(subCategoryResponse.getName());
                if (subCategoryResponse.getImageUrl() != null)
                    Glide.with(context).load("https://media-bucket.example" + subCategoryResponse.getImageUrl()).into(holder.imageView);
                else {
                    Glide.with(context).clear(holder.imageView);
                    holder.imageView.setImageDrawable(null);
                }

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same type mapping as the any row, but the tapped subcategory is
                        // passed as the last argument.
                        switch (type) {
                            case 1:
                                bus.post(Event.Simple(EventType.ChooseSubCategoryOk, null, selectedCategory, subCategoryResponse));
                                break;
                            case 2:
                                bus.post(Event.Simple(EventType.ChooseFilterSubCategoryOk, null, selectedCategory, subCategoryResponse));
                                break;
                            case 3:
                                bus.post(Event.Simple(EventType.ChoosePostsSubCategoryOk, null, selectedCategory, subCategoryResponse));
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 7 subcategories and a query that leaves 2 give 3 rows. If both lists are
        // null, only the leading all row remains.
        int size = 0;
        if (categories != null || subCategoriesFiltered != null)
            size = categories == null ? subCategoriesFiltered.size() : categories.size();
        size += 1;
        return size;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filtering reads the full subCategories list, so each query starts over from all
                // subcategories rather than from the previous result.
                String charString = charSequence.toString();
                List<SubCategoryResponse> result;
                // An empty query returns the unfiltered list itself rather than a copy.
                if (charString.isEmpty()) {

                    result = subCategories;
                } else {

                    ArrayList<SubCategoryResponse> filteredList = new ArrayList<>();

                    for (SubCategoryResponse subCategoryResponse : subCategories) {

                        // The match is a case-insensitive substring test in the default locale, so
                        // cam matches both Cameras and Webcam.
                        if (subCategoryResponse.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(subCategoryResponse);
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
                // Filter delivers this on the main thread; the row count and bound items change
                // together because all rows are redrawn.
                subCategoriesFiltered = (ArrayList<SubCategoryResponse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public @BindView(R.id.category_item_name_textview)
        TextView nameTextView;
        public @BindView(R.id.category_image)
        ImageView imageView;
        public @BindView(R.id.category_item_layout)
        RelativeLayout relativeLayout;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, and each row's click listener
         * is set later, in onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
