/*
 * Shows sales representatives in a single-view-type RecyclerView with photo, name, title,
 * languages and email, and a call button that posts the person's phone number on the Otto bus as
 * an OpenCallUser event. Glide loads the photo by appending its path to a fixed base address, with
 * a placeholder image until the load completes. A null entry in the list leaves the holder's views
 * as they were. Views bound through ButterKnife come from the generated
 * SalesTeamAdapter$ViewHolder_ViewBinding.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.GetSalesRepresentativesResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.squareup.otto.Bus;

import java.util.ArrayList;

public class SalesTeamAdapter extends RecyclerView.Adapter<SalesTeamAdapter.ViewHolder>{

    Bus bus;
    private Context context;
    ArrayList<GetSalesRepresentativesResponse> salesRep;

    public SalesTeamAdapter(Context context, ArrayList<GetSalesRepresentativesResponse> salesRep,Bus bus) {
        this.context = context;
        this.salesRep = salesRep;
        this.bus=bus;
    }

    @Override
    public SalesTeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sales_team, parent, false);
        return  new SalesTeamAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesTeamAdapter.ViewHolder holder, int position) {

        final GetSalesRepresentativesResponse object = salesRep.get(position);
        if(object != null) {

            if(object.getPhoto() != null){
                // The photo path is appended to a fixed base address, and the placeholder shows
                // until the load finishes.
                Glide.with(context).load("https://images.example" + object.getPhoto()).placeholder(R.drawable.placeholder_user).into(holder.imageView);
            }else {
                // Cancels any Glide load still aimed at this reused ImageView, so an earlier row's
                // photo cannot later replace the placeholder.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.placeholder_user);
            }
            holder.nameTextView.setText(object.getName());
            holder.titleTextView.setText(object.getTitle());
            holder.languageTextView.setText(object.getLanguages());
            holder.emailTextView.setText(object.getEmail());

            // Without a phone the call button is hidden. With one, a new listener is attached on
            // each bind, capturing this row's object, so a reused row calls the right number.
            if(object.getPhone() != null){
                holder.callLayout.setVisibility(View.VISIBLE);
                holder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bus.post(Event.Simple(EventType.OpenCallUser, null,object.getPhone(),0));
                    }
                });
            }else{
                holder.callLayout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return salesRep == null ? 0 : salesRep.size();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sales_team_item_image)
        ImageView imageView;
        @BindView(R.id.sales_team_item_call)
        LinearLayout callLayout;
        @BindView(R.id.sales_team_item_name)
        TextView nameTextView;
        @BindView(R.id.sales_team_item_title)
        TextView titleTextView;
        @BindView(R.id.sales_team_item_languages)
        TextView languageTextView;
        @BindView(R.id.sales_team_item_email)
        TextView emailTextView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
