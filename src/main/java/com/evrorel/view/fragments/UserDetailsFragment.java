/*
 * Shows one user's profile: a header with their details and a paged list of their posts.
 * onCreateView binds the views, wires the clicks and sends two presenter requests. The answers
 * come back later as bus events in onEvent, which runs on the UI thread and either fills the
 * header through bindUserData or builds or extends the posts adapter. The userBasicInfo field is
 * set only by the GetOtherUserInfoOk event, and the click handler, the share intent and the
 * online-status updates all read it. The follow state is stored in that object as "Y" or "N" and
 * is changed only in presenter success callbacks.
 */
package com.evrorel.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.UserBasicInfoResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.PostsAdapter;
import com.evrorel.view.components.ItemDecoration;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that a single onClick, switching on the view id, handles back,
 * share, URL tap, copy, report and follow.
 */
public class UserDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView assigns these fields directly through
     * UserDetailsFragment_ViewBinding, so they must stay non-private, and they are null before
     * bind and after unbind.
     */
    @BindView(R.id.user_details_back_image) FontTextView backImage;
    @BindView(R.id.user_details_user_image) CircleImageView userImage;
    @BindView(R.id.user_details_user_ads_list) RecyclerView adsList;
    @BindView(R.id.user_details_user_name) TextView userNameText;
    @BindView(R.id.user_details_user_url) TextView userUrlText;
    @BindView(R.id.user_detail_online_status) CircleImageView onlineStts;
    @BindView(R.id.user_detail_verified_email) FontTextView emailVerifiedImage;
    @BindView(R.id.user_detail_verified_phone) FontTextView phoneVerifiedImage;
    @BindView(R.id.user_detail_verified_facebook) FontTextView facebookVerifiedImage;
    @BindView(R.id.user_detail_verified_google) FontTextView googleVerifiedImage;
    @BindView(R.id.user_detail_member_since_text) TextView memberSinceText;
    @BindView(R.id.user_detail_response_text_val) TextView responseText;
    @BindView(R.id.user_detail_response_text) TextView responseT;
    @BindView(R.id.user_detail_verified_layout) LinearLayout verifiedLayout;
    @BindView(R.id.user_detail_other_data_layout) RelativeLayout userDataLayout;
    @BindView(R.id.user_details_main_user_name) TextView userNameTxt;
    @BindView(R.id.user_details_main_data_layout) CoordinatorLayout userMainDataLayout;
    @BindView(R.id.user_detail_url_image) TextView userUrlImage;
    @BindView(R.id.user_detail_response_image) FontTextView responseImage;
    @BindView(R.id.user_detail_member_image) TextView memberSinceImage;
    @BindView(R.id.user_detail_follow_image) FontTextView followImage;
    @BindView(R.id.user_detail_follow_text) TextView followText;
    @BindView(R.id.user_detail_follow_layout) LinearLayout followLayout;
    @BindView(R.id.user_detail_share) FontTextView shareImage;
    @BindView(R.id.user_detail_report) FontTextView reportLayout;
    @BindView(R.id.user_details_url_copy) FontTextView copyUrl;

    /**
     * Number of the posts page last requested; reset to 1 for each new view and set to the current
     * pagination page plus one when more posts are loaded.
     */
    int page = 1;
    PostsAdapter userPostsAdapter;
    /**
     * Latest pagination from ListUserPostsOk; onLoading compares its page number with the total
     * page count to decide whether another page exists.
     */
    PaginationResponse pagination;
    /**
     * Null until the GetOtherUserInfoOk event arrives; the follow state is also updated here
     * locally after follow or unfollow succeeds.
     */
    UserBasicInfoResponse userBasicInfo;
    /**
     * Cached by bindUserData for the share text and the unfollow confirmation dialog.
     */
    String userName;
    String imageUrl;
    int userId;

    /**
     * The id is kept in this field and in the fragment arguments. Every request this screen sends,
     * including report, follow and unfollow, uses it.
     */
    public static UserDetailsFragment newInstance(int userId) {
        UserDetailsFragment instance = new UserDetailsFragment();
        instance.userId = userId;
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_details, container, false);
        if (getArguments() != null) {
            // The argument takes priority over the field, because a fragment that the system
            // recreates keeps its arguments but not its fields; the field value is used only as
            // the default.
            userId = getArguments().getInt("userId", userId);
        }
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this, view);

        backImage.setOnClickListener(this::onClick);
        shareImage.setOnClickListener(this::onClick);
        userUrlText.setOnClickListener(this::onClick);
        reportLayout.setOnClickListener(this::onClick);
        copyUrl.setOnClickListener(this::onClick);

        // Tooltips go only on the icon-only controls: back, share and report.
        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        TooltipCompat.setTooltipText(shareImage, getString(R.string.share));
        TooltipCompat.setTooltipText(reportLayout, getString(R.string.report));

        // Vertical list with half-grid spacing between post items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adsList.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        adsList.addItemDecoration(new ItemDecoration(spacing));

        // Both requests are sent before any data view is filled. The list adapter and the header
        // are built later in onEvent, when the responses come back, for each new view from page 1.
        userPostsAdapter = null;
        page = 1;
        presenter.listUserPosts(page, userId);
        presenter.getUserBasicInfo(false, userId, true);

        // Hidden until bindUserData shows it, so no empty header appears while the profile request
        // is still running.
        userMainDataLayout.setVisibility(View.GONE);

        followLayout.setOnClickListener(this::onClick);

        return view;
    }

    /**
     * Fills the header from userBasicInfo. Each optional field either gets text or has its views
     * set to GONE. The email and phone badges are only ever hidden here, while the social badges
     * are set either way.
     */
    private void bindUserData() {
        userMainDataLayout.setVisibility(View.VISIBLE);
        // "y" in any letter case means already following; null or any other value shows the Follow
        // state with a plus icon.
        if (userBasicInfo.getIsFollowing() != null && userBasicInfo.getIsFollowing().equalsIgnoreCase("y")) {
            followText.setText(R.string.following);
            followImage.setText(R.string.fa_check_solid);
        } else {
            followText.setText(R.string.follow);
            followImage.setText(R.string.fa_plus_solid);
        }
        if (userBasicInfo != null) {
            userName = userBasicInfo.getUserName();
            userNameText.setText(userName);
            userNameTxt.setText(userName);

            imageUrl = userBasicInfo.getImageUrl();
            // A URL containing "http" is loaded as it is; any other non-empty value is treated as
            // a path and appended to a fixed storage host, so "/a.jpg" becomes host + "/a.jpg". A
            // null or empty URL skips Glide and leaves the view as it is.
            if (imageUrl != null && imageUrl.length() > 0) {
                if (imageUrl.contains("http")) {
                    Glide.with(getContext()).load(imageUrl)
                            .placeholder(R.drawable.placeholder_user).into(userImage);
                } else {
                    Glide.with(getContext()).load("https://s3-sa-east-1.amazonaws.com/evrorel.com" + imageUrl)
                            .placeholder(R.drawable.placeholder_user).into(userImage);
                }
            }
            // Turned true by any badge that stays visible; if none does, the whole verified row is
            // hidden. Email and phone count as verified for any non-null value other than "N".
            boolean showVerified = false;
            if (userBasicInfo.getIsEmailVerified() != null && !userBasicInfo.getIsEmailVerified().equalsIgnoreCase("N")) {
                showVerified = true;
            } else {
                emailVerifiedImage.setVisibility(View.GONE);
            }

            if (userBasicInfo.getIsMobileVerified() != null && !userBasicInfo.getIsMobileVerified().equalsIgnoreCase("N")) {
                showVerified = true;
            } else {
                phoneVerifiedImage.setVisibility(View.GONE);
            }

            // A single account-type string selects the badge, so at most one of "f" and "g" can
            // match.
            if (userBasicInfo.getSocialAccountType() != null && userBasicInfo.getSocialAccountType().equalsIgnoreCase("f")) {
                facebookVerifiedImage.setVisibility(View.VISIBLE);
                showVerified = true;
            } else {
                facebookVerifiedImage.setVisibility(View.GONE);
            }

            if (userBasicInfo.getSocialAccountType() != null && userBasicInfo.getSocialAccountType().equalsIgnoreCase("g")) {
                googleVerifiedImage.setVisibility(View.VISIBLE);
                showVerified = true;
            } else {
                googleVerifiedImage.setVisibility(View.GONE);
            }

            if (!showVerified) {
                verifiedLayout.setVisibility(View.GONE);
            }

            // Same green and gray colors as the OnlineStatusChanged handler in onEvent, so the
            // initial value and live updates look alike.
            if (userBasicInfo.getIsOnline() == 1) {
                onlineStts.setImageResource(R.color.green);
            } else {
                onlineStts.setImageResource(R.color.gray_divider);
            }
            // The raw registration string is shown after the label without any date formatting.
            if (userBasicInfo.getRegistrationDatetime() != null && userBasicInfo.getRegistrationDatetime().length() > 0) {
                memberSinceText.setText(getString(R.string.member_since) + " " + userBasicInfo.getRegistrationDatetime());
            } else {
                memberSinceImage.setVisibility(View.GONE);
                memberSinceText.setVisibility(View.GONE);
            }

            if (userBasicInfo.getResponseTime() != null && userBasicInfo.getResponseTime().length() > 0) {
                responseText.setText(" " + userBasicInfo.getResponseTime());
            } else {
                responseText.setVisibility(View.GONE);
                responseImage.setVisibility(View.GONE);
                responseT.setVisibility(View.GONE);
            }

            // Without a user URL, the copy button is hidden together with the URL row, so nothing
            // empty can be copied.
            if (userBasicInfo.getUserUrl() != null && userBasicInfo.getUserUrl().length() > 0) {
                userUrlText.setText(getUserUrl(userBasicInfo.getCountryCode(), userBasicInfo.getId(), userBasicInfo.getUserUrl()));
            } else {
                userUrlText.setVisibility(View.GONE);
                userUrlImage.setVisibility(View.GONE);
                copyUrl.setVisibility(View.GONE);
            }

            userDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent;
        // Cases correspond to the view ids that have listeners set in onCreateView.
        switch (v.getId()) {
            case R.id.user_details_back_image:
                onBackButtonPressed();
                break;

            // Tapping the URL text does the same as the share icon: it opens the share chooser.
            case R.id.user_details_user_url:
            case R.id.user_detail_share:
                shareIntent = createShareIntent();
                startActivity(shareIntent);
                break;
            case R.id.user_details_url_copy:
                // Copies the URL text exactly as it is displayed, not a rebuilt URL.
                Utils.copy((BaseActivity) getActivity(), userUrlText.getText(), true);
                break;
            case R.id.user_detail_report:
                // The matching ListReportUserReasonsOk event in onEvent later opens the report
                // dialog for the type id and reasons it carries.
                report("USER", userId);
                break;
            case R.id.user_detail_follow_layout:
                // Unfollow asks for confirmation first, while follow is sent at once. Text, icon
                // and local flag change only in the success callbacks, and updating the flag makes
                // the next tap take the other branch without refetching the profile.
                if (userBasicInfo.getIsFollowing() != null && userBasicInfo.getIsFollowing().equalsIgnoreCase("y")) {
                    Utils.showConfirmUnFollowDialog(getContext(), userName, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            presenter.unFollowAction(userId, new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    followText.setText(R.string.follow);
                                    followImage.setText(R.string.fa_plus_solid);
                                    userBasicInfo.setIsFollowing("N");
                                }
                            });
                        }
                    });
                } else {
                    presenter.followAction(userId, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            followText.setText(R.string.following);
                            followImage.setText(R.string.fa_check_solid);
                            userBasicInfo.setIsFollowing("Y");
                        }
                    });
                }
                break;

        }
    }

    /**
     * Message is the localized share string with the user name, then a newline and the profile URL
     * built the same way as in the header; it is wrapped in a chooser titled with the share
     * string.
     */
    private Intent createShareIntent() {

        String text = getString(R.string.share_user_details, userName) +
                "\n" + getUserUrl(userBasicInfo.getCountryCode(), userBasicInfo.getId(), userBasicInfo.getUserUrl());
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(sharingIntent, getString(R.string.share));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(final Event busEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (busEvent.event) {
                    case ListUserPostsOk:

                        // The event data is a two-element list: the posts at index 0 and the
                        // pagination at index 1.
                        ArrayList<ListPostsResponse> posts = (ArrayList) ((List) busEvent.data).get(0);
                        pagination = (PaginationResponse) ((List) busEvent.data).get(1);

                        if (posts != null) {
                            // The first page creates the adapter and attaches it to the list;
                            // later pages go through loadMoreDataLoaded so the posts already shown
                            // stay in place.
                            if (userPostsAdapter == null) {
                                userPostsAdapter = new PostsAdapter(getActivity(), adsList, bus, posts, pagination, 6, presenter, null);
                                userPostsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Loads more only with network access, known pagination,
                                        // and a current page that is not the last. For example,
                                        // page 2 of 5 requests page 3, and page 5 of 5 requests
                                        // nothing. intValue makes this compare numbers rather than
                                        // Integer references.
                                        if (pagination != null && Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                                            if (userPostsAdapter != null)
                                                userPostsAdapter.showLoadingView();
                                            page = pagination.getPageNumber() + 1;
                                            presenter.listUserPosts(page, userId);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<ListPostsResponse> loadedModel) {

                                    }
                                });
                                adsList.setAdapter(userPostsAdapter);
                                userPostsAdapter.notifyDataSetChanged();
                            } else {
                                userPostsAdapter.loadMoreDataLoaded(posts, pagination);
                                userPostsAdapter.notifyDataSetChanged();
                            }
                        }

                        break;

                    case OnlineStatusChanged:
                        try {
                            // Data carries the user id and contextData the online flag. Only an
                            // update for the shown user changes the dot, and any failure here,
                            // such as a cast error or an update arriving before the profile, is
                            // logged and ignored.
                            int userId = (int) busEvent.data;
                            boolean isOnline = (boolean) busEvent.contextData;
                            if (userBasicInfo.getId() == userId) {
                                if (isOnline) {
                                    onlineStts.setImageResource(R.color.green);
                                } else {
                                    onlineStts.setImageResource(R.color.gray_divider);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged user details", e);
                        }
                        break;

                    case GetOtherUserInfoOk:
                        try {
                            // Stores the profile before binding so that later clicks and status
                            // updates can read it.
                            userBasicInfo = (UserBasicInfoResponse) busEvent.data;
                            bindUserData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case PostsAddToFavOk:
                        // Favourite results that arrive before the adapter exists are dropped.
                        int favStatus = (int) busEvent.data;
                        if (userPostsAdapter != null)
                            userPostsAdapter.setFavOk(favStatus);
                        break;

                    case ListReportUserReasonsOk:
                        // Data is the report type id and contextData the list of reasons shown in
                        // the dialog.
                        int typeId = (int) busEvent.data;
                        List reasonsResponse = (List) busEvent.contextData;
                        showReportDialog(reasonsResponse, typeId, "USER");
                        break;

                }
            }
        });
    }
}
