/*
 * Shows the notification settings. The settings are loaded through a presenter callback, the
 * "chat_msgs" entry is moved into its own text and switch, and the remaining entries are listed by
 * a NotificationSettingsAdapter. The layout stays invisible until the callback delivers a non-null
 * list. Toggling the chat switch sends a one-item change list with "Y" or "N" through
 * presenter.changeNotificationSettings; the adapter receives the presenter so it can send changes
 * for the listed entries.
 */
package com.evrorel.view.fragments.notices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.model.ChangeNotificationSettingNotificationSettings;
import com.evrorel.presenter.client.model.ListNotificationSettings;
import com.evrorel.view.adapter.NotificationSettingsAdapter;
import com.evrorel.view.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends BaseFragment {

    @BindView(R.id.notification_settings_list)
    RecyclerView recyclerView;
    @BindView(R.id.notification_settings_3_txt)
    TextView chatSettingsText;
    @BindView(R.id.notification_settings_3_switch)
    SwitchCompat chatSettingsSwitch;
    @BindView(R.id.notices_settings_layout)
    LinearLayout settingsLayout;
    NotificationSettingsAdapter settingsAdapter;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        ButterKnife.bind(this, v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // INVISIBLE keeps the layout's space while hiding half-filled views; a null result leaves
        // it hidden.
        settingsLayout.setVisibility(View.INVISIBLE);
        presenter.getNotificationSettings(new ObjectCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Unchecked cast: obj must be a List of ListNotificationSettings or this throws.
                List<ListNotificationSettings> listNotificationSettings = (List<ListNotificationSettings>)obj;
                if(listNotificationSettings != null) {
                    // The chat setting has its own switch, so it is taken out of the adapter's list
                    ListNotificationSettings chatSettings = null;
                    for(int i=0; i < listNotificationSettings.size(); i++){
                        // Each entry needs a non-null type code; the match ignores case.
                        if(listNotificationSettings.get(i).getTypeCode().equalsIgnoreCase("chat_msgs")){
                            chatSettings = listNotificationSettings.remove(i);
                        }
                    }
                    if(chatSettings != null) {
                        chatSettingsText.setText(chatSettings.getTypeDesc());
                        // Only "Y", in any case, counts as on; null, "N" or any other value leaves
                        // the switch off.
                        boolean isChecked = chatSettings.getIsChecked() == null ? false : (chatSettings.getIsChecked().equalsIgnoreCase("Y") ? true : false);
                        // The listener is detached first so that showing the stored state does not
                        // send a change back to the server.
                        chatSettingsSwitch.setOnCheckedChangeListener(null);
                        chatSettingsSwitch.setChecked(isChecked);
                        // Skips the toggle animation so the switch appears already in its stored
                        // state.
                        chatSettingsSwitch.jumpDrawablesToCurrentState();
                        chatSettingsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                List<ChangeNotificationSettingNotificationSettings> response = new ArrayList<>();
                                ChangeNotificationSettingNotificationSettings newObj = new ChangeNotificationSettingNotificationSettings();
                                // Uses the same "Y"/"N" format that is read when the switch is set
                                // up.
                                newObj.setIsChecked(isChecked ? "Y" : "N");
                                newObj.setTypeCode("chat_msgs");
                                response.add(newObj);
                                // Only the chat entry is sent; the other settings are not
                                // included.
                                NotificationSettingsFragment.this.presenter.changeNotificationSettings(response);
                            }
                        });
                    }

                    // Shown only now that the chat views and the list have data.
                    settingsLayout.setVisibility(View.VISIBLE);
                    // The adapter is created once per view. A later callback leaves the existing
                    // adapter in place.
                    if(settingsAdapter == null || recyclerView.getAdapter() != settingsAdapter) {
                        settingsAdapter = new NotificationSettingsAdapter(getContext(), listNotificationSettings, presenter);
                        recyclerView.setAdapter(settingsAdapter);
                    }
                }
            }
        });
        return v;
    }
}
