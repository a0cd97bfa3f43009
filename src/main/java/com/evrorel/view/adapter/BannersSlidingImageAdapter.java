/*
 * Feeds a looping image pager with banners. Each page shows the banner image, loaded by Picasso
 * from a fixed storage host plus the banner's path. Tapping a page that has a link opens that link
 * with an ACTION_VIEW intent. getItemView reuses a page view when one is given and otherwise
 * inflates a new one, then reads the banner by list position from the list passed to the
 * constructor.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.BannersResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BannersSlidingImageAdapter extends LoopingPagerAdapter<BannersResponse> {

    private ArrayList<BannersResponse> BANNERS;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Any exception from parsing the link or starting the intent, such as no app being able to
     * handle the link, is printed and written to the app log instead of being rethrown.
     */
    private void openLink(String link) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("openLink ", e);
        }
    }

    public BannersSlidingImageAdapter(Context context, ArrayList<BannersResponse> itemList) {
        super(context, itemList, true);
        this.context = context;
        this.BANNERS = itemList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(View convertView, final int listPosition, ViewPager container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pager, null);
            // Only a newly inflated page is added to the container; a reused view is not added
            // again.
            container.addView(convertView);
        }
        ImageView imageView = convertView.findViewById(R.id.image);
        if(BANNERS.get(listPosition).getLink()!=null && BANNERS.get(listPosition).getLink().length()>0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(BANNERS.get(listPosition).getLink());
                }
            });
        } else {
            // A page without a link has its listener removed, so a reused view does not open the
            // previous banner's link.
            convertView.setOnClickListener(null);
        }

        imageView.setVisibility(View.VISIBLE);
        if(BANNERS.get(listPosition).getImageUrl()!=null){
            Picasso.with(context).load("https://s3-sa-east-1.amazonaws.com/evrorel.com"+ BANNERS.get(listPosition).getImageUrl()).placeholder(R.color.white).into(imageView);
        }
        else{
            // A null image path shows the placeholder drawable instead of starting a load.
            imageView.setImageResource(R.drawable.placeholder);
        }
        return convertView;
    }

}
