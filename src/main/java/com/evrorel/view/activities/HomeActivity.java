package com.evrorel.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.InlineResponse20034Body;
import com.evrorel.presenter.client.model.MyChatFriendResponse;
import com.evrorel.presenter.client.model.ShopBasicInfoResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.LocaleHelper;
import com.evrorel.utils.NonSwipeableViewPager;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.ViewPagerAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.PopupFragment;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.view.fragments.home.MainFragment;
import com.evrorel.view.fragments.home.MyChatFragment;
import com.evrorel.view.fragments.home.NoticesFragment;
import com.evrorel.view.fragments.home.ProfileFragment;
import com.evrorel.view.fragments.main.ChatMessagesFragment;
import com.evrorel.utils.Constants;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    public BaseFragment mainFragment, myChatsFragment, noticesFragment, profileFragment;

    private static final int PERMISSION_PHONE_CALL = 1010;

    @BindView(R.id.bottomBar_main_radioButton)
    FontTextView mainRadioButton;

    @BindView(R.id.bottomBar_my_chats_layout)
    RelativeLayout myChatsRelativeLayout;

    @BindView(R.id.bottomBar_my_chats_radioButton)
    FontTextView myChatsRadioButton;

    @BindView(R.id.bottomBar_add_post_radioButton)
    FontTextView addPostRadioButton;

    @BindView(R.id.bottomBar_notices_layout)
    RelativeLayout noticesRelativeLayout;

    @BindView(R.id.bottomBar_notices_radioButton)
    FontTextView noticesRadioButton;

    @BindView(R.id.bottomBar_profile_radioButton)
    FontTextView profileRadioButton;

    @BindView(R.id.main_content_viewpager)
    public NonSwipeableViewPager radioGroupViewPager;

    @BindView(R.id.notices_count_textview)
    TextView totalNoticesCountText;
    @BindView(R.id.chats_count_textview)
    TextView totalChatsCountText;

    private int totalUnseenNotices;
    private int totalUnseenChats;

    private long mLastClickTime = 0;
    String callPhoneNumber = null;
    private Socket socket;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("notificationData"))
            SplashActivity.messageType = getIntent().getIntExtra("notificationData", -1);
        if (SplashActivity.openProfile > 0) {
            addFragment(UserDetailsFragment.newInstance(SplashActivity.openProfile));
            SplashActivity.openProfile = 0;
        } else if (SplashActivity.openShop > 0) {
            openShop(SplashActivity.openShop);
            SplashActivity.openShop = 0;
        } else if (SplashActivity.openPost > 0) {
            presenter.getPostDetails(SplashActivity.openPost, -1);
            SplashActivity.openPost = 0;
        }

        presenter.getUnseenCounts();


        socket = EvrorelApplication.get().getSocket();

        setupSocket();

        myChatsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainRadioButton.setSelected(false);
                myChatsRadioButton.setSelected(true);
                noticesRadioButton.setSelected(false);
                profileRadioButton.setSelected(false);
                if (radioGroupViewPager.getCurrentItem() != 1) {
                    radioGroupViewPager.setCurrentItem(1, false);
                }
            }
        });

        noticesRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainRadioButton.setSelected(false);
                myChatsRadioButton.setSelected(false);
                noticesRadioButton.setSelected(true);
                profileRadioButton.setSelected(false);
                if (radioGroupViewPager.getCurrentItem() != 2) {
                    radioGroupViewPager.setCurrentItem(2, false);
                }
            }
        });

        mainRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainRadioButton.setSelected(true);
                myChatsRadioButton.setSelected(false);
                noticesRadioButton.setSelected(false);
                profileRadioButton.setSelected(false);
                if (radioGroupViewPager.getCurrentItem() != 0) {
                    radioGroupViewPager.setCurrentItem(0, false);
                }
            }
        });

        profileRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainRadioButton.setSelected(false);
                myChatsRadioButton.setSelected(false);
                noticesRadioButton.setSelected(false);
                profileRadioButton.setSelected(true);
                if (radioGroupViewPager.getCurrentItem() != 3) {
                    radioGroupViewPager.setCurrentItem(3, false);
                }
            }
        });

        addPostRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(HomeActivity.this, AddPostActivity.class));
            }
        });
        setupViewPager(radioGroupViewPager);
        if (getIntent().hasExtra("popup")) {
            addFragment(PopupFragment.newInstance(getIntent().getStringExtra("popup")));
        }
    }

    private void setupSocket() {
        if (socket.connected()) {
            socket.on(Socket.EVENT_CONNECT, onConnect);
            socket.on(Socket.EVENT_DISCONNECT, onConnectError);
            socket.once(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.once(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            socket.on("newNotification", onNewNotification);
        }
    }

    public Socket getSocket() {
        return socket;
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mainFragment = MainFragment.newInstance();
        myChatsFragment = MyChatFragment.newInstance ();
        noticesFragment = NoticesFragment.newInstance();
        profileFragment = ProfileFragment.newInstance();
        adapter.addFragment(mainFragment, getString(R.string.main));
        adapter.addFragment(myChatsFragment, getString(R.string.my_chats));
        adapter.addFragment(noticesFragment, getString(R.string.notices));
        adapter.addFragment(profileFragment, getString(R.string.profile));

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        mainRadioButton.setSelected(true);

        try {
            if (SplashActivity.messageType != -1) {
                if (SplashActivity.messageType == 0) {
                    myChatsRadioButton.setSelected(false);
                    noticesRadioButton.setSelected(true);
                    radioGroupViewPager.setCurrentItem(2, true);
                } else {
                    myChatsRadioButton.setSelected(true);
                    noticesRadioButton.setSelected(false);
                    radioGroupViewPager.setCurrentItem(1, true);
                    try {
                        int friend_user_id = Integer.parseInt(getIntent().getExtras().getString("friend_user_id"));
                        int is_online = 0;
                        try {
                            is_online = Integer.parseInt(getIntent().getExtras().getString("is_online"));
                        } catch (Exception e){}

                        String name = getIntent().getExtras().getString("name");
                        MyChatFriendResponse myChatFriendResponse = new MyChatFriendResponse();
                        myChatFriendResponse.setId(friend_user_id);
                        myChatFriendResponse.setIsOnline(is_online);
                        myChatFriendResponse.setUserImageUrl(getIntent().getExtras().getString("image"));
                        myChatFriendResponse.setUserName(name);


                        ShopBasicInfoResponse shop = null;
                        if (getIntent().getExtras().get("shop_id") != null && getIntent().getExtras().get("shop_id").toString().length() > 0) {
                            shop = new ShopBasicInfoResponse();
                            shop.setShopName(name);
                            shop.setId(Integer.valueOf(getIntent().getExtras().getString("shop_id")));
                        }
                        openChat (null, null, null, null, myChatFriendResponse, shop, getIntent().getExtras().getString("phone"));


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mainRadioButton.setSelected(false);
                profileRadioButton.setSelected(false);
                SplashActivity.messageType = -1;
            } else {
                radioGroupViewPager.setCurrentItem(0);
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe
    public void onEvent(final Event busEvent) {
        HomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (busEvent.event) {
                    case OpenCallUser: {
                        callPhoneNumber = busEvent.errorMessage;
                        int userId = (int) busEvent.data;
                        if (userId > 0) presenter.incrementCallsCount(userId);
                        callUser();
                        break;
                    }
                    case GetUnseenCountsOk: {
                        InlineResponse20034Body response = (InlineResponse20034Body) busEvent.data;
                        setChatCount(response.getUnseenChatsCount());
                        setNoticeCount(response.getUnseenNotificationsCount());
                        break;
                    }
                    case MarkChatAsSeenOk: {
                        int unseenCount = (int) busEvent.data;
                        setChatCount(unseenCount);
                        break;
                    }
                    case MarkNoticeAsSeenOk: {
                        setNoticeCount(totalUnseenNotices - 1);
                        break;
                    }
                }
            }
        });
    }

    public void setChatCount(int mTotalUnseenChats) {
        totalUnseenChats = mTotalUnseenChats;
        if (totalUnseenChats == 0) {
            totalChatsCountText.setVisibility(View.INVISIBLE);
        } else {
            totalChatsCountText.setVisibility(View.VISIBLE);
            if (totalUnseenChats >= 10)
                totalChatsCountText.setText("" + totalUnseenChats);
            else
                totalChatsCountText.setText(" " + totalUnseenChats + " ");
        }
    }

    public void setNoticeCount(int mTotalUnseenNotices) {
        EvrorelApplication.get().getSharedPreferences().edit().putInt ("NOTIFICATIONS_COUNT", mTotalUnseenNotices).apply ();
        ShortcutBadger.applyCount(getApplicationContext(), mTotalUnseenNotices);

        Utils.setBadge(getApplicationContext(), mTotalUnseenNotices);

        totalUnseenNotices = mTotalUnseenNotices;
        if (totalUnseenNotices <= 0) {
            totalNoticesCountText.setVisibility(View.INVISIBLE);
        } else {
            totalNoticesCountText.setVisibility(View.VISIBLE);
            if (totalUnseenNotices >= 10)
                totalNoticesCountText.setText("" + totalUnseenNotices);
            else
                totalNoticesCountText.setText(" " + totalUnseenNotices + " ");
        }

    }

    private void callUser() {
        try {
            if (callPhoneNumber != null) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_PHONE_CALL);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + callPhoneNumber));
                    startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_PHONE_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callUser();
                } else {
                    Utils.showError(this, getString(R.string.must_accespt_permission));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public Fragment getCurrentFragment() {
        return ((ViewPagerAdapter) radioGroupViewPager.getAdapter()).getItem(radioGroupViewPager.getCurrentItem());
    }


    @Override
    public void onBackPressed() {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (!(getCurrentFragment() instanceof MainFragment)) {
                    radioGroupViewPager.setCurrentItem(0, true);
                    mainRadioButton.setSelected(true);
                    myChatsRadioButton.setSelected(false);
                    noticesRadioButton.setSelected(false);
                    profileRadioButton.setSelected(false);
                } else {
                    if (((MainFragment) mainFragment).viewPager.getCurrentItem() != 0)
                        ((MainFragment) mainFragment).viewPager.setCurrentItem(0);
                    else super.onBackPressed();
                }
            } else {
                try {
                    if (getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1) instanceof ChatMessagesFragment) {
                        bus.post(Event.Simple(EventType.RefreshChat, null, null));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Home Activity onBackPressed ", ex);
            try {
                super.onBackPressed();
            } catch (Exception ex1) {
                EvrorelApplication.writeToLogFile("Exception2: Home Activity onBackPressed ", ex);
                ex1.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Utils.showHideKeyboard(HomeActivity.this, false);
        if (socket.connected())
            EvrorelApplication.get().sendLogin(getCurrentUser());
        else
            socket.connect();
        super.onPause();
    }

    @Override
    public void onResume() {

        if (socket.connected())
            EvrorelApplication.get().sendLogin(getCurrentUser());
        else
            socket.connect();
        super.onResume();

    }

    Emitter.Listener onOnlineStatusChange = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            int user_id = data.getInt("user_id");
                            boolean is_online = data.getBoolean("is_online");
                            bus.post(Event.Simple(EventType.OnlineStatusChanged, null, user_id, is_online));
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("online status changes Exception ", e);
                        }
                    }
                }).start();
            } catch (Exception ex) {
                ex.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onReceivedHistory ", ex);
            }
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Handler h = new Handler(Looper.getMainLooper());
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        socket.connect();
                                        if (getCurrentUser() != null)
                                            EvrorelApplication.get().sendLogin(getCurrentUser());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onConnectError1 ", ex);
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onConnectError2 ", ex);
                        }
                    }
                }).start();
            } catch (Exception ex) {
                ex.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onConnectError3 ", ex);
            }
        }
    };

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!socket.connected()) {
                            EvrorelApplication.writeToLogFile("Home Activity Not connected !!!!!!!!!!!!!!!!!");
                        } else {
                            setupSocket();
                            if (chatMessagesFragment != null)
                                chatMessagesFragment.setupAfterDisconnect();
                            if (getCurrentUser() != null)
                                EvrorelApplication.get().sendLogin(getCurrentUser());
                        }
                    }
                }).start();
            } catch (Exception ex) {
                ex.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception: Emitter.Listener Home Activity onConnect ", ex);
            }
        }
    };


    private Emitter.Listener onNewNotification = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            try {
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            int messageCode = data.getInt("message_code");

                            if (messageCode == 1) {
                                //NEW_MESSAGE
                                int to_user = data.getInt("to_user");
                                if (getCurrentUser().getId().intValue() == to_user ||(getCurrentUser().getShopOwnerId() != null && getCurrentUser().getShopOwnerId().intValue() == to_user)) {
                                    presenter.getUnseenCounts();
                                    bus.post(Event.Simple(EventType.RefreshChat, null, null));
                                }
                            } else if (messageCode == 3) {
                                // USER_BLOCKED
                                int user1 = data.getInt("user1");
                                int user2 = data.getInt("user2");
                                if (user1 == getCurrentUser().getId() || user2 == getCurrentUser().getId() ||
                                        (getCurrentUser().getShopOwnerId() != null && getCurrentUser().getShopOwnerId().intValue() == user1) ||
                                        (getCurrentUser().getShopOwnerId() != null && getCurrentUser().getShopOwnerId().intValue() == user2)) {
                                    bus.post(Event.Simple(EventType.BlockUserOk, null, user1, user2));
                                }
                            } else if (messageCode == 4) {
                                // USER_BLOCK_UNBLOCK_USER_CHAT
                                int from = data.getInt("from");
                                int to = data.getInt("to");
                                boolean status = false;
                                if (data.getString("status").equalsIgnoreCase("block")) {
                                    status = true;
                                }
                                if (to == getCurrentUser().getId() || (getCurrentUser().getShopOwnerId() != null && to == getCurrentUser().getShopOwnerId().intValue())) {
                                    bus.post(Event.Simple(EventType.BlockStatusChanged, null, from, status));
                                }
                            } else if (messageCode == 5) {
                                // DELETE_MESSANGE
                                int from = data.getInt("from");
                                int to = data.getInt("to");
                                int messageId = data.getInt("message_id");
                                if (to == getCurrentUser().getId()) {
                                    bus.post(Event.Simple(EventType.DeleteMessageEvent, null, from, messageId));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onNewNotification data:" + data + " ", e);
                        }
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception: Emitter.Listener onNewMessage ", ex);
            }
        }
    };
}
