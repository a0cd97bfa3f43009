/*
 * Shows LanguageResponse entries by name. On a tap it stores the chosen language as JSON under
 * "user_language" in the application's SharedPreferences, then restarts from SplashActivity. With
 * startApp false, the change first goes through the activity presenter's changeLanguage, and only
 * its success callback saves and restarts. With startApp true, it saves and restarts at once. The
 * Context given to the constructor must be a BaseActivity, because the click handler casts it.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.SplashActivity;

import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

    private List<LanguageResponse> languages;
    private Context context;
    /**
     * True skips the presenter's changeLanguage request and saves the selection locally straight
     * away.
     */
    private boolean startApp;


    /**
     * Row holder whose nameTextView and relativeLayout are filled by ButterKnife from the row view
     * in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.language_item_name_textview)
        public TextView nameTextView;
        @BindView(R.id.language_item_layout)
        public RelativeLayout relativeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Pass in the language list into the constructor
    public LanguagesAdapter(Context context, List<LanguageResponse> languages, boolean startApp) {
        this.languages = languages;
        this.context = context;
        this.startApp = startApp;
    }

    @Override
    public LanguagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        // Inflate the custom layout
        View contactView;
        ViewHolder viewHolder;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, the RecyclerView adds the row itself. The parent is passed only
        // so the row's layout params are resolved.
        contactView = inflater.inflate(R.layout.list_item_language, parent, false);
        viewHolder = new ViewHolder(contactView);

        // Return a new holder instance
        return viewHolder;
    }


    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(LanguagesAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        final LanguageResponse languageResponse = languages.get(position);
        viewHolder.nameTextView.setText(languageResponse.getName());

        // The whole row is the tap target. A new listener is set on every bind, so it holds the
        // language of the row's current position.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This throws ClassCastException if the adapter was built with a Context that is
                // not a BaseActivity.
                BaseActivity activity = (BaseActivity)context;
                if (startApp==false){
                    // In this branch the choice is saved and the app restarted only from
                    // onSuccess. Without a success callback nothing is stored.
                    activity.presenter.changeLanguage(languageResponse.getCode(), new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            SharedPreferences sharedPref = EvrorelApplication.get().getSharedPreferences();
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("user_language",JsonUtil.serialize(languageResponse));
                            // commit writes synchronously, so the stored language is in place
                            // before the splash screen is started.
                            editor.commit();

                            Intent intentSplash = new Intent(context, SplashActivity.class);
                            // CLEAR_TOP with NEW_TASK removes any activities above an existing
                            // SplashActivity in the task, so the app starts over from the splash.
                            intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intentSplash);
                            activity.finish();
                        }
                    });
                }else {
                    SharedPreferences sharedPref = EvrorelApplication.get().getSharedPreferences();
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("user_language", JsonUtil.serialize(languageResponse));
                    editor.commit();
                    context.startActivity(new Intent(context, SplashActivity.class));
                    activity.finish();
                }
            }
        });
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // A null list counts as empty and shows zero rows.
        return languages != null ? languages.size() : 0;
    }
}
