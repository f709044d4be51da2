/*
 * Shows the account header of this screen and keeps it in step with login state through EventBus.
 * onCreate registers the fragment and onDestroy unregisters it, so subscriber methods can fire
 * before onCreateView has bound any views. onCreateView looks the views up and wires the click
 * targets. It then replays onLoginSuccess(null) or onLogoutEvent(null), so the header is first
 * filled from stored account data exactly as a later event would fill it. Those two methods switch
 * the same views between the logged-in and guest layouts. showCertSection adds the certificate row
 * for users for whom ZenvetiaCourseUtils.isExceedUser() holds.
 */
package com.zalvarix.comes.business.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.about.AboutUsActivity;
import com.zalvarix.comes.business.login.LoginActivity;
import com.zalvarix.comes.business.login.item.PhotoEvent;
import com.zalvarix.comes.business.personal.PersonInfoActivity;
import com.zalvarix.comes.business.personal.PersonItem;
import com.zalvarix.comes.business.personal.SettingEvent;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.zenvetia.course.cert.MyCertActivity;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.coming.core.lib.base.BaseFragment;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    private ImageView mUserLogo;
    private TextView mUserName;
    private TextView mCompanyDays;
    private TextView mUserMotto;
    private View mSettingView;
    /**
     * Captured in onAttach and used for the Glide loads in onCreateView and onPhotoChanged.
     */
    private Context mContext;
    private View mLoginSection;
    private View mCompanySections;
    private View mCreditSection;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mineFragView = inflater.inflate(R.layout.older_mine_fragment_layout, container, false); // the running app's me tab has mine_fragment_layout
        mCompanyDays = (TextView) mineFragView.findViewById(R.id.company_days);
        mCompanySections = mineFragView.findViewById(R.id.company_section);
        // Hidden for guests here; onLoginSuccess or onLogoutEvent, replayed below, set it again
        // either way.
        if (!AccountUtils.getLoginStatus()){
            mCompanySections.setVisibility(View.GONE);
        }
        mUserLogo = (ImageView) mineFragView.findViewById(R.id.user_avatar);
        mUserName = (TextView) mineFragView.findViewById(R.id.user_name);
        mUserMotto = (TextView) mineFragView.findViewById(R.id.user_motto);
        mLoginSection = mineFragView.findViewById(R.id.login_section);
        mCreditSection = mineFragView.findViewById(R.id.cert_section);
        // The certificate row starts hidden and is only made visible through showCertSection.
        mCreditSection.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(AccountUtils.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.avatar_default))
                .into(mUserLogo);
        mineFragView.findViewById(R.id.about_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("mine_click_aboutus");
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });
        // This listener is temporary: the replay below removes it for logged-in users and replaces
        // it with an identical one for guests.
        mineFragView.findViewById(R.id.login_section).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        mineFragView.findViewById(R.id.user_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PersonInfoActivity.class));
            }
        });
        // mSettingView, mCompanySections and mCreditSection must all be assigned before the replay
        // below, because both handlers change their visibility.
        mSettingView = mineFragView.findViewById(R.id.user_settings);
        // Passing null makes either handler read stored account data instead of event fields.
        if (AccountUtils.getLoginStatus()) {
            mSettingView.setVisibility(View.VISIBLE);
            onLoginSuccess(null);
        } else {
            mSettingView.setVisibility(View.GONE);
            onLogoutEvent(null);
        }
        mineFragView.findViewById(R.id.user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtils.getLoginStatus()){
                    startActivity(new Intent(getContext(),PersonInfoActivity.class));
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        mineFragView.findViewById(R.id.feedback_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("mine_click_feedback");
                startActivity(CommonWebActivity.newIntent(getContext(), NetConstance.getWebDomain() + "feedback.html"));
            }
        });

        // For logged-in users onLoginSuccess has already shown the row; this call also shows it
        // after the guest replay has hidden it.
        if (ZenvetiaCourseUtils.isExceedUser()) {
            showCertSection();
        }
        return mineFragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. With a null item (from onCreateView or onPersonInfoUpdated) it
     * reads the nickname and first-use time from AccountUtils. With an event it takes both from
     * the item and persists only the nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginItem loginItem) {
        // Skips the update when the fragment has no live host.
        if (getContext() == null || !isActivityAlive() || isDetached()) {
            return;
        }
        AccountUtils.getPhoneNumber();
        String nickName = null;
        String createTimes = null;
        if (loginItem == null) {
            nickName = AccountUtils.getNickName();
            createTimes = AccountUtils.getFirstUseTime();
        } else {
            nickName = loginItem.nickname;
            AccountUtils.saveNickName(nickName);
            createTimes = loginItem.createTime;
        }
        // Whole days since creation, truncated by integer division. For example, a creation time
        // 2.5 days ago gives 216,000,000 ms / 86,400,000 = 2, shown as 3. An empty or unparsable
        // time leaves days at 0, shown as 1.
        long days = 0;
        if (!TextUtils.isEmpty(createTimes)) {
            // Parsed in the device's default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = null;
            try {
                date = simpleDateFormat.parse(createTimes);
                days = (System.currentTimeMillis() - date.getTime()) / (1000 * 60 * 60 * 24);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mCompanyDays.setText(String.format("已陪你备考%s天", (days + 1)));
        mUserName.setText(nickName);
        mUserMotto.setText(AccountUtils.getMotto());
        // Logged-in users get no login shortcut from this row; onLogoutEvent puts it back.
        mLoginSection.setOnClickListener(null);
        Glide.with(getContext())
                .load(AccountUtils.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.avatar_default))
                .into(mUserLogo);
        mSettingView.setVisibility(View.VISIBLE);
        mCompanySections.setVisibility(View.VISIBLE);
        // This path only ever adds the certificate row; hiding it is left to onLogoutEvent.
        if (ZenvetiaCourseUtils.isExceedUser()) {
            showCertSection();
        }
    }

    /**
     * Resets the header to guest state. onCreateView also calls it with null, so it reads no event
     * data. Before onCreateView has looked the views up it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        if (mUserLogo == null) {
            return;
        }
        mUserLogo.setImageResource(R.drawable.avatar_default);
        mUserName.setText("注册/登录");
        mUserMotto.setText("注册或登录后可享受更多特色功能");
        mCompanyDays.setText("已陪你备考1天");
        mCompanySections.setVisibility(View.GONE);
        mSettingView.setVisibility(View.GONE);
        mCreditSection.setVisibility(View.GONE);
        // Restores the login shortcut that onLoginSuccess removes.
        mLoginSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }

    /**
     * Refreshes only the displayed nickname from stored data. EditStatusActivity posts this event
     * after saving a choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(SettingEvent event) {
        if (getContext() == null || !isActivityAlive() || isDetached()) {
            return;
        }
        mUserName.setText(AccountUtils.getNickName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoChanged(PhotoEvent event) {
        // Events can arrive before onCreateView because registration happens in onCreate, hence
        // the mUserLogo check.
        if (getContext() == null || !isActivityAlive() || isDetached() || mUserLogo == null) {
            return;
        }
        // Events with flag 1 leave the avatar untouched. Otherwise a stored local edited-image
        // path takes priority over the account avatar URL.
        if (event.flag != 1) {
            String edeitImgUrl = DataSaveUtil.getUserEditImgUrl();
            if (!TextUtils.isEmpty(edeitImgUrl)) {
                Glide.with(this)
                        .load(new File(edeitImgUrl))
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.avatar_default))
                        .into(mUserLogo);
            } else {
                Glide.with(mContext)
                        .load(AccountUtils.getAvatar())
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.avatar_default))
                        .into(mUserLogo);
            }
        }
    }

    /**
     * Re-reads every header field from stored account data; the event's contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonInfoUpdated(PersonItem personItem) {
        onLoginSuccess(null);
    }

    /**
     * Called from onCreateView and onLoginSuccess; each call attaches a fresh listener that opens
     * MyCertActivity.
     */
    private void showCertSection() {
        mCreditSection.setVisibility(View.VISIBLE);
        mCreditSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyCertActivity.class));
            }
        });
    }
}
