/*
 * Shows the mine tab: avatar, nickname, motto, a days-together counter, and entry points to the
 * login, profile, about and feedback screens. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy. It switches its header between a logged-in and a logged-out state
 * through onLoginSuccess and onLogoutEvent. onCreateView calls one of these directly with null,
 * chosen by the login status stored in AccountUtils. Later login, logout, nickname, photo and
 * profile events rewrite the same view fields that onCreateView assigns.
 */
package com.zalvarix.is.coming.business.mine;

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

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseFragment;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.business.about.AboutUsActivity;
import com.zalvarix.is.coming.business.acadamy.major.LogoutEvent;
import com.zalvarix.is.coming.business.login.LoginActivity;
import com.zalvarix.is.coming.business.login.item.LoginItem;
import com.zalvarix.is.coming.business.personal.PersonInfoActivity;
import com.zalvarix.is.coming.business.personal.PersonItem;
import com.zalvarix.is.coming.business.personal.PhotoEvent;
import com.zalvarix.is.coming.business.personal.SettingEvent;
import com.zalvarix.is.coming.business.web.CommonWebActivity;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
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

    /**
     * Kept from onAttach so Glide can be started with it in onCreateView and in the photo handler.
     */
    private Context mContext;
    /**
     * View references filled in onCreateView; every event handler writes to them, so they stay
     * null until the view has been created.
     */
    private TextView mCompanyDays,mUserName,mUserMotto;
    private View mSettingView,mLoginSection,mCompanySections;
    private ImageView mUserLogo;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView=inflater.inflate(R.layout.mine_fragment_layout,container,false);

        mCompanyDays=(TextView)mRootView.findViewById(R.id.company_days);//陪伴时间

        mCompanySections=(View)mRootView.findViewById(R.id.company_section);//陪伴区域
        // The companion area starts hidden for logged-out users; the onLogoutEvent call further
        // down hides it as well.
        if(!AccountUtils.getLoginStatus()){//未登陆，不显示陪伴时间
            mCompanySections.setVisibility(View.GONE);
        }

        mUserLogo=(ImageView)mRootView.findViewById(R.id.user_avatar);//头像
        mUserName=(TextView)mRootView.findViewById(R.id.user_name);//昵称
        mUserMotto=(TextView)mRootView.findViewById(R.id.user_motto);//座右铭
        mLoginSection=(View)mRootView.findViewById(R.id.login_section);//登陆区域

        // The circular placeholder shows while the stored avatar loads or when it cannot be
        // loaded.
        Glide.with(mContext).
                load(AccountUtils.getAvatar()).
                apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.avatar_default))
                .into(mUserLogo);//加载用户头像

        mRootView.findViewById(R.id.about_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("mine_click_aboutus");
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });
        // This listener does not last: onLoginSuccess clears it and onLogoutEvent installs an
        // equivalent one, and one of them is called just below.
        mRootView.findViewById(R.id.login_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        mRootView.findViewById(R.id.user_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),PersonInfoActivity.class));
            }
        });
        mSettingView=mRootView.findViewById(R.id.user_settings);
        // Applies the initial state by calling the handlers directly with null. onLoginSuccess
        // then reads the nickname and first-use time from storage, and onLogoutEvent ignores its
        // argument. This must come after every view field is assigned, since both handlers write
        // to them.
        if(AccountUtils.getLoginStatus()){
            mSettingView.setVisibility(View.VISIBLE);
            onLoginSuccess(null);
        }else{
            mSettingView.setVisibility(View.GONE);
            onLogoutEvent(null);
        }
        // The login status is checked at click time, so this listener follows later logins and
        // logouts without being re-bound.
        mRootView.findViewById(R.id.user_avatar).setOnClickListener(new View.OnClickListener() {//头像点击事件
            @Override
            public void onClick(View v) {
                if(AccountUtils.getLoginStatus()){
                    startActivity(new Intent(getContext(),PersonInfoActivity.class));
                }else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        mRootView.findViewById(R.id.feedback_section).setOnClickListener(new View.OnClickListener() {//意见反馈监听
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("mine_click_feedback");
                startActivity(CommonWebActivity.newIntent(getContext(),NetConstance.getWebDomain()+"feedback.html"));
            }
        });
        return mRootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginItem event){//登陆成功
        // Skips the update when there is no context, the activity is gone or the fragment is
        // detached, because the code below updates views and starts Glide with getContext().
        if (getContext() == null || !isActivityAlive() || isDetached()) {
            return;
        }
        AccountUtils.getPhoneNumber();
        String nickName;
        String theFirstUseTime;//首次使用时间来源于两处，一是从登入的Event里，另一个是通过存储的sp文件里
        long companyDays;//陪伴天数
        int days=1;

        // A null event comes from the direct calls in onCreateView and onPersonInfoUpdated, so
        // stored values are used. A real LoginItem comes from the login event, and its nickname is
        // saved before it is shown.
        if(event==null){//为空，说明接口没有走，直接从sp文件里取数据
            nickName=AccountUtils.getNickName();
            theFirstUseTime=AccountUtils.getFirstUseTime();
        }else{//走了接口，存储接口数据
            nickName=event.nickName;
            AccountUtils.saveNickName(nickName);
            theFirstUseTime=event.createTime;
        }
        // An empty first-use time falls back to 1 day, as does an unparsable one in the catch
        // below, and the +1 when the text is set turns that into 2.
        if(TextUtils.isEmpty(theFirstUseTime)){
            companyDays=days;
        }else{
            // Parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone. Integer division
            // keeps whole elapsed days: 2 days and 5 hours gives 2, which is shown as 3 after the
            // +1.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
            try {
                Date dateFirst=simpleDateFormat.parse(theFirstUseTime);
                long d=System.currentTimeMillis()-dateFirst.getTime();
                companyDays=d/(1000*60*60*24);
            } catch (ParseException e) {
                e.printStackTrace();
                companyDays=days;
            }
        }
        mCompanyDays.setText(String.format("已陪你备考%s天",companyDays+1));
        mUserName.setText(nickName);
        mUserMotto.setText(AccountUtils.getMotto());
        // While logged in, a tap on the login section does nothing.
        mLoginSection.setOnClickListener(null);//登陆成功就解绑监听就行了
        Glide.with(getContext()).
                load(AccountUtils.getAvatar()).
                apply(new RequestOptions().circleCrop()
                        .placeholder(R.drawable.avatar_default))
                .into(mUserLogo);//加载用户头像
        // Reveals the sections that the logged-out state hides.
        mSettingView.setVisibility(View.VISIBLE);
        mCompanySections.setVisibility(View.VISIBLE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent){
        // Reverses each header field that onLoginSuccess sets and restores the login click that
        // onLoginSuccess removed.
        mUserLogo.setImageResource(R.drawable.avatar_default);//加载默认头像
        mUserName.setText("注册/登录");
        mUserMotto.setText("注册或登录后可享受更多特色功能");
        mCompanyDays.setText("已陪你备考"+1+"天");
        mCompanySections.setVisibility(View.GONE);//未登陆，不显示陪伴时间
        mSettingView.setVisibility(View.GONE);
        mLoginSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }
    //昵称有修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChanged(SettingEvent event){
        if (getContext() == null || !isActivityAlive() || isDetached()) {
            return;
        }
        mUserName.setText(AccountUtils.getNickName());
    }
    //头像有修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoChanged(PhotoEvent event){
        // Also returns when mUserLogo is null, which is the case before onCreateView has run.
        if (getContext() == null || !isActivityAlive() || isDetached() || mUserLogo == null) {
            return;
        }
        // A flag of 1 leaves the avatar unchanged. Any other value reloads it, preferring the
        // locally stored edited image file over the account avatar.
        if(event.flag!=1){
            String fileUrl= DataSaveUtil.getUserEditImgUrl();
            if(!TextUtils.isEmpty(fileUrl)){//上传的图片不为空，重新加载头像
                Glide.with(this).load(new File(fileUrl)).
                        apply(new RequestOptions().circleCrop()
                                .placeholder(R.drawable.avatar_default))
                        .into(mUserLogo);//加载用户头像
            }else{
                Glide.with(mContext).
                        load(AccountUtils.getAvatar()).
                        apply(new RequestOptions().circleCrop()
                                .placeholder(R.drawable.avatar_default))
                        .into(mUserLogo);//加载用户头像
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonInfoUpdated(PersonItem item){
        // Re-renders the logged-in header from stored values by reusing the null-event path of
        // onLoginSuccess.
        onLoginSuccess(null);
    }
}
