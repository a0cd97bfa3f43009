package com.evrorel.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.components.SearchInCategories;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists search suggestions under a search box. The first row always searches for the typed text,
 * and the rows after it are saved searches matching that text. The caller supplies the full
 * suggestion list. getFilter narrows it with the query and records the query string, and both
 * drive what onBindViewHolder draws. Taps close the fragment, hide the keyboard, and then either
 * record and report the typed search through the callback or post an openPostsWithFilter event on
 * the fragment's bus.
 */
public class SuggestedSearchAdapter extends RecyclerView.Adapter<SuggestedSearchAdapter.ViewHolder> implements Filterable {

  /**
   * Every suggestion passed in, used only as the filter's source.
   */
  private List<SearchInCategories> mainListData;
  /**
   * Suggestions matching the last query; null until the filter first publishes, when only the
   * search row shows.
   */
  private List<SearchInCategories> listData;
  private Context context;
  ObjectCallBack callBack;
  private BaseFragment fragment;
  /**
   * Last query the filter published; shown in the first row and passed on when that row is tapped.
   */
  String searchStr = "";

  public SuggestedSearchAdapter(Context context, BaseFragment fragment, List<SearchInCategories> listData, ObjectCallBack objectCallBack) {
    this.mainListData = listData;
    this.context = context;
    this.callBack = objectCallBack;
    this.fragment = fragment;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_latest_search, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // the first row always offers a search for the typed text
    if (position == 0) {
      // The other branches recolour this TextView, and holders are recycled, so the colour
      // captured at creation is restored here.
      holder.nameTextView.setTextColor(holder.defaultTextColors);
      holder.nameTextView.setText(context.getString(R.string.search_for, searchStr));
      holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Utils.showHideKeyboard(fragment.getActivity(), false);
          fragment.onBackButtonPressed();
          fragment.addLatestSearch(searchStr);
          callBack.onSuccess(searchStr);
        }
      });
    } else {
      // Row 0 is the search row, so list entries are offset by one: position 3 shows listData
      // index 2.
      final SearchInCategories searchInCategories = listData.get(position - 1);
      // Type 1 shows the word in orange; type 2 adds "in" plus the subcategory name. Any other
      // type sets no text.
      switch (searchInCategories.getType()) {
        case 1: {
          holder.nameTextView.setTextColor(Color.parseColor("#f08523"));
          holder.nameTextView.setText(searchInCategories.getSearchWord());
        }
        break;
        case 2: {
          String text = "<font color='#9E9E9E'> " + searchInCategories.getSearchWord() + "</font>" +
                  "<font color='#f08523'> " + context.getString(R.string.in)
                  + " " + searchInCategories.getSubCategoryResponse().getName() + " </font>";
          // The flags overload of Html.fromHtml exists only from API 24, so older devices use the
          // single-argument form.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.nameTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
          } else {
            holder.nameTextView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
          }
        }
        break;
      }
      holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          fragment.onBackButtonPressed();
          Utils.showHideKeyboard(fragment.getActivity(), false);
          // Sends the chosen suggestion, with its subcategory, to whoever listens for
          // openPostsWithFilter on the fragment's bus.
          fragment.bus.post(Event.Simple(EventType.openPostsWithFilter, null, searchInCategories));
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // One extra row for the search row, so a null or empty list still shows one row.
    return listData != null ? listData.size() + 1 : 1;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        List<SearchInCategories> result;
        if (query.isEmpty()) {
          result = new ArrayList<>();
        } else {

          ArrayList<SearchInCategories> filteredList = new ArrayList<>();
          for (SearchInCategories searchInCategories : mainListData) {
            boolean isAccepted = false;
            for (int i = 0; i < query.split(" ").length; i++) {
              isAccepted = searchInCategories.getSearchWord().toLowerCase().contains(query.split(" ")[i].toLowerCase());
              if (!isAccepted) {
                break;
              }
            }
            if (isAccepted) {
              filteredList.add(searchInCategories);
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
        // The query is stored together with the list, so the search row and the suggestions rebind
        // from the same query.
        listData = (ArrayList<SearchInCategories>) filterResults.values;
        searchStr = charSequence.toString();
        try {
          notifyDataSetChanged();
        } catch (Exception e) {
          EvrorelApplication.writeToLogFile("Exception: Suggested search adapter filter ", e);
          e.printStackTrace();
        }
      }
    };
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.search_word_text)
    TextView nameTextView;
    @BindView(R.id.search_word_remove)
    FontTextView removeWordBtn;
    @BindView(R.id.search_word_layout)
    RelativeLayout relativeLayout;
    ColorStateList defaultTextColors;

    /**
     * The arrow icon text is set once per holder, and the default colours are read before any
     * binding recolours the name.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      removeWordBtn.setText(R.string.fa_angle_right_solid);
      defaultTextColors = nameTextView.getTextColors();
    }
  }
}
