/*
 * Shows the full detail screen of one post: an image pager with a counter, price, a collapsible
 * description, custom fields, an owner card, similar ads and comments, plus favourite, share,
 * call, chat, follow, boost and report actions. The post arrives as JSON in the fragment
 * arguments. onCreate restores it, and onCreateView binds it through bindPostDetails and then asks
 * the presenter for similar ads and comments and to record a view. Results come back as Otto bus
 * events, and onEvent applies them on the UI thread to the adapters, the comment count, the
 * favourite icon and the online dot. Every clickable view is dispatched through one onClick that
 * shares a click-interval timestamp, and postDetails, ownerUser and ownerShop carry state between
 * binding, clicks and events.
 */
package com.evrorel.view.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.ImagesResponse;
import com.evrorel.presenter.client.model.InlineResponse2007Body;
import com.evrorel.presenter.client.model.OwnerShopResponse;
import com.evrorel.presenter.client.model.OwnerUserResponse;
import com.evrorel.presenter.client.model.PostCommentsResponse;
import com.evrorel.presenter.client.model.PostFieldsResponse;
import com.evrorel.presenter.client.model.PostPackageSubscriptions;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PostResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldsResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.CommentsAdapter;
import com.evrorel.view.adapter.PostFieldsListAdapter;
import com.evrorel.view.adapter.SimilarAdsAdapter;
import com.evrorel.view.adapter.SlidingImageAdapter;
import com.evrorel.view.components.ExpandableHeightListView;
import com.evrorel.view.components.FontTextAwesome;
import com.evrorel.view.components.GridSpacingItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implementing View.OnClickListener lets each view register this::onClick, so every tap on the
 * screen is routed through one switch keyed on the view id.
 */
