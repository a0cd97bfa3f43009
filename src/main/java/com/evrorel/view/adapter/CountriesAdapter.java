/*
 * Shows countries as rows with a name and a flag image, and turns a row tap into saving that
 * country as the user's choice. The startApp flag picks the flow. In the start-up flow the country
 * is stored and the presenter is asked for languages. In the other flow the change goes through
 * the presenter first; on success the country and its language are stored, the splash screen is
 * started and this activity is finished. The click handler casts the context to BaseActivity, so
 * the adapter must be built with such an activity.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CountryResponse;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.SplashActivity;

import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

    private List<CountryResponse> countries;
    /**
     * True selects the start-up flow in the click handler; false selects the change-country flow
     * that ends in the splash screen.
     */
    private boolean startApp;
    private Context context;

    public CountriesAdapter(Context context, List<CountryResponse> countries, boolean startApp) {
        this.countries = countries;
        this.context = context;
        this.startApp = startApp;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.country_item_name_textview)
        public TextView nameTextView;
        @BindView(R.id.country_image)
        public ImageView imageView;

        @BindView(R.id.country_item_layout)
        public RelativeLayout relativeLayout;


        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields from the row view; the binding class assigns
            // them directly, which needs them visible in this package.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryResponse countryResponse = countries.get(position);
        holder.nameTextView.setText(countryResponse.getName());

        // The flag path from the response is appended to a fixed host prefix to form the full
        // image address.
        Glide.with(context).load("https://images.example" + countryResponse.getFlagImageUrl()).into(holder.imageView);

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener removes itself on the first tap, so further taps on this row do
                // nothing until the row is bound again.
                holder.relativeLayout.setOnClickListener(null);
                final BaseActivity activity = (BaseActivity)context;
                if (!startApp) {
                    activity.presenter.changeCountry(countryResponse.getId(), new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            SharedPreferences.Editor editor = EvrorelApplication.get().getSharedPreferences().edit();
                            editor.putString("user_country",
                                    JsonUtil.serialize(countryResponse));
                            // The language is built from the country's own language code and name,
                            // so picking a country also sets its language.
                            LanguageResponse languageResponse = new LanguageResponse();
                            languageResponse.setCode(countryResponse.getLanguageCode());
                            languageResponse.setName(countryResponse.getLanguageName());
                            editor.putString("user_language",
                                    JsonUtil.serialize(languageResponse));
                            // commit writes synchronously, so both stored values are in place
                            // before the splash screen starts.
                            editor.commit();
                            Intent intent = new Intent(context, SplashActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                }
                else
                {
                    // The start-up flow stores only the country, with no server call, and then has
                    // the presenter list languages.
                    SharedPreferences.Editor editor = EvrorelApplication.get().getSharedPreferences().edit();
                    editor.putString("user_country",
                            JsonUtil.serialize(countryResponse));
                    editor.commit();
                    ((BaseActivity)context).presenter.listLanguages(true,false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return countries == null ? 0 : countries.size();
    }
}
