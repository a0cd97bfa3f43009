/*
 * Shows the choices made so far while composing a post as tappable rows of a RecyclerView, each
 * with a label and a value. Up to two leading header rows show the category and subcategory when
 * they are non-null. Every later row maps to an element of data, shifted by the header count.
 * Tapping a row calls openAddPostForCategory on the context, so the context must be an
 * AddPostActivity. The call passes the category, the subcategory where present, a mode of 0 or 1
 * and, for data rows, the tapped field.
 */
package com.evrorel.view.adapter;

import android.content.Context;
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
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.view.activities.AddPostActivity;
import com.evrorel.view.components.SelectedAddPostField;
import com.squareup.otto.Bus;

import java.util.List;

public class SelectedFieldsAdapter extends RecyclerView.Adapter<SelectedFieldsAdapter.ViewHolder> {

    private Context context;

    private List<SelectedAddPostField> data;

    private CategoryResponse categoryResponse;
    private SubCategoryResponse subCategoryResponse;
    /**
     * Number of header rows, from 0 to 2, one for each non-null response. getItemCount adds it to
     * the list size, and onBindViewHolder subtracts it to index into data.
     */
    int initialSize =0;

    Bus bus;

    /**
     * The list is stored as given rather than copied here, so later changes to it show after the
     * adapter is notified.
     */
    public SelectedFieldsAdapter(Context context, CategoryResponse categoryResponse, SubCategoryResponse subCategoryResponse, List<SelectedAddPostField> categories, Bus bus) {
        data = categories;
        this.context = context;
        this.categoryResponse = categoryResponse;
        if (this.categoryResponse!=null){
            initialSize++;
        }
        this.subCategoryResponse = subCategoryResponse;
        if (this.subCategoryResponse!=null){
            initialSize++;
        }
        this.bus = bus;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selected_field_name)
        TextView fieldName;
        @BindView(R.id.selected_field_value)
        TextView fieldValue;
        @BindView(R.id.selected_field_layout)
        LinearLayout fieldLayout;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public SelectedFieldsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_post_selected_field, parent, false);

        SelectedFieldsAdapter.ViewHolder viewHolder = new SelectedFieldsAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectedFieldsAdapter.ViewHolder holder, final int position) {
        // Position 0 is the category row only when a category exists.
        if (position == 0 && this.categoryResponse!=null){
            holder.fieldName.setText(this.context.getString(R.string.category));
            holder.fieldValue.setText(this.categoryResponse.getName());
            holder.fieldLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddPostActivity)context).openAddPostForCategory(SelectedFieldsAdapter.this.categoryResponse, null, 0, null);
                }
            });
        }else if (position == 1 && subCategoryResponse!=null){
            // Tapping the subcategory row reopens the flow with both category and subcategory, in
            // mode 0 and with no field.
            holder.fieldName.setText(this.context.getString(R.string.subcategory));
            holder.fieldValue.setText(this.subCategoryResponse.getName());
            holder.fieldLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddPostActivity)context).openAddPostForCategory(SelectedFieldsAdapter.this.categoryResponse, SelectedFieldsAdapter.this.subCategoryResponse, 0, null);
                }
            });
        }else{
            // With both headers present, position 2 reads data.get(0), position 3 reads
            // data.get(1), and so on.
            final SelectedAddPostField field = data.get(position - initialSize);
            holder.fieldName.setText(field.getSubcategoryField().getFieldName());
            // An unmatched type code leaves -1, so the second switch sets no value and the row
            // keeps whatever text its recycled holder last showed.
            int selectedFieldOption = -1;
            switch (field.getSubcategoryField().getFieldTypeCode()) {
                case "COLOR":
                    selectedFieldOption = 0;
                    break;
                case "LOV_ICONS":
                    selectedFieldOption = 1;
                    break;
                case "LOV":
                    selectedFieldOption = 2;
                    break;
                case "LOV_BOXES":
                    selectedFieldOption = 3;
                    break;
                case "LOV_MULTI_SELECT":
                    selectedFieldOption = 4;
                    break;
                case "NUMBER_WITH_UNITS":
                    selectedFieldOption = 5;
                    break;
            }
            switch (selectedFieldOption) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // The four single-choice types all show the name of their one selected list
                    // value.
                    holder.fieldValue.setText(field.getSelectedValueLOV().getLovDetailName());
                    break;
                case 4:
                    // For selected names A and B the loop builds " | A | B", and removing the
                    // first three characters gives "A | B". An empty selection leaves the empty
                    // string.
                    String value = "";
                    for (LOVDetailsResponse lov :  field.getSelectedValueList()) {
                        value = value + " | " + lov.getLovDetailName();
                    }
                    // drop the leading separator
                    if (value.length() > 3)
                        value = value.substring(3);
                    holder.fieldValue.setText(value);
                    break;
                case 5:
                    // Numeric fields show the entered value, a space and the field's units, so 12
                    // with units kg shows "12 kg".
                    holder.fieldValue.setText(field.getPostField().getFieldValue()+" "+field.getSubcategoryField().getUnits());
                    break;
            }
            // Data rows open the flow in mode 1 with the tapped field, while the header rows use
            // mode 0 and pass no field.
            holder.fieldLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddPostActivity)context).openAddPostForCategory(SelectedFieldsAdapter.this.categoryResponse, SelectedFieldsAdapter.this.subCategoryResponse, 1, field);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With a null list only the header rows are counted.
        return (data != null) ? data.size()+initialSize : initialSize;
    }

}
