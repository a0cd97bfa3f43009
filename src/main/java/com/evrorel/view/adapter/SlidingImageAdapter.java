/*
 * Feeds a ViewPager with image pages from one of two sources: local URI strings for chat images,
 * or ImagesResponse items for a post. A non-null CHAT_IMAGES selects the first source in both
 * getCount and instantiateItem; otherwise IMAGES is used and loaded with Glide. In post mode
 * without zoom, tapping a page opens ImageSliderActivity at that page through the owning
 * PostDetailsFragment, passing the image list as JSON. The pager keeps no adapter state across
 * recreation.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.ImagesResponse;
import com.evrorel.view.activities.ImageSliderActivity;
import com.evrorel.view.fragments.main.PostDetailsFragment;
import com.evrorel.utils.Constants;

import java.util.ArrayList;

public class SlidingImageAdapter extends PagerAdapter {

    PostDetailsFragment fragment;
    /**
     * When non-null this list takes priority over IMAGES everywhere.
     */
    private ArrayList<String> CHAT_IMAGES;
    private ArrayList<ImagesResponse> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, pages use the touch image view and get no tap handler.
     */
    private boolean zoom;
    /**
     * Shared by all pages, so taps on different pages within CLICK_INTERVAL of each other are
     * dropped.
     */
    private long mLastClickTime = 0;


    public SlidingImageAdapter(Context context, ArrayList<String> IMAGESMap) {
        this.context = context;
        this.CHAT_IMAGES = IMAGESMap;
        inflater = LayoutInflater.from(context);
        this.zoom = false;
    }


    /**
     * CHAT_IMAGES is set to null explicitly so that IMAGES becomes the page source; openSlider
     * starts the slider from the given fragment.
     */
    public SlidingImageAdapter(PostDetailsFragment fragment, Context context, ArrayList<ImagesResponse> IMAGES, boolean zoom) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.CHAT_IMAGES = null;
        inflater = LayoutInflater.from(context);
        this.zoom = zoom;
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With CHAT_IMAGES null and four IMAGES, the pager shows four pages.
        return CHAT_IMAGES == null ? IMAGES.size() : CHAT_IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.list_item_sliding_image, view, false);

        final ImageView imageView;

        // Both image views come from the same inflated layout; the mode picks which one receives
        // the picture.
        if (zoom || CHAT_IMAGES != null) {
            imageView = imageLayout.findViewById(R.id.image_touch);
        } else {
            imageView = imageLayout.findViewById(R.id.image);
            if (IMAGES != null) imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The page's own position is passed, so the slider opens on the tapped image.
                    openSlider(position, false, 0);
                }
            });

        }

        // Only the chosen view is made visible; the other keeps the visibility the layout gives
        // it.
        imageView.setVisibility(View.VISIBLE);

        if (CHAT_IMAGES == null) {
            // Load the full image, showing the thumbnail meanwhile
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(context)
                    .load("https://cdn.example" + IMAGES.get(position).getThumbImageUrl());

            Glide
                    .with(context)
                    .load("https://cdn.example" + IMAGES.get(position).getImageUrl())
                    .thumbnail(thumbnailRequest)
                    .into(imageView);
        } else {
            // Chat images are set directly from their URI strings, without Glide.
            imageView.setImageURI(Uri.parse(CHAT_IMAGES.get(position)));
        }

        // Inserting at index 0 places the page first among the container's children; the returned
        // view itself serves as the page key.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the page view, so identity of view and key decides the
        // match.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null here and ignoring the state above means the pager saves nothing for this
     * adapter.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }


    /**
     * Hands the URI to whatever app handles ACTION_VIEW for it.
     */
    private void openLink(String link) {
        Intent Launch_website = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(Launch_website);
    }

    /**
     * change and orientation are passed through as extras, and the result returns to the fragment
     * under request code 10122. Any exception, including one from serialising IMAGES, is printed
     * and written to the app log file rather than thrown.
     */
    public void openSlider(int selectedPos, boolean change, int orientation) {
        try {
            Intent intent = new Intent(context, ImageSliderActivity.class);
            intent.putExtra("images", JsonUtil.serialize(IMAGES));
            intent.putExtra("selected_position", selectedPos);
            intent.putExtra("CHNG_ORIENT", change);
            intent.putExtra("ORIENT_INT", orientation);
            fragment.startActivityForResult(intent, 10122);
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("open slider " + Log.getStackTraceString(e));
        }
    }
}
