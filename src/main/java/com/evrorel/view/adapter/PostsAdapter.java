/*
 * Shows a RecyclerView of posts plus special rows kept in the same objects list, with
 * getItemViewType choosing a layout per entry and onBindViewHolder filling the post rows. Post row
 * buttons hand work to the Presenter, the Otto bus or the hosting BaseActivity; fragType decides
 * which buttons a row shows, and viewTp chooses between the default, big and grid post layouts.
 * Presenter results come back through setFavOk, unSetFavOk, removePost and updateOnline, which
 * edit objects in place and notify the view. The banner and featured holders read bannersResponses
 * and shops when they are created, so those must be set before such rows appear.
 */
package com.evrorel.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.Presenter;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.OwnerShopForListPostsResponse;
import com.evrorel.presenter.client.model.OwnerUserForListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.PostPackageSubscriptions;
import com.evrorel.presenter.client.model.ShopResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.components.FontTextAwesome;
import com.evrorel.view.components.LinearLayoutPagerManager;
import com.evrorel.view.fragments.main.PostTypesFragment;
import com.evrorel.utils.Constants;
import com.rd.PageIndicatorView;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are ListPostsResponse entries in the inherited objects list, with pagination also held by
 * LoadMoreRecyclerAdapter; a null entry is allowed and becomes the loading footer.
 */
