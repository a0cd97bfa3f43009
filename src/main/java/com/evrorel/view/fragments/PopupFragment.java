/*
 * Shows a popup whose image and link come from a JSON string passed as the fragment's argument.
 * onCreate turns that string into the popup body. onCreateView keeps the popup fully transparent
 * until its image loads. On success it makes the popup opaque; on failure it makes it opaque and
 * then leaves through the back action. A tap on the popup opens its link with a view intent, and
 * the close control also goes back.
 */
package com.evrorel.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.InlineResponse20035Body;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PopupFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.popup_layout)
    RelativeLayout popupLayout;

    @BindView(R.id.popup_imageview)
    ImageView popupImage;

    @BindView(R.id.popup_close)
    LinearLayout closePopup;

    private InlineResponse20035Body popup;


    /**
     * The body travels as a JSON string in the argument bundle and is parsed in onCreate.
     */
    public static PopupFragment newInstance(String arg) {
        PopupFragment fragment = new PopupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parsed once here, so the view code can read the image URL and link from the body.
            popup = (InlineResponse20035Body) JsonUtil.deserializeToObject(getArguments().getString(ARG_PARAM1), InlineResponse20035Body.class);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_popup, container, false);
        ButterKnife.bind(this, view);

        // Made visible at alpha 0 so it can be revealed by changing alpha alone; when the body has
        // no image URL, no callback raises the alpha and the popup stays transparent.
        popupLayout.setVisibility(View.VISIBLE);
        popupLayout.setAlpha(0);

        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link is handed to whichever app handles ACTION_VIEW for its URI.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(popup.getPopupLink()));
                startActivity(myIntent);
            }
        });

        if (popup.getPopupImageUrl() != null) {

            try{

                // The image path is appended to the media host (system property evrorel.mediaUrl, when set).
                Picasso.with(getActivity()).load(System.getProperty("evrorel.mediaUrl", "https://s3-sa-east-1.amazonaws.com/images.example") + popup.getPopupImageUrl()).into(popupImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        popupLayout.setAlpha(1);
                    }

                    @Override
                    public void onError() {
                        // On a load error the popup is made opaque and then closed through the
                        // back action.
                        popupLayout.setAlpha(1);
                        onBackButtonPressed();
                    }
                });

            } catch (Exception e){
                // A failure while starting the load also closes the popup, and that close is
                // wrapped again so its own error is only logged.
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("Splash activity show popup ", e);
                try {
                    onBackButtonPressed();
                }catch (Exception e2){
                    e2.printStackTrace();
                    EvrorelApplication.writeToLogFile("Splash activity remove progress ", e2);
                }

            }
        }
        return view;
    }

}
