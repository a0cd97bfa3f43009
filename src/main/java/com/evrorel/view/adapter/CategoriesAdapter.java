/*
 * Shows the categories followed by one extra "all categories" entry. getItemCount reports one more
 * item than the category list holds, and onBindViewHolder treats the position equal to the list
 * size as that extra entry. Tapping the extra entry posts a ChooseSubCategoryOk event on the Otto
 * bus. Tapping a normal category makes the hosting BaseActivity add a ChooseCategoryFragment for
 * it. Images load through Picasso from a fixed storage host plus each item's path.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.InlineResponse2002AllCat;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.main.ChooseCategoryFragment;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoriesAdapter  extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private Context context;
    ArrayList<CategoryResponse> categories;
    Bus bus;
    InlineResponse2002AllCat allCat;

    public CategoriesAdapter(Context context, Bus bus, ArrayList<CategoryResponse> categories, InlineResponse2002AllCat allCat){
        this.context=context;
        this.categories=categories;
        this.allCat=allCat;
        this.bus=bus;
    }

    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_category, viewGroup, false);
        return new CategoriesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriesAdapter.ViewHolder holder, final int position) {
        // the last item is the "all categories" entry
        if(categories==null || position==categories.size()){
            // The extra entry uses allCat's image when there is one, and the placeholder
            // otherwise.
            if(allCat!=null && allCat.getImageUrl()!=null){
                Picasso.with(context).load("https://s3-sa-east-1.amazonaws.com/evrorel.com"+ allCat.getImageUrl()).into(holder.imageView);
            }
            else{
                // Cancelling the pending Picasso request keeps an earlier load from replacing the
                // placeholder on this recycled view.
                Picasso.with(context).cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.placeholder);
            }
            holder.categoryName.setText(R.string.all_categories);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the extra entry posts an event instead of opening a fragment.
                    bus.post(Event.Simple(EventType.ChooseSubCategoryOk,new Exception(),null, null));
                }
            });
        }
        else{
            final CategoryResponse categoryResponse= categories.get(position);
            // A null entry binds nothing, so its image, name and click listener stay as the
            // recycled holder left them.
            if(categoryResponse!=null){
                if(categoryResponse.getImageUrl()!=null){
                    Picasso.with(context).load("https://s3-sa-east-1.amazonaws.com/evrorel.com"+ categoryResponse.getImageUrl()).placeholder(R.color.white).into(holder.imageView);
                }
                else{
                    Picasso.with(context).cancelRequest(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.placeholder);
                }
                if(categoryResponse.getName()!=null){
                    holder.categoryName.setText(categoryResponse.getName());
                }
                else{
                    // A null name sets empty text, which clears a name left by a recycled row.
                    holder.categoryName.setText("");
                }
                // Tapping opens a ChooseCategoryFragment for this category with the argument 1;
                // context must be a BaseActivity for the cast.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity)context).addFragment(ChooseCategoryFragment.newInstance(categoryResponse,1));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // With three categories the count is 4: positions 0 to 2 are categories and position 3 is
        // the extra entry. A null list gives 1, which is only the extra entry.
        int size=categories==null?1:1+categories.size();
        return size;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_item_name) TextView categoryName;
        @BindView(R.id.category_item_image) ImageView imageView;
        @BindView(R.id.list_item_category_layout) FrameLayout itemLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