public class PostsAdapter extends LoadMoreRecyclerAdapter<ListPostsResponse, RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; 0 is a post row and 1 the loading footer, so
     * these codes must stay distinct from both.
     */
    static final int VIEW_TYPE_BANNER = 2;
    static final int VIEW_TYPE_AD_MOB = 7;
    static final int VIEW_TYPE_FEATURED = 5;
    Presenter presenter;
    private Context context;
    /**
     * Screen kind chosen by the caller and compared as bare numbers during binding: 7 and 4 show
     * the viewing date, 9 and 8 show delete, 10 and 11 select a post instead of opening it, and
     * 12, 7 and 1 allow a banner row.
     */
    private int fragType;
    private Bus bus;
    /**
     * Chooses the post row layout in onCreateViewHolder: 2 is big, 3 is grid and any other value
     * the default; both constructors start it at 1.
     */
    private int viewTp = 0;
    /**
     * Shared by every click handler in the adapter, so a tap on any row within
     * Constants.CLICK_INTERVAL of the last accepted tap, on this or another row, is ignored.
     */
    private long mLastClickTime = 0;
    ArrayList<BannersResponse> bannersResponses;
    /**
     * Lets showBanners insert its banner row only once per adapter.
     */
    boolean checkBanner = true;
    Integer bannerCategory;
    List<ShopResponse> shops;

    /**
     * The caller's list becomes objects itself, not a copy, so every insert and removal made by
     * this adapter also changes that list.
     */
    public PostsAdapter(Context context, RecyclerView recyclerView, Bus bus, List<ListPostsResponse> objects, PaginationResponse pagination, int fragType, Presenter presenter, Integer bannerCategory) {
        super(context, recyclerView, bus, R.layout.list_item_post);
        this.context = context;
        this.objects = objects;
        this.fragType = fragType;
        this.pagination = pagination;
        this.bus = bus;
        viewTp = 1;
        this.presenter = presenter;
        this.bannerCategory = bannerCategory;
    }


    /**
     * Same as the other constructor, but also takes featured shops and, when there is at least
     * one, inserts a placeholder row into the caller's list.
     */
    public PostsAdapter(Context context, RecyclerView recyclerView, Bus bus, List<ListPostsResponse> objects, PaginationResponse pagination, int fragType, Presenter presenter, Integer bannerCategory, List<ShopResponse> shopResponses) {
        super(context, recyclerView, bus, R.layout.list_item_post);
        this.context = context;
        this.objects = objects;
        this.fragType = fragType;
        this.pagination = pagination;
        this.bus = bus;
        viewTp = 1;
        this.presenter = presenter;
        this.bannerCategory = bannerCategory;
        this.shops = shopResponses;
        if (this.shops != null && this.shops.size() > 0) {
            // Placeholder row (id -1) that holds the featured shops list; goes after a banner row if present
            ListPostsResponse listPostsResponse = new ListPostsResponse();
            listPostsResponse.setId(-1);
            // An id-less first row is the banner, so the placeholder goes to index 1 to keep the
            // banner on top: [banner, post] becomes [banner, shops, post], while [post] becomes
            // [shops, post].
            if (this.objects != null && objects.size() > 0 && objects.get(0) != null && objects.get(0).getId() == null) {
                this.objects.add(1, listPostsResponse);
            } else
                this.objects.add(0, listPostsResponse);
        }
    }

    /**
     * Replaces the shops list only: no placeholder row is added, and featured holders already
     * created keep the adapter they built from the old list.
     */
    public void setFeaturedShops(List<ShopResponse> shopResponses) {
        this.shops = shopResponses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; 0 is a post row.
        if (viewType == 0) {

            // The default layout is inflated first and replaced for viewTp 2 or 3; each of the
            // three must hold every view the ViewHolder binding requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_post, parent, false);
            if (viewTp == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_post_big, parent, false);
            } else if (viewTp == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_post_grid, parent, false);
            }
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false);
            BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
            return bannerViewHolder;
        } else if (viewType == VIEW_TYPE_FEATURED) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_featured_shops, parent, false);
            FeaturedViewHolder bannerFeaturedHolder = new FeaturedViewHolder(view);
            return bannerFeaturedHolder;
        } else if (viewType == VIEW_TYPE_AD_MOB) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_ad_mob, parent, false);
            AdMobViewHolder bannerViewHolder = new AdMobViewHolder(view);
            return bannerViewHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_loading_more, parent, false);
            return new LoadingViewHolder(view);
        }
        // getItemViewType only returns the codes handled above, so entries of objects do not reach
        // this line.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // position indexes objects directly, so banner, featured and ad rows take up positions
            // like posts.
            final ListPostsResponse post = objects.get(position);
            // A null image count shows as 0 rather than as the text null.
            if (post.getImagesCount() != null)
                viewHolder.camNum.setText("" + post.getImagesCount());
            else
                viewHolder.camNum.setText("0");

            viewHolder.itemTitle.setText(post.getTitle());
            viewHolder.chatNum.setText("" + post.getCommentsCount());
            String category = post.getCityName() + " | " + post.getCategoryName() + " | " + post.getSubcategoryName();
            viewHolder.categoryText.setText(category);
            if (post.getPrice() != null) {
                String priceString = post.getPrice() + " ";
                // Outside the big layout, a price whose text plus trailing space is longer than
                // five characters is cut to its first three characters and two dots: 125000 gives
                // "125000 " (7 characters) and shows "125..", while 2500 gives "2500 " (5
                // characters) and goes through Utils.bigDecimalData.
                if (priceString.length() > 5 && viewTp != 2) {
                    priceString = priceString.substring(0, 3) + "..";
                } else {
                    priceString = Utils.bigDecimalData(post.getPrice());
                }
                viewHolder.price.setText(priceString + (post.getCurrencyCode() == null ? "" : post.getCurrencyCode()) + " ");


                viewHolder.priceLayout.setVisibility(View.VISIBLE);
            } else
                viewHolder.priceLayout.setVisibility(View.INVISIBLE);
            viewHolder.dateText.setText(Utils.customDateTimeFormat(post.getPostDateTime()));

            // getFavourite is read without a null check; "Y" in any case shows the solid icon,
            // anything else the outline.
            if (post.getFavourite().equalsIgnoreCase("Y"))
                viewHolder.favLayout.setSolidIcon(true);
            else
                viewHolder.favLayout.setSolidIcon(false);

            // The viewing date and its delete button appear only on screens 7 and 4; delete asks
            // first and uses mode 2 of showConfirmDialog.
            if (fragType == 7 || fragType == 4) {
                viewHolder.viewDateText.setText(post.getViewingDatetime() != null ? Utils.customDateFormat(post.getViewingDatetime()) : "");
                viewHolder.viewLayout.setVisibility(View.VISIBLE);
                viewHolder.deleteViewed.setVisibility(View.VISIBLE);
                viewHolder.deleteViewed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(post.getId(), position, 2);
                    }
                });
            } else {
                viewHolder.viewLayout.setVisibility(View.GONE);
                viewHolder.deleteViewed.setVisibility(View.GONE);
            }

            // Screen 9 shows promote, change-price and delete and hides the owner image, online
            // dot and contact buttons; screen 8 shows only delete. Every branch sets each of these
            // views, because a recycled row keeps the visibility of its last post.
            if (fragType == 9) {
                viewHolder.deleteMyAd.setVisibility(View.VISIBLE);
                viewHolder.userShopImage.setVisibility(View.GONE);
                viewHolder.onlineStts.setVisibility(View.GONE);
                viewHolder.promoteMyAd.setVisibility(View.VISIBLE);
                viewHolder.changePostPrice.setVisibility(View.VISIBLE);
                viewHolder.contactLayout.setVisibility(View.GONE);
                viewHolder.promoteMyAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) context).addFragment(PostTypesFragment.newInstance(post.getId(), post.getPostPackageSubscriptions(), true));

                    }
                });
                viewHolder.changePostPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showChangePriceDialog(post, position);

                    }
                });
                viewHolder.deleteMyAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(post.getId(), position, 3);
                    }
                });
            } else if (fragType == 8) {
                viewHolder.userShopImage.setVisibility(View.GONE);
                viewHolder.onlineStts.setVisibility(View.GONE);
                viewHolder.deleteMyAd.setVisibility(View.VISIBLE);
                viewHolder.deleteMyAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(post.getId(), position, 3);
                    }
                });
                viewHolder.promoteMyAd.setVisibility(View.GONE);
                viewHolder.changePostPrice.setVisibility(View.GONE);
                viewHolder.contactLayout.setVisibility(View.GONE);
            } else if (fragType == 11 || fragType == 10) {
                viewHolder.deleteMyAd.setVisibility(View.GONE);
                viewHolder.promoteMyAd.setVisibility(View.GONE);
                viewHolder.changePostPrice.setVisibility(View.GONE);
                viewHolder.contactLayout.setVisibility(View.GONE);
                viewHolder.userShopImage.setVisibility(View.VISIBLE);
                viewHolder.onlineStts.setVisibility(View.VISIBLE);
            } else {
                viewHolder.userShopImage.setVisibility(View.VISIBLE);
                viewHolder.onlineStts.setVisibility(View.VISIBLE);
                viewHolder.deleteMyAd.setVisibility(View.GONE);
                viewHolder.promoteMyAd.setVisibility(View.GONE);
                viewHolder.changePostPrice.setVisibility(View.GONE);
                viewHolder.contactLayout.setVisibility(View.VISIBLE);
            }

            // The favourite toggle stays hidden, but keeps its space, on screens 8 to 11.
            if (fragType == 10 || fragType == 11 || fragType == 9 || fragType == 8)
                viewHolder.favLayout.setVisibility(View.INVISIBLE);
            else viewHolder.favLayout.setVisibility(View.VISIBLE);

            // With viewTp 2 the medium image loads while the thumbnail stands in as a quick
            // preview; other layouts load only the thumbnail. Server paths are appended to the
            // media base URL.
            if (post.getPostImage() != null) {

                if (viewTp == 2) {
                    RequestBuilder<Drawable> thumbnailRequest = Glide
                            .with(context)
                            .load("https://storage.example/media" + post.getPostImage().getThumbImageUrl());

                    Glide
                            .with(context)
                            .load("https://storage.example/media" + post.getPostImage().getMediumImageUrl())
                            .thumbnail(thumbnailRequest)
                            .placeholder(R.drawable.placeholder)
                            .into(viewHolder.viewedImage);
                } else {
                    Glide
                            .with(context)
                            .load("https://storage.example/media" + post.getPostImage().getThumbImageUrl())
                            .placeholder(R.drawable.placeholder)
                            .into(viewHolder.viewedImage);
                }
            } else {
                // Clearing the Glide request stops a load started for this recycled row's previous
                // post from replacing the placeholder later.
                Glide.with(context).clear(viewHolder.viewedImage);
                viewHolder.viewedImage.setImageResource(R.drawable.placeholder);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounce: elapsedRealtime is not affected by changes to the wall clock, so
                    // the interval check holds even if the device time changes.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // On screens 10 and 11 a tap reports the post through a bus event instead of
                    // opening its details.
                    if (fragType == 11 || fragType == 10) {
                        bus.post(Event.Simple(EventType.SelectAdToAttachOk, null, post));
                    } else {
                        presenter.getPostDetails(post.getId(), -1);
                    }
                }
            });
            // A post counts as the viewer's own when its owner is the current user, or when it was
            // posted by a shop and its owner is the current user's shop owner. Call and chat are
            // greyed and their listeners set to null, because a recycled row may still carry
            // listeners bound to another post.
            if ((post.getOwnerUser() != null && post.getOwnerUser().getId().equals(((BaseActivity) context).getCurrentUser().getId()))
                    || (((BaseActivity) context).getCurrentUser().getShopOwnerId() != null &&
                    post.getPostedShop() != null && post.getOwnerUser() != null && post.getOwnerUser().getId().equals(((BaseActivity) context).getCurrentUser().getShopOwnerId()))) {
                viewHolder.callLayout.setBackgroundResource(R.drawable.shadow_gray_solid_light_gray);
                viewHolder.chatLayout.setBackgroundResource(R.drawable.shadow_gray_solid_light_gray);
                viewHolder.commentLayout.setBackgroundResource(R.drawable.shadow_gray_solid_white);
                viewHolder.callLayout.setOnClickListener(null);
                viewHolder.chatLayout.setOnClickListener(null);
            } else if (post.getOwnerUser().getIsBlocked() != null && post.getOwnerUser().getIsBlocked()) {
                viewHolder.chatLayout.setBackgroundResource(R.drawable.shadow_gray_solid_light_gray);
                viewHolder.chatLayout.setOnClickListener(null);
                viewHolder.callLayout.setBackgroundResource(R.drawable.shadow_gray_solid_white);
                viewHolder.commentLayout.setBackgroundResource(R.drawable.shadow_gray_solid_white);
                viewHolder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        call(post);
                    }
                });
            } else {
                viewHolder.callLayout.setBackgroundResource(R.drawable.shadow_gray_solid_white);
                viewHolder.chatLayout.setBackgroundResource(R.drawable.shadow_gray_solid_white);
                viewHolder.commentLayout.setBackgroundResource(R.drawable.shadow_gray_solid_white);
                // Both call handlers share the debounce with every other button in the list before
                // handing the post to call.
                viewHolder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        call(post);
                    }
                });
                viewHolder.chatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        ((BaseActivity) context).openChat(null, post.getOwnerUser(), null, post.getPostedShop(), null, null, post.getOwnerUser() == null ? null : post.getOwnerUser().getPhone());
                    }
                });
            }


            viewHolder.favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Removing a favourite needs confirmation through mode 1 of showConfirmDialog;
                    // adding one goes straight to the presenter.
                    if (post.getFavourite().equalsIgnoreCase("Y")) {
                        showConfirmDialog(post.getId(), position, 1);
                    } else
                        presenter.addToFavorite(post.getId(), position, fragType);
                }
            });

            viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    presenter.getPostDetails(post.getId(), 0);
                }
            });
            // Badges come from the first two subscriptions only: one subscription hides the second
            // badge, none hides both, and any beyond the second are not shown.
            List<PostPackageSubscriptions> postPackageSubscriptions = post.getPostPackageSubscriptions();
            if (postPackageSubscriptions != null && postPackageSubscriptions.size() > 0) {
                if (postPackageSubscriptions.size() == 1) {
                    setSubscriptionImage(viewHolder.postTypeImage1, postPackageSubscriptions.get(0));
                    viewHolder.postTypeImage2.setVisibility(View.GONE);
                } else {
                    setSubscriptionImage(viewHolder.postTypeImage1, postPackageSubscriptions.get(0));
                    setSubscriptionImage(viewHolder.postTypeImage2, postPackageSubscriptions.get(1));
                }
            } else {
                viewHolder.postTypeImage1.setVisibility(View.GONE);
                viewHolder.postTypeImage2.setVisibility(View.GONE);
            }
            String imageUrl;

            // A shop post shows the shop marker and the shop logo, preferring the full logo over
            // the thumbnail; other posts show the owner's picture, again preferring the full
            // image.
            if (post.getPostedShop() != null && post.getPostedShop().getId() != null) {
                viewHolder.shopImage.setVisibility(View.VISIBLE);

                OwnerShopForListPostsResponse shop = post.getPostedShop();
                if (shop.getLogoImageUrl() == null && shop.getLogoThumpImageUrl() == null) {
                    // Cancelling the Picasso request keeps an earlier load on this recycled row
                    // from later overwriting the placeholder.
                    Picasso.with(context).cancelRequest(viewHolder.userShopImage);
                    viewHolder.userShopImage.setImageResource(R.drawable.placeholder_user);
                } else {
                    if (shop.getLogoImageUrl() == null) {
                        imageUrl = shop.getLogoThumpImageUrl();
                    } else {
                        imageUrl = shop.getLogoImageUrl();
                    }
                    Picasso.with(context).load("https://storage.example/media" + imageUrl).placeholder(R.drawable.placeholder_user).into(viewHolder.userShopImage);
                }
            } else {
                viewHolder.shopImage.setVisibility(View.GONE);
                OwnerUserForListPostsResponse user = post.getOwnerUser();
                if (user != null && (user.getImageUrl() != null || user.getThumpImageUrl() != null)) {
                    if (user.getImageUrl() == null) {
                        imageUrl = user.getThumpImageUrl();
                    } else {
                        imageUrl = user.getImageUrl();
                    }
                    // User image URLs may already be absolute, so only those without "http" get
                    // the media base prefix; shop logos always get it.
                    if (!imageUrl.contains("http"))
                        imageUrl = "https://storage.example/media" + imageUrl;
                    Picasso.with(context).load(imageUrl).placeholder(R.drawable.placeholder_user).into(viewHolder.userShopImage);
                } else {
                    Picasso.with(context).cancelRequest(viewHolder.userShopImage);
                    viewHolder.userShopImage.setImageResource(R.drawable.placeholder_user);
                }
            }

            // getIsOnline is compared to 1; any other value shows the offline color. updateOnline
            // writes 1 or 0 here.
            if (post.getOwnerUser().getIsOnline() == 1) {
                viewHolder.onlineStts.setImageResource(R.color.green);
            } else {
                viewHolder.onlineStts.setImageResource(R.color.gray_divider);
            }


        } else if (holder instanceof LoadMoreRecyclerAdapter.LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Takes the owner's phone first and the post's extra phone second; when neither is set the
     * string stays empty and nothing is posted to the bus.
     */
    private void call(ListPostsResponse post) {
        String phone = "";
        if (post.getOwnerUser() != null && post.getOwnerUser().getPhone() != null) {
            phone = post.getOwnerUser().getPhone();
        } else if (post.getExtraPhoneNumber() != null) {
            phone = post.getExtraPhoneNumber();
        }

        if (!phone.isEmpty()) {
            bus.post(Event.Simple(EventType.OpenCallUser, null, phone, post.getId()));
        }
    }

    /**
     * Makes the badge visible and sets its background and icon for subscription ids 1, 2 and 3;
     * for any other id only the visibility changes.
     */
    private void setSubscriptionImage(ImageView imageView, PostPackageSubscriptions postPackageSubscriptions) {
        imageView.setVisibility(View.VISIBLE);
        switch (postPackageSubscriptions.getId()) {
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
        }
    }

    // null rows are the loading footer, id -1 the featured shops row, a leading row without id the banner, id -2 an ad slot
    @Override
    public int getItemViewType(int position) {
        if (objects.get(position) == null)
            return 1;
        else if (objects.get(position) != null && objects.get(position).getId() != null && objects.get(position).getId() == -1) {
            return VIEW_TYPE_FEATURED;
        } else if (position == 0 && objects.get(position) != null && objects.get(position).getId() == null) {
            // An id-less first row becomes a banner only on screens 12, 7 and 1; on any other
            // screen it falls through to 0 and is bound as a post.
            if (fragType == 12 || fragType == 7 || fragType == 1)
                return VIEW_TYPE_BANNER;
        } else if (objects.get(position).getId() == -2)
            return VIEW_TYPE_AD_MOB;
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Non-null rows use their own id, so posts, the featured row (-1) and ad rows (-2) each
        // report it; the footer falls back to the base class value.
        if (objects.get(position) != null)
            return objects.get(position).getId();
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null objects list shows as an empty list.
        return objects == null ? 0 : objects.size();
    }

    /**
     * Errors such as an out-of-range position are caught and logged instead of reaching the
     * caller; the position is also passed as the change payload.
     */
    public void setFavOk(int position) {
        try {
            objects.get(position).setFavourite("Y");
            notifyItemChanged(position, position);
        } catch (Exception ex) {
            ex.printStackTrace();
            EvrorelApplication.writeToLogFile("setFavOk ", ex);
        }
    }

    public void unSetFavOk(int position) {
        // Unlike setFavOk, an out-of-range position throws to the caller here.
        objects.get(position).setFavourite("N");
        notifyItemChanged(position);
    }

    /**
     * Removes the row and rebinds every row from postIndex on, because click handlers capture
     * their position at bind time: removing index 3 makes the old index 4 rebind as 3. Failures
     * are logged, not thrown.
     */
    public void removePost(int postIndex) {
        try {
            objects.remove(postIndex);
            notifyItemRemoved(postIndex);
            notifyItemRangeChanged(postIndex, objects.size());
        } catch (Exception ex) {
            ex.printStackTrace();
            EvrorelApplication.writeToLogFile("remove post ", ex);
        }
    }


    /**
     * Inserts an empty ListPostsResponse at index 0, whose null id marks it as the banner row, and
     * stores the banners the banner holder reads when it is created; calls after the first are
     * ignored.
     */
    public void showBanners(ArrayList<BannersResponse> bannersResponses) {
        if (checkBanner) {
            this.bannersResponses = bannersResponses;
            ListPostsResponse banner = new ListPostsResponse();
            objects.add(0, banner);
            notifyItemInserted(0);
            // Every later row moves down by one, so all of them are rebound to refresh the
            // positions their handlers hold.
            notifyItemRangeChanged(0, objects.size());
            checkBanner = false;
        }
    }

    /**
     * Builds the carousel once, when the holder is created, from bannersResponses as set at that
     * moment; later changes to that field do not reach an existing holder.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ads_images_view_pager)
        LoopingViewPager bannerViewpager;
        @BindView(R.id.dots_indicator)
        PageIndicatorView dotsIndicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Utils.setBannerLayout(context, bannerViewpager, dotsIndicator, bannersResponses);
        }
    }


    /**
     * Binds no views; the row shows the list_item_ad_mob layout as inflated, and onBindViewHolder
     * does nothing for it.
     */
    public class AdMobViewHolder extends RecyclerView.ViewHolder {


        public AdMobViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Creates its own FeaturedShopsAdapter from shops when the holder is built, so shops must
     * already be set; the strip scrolls horizontally through a LinearLayoutPagerManager created
     * with 3 as its last argument.
     */
    public class FeaturedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.featured_shops_list)
        RecyclerView featuredShopsList;

        public FeaturedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FeaturedShopsAdapter featuredShopsAdapter;
            featuredShopsAdapter = new FeaturedShopsAdapter(context, shops);
            LinearLayoutPagerManager linearLayoutPagerManager = new LinearLayoutPagerManager(context, LinearLayoutManager.HORIZONTAL, false, 3);
            featuredShopsList.setLayoutManager(linearLayoutPagerManager);
            featuredShopsList.setAdapter(featuredShopsAdapter);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and must exist in whichever post
     * layout onCreateViewHolder inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_item_images_count)
        public TextView camNum;
        @BindView(R.id.post_item_comment_count)
        public TextView chatNum;
        @BindView(R.id.post_item_image)
        public ImageView viewedImage;
        @BindView(R.id.list_item_post_layout)
        LinearLayout itemLayout;
        @BindView(R.id.post_item_title)
        TextView itemTitle;
        @BindView(R.id.post_item_category)
        TextView categoryText;
        @BindView(R.id.post_item_price)
        TextView price;
        @BindView(R.id.post_item_price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.post_item_date)
        TextView dateText;
        @BindView(R.id.post_item_fav_layout)
        FontTextAwesome favLayout;
        @BindView(R.id.post_item_view_details_layout)
        LinearLayout viewLayout;
        @BindView(R.id.post_item_view_date)
        TextView viewDateText;
        @BindView(R.id.post_item_delete_viewed)
        FontTextView deleteViewed;
        @BindView(R.id.post_item_call_layout)
        LinearLayout callLayout;
        @BindView(R.id.post_item_chat_layout)
        LinearLayout chatLayout;
        @BindView(R.id.post_item_comment_layout)
        LinearLayout commentLayout;
        @BindView(R.id.post_item_post_type_image)
        ImageView postTypeImage1;
        @BindView(R.id.post_item_post_type_image2)
        ImageView postTypeImage2;
        @BindView(R.id.post_item_shop_image)
        ImageView shopImage;
        @BindView(R.id.post_item_user_shop_image)
        ImageView userShopImage;
        @BindView(R.id.post_item_online_status)
        CircleImageView onlineStts;
        @BindView(R.id.post_item_delete_my_ad)
        FontTextView deleteMyAd;
        @BindView(R.id.post_item_promote_my_ad)
        TextView promoteMyAd;
        @BindView(R.id.post_item_change_post_price)
        TextView changePostPrice;
        @BindView(R.id.post_item_contact_layout)
        LinearLayout contactLayout;
        boolean loaded;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Mode 1 removes a favourite, 2 removes a post from viewed posts and 3 deletes the user's own
     * post; the dialog text and the action taken on yes both follow it. Only mode 2 removes the
     * row itself, through the presenter's success callback; modes 1 and 3 change nothing in this
     * adapter here. Any other mode shows an empty title and message and does nothing on yes.
     */
    protected void showConfirmDialog(int postId, int position, int fav_viewed_ad) {

        String title = "", message = "";
        switch (fav_viewed_ad) {
            case 1:
                title = context.getResources().getString(R.string.remove_from_fav);
                message = context.getResources().getString(R.string.remove_from_fav_confirm_msg);
                break;
            case 2:
                title = context.getResources().getString(R.string.remove_from_viewed);
                message = context.getResources().getString(R.string.remove_from_viewed_confirm_msg);
                break;
            case 3:
                title = context.getResources().getString(R.string.remove_from_my_ads);
                message = context.getResources().getString(R.string.remove_from_my_ads_confirm_msg);
                break;
        }
        Utils.openDialog(context, title, message, context.getString(R.string.yes), context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (fav_viewed_ad) {
                    case 1:
                        presenter.removeFromFavorite(postId, position, fragType);
                        break;
                    case 2:
                        presenter.removePostFromViewed(postId, position, fragType, new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                removePost(position);
                            }
                        });
                        break;
                    case 3:
                        presenter.deletePost(postId, position, fragType);
                        break;
                }


            }
        }, null);
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or back, with a price field
     * capped at 9 characters and a currency spinner preset to the post's currency.
     */
    private void showChangePriceDialog(ListPostsResponse post, int position) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.change_price);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.change_price_dialog, null, false);
        final EditText priceText = (EditText) promptsView.findViewById(R.id.price_editText);
        int maxLength = 9;
        priceText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        final Spinner currencySpinner = (Spinner) promptsView.findViewById(R.id.currency_spinner);
        final ArrayList<String> currencies = ((BaseActivity) context).getCurrencies();
        ArrayAdapter<String> currenciesAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, currencies);
        currenciesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(currenciesAdapter);
        // The loop does not stop at a match, so if several currencies equal the post's code
        // ignoring case, the last one is selected.
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).equalsIgnoreCase(post.getCurrencyCode())) {
                currencySpinner.setSelection(i);
            }
        }
        // A post without a price opens with an empty field.
        priceText.setText(post.getPrice() == null ? "" : post.getPrice() + "");
        builder.setView(promptsView);
        // A null listener here; the real handler is set after show, because getButton returns the
        // button only once the dialog has been shown.
        builder.setPositiveButton(context.getString(R.string.change), null);
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alertD = builder.show();
        // Own click listener so the dialog stays open until the price change succeeds
        Button positiveButton = alertD.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows an error and keeps the dialog open; otherwise the text is
                // parsed as typed by new BigDecimal and sent with the selected currency.
                if (priceText.getText().length() > 0) {
                    final BigDecimal price = new BigDecimal(priceText.getText().toString());
                    final String currencyCode = currencySpinner.getSelectedItem().toString();
                    presenter.changePostPrice(post.getId(), price, currencyCode, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            alertD.dismiss();
                            // The ad is looked up again: rows may have moved since the dialog opened.
                            post.setPrice((price));
                            post.setCurrencyCode((currencyCode));
                            // indexOf finds the row by equals; if it was removed meanwhile, only
                            // the post object is updated and no row is notified.
                            int index = objects.indexOf(post);
                            if (index >= 0) notifyItemChanged(index);
                        }
                    });
                } else {
                    Utils.showError((BaseActivity) context, context.getString(R.string.enter_price));
                }
            }
        });
    }

    /**
     * getItemViewType returns 0 whatever viewTp is, so holders already created or pooled keep
     * their old layout; only holders created afterwards use the new one.
     */
    public void setViewTp(int viewTp) {
        this.viewTp = viewTp;
    }

    public int getViewTp() {
        return viewTp;
    }

    /**
     * Sets isOnline to 1 or 0 on every post whose owner id equals id and notifies each such row
     * with the post as payload; null footer rows and posts without an owner are skipped.
     */
    public void updateOnline(int id, boolean isOnline) {
        for (int i = 0; i < objects.size(); i++) {
            ListPostsResponse post = objects.get(i);
            if (post != null) {
                if (post.getOwnerUser() != null) {

                    if (post.getOwnerUser() != null && post.getOwnerUser().getId() == id) {
                        post.getOwnerUser().setIsOnline(isOnline ? 1 : 0);
                        notifyItemChanged(i, post);
                    }
                }
            }
        }
    }

}
