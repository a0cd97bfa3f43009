/*
 * Fills a ListView with a post's fields, one row per PostFieldsResponse, showing the field's name,
 * its value and an icon loaded by Glide. Rows are recycled through the convertView tag, which
 * holds a ViewHolder, so the three child views are looked up only when a row is first inflated.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.PostFieldsResponse;

import java.util.List;

public class PostFieldsListAdapter extends ArrayAdapter<PostFieldsResponse> {

    private List<PostFieldsResponse> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Child views of one row, cached as the row view's tag.
         */
        TextView fieldName;
        TextView fieldValue;
        ImageView fieldImage;
    }

    public PostFieldsListAdapter(List<PostFieldsResponse> data, Context context) {
        super(context, R.layout.list_item_post_details_field, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        PostFieldsResponse dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A new row is inflated and its children looked up once, then kept in the tag; a recycled
        // row reads its tag back instead.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_post_details_field, parent, false);
            viewHolder.fieldName = (TextView) convertView.findViewById(R.id.list_item_post_details_field_name);
            viewHolder.fieldValue = (TextView) convertView.findViewById(R.id.list_item_post_details_field_value_txt);
            viewHolder.fieldImage = (ImageView) convertView.findViewById(R.id.list_item_post_details_field_value_img);
            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }


        // The name and the icon path come from the nested subcategory field, so
        // getSubcategoryField must not return null.
        viewHolder.fieldName.setText(dataModel.getSubcategoryField().getFieldName());
        viewHolder.fieldValue.setText(dataModel.getFieldValue());
        // The icon path is appended to a fixed base address to form the image URL, which Glide
        // loads into this row's image view.
        Glide.with(getContext()).load("https://s3-sa-east-1.amazonaws.com/media.example" + dataModel.getSubcategoryField().getIconUrl()).into(viewHolder.fieldImage);


        // Return the completed view to render on screen
        return result;
    }
}