public class PostDetailsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * SystemClock.elapsedRealtime value of the last accepted view click. It is shared by every
     * button in onClick, so an accepted tap on any one of them blocks taps on all the others for
     * Constants.CLICK_INTERVAL.
     */
    private long mLastClickTime = 0;
    /**
     * A separate stamp for the confirm button of the remove-from-favourite dialog, so that
     * debounce runs independently of the view-click stamp above.
     */
    private long mLastDialogClickTime = 0;

    /**
     * ButterKnife injects the fields below in onCreateView. They are null before ButterKnife.bind
     * runs, so nothing that touches them may run earlier.
     */
    @BindView(R.id.post_details_back_image)
    AppCompatTextView backImage;
    @BindView(R.id.post_details_images_view_pager)
    ViewPager imagesViewPager;
    @BindView(R.id.post_details_add_fav)
    FontTextAwesome addToFavImg;
    @BindView(R.id.post_details_share)
    AppCompatTextView shareImg;
    @BindView(R.id.post_details_menu)
    AppCompatTextView menuLayout;
    @BindView(R.id.post_details_images_num)
    TextView imagesCounter;
    @BindView(R.id.post_details_price_txt)
    TextView postPriceText;
    @BindView(R.id.post_details_description_txt)
    TextView descriptionText;
    @BindView(R.id.post_details_post_title)
    TextView postTitleText;
    @BindView(R.id.post_details_date)
    TextView dateText;
    @BindView(R.id.post_details_fields_list)
    ExpandableHeightListView fieldsList;
    @BindView(R.id.post_details_view_more_ads_layout)
    LinearLayout viewMoreLayout;
    @BindView(R.id.post_details_view_less_ads_layout)
    LinearLayout viewLessLayout;
    @BindView(R.id.post_details_similar_ads_view)
    RecyclerView similarAdsRecyclerView;
    @BindView(R.id.post_details_similar_ads_layout)
    LinearLayout similarAdsLayout;
    @BindView(R.id.post_details_user_verified_list)
    LinearLayout verifiedListLayout;
    @BindView(R.id.post_details_user_verified_layout)
    LinearLayout verifiedLayout;
    @BindView(R.id.post_details_user_name)
    TextView userNameText;
    @BindView(R.id.post_details_user_response)
    TextView responseTimeText;
    @BindView(R.id.post_details_user_member_date)
    TextView membershipDate;
    @BindView(R.id.post_details_user_image)
    ImageView ownerImageView;
    @BindView(R.id.post_detail_mempership_image)
    ImageView postType1;
    @BindView(R.id.post_detail_mempership_image2)
    ImageView postType2;
    @BindView(R.id.post_detail_shop_image)
    ImageView shopImage;
    @BindView(R.id.post_details_call_layout)
    LinearLayout callLayout;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.post_details_chat_layout)
    LinearLayout chatLayout;
    @BindView(R.id.post_details_comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.post_details_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.post_details_comment_edittext)
    EditText commentEditText;
    @BindView(R.id.post_details_comment_send_txt)
    TextView sendComment;
    @BindView(R.id.post_details_comments_list)
    RecyclerView commentsRecyclerView;
    @BindView(R.id.post_details_view_more_comments_layout)
    LinearLayout viewMoreComments;
    @BindView(R.id.post_details_view_less_comments_layout)
    LinearLayout viewLessComments;
    @BindView(R.id.post_details_call_user_layout)
    LinearLayout callUserLayout;
    @BindView(R.id.post_details_follow_layout)
    LinearLayout followLayout;
    @BindView(R.id.post_detail_follow_image)
    FontTextView followImage;
    @BindView(R.id.post_detail_follow_text)
    TextView followText;
    @BindView(R.id.user_details_layout)
    RelativeLayout userDetailsLayout;
    @BindView(R.id.post_details_boost_layout)
    LinearLayout addMoreViewsLayout;
    @BindView(R.id.description_divider)
    View divider;
    @BindView(R.id.post_detail_user_online_status)
    CircleImageView userOnlineStts;
    @BindView(R.id.post_details_comments_count)
    TextView commentsCountText;
    @BindView(R.id.post_detail_price_layout)
    LinearLayout priceLayout;

    /**
     * Read from the arguments; it keys every presenter request made here: similar ads, comments,
     * viewed, favourite, follow-free actions, report and refresh.
     */
    int postId;
    /**
     * Deserialized in onCreate and replaced wholesale on PostDetailsOk. Its post's favourite flag
     * is changed in place by the favourite events, so onClick always branches on the latest known
     * state.
     */
    InlineResponse2007Body postDetails;
    /**
     * Index of the pager page currently shown. It is set on page selection and again when
     * onActivityResult returns an index.
     */
    int currentPosition;
    /**
     * Denominator of the "n/total" image counter. It is 0 when the image list is null or empty,
     * which switches the counter to the no-images text.
     */
    int totalImages;
    SimilarAdsAdapter similarAdsAdapter;
    SlidingImageAdapter slidingImageAdapter;
    CommentsAdapter commentsAdapter;
    LinearLayoutManager verLayoutManager;
    /**
     * bindPostDetails sets at most one of these two. The shop is used when it exists with an id;
     * otherwise the owner user from the response is used, and that may itself be null.
     */
    OwnerUserResponse ownerUser;
    OwnerShopResponse ownerShop;
    /**
     * Holds the full description plus the toggle state. The toggle in onClick rebuilds the shown
     * text from this field rather than reading it back from the view.
     */
    String description;
    boolean expanded;
    /**
     * Localized labels appended after the description before HTML parsing. They are read once in
     * onCreateView, before bindPostDetails needs them.
     */
    String showMore;
    String showLess;
    /**
     * Cut-off for the collapsed description. Only descriptions longer than this get the more/less
     * toggle.
     */
    int maxChars = 175;
    boolean haveMore;
    /**
     * Entry mode taken from the arguments. -2 opens the boost screen right after binding. 0
     * focuses the comment box once comments load. A positive value is handed to
     * commentsAdapter.setCommentPosition.
     */
    int openedForComment;

    /**
     * Packs the id, the entry mode and the post serialized to JSON into the arguments, so the
     * details survive fragment recreation. onCreate reads back exactly these three keys.
     */
    public static PostDetailsFragment newInstance(int postId, InlineResponse2007Body jobDetails, int openedForComment) {
        PostDetailsFragment fragment = new PostDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("detailsPostId", postId);
        args.putInt("detailsOpenedForComment", openedForComment);
        args.putString("detailsPostDetails", JsonUtil.serialize(jobDetails));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Makes the window resize for the soft keyboard, so the layout, including the comment box,
        // shrinks above the keyboard instead of being covered by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Arguments take precedence over the saved-state bundle, which is used only when no
        // arguments were set.
        Bundle arguments = getArguments();
        if (arguments != null) {
            bundle = arguments;
        }

        if (bundle != null) {
            postId = bundle.getInt("detailsPostId");
            openedForComment = bundle.getInt("detailsOpenedForComment");

            // A null or empty string leaves postDetails null, and onCreateView treats that as a
            // post that does not exist.
            String str = bundle.getString("detailsPostDetails");
            if (str != null && str.length() > 0)
                postDetails = (InlineResponse2007Body) JsonUtil.deserializeToObject(str, InlineResponse2007Body.class);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_post_details, container, false);
        // Must run before any bound view is used below; every field annotated with BindView is
        // null until then.
        ButterKnife.bind(this, rootView);


        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        TooltipCompat.setTooltipText(addToFavImg, getString(R.string.add_to_favourite));
        TooltipCompat.setTooltipText(shareImg, getString(R.string.share_post));
        TooltipCompat.setTooltipText(callLayout, getString(R.string.call_owner));
        TooltipCompat.setTooltipText(chatLayout, getString(R.string.start_chat_with_owner));
        TooltipCompat.setTooltipText(commentLayout, getString(R.string.add_comment_to_post));
        TooltipCompat.setTooltipText(menuLayout, getString(R.string.more_options));


        // Loads the banner with a default request that has no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Read before bindPostDetails because the collapsed description appends showMore straight
        // away.
        showMore = getString(R.string.more_l);
        showLess = getString(R.string.less_l);

        backImage.setOnClickListener(this::onClick);
        menuLayout.setOnClickListener(this::onClick);

        // Without details the screen reports the missing post and goes back. The setup below still
        // runs with the postId from the arguments.
        if(postDetails != null) {
            bindPostDetails();
        }
        else {
            Utils.showError((BaseActivity)getActivity() , getString(R.string.post_not_exist));
            onBackButtonPressed();
        }


        // Retains this fragment instance, and with it all the fields above, across configuration
        // changes such as rotation.
        setRetainInstance(true);

        // Similar ads are laid out in a 3-column grid. Nested scrolling is off so the outer
        // NestedScrollView scrolls the whole page, and the spacing decoration is given the same
        // column count of 3.
        similarAdsRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        similarAdsRecyclerView.setLayoutManager(layoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.similar_grid_spacing);
        similarAdsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
        // The result arrives as ListSimilarAdsOk, and only that handler creates similarAdsAdapter.
        // The view-more and view-less handlers call that adapter, and viewMoreLayout is made
        // visible only by that event.
        presenter.listSimilarAds(postId);
        viewMoreLayout.setOnClickListener(this::onClick);
        viewLessLayout.setOnClickListener(this::onClick);

        addToFavImg.setOnClickListener(this::onClick);
        shareImg.setOnClickListener(this::onClick);
        commentLayout.setOnClickListener(this::onClick);
        sendComment.setOnClickListener(this::onClick);
        userDetailsLayout.setOnClickListener(this::onClick);

        // The comments adapter starts empty and is filled by ListPostCommentsOk. It is given the
        // scroll view, the more/less layouts and this fragment so it can drive those views itself.
        commentsAdapter = new CommentsAdapter(commentsRecyclerView ,nestedScrollView, getContext() , new ArrayList<>() , viewMoreComments, viewLessComments , this);
        commentsRecyclerView.setAdapter(commentsAdapter);

        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {

            }
        });

        // Vertical, non-reversed list for the comments, set after the adapter and before the
        // request is made.
        verLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        commentsRecyclerView.setLayoutManager(verLayoutManager);
        // Comments come back as ListPostCommentsOk, and that handler also applies the
        // openedForComment entry mode, because focusing or positioning needs the list to be
        // loaded.
        presenter.listComments(postId);

        // Records this post as viewed by the current user through the presenter.
        presenter.addToViewed(postId);


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Copies postDetails into every view, and onCreateView calls it once. It needs getPost(), its
     * description and its favourite flag to be non-null, because all three are dereferenced
     * directly.
     */
    private void bindPostDetails(){

        PostResponse post = postDetails.getPost();

        List<ImagesResponse> images = postDetails.getImages();

        // A null image list is treated like an empty one.
        if(images != null){
            totalImages = images.size();
        }
        else{
            totalImages = 0;
        }

        if(totalImages == 0 ){
            imagesCounter.setText(R.string.no_images);
        }
        else{
            // The counter starts on the first image, for example "1/4". The page listener keeps it
            // in step, so selecting index 2 of 4 shows "3/4".
            imagesCounter.setText("1/" + totalImages );
            // SlidingImageAdapter takes an ArrayList, so the list from the response is cast to
            // that type; the adapter also receives this fragment.
            slidingImageAdapter = new SlidingImageAdapter(this ,getActivity(), (ArrayList<ImagesResponse>) images , false);
            imagesViewPager.setAdapter(slidingImageAdapter);
            imagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Stored so the page can be restored, and shown 1-based in the counter.
                    currentPosition = position;
                    imagesCounter.setText(( position + 1) + "/" + totalImages );
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }



        // The price text is the value from Utils.bigDecimalData, a space, the currency code (empty
        // when it is null) and a trailing space. Without a price the row becomes INVISIBLE and
        // keeps its space in the layout.
        if(post.getPrice() != null) {
            postPriceText.setText(Utils.bigDecimalData(post.getPrice()) + " "  + (post.getCurrencyCode() == null? "": post.getCurrencyCode()) + " ");
            priceLayout.setVisibility(View.VISIBLE);
        }
        else{
            priceLayout.setVisibility(View.INVISIBLE);
        }

        // The description must be non-null, because its length is read on the next step without a
        // check.
        description = post.getDescription();

        // A 200-character description shows its first 175 characters, then "... " and the more
        // label, parsed as HTML. The click listener is
        // attached only in this branch, so the toggle in onClick never runs substring(0, maxChars)
        // on a shorter text.
        if (description.length() > maxChars) {
            expanded = false;
            String el = description.substring(0, maxChars) + "... " + showMore;
            descriptionText.setText(Html.fromHtml(el));
            descriptionText.setOnClickListener(this::onClick);
        } else {
            // Short text is set as plain text, without HTML parsing and without a click listener,
            // so the toggle never sees it.
            descriptionText.setText(description);
        }

        postTitleText.setText(post.getTitle());


        // If Utils.customDateFormat throws, the stack trace is printed and the date view keeps its
        // layout text.
        try{
            dateText.setText(Utils.customDateFormat(post.getPostDateTime()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Stops the fields list from registering as a scroll container inside the scrolling page.
        fieldsList.setScrollContainer(false);

        List<PostFieldsResponse> fieldsResponses = postDetails.getPostFields();

        PostFieldsResponse postFieldsResponse1 = new PostFieldsResponse();
        SubCategoryFieldsResponse subCategoryFieldsResponse1 = new SubCategoryFieldsResponse();
        subCategoryFieldsResponse1.setFieldName("City");
        postFieldsResponse1.setSubcategoryField(subCategoryFieldsResponse1);
        postFieldsResponse1.setFieldValue(post.getCityName());

        PostFieldsResponse postFieldsResponse2 = new PostFieldsResponse();
        SubCategoryFieldsResponse subCategoryFieldsResponse2 = new SubCategoryFieldsResponse();
        subCategoryFieldsResponse2.setFieldName("Country");
        postFieldsResponse2.setSubcategoryField(subCategoryFieldsResponse2);
        postFieldsResponse2.setFieldValue(post.getCountryName());

        PostFieldsResponse postFieldsResponse3 = new PostFieldsResponse();
        SubCategoryFieldsResponse subCategoryFieldsResponse3 = new SubCategoryFieldsResponse();
        subCategoryFieldsResponse3.setFieldName("Location");
        postFieldsResponse3.setSubcategoryField(subCategoryFieldsResponse3);
        postFieldsResponse3.setFieldValue(post.getUserLocation());

        fieldsList.setExpanded(true);

        // With no post fields the list gets no adapter, and the divider next to the description is
        // hidden.
        if(fieldsResponses != null && fieldsResponses.size() > 0){
            fieldsList.setAdapter(new PostFieldsListAdapter(fieldsResponses, getContext()));
        }
        else {
            divider.setVisibility(View.GONE);
        }



        // A shop counts as the owner only when it has an id. Otherwise the response's owner user
        // is used and ownerShop stays null.
        if (postDetails.getOwnerShop() != null && postDetails.getOwnerShop().getId() != null ) {
            ownerShop =  postDetails.getOwnerShop();
            shopImage.setVisibility(View.VISIBLE);
        }
        else{
            shopImage.setVisibility(View.GONE);
            ownerUser = postDetails.getOwnerUser();
        }

        // Entry mode -2 opens the boost screen immediately. Resetting it to -1 stops the comment
        // logic in onEvent from acting on it, because that logic only acts on 0 or positive
        // values.
        if(openedForComment == -2 ) {
            openBooseAd();
            openedForComment = -1;
        }

        // At most the first two subscriptions get a badge, in postType1 and postType2; any further
        // entries are not shown.
        List<PostPackageSubscriptions> postTypes = postDetails.getPost().getPostPackageSubscriptions();

        if(postTypes != null && postTypes.size() >  0){
            if(postTypes.size() == 1){
                setSubscriptionImage(postType1, postTypes.get(0));
            }
            else{
                setSubscriptionImage(postType1, postTypes.get(0));
                setSubscriptionImage(postType2, postTypes.get(1));
            }
        }



        // The whole owner card, along with the contact and follow wiring, is set up only when a
        // shop or user owner exists.
        if(ownerUser != null || ownerShop != null){

            // A thumbnail wins over the full image: the shop's logo thumbnail, else its logo, or
            // the user's thumbnail, else their image.
            String imageUrl = null;
            if(ownerShop != null) {
                if (ownerShop.getLogoThumpImageUrl() == null) {
                    imageUrl = ownerShop.getLogoImageUrl();
                } else {
                    imageUrl = ownerShop.getLogoThumpImageUrl();

                }
            } else {
                if (ownerUser.getThumpImageUrl() == null) {
                    imageUrl = ownerUser.getImageUrl();
                } else {
                    imageUrl = ownerUser.getThumpImageUrl();
                }
            }
            if (imageUrl != null && imageUrl.length() > 0) {
                // Any value containing "http" is loaded as an absolute URL. Anything else is
                // prefixed with the media host below. In both cases Glide shows the user
                // placeholder until the image loads.
                if(imageUrl.contains("http")) {
                    Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.placeholder_user).into(ownerImageView);
                }
                else{
                    // Relative paths are served from the media storage
                    Glide.with(this).load("https://media.marketplace.example" +imageUrl).placeholder(R.drawable.placeholder_user).into(ownerImageView);
                }
            }

            // Set when any badge is added. If no badge is added, the whole verified row is hidden.
            boolean emailOrPhoneIsVerified = false;

            // Java's && binds tighter than ||, so this reads as "shop verified or user verified".
            // A mobile flag of "Y", in any case, on whichever owner is set adds a blue phone
            // badge.
            if(ownerShop != null && ownerShop.getIsMobileVerified() != null && ownerShop.getIsMobileVerified().equalsIgnoreCase("Y")
                    || ownerUser != null && ownerUser.getIsMobileVerified() != null &&  ownerUser.getIsMobileVerified().equalsIgnoreCase("Y")
                    ){

                // Each badge is inflated without a parent and then appended to verifiedListLayout,
                // so the phone badge comes before the email badge.
                FontTextView fontTextView = (FontTextView) getLayoutInflater().inflate(R.layout.item_verified_awesome, null);
                fontTextView.setText(getResources().getString(R.string.fa_phone_solid));
                fontTextView.setTextColor(getResources().getColor(R.color.filter_blue));

                verifiedListLayout.addView(fontTextView);
                emailOrPhoneIsVerified = true;
            }
            // The same shop-or-user check on the email flag adds a green envelope badge.
            if(ownerShop != null && ownerShop.getIsEmailVerified() != null && ownerShop.getIsEmailVerified().equalsIgnoreCase("Y")
                    || ownerUser != null && ownerUser.getIsEmailVerified() != null && ownerUser.getIsEmailVerified().equalsIgnoreCase("Y")
                    ){

                FontTextView fontTextView = (FontTextView) getLayoutInflater().inflate(R.layout.item_verified_awesome, null);
                fontTextView.setText(getResources().getString(R.string.fa_envelope_solid));
                fontTextView.setTextColor(getResources().getColor(R.color.green));

                verifiedListLayout.addView(fontTextView);
                emailOrPhoneIsVerified = true;
            }
            if(emailOrPhoneIsVerified == false){
                verifiedLayout.setVisibility(View.GONE);
            }

            // ownerUser cannot be null in the else branch, because this block runs only when one
            // of the two owners is set and ownerShop is null here.
            userNameText.setText(ownerShop != null? ownerShop.getShopName() : ownerUser.getPostedUsername());

            // A timestamp in the full date-time pattern is shortened to its date part. A value
            // that does not parse is shown unchanged, because the exception is swallowed before
            // setText.
            String subDate = ownerShop != null? ownerShop.getSubscriptionDate() : ownerUser.getSubscriptionDate();

            if(subDate != null){
                try{
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    subDate = dateFormat.format(formatter.parse(subDate));
                }
                catch (Exception e){
                }
                membershipDate.setText(subDate);
            }


            // Boost is wired for every owner type. openBooseAd then passes PostTypesFragment a
            // flag saying whether the viewer owns the post.
            addMoreViewsLayout.setOnClickListener(this::onClick);

            // The shop's response time is preferred. When neither owner has one, the view keeps
            // its layout text.
            if (ownerShop != null && ownerShop.getResponseTime() != null) {
                responseTimeText.setText(ownerShop.getResponseTime());
            } else if (ownerUser != null && ownerUser.getResponseTime() != null) {
                responseTimeText.setText(ownerUser.getResponseTime());
            }

            // The current user owns this post: contact and follow actions are greyed out
            if(ownerUser != null && ownerUser.getId().intValue() == getCurrentUser().getId().intValue() || getCurrentUser().getShopOwnerId() != null && ownerShop != null && postDetails.getOwnerUser() != null && postDetails.getOwnerUser().getId().intValue() == getCurrentUser().getShopOwnerId().intValue()){
                // This branch sets no call, chat or follow listener, so for the post's own owner
                // those views are greyed and ignore taps.
                callLayout.setBackgroundColor(getResources().getColor(R.color.light_gary));
                chatLayout.setBackgroundColor(getResources().getColor(R.color.light_gary));
                followImage.setTextColor(getResources().getColor(R.color.drawable_gray));
                followText.setTextColor(getResources().getColor(R.color.drawable_gray));
            }
            else{
                // A blocked owner user still gets call and follow listeners, but chat gets none
                // and is shown greyed.
                if(ownerUser != null && ownerUser.getIsBlocked()) {
                    chatLayout.setBackgroundColor(getResources().getColor(R.color.light_gary));
                    callLayout.setOnClickListener(this::onClick);
                    callUserLayout.setOnClickListener(this::onClick);
                    followLayout.setOnClickListener(this::onClick);

                }
                else {
                    chatLayout.setOnClickListener(this::onClick);
                    callLayout.setOnClickListener(this::onClick);
                    callUserLayout.setOnClickListener(this::onClick);
                    followLayout.setOnClickListener(this::onClick);
                }
            }

            // The follow label and icon mirror the isFollowing flag, where "Y" in any case means
            // following. The follow click handler rewrites the same two views after a successful
            // request.
            if(ownerUser != null) {
                if (ownerUser.getIsFollowing().equalsIgnoreCase("Y")) {
                    followText.setText(R.string.following);
                    followImage.setText(R.string.fa_check_solid);
                } else {
                    followText.setText(R.string.follow);
                    followImage.setText(R.string.fa_plus_solid);
                }
            }
            else{
                if (ownerShop.getIsFollowing().equalsIgnoreCase("Y")) {
                    followText.setText(R.string.following);
                    followImage.setText(R.string.fa_check_solid);
                } else {
                    followText.setText(R.string.follow);
                    followImage.setText(R.string.fa_plus_solid);
                }
            }

            // The dot uses the response's owner user even when a shop owns the post: green when
            // isOnline is 1, grey otherwise. OnlineStatusChanged updates the same dot later.
            if(postDetails.getOwnerUser() != null && postDetails.getOwnerUser().getIsOnline() == 1){
                userOnlineStts.setImageResource(R.color.green);
            }
            else{
                userOnlineStts.setImageResource(R.color.gray_divider);
            }


        }
        // The icon is solid for "Y". From then on the PostDetailsAddToFav and
        // PostDetailsRemoveFromFav events keep the icon and the flag in step.
        if(postDetails.getPost().getFavourite().equalsIgnoreCase("Y")) {
            addToFavImg.setSolidIcon(true);
        }
        else {
            addToFavImg.setSolidIcon(false);
        }
    }

    /**
     * Shows the view and picks its background and icon by package id: 1 gives golden, 2 silver, 3
     * repost. Any other id leaves the view visible with whatever images it already had.
     */
    private void setSubscriptionImage(ImageView imageView, PostPackageSubscriptions type){
        imageView.setVisibility(View.VISIBLE);
        switch (type.getId()){
            case 1:
                imageView.setBackgroundResource(R.drawable.post_type_1_bg);
                imageView.setImageResource(R.drawable.post_golden);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.post_type_2_bg);
                imageView.setImageResource(R.drawable.post_silver);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.post_type_3_bg);
                imageView.setImageResource(R.drawable.post_repost);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
            return;
        }
        // The stamp is taken only after the check passes, so the interval counts from the last
        // accepted click, not from the last attempt.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.post_details_back_image:
                onBackButtonPressed();
                break;
            case R.id.post_details_add_fav:
                // "N" adds the post directly. Any other value asks for confirmation before
                // removing. The arguments -1 and 2 are the same ones showConfirmDialog passes for
                // removal.
                if(postDetails.getPost().getFavourite().equalsIgnoreCase("N")) {
                    presenter.addToFavorite(postId, -1, 2);
                }
                else {
                    showConfirmDialog(postId);
                }
                break;
            case R.id.post_details_view_more_ads_layout:
            case R.id.post_details_view_less_ads_layout:
                // Both layouts share one adapter call. similarAdsAdapter exists only once
                // ListSimilarAdsOk has been handled.
                similarAdsAdapter.showMoreLess();
                break;
            case R.id.post_details_boost_layout:
                openBooseAd();
                break;
            case R.id.post_details_share:
                // Opens a system chooser for the plain-text share body built by createShareIntent.
                startActivity(createShareIntent());
                break;
            case R.id.post_details_call_layout:
            case R.id.post_details_call_user_layout:
                callOwner();
                break;
            case R.id.post_details_chat_layout:
                openChatWithOwner();
                break;
            case R.id.post_details_comment_layout:
                // Focuses the box first, so the keyboard opened next types into it.
                commentEditText.requestFocus();
                Utils.showHideKeyboard(getActivity() , true);
                break;
            case R.id.post_details_comment_send_txt:
                // The keyboard is hidden even when the text is blank and nothing is sent. Only
                // trimmed, non-empty text is submitted, and the box is cleared later on
                // SubmitCommentOk, so text stays in the box if the submit never succeeds.
                Utils.showHideKeyboard(getActivity() , false);
                if(commentEditText.getText().toString() != null && commentEditText.getText().toString().trim().length() > 0) {
                    presenter.submitComment(postId, commentEditText.getText().toString().trim());
                }
                break;
            case R.id.post_details_view_more_comments_layout:
                // The boolean tells the adapter which of the two comment controls was tapped: true
                // for more, false for less.
                commentsAdapter.showMoreLess(true);
                break;
            case R.id.post_details_view_less_comments_layout:
                commentsAdapter.showMoreLess(false);
                break;
            case R.id.post_details_description_txt:
                // Expanding shows the full description followed by the less label. Collapsing
                // rebuilds the cut at maxChars followed by "... " and the more label. Both go
                // through Html.fromHtml, so any markup in the labels is rendered.
                if (expanded == false) {
                    expanded = true;
                    String el = description + showLess;
                    descriptionText.setText(Html.fromHtml(el));
                } else {
                    expanded = false;
                    String el = description.substring(0, maxChars) + "... " + showMore;
                    descriptionText.setText(Html.fromHtml(el));
                }
                break;
            case R.id.post_details_menu:
                // The popup is anchored to the menu button. Items one to six map to call, chat,
                // boost, copy link, view owner and report.
                PopupMenu popup = new PopupMenu(getContext(), menuLayout, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, 0);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.post_details_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.one) {
                            callOwner();
                        } else if (item.getItemId() == R.id.two) {
                            openChatWithOwner();
                        } else if (item.getItemId() == R.id.three) {
                            openBooseAd();
                        } else if (item.getItemId() == R.id.four) {
                            // Copies the post's web link, built from its postUrl, through
                            // Utils.copy.
                            Utils.copy((BaseActivity) getActivity(), "https://www.marketplace.example/" + postDetails.getPost().getPostUrl(), true);
                        } else if (item.getItemId() == R.id.five) {
                            viewOwner();
                        } else if (item.getItemId() == R.id.six) {
                            // The "AD" type matches the ListReportAdReasonsOk branch in onEvent,
                            // which shows the report dialog with the returned reasons.
                            report("AD" , postId);
                        }
                        return true;
                    }
                });
                popup.show();
                break;
            case R.id.post_details_follow_layout:
                // A shop is followed and unfollowed by its user id, and unfollowing needs a
                // confirmation first. The flag and the views change only in the success callback,
                // so a failed request leaves them as they were.
                if (ownerShop != null) {
                    if (ownerShop.getIsFollowing().equalsIgnoreCase("Y")) {
                        Utils.showConfirmUnFollowDialog(getContext(), ownerShop.getShopName(), new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                presenter.unFollowShop(ownerShop.getUserId(), new VolleyCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ownerShop.setIsFollowing("N");
                                        followText.setText(R.string.follow);
                                        followImage.setText(R.string.fa_plus_solid);
                                    }
                                });
                            }
                        });
                    } else {
                        presenter.followShop(ownerShop.getUserId(), new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                ownerShop.setIsFollowing("Y");
                                followText.setText(R.string.following);
                                followImage.setText(R.string.fa_check_solid);
                            }
                        });
                    }
                } else {
                    // Following oneself is blocked by comparing ids, so a tap on one's own post
                    // does nothing in this branch.
                    if (ownerUser.getId().intValue() != getCurrentUser().getId().intValue()) {
                        if (ownerUser.getIsFollowing().equalsIgnoreCase("Y")) {
                            Utils.showConfirmUnFollowDialog(getContext(), ownerUser.getPostedUsername(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    presenter.unFollowAction(ownerUser.getId(), new VolleyCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ownerUser.setIsFollowing("N");
                                            followText.setText(R.string.follow);
                                            followImage.setText(R.string.fa_plus_solid);
                                        }
                                    });
                                }
                            });

                        } else {
                            presenter.followAction(ownerUser.getId(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    ownerUser.setIsFollowing("Y");
                                    followText.setText(R.string.following);
                                    followImage.setText(R.string.fa_check_solid);
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.user_details_layout:
                viewOwner();
                break;
        }
    }


    /**
     * Uses the first number found: the shop's mobile, then the owner user's phone, then the post's
     * extra phone (if non-empty). When none exists, nothing happens. The call is requested through
     * an OpenCallUser bus event that carries the number and postId.
     */
    private void callOwner(){
        if(postDetails.getOwnerShop() != null && postDetails.getOwnerShop().getMobile() != null){
            bus.post(Event.Simple(EventType.OpenCallUser, null, postDetails.getOwnerShop().getMobile() , postId));
        }
        else if(postDetails.getOwnerUser() != null && postDetails.getOwnerUser().getPhone()!= null){
            bus.post(Event.Simple(EventType.OpenCallUser, null, postDetails.getOwnerUser().getPhone() , postId));
        }
        else if(postDetails.getPost().getExtraPhoneNumber()!= null && !postDetails.getPost().getExtraPhoneNumber().isEmpty()){
            bus.post(Event.Simple(EventType.OpenCallUser, null, postDetails.getPost().getExtraPhoneNumber() , postId));
        }
    }

    /**
     * Passes the owner user, the shop (null for a user-owned post) and the user's phone.
     * postDetails.getOwnerUser() must be non-null here, because its phone is read.
     */
    private void openChatWithOwner(){
        ((BaseActivity) getActivity()).openChat(postDetails.getOwnerUser(), null, ownerShop, null, null, null, postDetails.getOwnerUser().getPhone());
    }

    /**
     * Opens the post-types screen with the post's subscriptions and an ownership flag. For a
     * user-owned post the flag compares the owner's id with the current user's. For a shop it
     * compares the shop's user id with the current user's shop owner id, using Objects.equals so
     * that nulls compare without throwing.
     */
    private void openBooseAd(){
        ((BaseActivity) getActivity()).addFragment(PostTypesFragment.newInstance(postId ,postDetails.getPost().getPostPackageSubscriptions() ,  ownerShop == null? (ownerUser != null && ownerUser.getId().intValue() == getCurrentUser().getId().intValue() ): Objects.equals(ownerShop.getUserId(), getCurrentUser().getShopOwnerId())));
    }

    /**
     * Opens the shop page when a shop with an id owns the post, else the owner user's profile.
     * When neither has an id, nothing opens.
     */
    private void viewOwner(){
        if(ownerShop != null && ownerShop.getId() != null){
            ((BaseActivity) getActivity()).openShop(ownerShop.getId());
        } else{
            if(ownerUser != null && ownerUser.getId() != null ){
                ((BaseActivity) getActivity()).addFragment(UserDetailsFragment.newInstance(ownerUser.getId()));
            }
        }
    }

    /**
     * The body is the localized prompt, a space, a newline and the post's web link from postUrl.
     * The chooser is titled with the share string.
     */
    private Intent createShareIntent(){
        String shareBody = getString(R.string.check_out_this_on) + " "
                + "\n" + "https://www.marketplace.example/" + postDetails.getPost().getPostUrl();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        return Intent.createChooser(sharingIntent, getString(R.string.share));
    }

    /**
     * Removal is requested only when the user confirms. The icon and flag change later, on
     * PostDetailsRemoveFromFav, and cancel has no listener.
     */
    protected void showConfirmDialog(int postId) {

        Utils.openDialog(getActivity(), getString(R.string.remove_from_fav), getString(R.string.remove_from_fav_confirm_msg),
                getString(R.string.yes), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This check uses its own timestamp, so a repeated confirm within one
                        // second is ignored.
                        if (SystemClock.elapsedRealtime() - mLastDialogClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastDialogClickTime = SystemClock.elapsedRealtime();
                        presenter.removeFromFavorite(postId, -1, 2);
                    }
                } , null);
    }



    /**
     * Receives each bus event for this fragment and switches on its type inside runOnUiThread, so
     * views are only touched on the UI thread. Types without a case are ignored.
     */
    @Subscribe
    public void onEvent(final Event event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {

                    case InvalidPost:
                        onBackButtonPressed();
                        break;
                    case RefreshPostDetails:
                        // Only requests fresh details. Views change when PostDetailsOk is handled.
                        presenter.getPostDetails(postId, -1 ,true);
                        break;
                    case PostDetailsOk:
                        // Later clicks read the new postDetails, while ownerUser and ownerShop
                        // keep the objects set during the first bind. Apart from the subscription
                        // badges, nothing on screen is redrawn here.
                        postDetails = (InlineResponse2007Body) event.data;
                        // Both badges are hidden first, so a post that lost a subscription does
                        // not keep its old badge.
                        postType1.setVisibility(View.GONE);
                        postType2.setVisibility(View.GONE);
                        List<PostPackageSubscriptions> postTypes = postDetails.getPost().getPostPackageSubscriptions();
                        if(postTypes != null && postTypes.size() >  0){
                            if(postTypes.size() == 1){
                                setSubscriptionImage(postType1, postTypes.get(0));
                            }
                            else{
                                setSubscriptionImage(postType1, postTypes.get(0));
                                setSubscriptionImage(postType2, postTypes.get(1));
                            }
                        }
                        break;
                    case ListSimilarAdsOk:
                        ArrayList<ListPostsResponse> similarAdsList = (ArrayList<ListPostsResponse>) event.data;
                        // A null or empty list leaves the section as laid out. For example, 12 ads
                        // reveal view-more with view-less hidden, while 9 ads show no control.
                        if(similarAdsList != null && similarAdsList.size() > 0){
                            similarAdsLayout.setVisibility(View.VISIBLE);
                            if(similarAdsList.size() > 9){
                                viewMoreLayout.setVisibility(View.VISIBLE);
                                viewLessLayout.setVisibility(View.GONE);
                            }
                            similarAdsAdapter = new SimilarAdsAdapter(getContext() , similarAdsList , viewMoreLayout , viewLessLayout);
                            similarAdsRecyclerView.setAdapter(similarAdsAdapter);
                        }
                        break;
                    case ListPostCommentsOk:
                        try{
                            ArrayList<PostCommentsResponse> list = (ArrayList<PostCommentsResponse>) event.data;
                            if(list != null && list.size() > 0) {
                                // The count comes from the loaded list, so 5 comments show "5 "
                                // followed by the label. More than three comments reveal view-more
                                // and wire both controls.
                                commentsCountText.setText(list.size() + " " + getString(R.string.comments));
                                commentsRecyclerView.setVisibility(View.VISIBLE);
                                if(list.size() > 3){
                                    viewMoreComments.setVisibility(View.VISIBLE);
                                    viewMoreComments.setOnClickListener(PostDetailsFragment.this::onClick);
                                    viewLessComments.setOnClickListener(PostDetailsFragment.this::onClick);
                                }
                                commentsAdapter.addAll(list);
                            }
                            // The entry mode is applied once the list has loaded. 0 focuses the
                            // box and opens the keyboard; a positive value hides the keyboard and
                            // hands that value to the adapter. Any exception in this branch is
                            // printed and written to the log file.
                            if(openedForComment == 0 ) {
                                commentEditText.requestFocus();
                                Utils.showHideKeyboard(getActivity() , true);
                            }
                            else if ( openedForComment > 0){
                                Utils.showHideKeyboard(getActivity() , false);
                                commentsAdapter.setCommentPosition(openedForComment);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("postdetails " , e);
                        }
                        break;
                    case SubmitCommentOk:
                        try{
                            // The list is made visible in case it was still hidden with no
                            // comments. The count is then recomputed from the adapter after the
                            // add.
                            commentsRecyclerView.setVisibility(View.VISIBLE);
                            commentEditText.setText(null);
                            PostCommentsResponse newComment = (PostCommentsResponse) event.data;
                            commentsAdapter.add(newComment);
                            commentsCountText.setText(commentsAdapter.getSize() +" "+ getString(R.string.comments));
                        }catch (Exception e){
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("comment post details " , e);
                        }
                        break;
                    case PostDetailsAddToFav:
                        // The icon and the in-memory flag change together, so the next favourite
                        // tap takes the remove path.
                        addToFavImg.setSolidIcon(true);
                        postDetails.getPost().setFavourite("Y");
                        break;
                    case PostDetailsRemoveFromFav:
                        // Resetting the flag to "N" makes the next favourite tap add directly,
                        // without the dialog.
                        addToFavImg.setSolidIcon(false);
                        postDetails.getPost().setFavourite("N");
                        break;
                    case RemoveCommentOk:
                        if (commentsAdapter != null) {
                            // Removes the comment identified by the Integer in event.data. Errors
                            // while updating the count are swallowed.
                            commentsAdapter.removeComment((Integer) event.data);
                        }
                        try{
                            commentsCountText.setText(commentsAdapter.getSize() +" "+ getString(R.string.comments));
                        }catch (Exception e){}
                        break;
                    case ListReportAdReasonsOk:
                        // The three report branches share the same shape: event.data is the
                        // reported item's id and contextData the reason list. Only the type string
                        // passed to showReportDialog differs.
                        int id = (int) event.data;
                        List list = (List) event.contextData;
                        showReportDialog(list, id , "AD");
                        break;
                    case ListReportCommentReasonsOk:
                        id = (int) event.data;
                        list = (List) event.contextData;
                        showReportDialog(list, id , "COMMENT");
                        break;
                    case ListReportReplyReasonsOk:
                        id = (int) event.data;
                        list = (List) event.contextData;
                        showReportDialog(list, id , "REPLY");
                        break;
                    case OnlineStatusChanged:
                        try{
                            // event.data is a user id and contextData the online flag. Only the
                            // owner user's dot reacts, and a failed cast is printed and logged.
                            int userId = (int) event.data;
                            boolean online = (boolean) event.contextData;

                            if(postDetails.getOwnerUser() != null && postDetails.getOwnerUser().getId() == userId){
                                if(online ){
                                    userOnlineStts.setImageResource(R.color.green);
                                }
                                else{
                                    userOnlineStts.setImageResource(R.color.gray_divider);
                                }
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged post details " , e);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10122 with RESULT_OK, the "result" extra holds an image index and the
        // pager jumps to it. A missing extra or a wrong type is logged instead of thrown.
        if(requestCode == 10122){
            if(resultCode == Activity.RESULT_OK){
                try {
                    currentPosition = (int)data.getExtras().get("result");
                    imagesViewPager.setCurrentItem(currentPosition);
                } catch (Exception e){
                    EvrorelApplication.writeToLogFile("Exception: get current image slider position " , e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
