/*
 * Shows one row per notification setting, with a label, a type icon and an on/off switch, and
 * sends each switch change to the presenter as a one-item change request. The adapter keeps the
 * caller's list and presenter. onCreateViewHolder inflates a row whose holder records the icon the
 * layout started with. onBindViewHolder fills that row from the setting at its position, and falls
 * back to the recorded icon for type codes it does not know. The checked state is read from a
 * "Y"/"N" string and sent back in the same form.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.Presenter;
import com.evrorel.presenter.client.model.ChangeNotificationSettingNotificationSettings;
import com.evrorel.presenter.client.model.ListNotificationSettings;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.ViewHolder> {

    /**
     * A null list gives zero rows, and onBindViewHolder checks for null as well.
     */
    private List<ListNotificationSettings> settings;
    private Presenter presenter;
    private Context context;

    public NotificationSettingsAdapter(Context context, List<ListNotificationSettings> settings, Presenter presenter) {
        this.presenter = presenter;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification_setting, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (settings != null) {

            final ListNotificationSettings setting = settings.get(position);
            holder.nameTextView.setText(setting.getTypeDesc());

            if (setting != null && setting.getTypeCode() != null) {

                // Removing the old listener first keeps setChecked below from firing the listener
                // left by this holder's previous row. That listener would send a change request
                // for a setting the user never touched.
                holder.switchCompat.setOnCheckedChangeListener(null);
                // A null flag counts as off. "Y" in either case counts as on, so "y" is on and "N"
                // is off.
                holder.switchCompat.setChecked(setting.getIsChecked() == null ? false : setting.getIsChecked().equalsIgnoreCase("Y"));

                // No drawable id is 0, so 0 marks a type code with no icon here. In that case the
                // image view shows the icon it had when the layout was inflated.
                int resource = 0;

                // Lowercasing lets a code such as "BUY" match these labels; chat_msgs shares the
                // general info icon.
                switch (setting.getTypeCode().toLowerCase()) {

                    case "account_actions":
                        resource = R.drawable.ic_notice_type_account_actions;
                        break;
                    case "buy":
                        resource = R.drawable.ic_notice_type_buy;
                        break;
                    case "chat_msgs":
                        resource = R.drawable.ic_notice_type_general_info;
                        break;
                    case "interested_in":
                        resource = R.drawable.ic_notice_type_interested_in;
                        break;
                    case "promotions":
                        resource = R.drawable.ic_notice_type_promotions;
                        break;
                }

                if (resource != 0) {
                    holder.imageView.setImageResource(resource);
                } else {
                    // Without this reset, a reused holder would keep the icon of the row it showed
                    // before.
                    holder.imageView.setImageDrawable(holder.defaultIcon);
                }

                // The listener captures this row's setting. Each toggle therefore sends one entry
                // with that setting's type code and the new state as "Y" or "N", and nothing in
                // the adapter's list is updated here.
                holder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        List<ChangeNotificationSettingNotificationSettings> list = new ArrayList<>();
                        ChangeNotificationSettingNotificationSettings s = new ChangeNotificationSettingNotificationSettings();
                        s.setIsChecked(isChecked ? "Y" : "N");
                        s.setTypeCode(setting.getTypeCode());
                        list.add(s);

                        //UPDATE SETTINGS
                        presenter.changeNotificationSettings(list);
                    }
                });

            }

            // Only the last row hides its divider. Both branches are needed because holders are
            // reused at other positions.
            if (position == settings.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return settings != null ? settings.size() : 0;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the annotated ids, plus the icon the
     * inflated layout started with.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_settings_txt)
        public TextView nameTextView;
        @BindView(R.id.notification_settings_img)
        ImageView imageView;
        @BindView(R.id.notification_settings_view)
        View divider;
        @BindView(R.id.notification_settings_switch)
        SwitchCompat switchCompat;
        Drawable defaultIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding and before any onBindViewHolder call changes the image, so
            // this is the layout's own drawable, or null if the layout sets none.
            defaultIcon = imageView.getDrawable();
        }
    }
}
