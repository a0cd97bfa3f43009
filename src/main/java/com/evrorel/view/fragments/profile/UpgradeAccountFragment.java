/*
 * Shows a list of membership types. newInstance stores the user's current membership type and a
 * shop flag in the argument bundle. onCreateView reads them back, sets up a close button and a
 * hidden, spaced list, and asks the presenter for the types. The types arrive later as a
 * GetMembershipTypesOk event on the bus. onEvent then shows the list and gives it an adapter built
 * from the types and the two stored values.
 */
package com.evrorel.view.fragments.profile;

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
import com.evrorel.presenter.client.model.MembershipTypeResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.view.adapter.MembershipTypesAdapter;
import com.evrorel.view.components.ItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class UpgradeAccountFragment extends BaseFragment {

    @BindView(R.id.upgrade_account_list)
    RecyclerView membershipList;
    @BindView(R.id.upgrade_account_close_image)
    FontTextView closeImage;

    String userMembershipType;
    boolean hasShopBefore;

    List<MembershipTypeResponse> membershipTypes;
    MembershipTypesAdapter membershipTypesAdapter;

    private static final String ARG_USER_MEMBERSHIP_TYPE = "userMembershipType";
    private static final String ARG_HAS_SHOP_BEFORE = "hasShopBefore";

    public UpgradeAccountFragment() {

    }

    /**
     * Arguments are kept in the fragment's argument bundle and read back into fields in
     * onCreateView. The no-argument constructor leaves them at null and false.
     */
    public static UpgradeAccountFragment newInstance(String userMembershipType, boolean hasShopBefore) {
        // The fields are set directly as well as through the bundle, so they can be used before
        // onCreateView runs. The bundle is what survives when the framework recreates the fragment
        // through the no-argument constructor.
        UpgradeAccountFragment fragment = new UpgradeAccountFragment();
        fragment.userMembershipType = userMembershipType;
        fragment.hasShopBefore = hasShopBefore;
        Bundle args = new Bundle();
        args.putString(ARG_USER_MEMBERSHIP_TYPE, userMembershipType);
        args.putBoolean(ARG_HAS_SHOP_BEFORE, hasShopBefore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the bundle here brings both values back after the fragment is recreated. If
        // there are no arguments, the fields keep whatever they already hold.
        if (getArguments() != null) {
            userMembershipType = getArguments().getString(ARG_USER_MEMBERSHIP_TYPE);
            hasShopBefore = getArguments().getBoolean(ARG_HAS_SHOP_BEFORE);
        }
        View v = inflater.inflate(R.layout.fragment_upgrade_account, container, false);
        ButterKnife.bind(this, v);

        TooltipCompat.setTooltipText(closeImage, getString(R.string.cancel));

        closeImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // Each list item is spaced by half the grid spacing, converted to pixels from the
        // dimension resource.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        membershipList.addItemDecoration(new ItemDecoration(spacingInPixels));
        membershipList.setLayoutManager(layoutManager);
        // The list stays hidden until onEvent receives GetMembershipTypesOk. If that event never
        // arrives, the list stays hidden.
        membershipList.setVisibility(View.GONE);

        // The list is filled only when a GetMembershipTypesOk event reaches onEvent, not by this
        // call.
        presenter.getMembershipTypes();

        return v;
    }

    /**
     * The body runs through runOnUiThread, so the view changes happen on the UI thread whichever
     * thread delivered the event. Every event other than GetMembershipTypesOk falls through the
     * switch and is ignored.
     */
    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case GetMembershipTypesOk:
                        // event.data must be an ArrayList, and anything else throws
                        // ClassCastException here. The type of its elements is not checked at this
                        // point.
                        membershipTypes = (ArrayList<MembershipTypeResponse>) event.data;
                        membershipList.setVisibility(View.VISIBLE);
                        // The adapter keeps its own filtered copy of the list, so each response
                        // builds a new one.
                        // A null membership type reaches the adapter as an empty string.
                        membershipTypesAdapter = new MembershipTypesAdapter(getContext(), membershipTypes, userMembershipType == null ? "" : userMembershipType, hasShopBefore);
                        membershipList.setAdapter(membershipTypesAdapter);
                        break;
                }
            }
        });
    }
}
