/*
 * Drives a horizontal picker of filter values, with an "Any" entry at adapter position 0 followed
 * by one row per value in fields. Each LOVDetailsResponse holds its own pick in its
 * IsLOVDeSelected flag, and isAnySelected tracks the "Any" row. Clicks on either kind of row flip
 * these, redraw the whole list and call setSelectedText, which writes a comma-joined summary into
 * an outside TextView and falls back to "Any" when nothing is picked. Clicks on value rows also
 * report fieldId and the full list to the fragment callback, and getSelected turns the current
 * state into a request object.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.FieldValue;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldsInListPost;
import com.evrorel.view.fragments.FilterFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class FilterHorizontalSelectAdapter extends RecyclerView.Adapter<FilterHorizontalSelectAdapter.ViewHolder> {

    private List<LOVDetailsResponse> fields;
    /**
     * Keeps the list passed to the constructor; setFields replaces only fields, so
     * getOriginalFields still returns that first list.
     */
    private List<LOVDetailsResponse> originalFields;
    /**
     * True while the "Any" row counts as chosen; getSelected returns null in that state.
     */
    boolean isAnySelected;
    private boolean multiSelect;
    private Context context;
    private TextView selectedTextView;
    /**
     * type picks how value rows render (1 text, 2 remote image, 3 color swatch); fieldId tags both
     * the callback and the request built by getSelected.
     */
    private int type, fieldId;
    private FilterFragment.UpdateChildFilterCallBack updateChildFilterCallBack;
    /**
     * Recounted from zero on each setSelectedText call and left at 0 while "Any" is chosen.
     */
    public int numOfItemsSelected = 0;

    private List<SubCategoryFieldsInListPost> filterFields;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.filter_select_layout)
        RelativeLayout layout;

        @BindView(R.id.filter_select_field_image)
        public CircleImageView fieldImage;

        @BindView(R.id.filter_select_field_text)
        public TextView fieldText;

        @BindView(R.id.filter_select_click)
        public FontTextView clickCircle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public FilterHorizontalSelectAdapter(Context context, List<LOVDetailsResponse> fields, boolean multiSelect, TextView selectedTextView,
                                         int type, int fieldId, FilterFragment.UpdateChildFilterCallBack updateChildFilterCallBack) {
        this.fields = fields;
        originalFields = fields;
        this.context = context;
        this.multiSelect = multiSelect;
        this.selectedTextView = selectedTextView;
        this.type = type;
        this.fieldId = fieldId;
        numOfItemsSelected = 0;
        this.updateChildFilterCallBack = updateChildFilterCallBack;
        // Derives isAnySelected from flags already on the incoming items, so a list that arrives
        // with picks shows them instead of "Any"; fields must be non-null here because the loop
        // iterates it.
        resetAdapterSelection();
    }

    /**
     * Neither redraws nor recomputes isAnySelected, so the caller must refresh afterwards.
     */
    public void setFields(List<LOVDetailsResponse> fields) {
        this.fields = fields;
    }

    public List<LOVDetailsResponse> getOriginalFields() {
        return originalFields;
    }

    /**
     * Starts from true and clears it if any item carries the flag: flags [false, true] give false,
     * and an empty list gives true.
     */
    public void resetAdapterSelection() {
        isAnySelected = true;
        for (LOVDetailsResponse lovDetailsResponse : fields) {
            if (lovDetailsResponse.getIsLOVDeSelected()) {
                isAnySelected = false;
            }
        }
    }

    /**
     * Unflags every item and marks "Any" as chosen, but neither redraws the list nor updates the
     * summary text.
     */
    public void clearAdapterSelection() {
        isAnySelected = true;
        for (LOVDetailsResponse lovDetailsResponse : fields) {
            lovDetailsResponse.setIsLOVDeSelected(false);
        }
    }

    @Override
    public FilterHorizontalSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_filter_horizontal_select, parent, false);
        return new FilterHorizontalSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHorizontalSelectAdapter.ViewHolder holder, int position) {
        // Position 0 is always the "Any" row, so value rows are offset by one in fields.
        if (position == 0) {
            holder.fieldImage.setVisibility(View.GONE);
            holder.fieldText.setVisibility(View.VISIBLE);
            holder.fieldText.setText(R.string.any);
            if (isAnySelected) {
                holder.clickCircle.setVisibility(View.VISIBLE);
                holder.layout.setSelected(true);
            } else {
                holder.layout.setSelected(false);
                holder.clickCircle.setVisibility(View.INVISIBLE);
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping "Any" while it is on only switches it off, but setSelectedText then
                    // switches it back on if no value is flagged. Switching it on clears every
                    // value flag.
                    if(isAnySelected){
                        isAnySelected = false;
                    }else{
                        isAnySelected = true;
                        for (int i = 0; i < fields.size(); i++) {
                            fields.get(i).setIsLOVDeSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                    setSelectedText();
                }
            });
        } else {
            // Adapter position p maps to fields index p-1; for example, position 3 shows
            // fields.get(2).
            final LOVDetailsResponse item = fields.get(position - 1);
            // 1: text, 2: image, 3: color
            if (type == 1) {
                holder.fieldImage.setVisibility(View.GONE);
                holder.fieldText.setVisibility(View.VISIBLE);
                holder.fieldText.setText(item.getLovDetailName());

            } else if (type == 2) {
                holder.fieldImage.setVisibility(View.VISIBLE);
                holder.fieldText.setVisibility(View.GONE);
                // The stored icon path is appended to a fixed media host prefix.
                Glide.with(context).load("https://media.example" + item.getLovIconUrl()).into(holder.fieldImage);

            } else if (type == 3) {
                holder.fieldImage.setVisibility(View.VISIBLE);
                holder.fieldText.setVisibility(View.GONE);
                // The circle drawable is tinted with the item's icon string parsed as a color such
                // as #FF0000; parseColor throws on text it can't read, and that exception is
                // logged and leaves the circle untinted.
                holder.fieldImage.setBackgroundResource(R.drawable.circle_filter);
                try {
                    holder.fieldImage.getBackground().setColorFilter(Color.parseColor(item.getLovIconUrl()), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception exception) {
                    EvrorelApplication.writeToLogFile("Exception: set filter item color ", exception);
                    exception.printStackTrace();
                }
            }

            // The check mark and selected state are set on every bind from the item's flag,
            // because holders are recycled between rows.
            if (item.getIsLOVDeSelected()) {
                holder.clickCircle.setVisibility(View.VISIBLE);
                holder.layout.setSelected(true);
            } else {
                holder.clickCircle.setVisibility(View.INVISIBLE);
                holder.layout.setSelected(false);
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only this item's flag, and picking one also switches "Any" off. The
                    // callback receives the whole list in both branches.
                    if (item.getIsLOVDeSelected()) {
                        item.setIsLOVDeSelected(false);
                        updateChildFilterCallBack.onCall(fieldId, fields);
                    } else {
                        item.setIsLOVDeSelected(true);
                        isAnySelected = false;
                        updateChildFilterCallBack.onCall(fieldId, fields);
                    }
                    notifyDataSetChanged();
                    setSelectedText();
                }
            });
        }
    }

    /**
     * Rebuilds the summary from the flags in list order: flagged "Red" then "Blue" give "Red
     * ,Blue". If no item is flagged, whether or not "Any" was already on, it sets isAnySelected
     * and redraws so the "Any" row shows as chosen.
     */
    public void setSelectedText() {
        numOfItemsSelected = 0;

        boolean isAtLeastOneSelectedField = false;
        if (isAnySelected) {
            selectedTextView.setText(R.string.any);
        } else {
            // The text is cleared first, and each later name is concatenated onto the text already
            // present.
            selectedTextView.setText(null);
            for (LOVDetailsResponse lovDetailsResponse : fields) {
                if (lovDetailsResponse.getIsLOVDeSelected()) {
                    numOfItemsSelected++;
                    if (isAtLeastOneSelectedField) {
                        selectedTextView.setText(selectedTextView.getText() + " ," + lovDetailsResponse.getLovDetailName());
                    } else {
                        isAtLeastOneSelectedField = true;
                        selectedTextView.setText(lovDetailsResponse.getLovDetailName());
                    }
                }
            }
        }

        if (!isAtLeastOneSelectedField) {
            isAnySelected = true;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for "Any", so a null or empty list still shows that row.
        return (fields != null ? fields.size() : 0) + 1; // "Any" item + fields
    }

    /**
     * Returns null while "Any" is chosen. Otherwise it builds a request under fieldId listing each
     * flagged item's id as a string: ids 4 and 9 give the values "4" and "9".
     */
    public SubCategoryFieldsInListPost getSelected() {
        SubCategoryFieldsInListPost subCategoryFieldsInListPost = null;
        if (!isAnySelected) {
            subCategoryFieldsInListPost =
                    new SubCategoryFieldsInListPost();
            subCategoryFieldsInListPost.setFieldId(fieldId);
            ArrayList<FieldValue> fieldValues =
                    new ArrayList<>();
            for (LOVDetailsResponse lovDetailsResponse : fields) {
                if (lovDetailsResponse.getIsLOVDeSelected()) {
                    FieldValue fieldValue =
                            new FieldValue();
                    fieldValue.setFieldValue("" + lovDetailsResponse.getId());
                    fieldValues.add(fieldValue);
                }
            }
            subCategoryFieldsInListPost.setFieldValuesList(fieldValues);
        }
        return subCategoryFieldsInListPost;
    }

}
