/*
 * Shows the selectable values of one subcategory field in a RecyclerView, filtered by the selected
 * parent value and, optionally, by typed text. fieldTypeCode picks the row style for the whole
 * adapter: checkbox rows for multi-select, and name rows with an icon, a colour swatch or text
 * only for the other codes. Multi-select rows write their checked state into each value's
 * selection flag, which getSelected and resetAll read and clear. The other row types post a
 * selection event on the bus when tapped. getFilter swaps the shown list between the full set and
 * a name-filtered subset, and every row and helper reads that shown list.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SubcategoryFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

  SubCategoryFieldResponse subCategoryField;
  String fieldTypeCode;
  private Context context;
  /**
   * Rows currently shown; starts as a copy of mainLovDetails and is replaced by the filter result.
   */
  List<LOVDetailsResponse> lovDetails;
  /**
   * Full set of values left after the parent filter; built only in the constructor and searched by
   * the filter.
   */
  List<LOVDetailsResponse> mainLovDetails;
  Bus bus;
  int count;

  /**
   * One timestamp for the whole adapter, so a tap on any row also blocks taps on every other row
   * until the interval passes.
   */
  private long mLastClickTime = 0;

  /**
   * Both lists get the same objects, so a flag set through one list is seen through the other.
   * With parentLovDetailSelectedId 5, values whose parent id is null or 5 are kept, while a value
   * with parent id 7 is dropped.
   */
  public SubcategoryFieldAdapter(Context context, Bus bus, SubCategoryFieldResponse subCategoryField, String fieldTypeCode, int parentLovDetailSelectedId) {
    this.context = context;
    this.subCategoryField = subCategoryField;
    this.fieldTypeCode = fieldTypeCode;

    lovDetails = new ArrayList<>();
    mainLovDetails = new ArrayList<>();
    // keep only values without a parent or belonging to the selected parent value
    for (LOVDetailsResponse lovDetail : subCategoryField.getLOVDetails()) {
      if (lovDetail.getParentLovDetailsId() == null || lovDetail.getParentLovDetailsId() == parentLovDetailSelectedId) {
        lovDetails.add(lovDetail);
        mainLovDetails.add(lovDetail);
      }
    }

    this.bus = bus;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    if (fieldTypeCode.equalsIgnoreCase("LOV_MULTI_SELECT")) {

      View view = layoutInflater.inflate(R.layout.list_item_subcategory_multiselect_field, parent, false);
      holder = new ViewHolder2(view);
    } else {
      View view = layoutInflater.inflate(R.layout.list_item_subcategory_field, parent, false);
      holder = new ViewHolder(view);
      ImageView imageView = view.findViewById(R.id.subcategory_field_image);
      ImageView colorImageView = view.findViewById(R.id.subcategory_field_color_image);
      switch (fieldTypeCode) {
        case "LOV_ICONS": {
          imageView.setVisibility(View.VISIBLE);
        }
        break;
        case "LOV":
        case "LOV_BOXES": {
          imageView.setVisibility(View.GONE);
        }
        break;
        case "COLOR": {
          imageView.setVisibility(View.INVISIBLE);
          colorImageView.setVisibility(View.VISIBLE);
        }
        break;
      }

    }

    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
    if (fieldTypeCode.equalsIgnoreCase("LOV_MULTI_SELECT")) {
      final ViewHolder2 holder = (ViewHolder2) viewHolder;
      // The listener is removed before setChecked, so binding a recycled row does not fire the
      // previous item's listener and overwrite that item's flag.
      holder.checkBox.setOnCheckedChangeListener(null);

      // Maps the shown row back to the same object in the full list; because both lists hold the
      // same instances, this is the item at position.
      int index = mainLovDetails.indexOf(lovDetails.get(position));
      final LOVDetailsResponse lovDetail = mainLovDetails.get(index);
      if (lovDetail != null) {
        holder.fieldName.setText(lovDetail.getLovDetailName());

        if (lovDetail.getIsLOVDeSelected()) {
          holder.checkBox.setChecked(true);
        } else {
          holder.checkBox.setChecked(false);
        }
      }
      // Toggling the checkbox here fires the checked listener below, so a tap anywhere on the row
      // updates the flag.
      holder.fieldLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
      });
      // Stores the state on the model object itself, which is what getSelected later reads.
      holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

          if (b)
            lovDetail.setIsLOVDeSelected(true);
          else
            lovDetail.setIsLOVDeSelected(false);

        }
      });

    } else {

      final ViewHolder holder = (ViewHolder) viewHolder;
      final LOVDetailsResponse lovDetail = lovDetails.get(position);
      if (lovDetail != null) {
        holder.fieldName.setText(lovDetail.getLovDetailName());
        if (lovDetail != null && lovDetail.getLovIconUrl() != null && lovDetail.getLovIconUrl().length() > 0) {
          if (fieldTypeCode.equalsIgnoreCase("LOV_ICONS")) {
            Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/media.example" + lovDetail.getLovIconUrl()).into(holder.fieldImage);
          }
        }
        // For COLOR the icon URL field holds a colour string for Color.parseColor; a bad string,
        // or a background that is not a GradientDrawable, is logged and leaves the swatch
        // unchanged.
        if (fieldTypeCode.equalsIgnoreCase("COLOR")) {
          try {
            ((GradientDrawable) (holder.colorImageView.getBackground())).setColor(Color.parseColor(lovDetail.getLovIconUrl()));
          } catch (Exception e) {
            EvrorelApplication.writeToLogFile("Exception: set add post field color ", e);
            e.printStackTrace();
          }
        } else if (fieldTypeCode.equalsIgnoreCase("LOV_ICONS")) {
          Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/media.example" + lovDetail.getLovIconUrl()).into(holder.fieldImage);
        }
      }


      // Posts selectFieldValueOK with the tapped value and the field on the bus; the adapter
      // itself keeps no selection for these row types.
      holder.fieldLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // ignore repeated taps within one second
          if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
            return;
          }
          mLastClickTime = SystemClock.elapsedRealtime();
          bus.post(Event.Simple(EventType.selectFieldValueOK, null, lovDetail, subCategoryField));
        }
      });

    }


  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.subcategory_field_name_textview)
    TextView fieldName;
    @BindView(R.id.subcategory_field_image)
    ImageView fieldImage;
    @BindView(R.id.subcategory_field_layout)
    RelativeLayout fieldLayout;
    @BindView(R.id.subcategory_field_color_image)
    CircleImageView colorImageView;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }


  }

  public static class ViewHolder2 extends RecyclerView.ViewHolder {

    @BindView(R.id.subcategory_field_name_textview)
    TextView fieldName;
    @BindView(R.id.subcategory_field_layout)
    RelativeLayout fieldLayout;
    @BindView(R.id.subcategory_field_checkbox)
    CheckBox checkBox;

    public ViewHolder2(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }


  }

  /**
   * Returns the shown list itself, not a copy, so it reflects the current filter.
   */
  public List<LOVDetailsResponse> getLovDetails() {
    return lovDetails;
  }

  /**
   * Walks the shown list, so while a filter is active only visible values that are checked are
   * returned.
   */
  public List<LOVDetailsResponse> getSelected() {
    List<LOVDetailsResponse> selectedLovDetails = new ArrayList<>();
    for (LOVDetailsResponse lovDetailsResponse : lovDetails) {
      if (lovDetailsResponse.getIsLOVDeSelected()) {
        selectedLovDetails.add(lovDetailsResponse);
      }
    }
    return selectedLovDetails;
  }

  /**
   * Clears the flag only on shown values, then rebinds all rows so the checkboxes redraw
   * unchecked.
   */
  public void resetAll() {
    for (LOVDetailsResponse lovDetailsResponse : lovDetails) {
      lovDetailsResponse.setIsLOVDeSelected(false);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return lovDetails == null ? 0 : lovDetails.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        List<LOVDetailsResponse> result;

        if (charString.isEmpty()) {
          result = mainLovDetails;
        } else {

          ArrayList<LOVDetailsResponse> filteredList = new ArrayList<>();

          for (LOVDetailsResponse lovDetailsResponse : mainLovDetails) {
            if (lovDetailsResponse.getLovDetailName().toLowerCase().contains(charString.toLowerCase())) {
              filteredList.add(lovDetailsResponse);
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
        // lovDetails is assigned only here, on the main thread, and notifyDataSetChanged
        // follows so the row count matches the new list.
        lovDetails = (ArrayList<LOVDetailsResponse>) filterResults.values;
        notifyDataSetChanged();
      }
    };
  }


}
