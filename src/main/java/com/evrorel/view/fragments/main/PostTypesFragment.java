/*
 * Shows the post types for one post in a list and handles the result of subscribing that post to a
 * package. newInstance stores the post id, the post's package subscriptions and the ownership flag
 * in fields, and onCreateView asks the presenter for the types. A GetPostTypesOk event fills or
 * refreshes the PostTypesAdapter. A PackageSubscriptionPostOk event posts a request to refresh
 * post details on the bus and then closes this screen.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.PostPackageSubscriptions;
import com.evrorel.presenter.client.model.PostTypeResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.adapter.PostTypesAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class PostTypesFragment extends BaseFragment {
    @BindView(R.id.boost_list)
    RecyclerView postTypesList;
    @BindView(R.id.boost_back_image)
    FontTextView backImage;
    PostTypesAdapter postTypesAdapter;
    List<PostTypeResponse> postTypes;
    List<PostPackageSubscriptions> postPackages;
    int postId;
    boolean postOwner;

    /**
     * The values go into plain fields and not into the arguments Bundle, so this factory is the
     * only place that sets them.
     */
    public static PostTypesFragment newInstance(int postId, List<PostPackageSubscriptions> postPackages, boolean postOwner) {
        PostTypesFragment postTypesFragment = new PostTypesFragment();
        postTypesFragment.postId = postId;
        postTypesFragment.postPackages = postPackages;
        postTypesFragment.postOwner = postOwner;
        return postTypesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_post_types, container, false);
        ButterKnife.bind(this, mView);

        // The back icon is a text view, so the tooltip gives it the "back" label, and a click goes
        // through onBackButtonPressed.
        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });
        // Built from the application context with the default vertical orientation.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        postTypesList.setLayoutManager(mLayoutManager);

        // Requested after the list has its layout manager; the response comes back as
        // GetPostTypesOk.
        presenter.getPostsTypes();
        return mView;
    }

    @Subscribe
    public void onEvent(final Event busEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (busEvent.event) {
                    case GetPostTypesOk:
                        // The payload is cast to a list of PostTypeResponse without any check.
                        postTypes = (ArrayList<PostTypeResponse>) busEvent.data;

                        // The first response creates the adapter with the post data. Later
                        // responses replace its list, attach it to a recreated view and redraw it.
                        if (postTypesAdapter == null) {
                            postTypesAdapter = new PostTypesAdapter(getContext(),
                                    postTypes, postId, postPackages, postOwner);
                            postTypesList.setAdapter(postTypesAdapter);
                        } else {
                            postTypesAdapter.setData(postTypes);
                            if (postTypesList.getAdapter() != postTypesAdapter) {
                                postTypesList.setAdapter(postTypesAdapter);
                            }
                            // setData replaces the whole list, so every row is redrawn.
                            postTypesAdapter.notifyDataSetChanged();
                        }
                        break;
                    case PackageSubscriptionPostOk:
                        // The refresh event carries null data and null context, and it is posted
                        // before the screen closes.
                        bus.post(Event.Simple(EventType.RefreshPostDetails, null, null));
                        onBackButtonPressed();
                        break;
                }
            }
        });
    }
}
