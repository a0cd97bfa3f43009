/*
 * Shows a given list of languages in a RecyclerView with a back button. The list comes from
 * newInstance, which keeps it both in a field and as JSON in the arguments. onCreateView uses the
 * field if it is set and otherwise rebuilds the list from the arguments. It then attaches a layout
 * manager, dividers and an adapter once for the view.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.view.adapter.LanguagesAdapter;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class LanguagesFragment extends BaseFragment {
  @BindView(R.id.languages_list)
  RecyclerView languagesList;

  @BindView(R.id.languages_back_image)
  FontTextView backImage;

  List<LanguageResponse> languages;

  /**
   * The list is kept in the field and, as JSON, in the arguments, from which a fragment that the
   * system recreates reads it back.
   */
  public static LanguagesFragment newInstance(List<LanguageResponse> languages) {
    LanguagesFragment fragment = new LanguagesFragment();
    fragment.languages = languages;
    Bundle args = new Bundle();
    args.putString("languages", JsonUtil.serialize(languages));
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_languages, container, false);
    ButterKnife.bind(this, view);
    // The field is null after the system recreates the fragment through its no-argument
    // constructor, so the JSON copy is parsed back. The in-memory list is used whenever it is
    // still present.
    if (languages == null && getArguments() != null)
      languages = JsonUtil.deserializeToList(getArguments().getString("languages"), LanguageResponse.class);

    TooltipCompat.setTooltipText(backImage, getString(R.string.back));
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackButtonPressed();
      }
    });
    // With neither the field nor the arguments there is nothing to show, and the list is left
    // without a layout manager or an adapter.
    if (languages != null) {
      LanguagesAdapter languagesAdapter = new LanguagesAdapter(getActivity(), languages, false);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      languagesList.setLayoutManager(layoutManager);
      languagesList.addItemDecoration(new DividerItemDecoration(languagesList.getContext(),
              DividerItemDecoration.VERTICAL));
      languagesList.setAdapter(languagesAdapter);
    }

    return view;
  }
}
