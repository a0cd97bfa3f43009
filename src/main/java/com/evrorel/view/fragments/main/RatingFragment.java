/*
 * Shows a shop's rating summary: an average star bar plus a percentage bar and label for each star
 * count from one to five. A visitor, meaning anyone with myShop false, can tap the bar area to
 * open a dialog. The dialog posts a rating through the presenter, then fetches the shop's ratings
 * again and redraws. Each redraw also reports the average to the caller's callback.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.ShopRatingResponse;
import com.evrorel.view.components.CustomRatingDialog;
import com.evrorel.view.fragments.BaseFragment;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class RatingFragment extends BaseFragment {

  @BindView(R.id.rating_rating_bar_layout)
  RelativeLayout ratingBarToClick;
  @BindView(R.id.rating_1star_perc_txt)
  TextView star1Text;
  @BindView(R.id.rating_2stars_perc_txt)
  TextView stars2Text;
  @BindView(R.id.rating_3stars_perc_txt)
  TextView stars3Text;
  @BindView(R.id.rating_4stars_perc_txt)
  TextView stars4Text;
  @BindView(R.id.rating_5stars_perc_txt)
  TextView stars5Text;
  @BindView(R.id.rating_1star_progress)
  ProgressBar star1progress;
  @BindView(R.id.rating_2stars_progress)
  ProgressBar stars2progress;
  @BindView(R.id.rating_3stars_progress)
  ProgressBar stars3progress;
  @BindView(R.id.rating_4stars_progress)
  ProgressBar stars4progress;
  @BindView(R.id.rating_5stars_progress)
  ProgressBar stars5progress;
  @BindView(R.id.ratingBar2)
  SimpleRatingBar ratingBar;

  /**
   * Optional. When it is set, it receives the average rating as a Float each time a non-null
   * summary is drawn.
   */
  ObjectCallBack callBack;
  boolean myShop;
  int shopId;
  /**
   * Replaced by the fresh fetch after a rating is posted. It is read only by updateView.
   */
  ShopRatingResponse shopRatingResponse;

  /**
   * The shop id and owner flag are also kept in the arguments; the rest is kept in plain fields.
   * ratings may be null, and then the bars stay empty until a fetch fills them.
   */
  public static RatingFragment newInstance(int id, ShopRatingResponse ratings, boolean myShop, ObjectCallBack objectCallBack) {
    RatingFragment ratingFragment = new RatingFragment();
    Bundle args = new Bundle();
    args.putInt("shopId", id);
    args.putBoolean("myShop", myShop);
    ratingFragment.setArguments(args);
    ratingFragment.shopRatingResponse = ratings;
    ratingFragment.shopId = id;
    ratingFragment.myShop = myShop;
    ratingFragment.callBack = objectCallBack;
    return ratingFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_rating, container, false);
    ButterKnife.bind(this, view);
    // Values from the arguments win over the fields. Each field is used as the default, so a
    // missing key leaves the field's value as it is.
    Bundle args = getArguments();
    if (args != null) {
      shopId = args.getInt("shopId", shopId);
      myShop = args.getBoolean("myShop", myShop);
    }

    // Owners cannot rate their own shop, so for them the tappable bar area is removed from the
    // layout instead of getting a click listener.
    if (!myShop)
      ratingBarToClick.setOnClickListener(v -> showRatingDialog());
    else
      ratingBarToClick.setVisibility(View.GONE);
    updateView();
    return view;
  }

  /**
   * Does nothing while the summary is null. intValue drops the fraction, so a five-star percentage
   * of 62.7 sets the bar to 62 and shows "62%". The average keeps its fraction through floatValue.
   */
  private void updateView() {
    if (shopRatingResponse != null) {
      ratingBar.setRating(shopRatingResponse.getAvgRate().floatValue());
      // The callback fires before the bars are filled, on every redraw, including the one in
      // onCreateView.
      if (callBack != null) {
        callBack.onSuccess(shopRatingResponse.getAvgRate().floatValue());
      }
      stars5progress.setProgress(shopRatingResponse.getFiveStarPercent().intValue());
      stars4progress.setProgress(shopRatingResponse.getFourStarPercent().intValue());
      stars3progress.setProgress(shopRatingResponse.getThreeStarPercent().intValue());
      stars2progress.setProgress(shopRatingResponse.getTwoStarPercent().intValue());
      star1progress.setProgress(shopRatingResponse.getOneStarPercent().intValue());
      stars5Text.setText(shopRatingResponse.getFiveStarPercent().intValue() + "%");
      stars4Text.setText(shopRatingResponse.getFourStarPercent().intValue() + "%");
      stars3Text.setText(shopRatingResponse.getThreeStarPercent().intValue() + "%");
      stars2Text.setText(shopRatingResponse.getTwoStarPercent().intValue() + "%");
      star1Text.setText(shopRatingResponse.getOneStarPercent().intValue() + "%");
    }
  }

  private void showRatingDialog() {
    CustomRatingDialog customRatingDialog = new CustomRatingDialog(getActivity());
    // With cancel turned off, a back press or a tap outside does not close the dialog, so only the
    // OK and cancel actions dismiss it.
    customRatingDialog.setCancelable(false);
    customRatingDialog.setCustomSettingsDialogInterface(new CustomRatingDialog.CustomRatingDialogInterface() {
      @Override
      public void applyOkAction() {
        String review = customRatingDialog.getReview();
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        int rating = (int) customRatingDialog.getRating();
        // The re-fetch starts only after the post succeeds, so the redrawn summary includes the
        // new rating.
        presenter.addShopRating(rating, shopId, review, new VolleyCallBack() {
          @Override
          public void onSuccess() {
            presenter.getShopRatings(shopId, null, true, new ObjectCallBack() {
              @Override
              public void onSuccess(Object responseObject) {
                shopRatingResponse = (ShopRatingResponse) responseObject;
                updateView();
              }
            });
          }
        });
        // Dismisses at once, without waiting for the request. The later redraw comes from the
        // callback alone.
        customRatingDialog.dismiss();
      }

      @Override
      public void applyCancelAction() {
        customRatingDialog.dismiss();
      }

    });
    customRatingDialog.show();
  }
}
