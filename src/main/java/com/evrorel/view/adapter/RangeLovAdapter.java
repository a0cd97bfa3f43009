/*
 * Shows a list of LOV entries as rows of their names and posts the tapped entry on the Otto bus as
 * either a range "from" or a range "to" pick, as chosen by the flag given at construction. The
 * constructor first clears the deselected flag on every entry. getView inflates a row only when
 * there is no view to reuse, and keeps a ViewHolder in the row's tag. The row's click listener is
 * attached once, at inflation, and reads the index from that holder; each bind rewrites that
 * index, so a reused row always reports the entry it currently shows.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrorel.R;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.squareup.otto.Bus;

import java.util.List;

public class RangeLovAdapter extends ArrayAdapter<LOVDetailsResponse> {
    Bus bus;
    /**
     * When true, clicks post RangeLovSelectFrom; when false, they post RangeLovSelectTo.
     */
    boolean from;
    private final Context context;
    /**
     * This is the same list handed to super, so the ArrayAdapter's row count and
     * data.get(position) refer to the same entries.
     */
    private List<LOVDetailsResponse> data;

    public RangeLovAdapter(Context context, List<LOVDetailsResponse> objects, boolean from, Bus bus) {
        super(context, R.layout.list_item_range_lov, objects);
        this.context = context;
        this.data = objects;
        this.from = from;
        this.bus = bus;

        // Changes the caller's own entries in place; an empty list leaves nothing to do.
        for (LOVDetailsResponse lov : objects) {
            lov.setIsLOVDeSelected(false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View rowView = convertView;
        final LOVDetailsResponse item = data.get(position);
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.list_item_range_lov, parent, false);

            holder.lovValue = rowView.findViewById(R.id.lov_item_name_textview);
            holder.itemLayout = rowView.findViewById(R.id.lov_item_layout);
            final ViewHolder rowHolder = holder;

            rowView.setTag(holder);

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads rowHolder.position rather than getView's position, because this
                    // listener outlives the bind that created it and the row may since have been
                    // reused for another entry.
                    LOVDetailsResponse picked = data.get(rowHolder.position);
                    if (from) {
                        bus.post(Event.Simple(EventType.RangeLovSelectFrom, null, picked));
                    } else {
                        bus.post(Event.Simple(EventType.RangeLovSelectTo, null, picked));
                    }
                }
            });
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.lovValue.setText(item.getLovDetailName());

        // Must run on both the new-row and the reused-row path, because the click listener above
        // depends on this index being current.
        holder.position = position;

        return rowView;
    }

    static class ViewHolder {

        TextView lovValue;
        RelativeLayout itemLayout;

        int position;
    }

}
