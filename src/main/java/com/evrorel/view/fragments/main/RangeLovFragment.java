/*
 * Shows a titled list of value choices for one field, filled from that field's detail entries. A
 * RangeLovAdapter draws the list and gets the from flag and the event bus.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.view.adapter.RangeLovAdapter;
import com.evrorel.view.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RangeLovFragment extends BaseFragment {

  @BindView(R.id.filter_year_popup_list)
  ListView listView;
  @BindView(R.id.filter_field_name)
  TextView fieldNameText;
  /**
   * Holds the title shown above the list. It is set only by newInstance.
   */
  String fieldName;
  /**
   * Passed unchanged to the adapter. Its meaning is decided there.
   */
  boolean from;
  List<LOVDetailsResponse> details;

  /**
   * The values are stored in plain fields, not in an arguments bundle. The field argument must be
   * non-null because both getters are called on it.
   */
  public static RangeLovFragment newInstance(boolean from, SubCategoryFieldResponse field) {
    RangeLovFragment fragment = new RangeLovFragment();
    fragment.from = from;
    fragment.details = field.getLOVDetails();
    fragment.fieldName = field.getFieldName();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_range_lov, container, false);
    // The bound views are null until this call, so the text and adapter can only be set after it.
    ButterKnife.bind(this, view);
    fieldNameText.setText(fieldName);
    RangeLovAdapter adapter = new RangeLovAdapter(getContext(), details, from, bus);
    listView.setAdapter(adapter);
    return view;
  }

  /**
   * Builds ten entries named by counting down from 2020: i = 0 gives "2020" and i = 9 gives
   * "2011". The sum is computed first as an int and then joined to the empty string.
   */
  private List<LOVDetailsResponse> getData(){
    ArrayList<LOVDetailsResponse> data = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
      LOVDetailsResponse listPostsResponse = new LOVDetailsResponse();
      listPostsResponse.setLovDetailName(2020 - i + "");
      data.add(listPostsResponse);
    }
    return data;
  }
}
