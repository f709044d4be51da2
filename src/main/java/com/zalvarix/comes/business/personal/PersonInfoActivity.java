/*
 * Shows the signed-in user's profile and lets each row be edited: initView fills the rows from
 * AccountUtils, and clicks open an editor screen, the picture picker or a logout dialog. Changes
 * come back over EventBus. SettingEvent and LocationUtil.LocationIdEvent rebind the rows and push
 * settings through PersonInfoUtil, while PhotoEvent ends an avatar upload. A chosen picture starts
 * the upload in onActivityResult, which also sets isUploading and saves the local file path in
 * DataSaveUtil. onPhotoChanged later clears the flag and shows the avatar from that file. The back
 * button is ignored between those two calls.
 */
package com.zalvarix.comes.business.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.location.ChangeLocationActivity;
import com.zalvarix.comes.business.login.PersonInfoUtil;
import com.zalvarix.comes.business.login.item.PhotoEvent;
import com.zalvarix.comes.zenvetia.course.init.ZenvetiaInitServiceImpl;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.comes.core.pic.SelectPictureUtil;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to the picker and checked again in onActivityResult; both places must
     * use the same value.
     */
    private static final int REQUEST_IMAGE = 1;

    private ImageView headView;
    private TextView nickName;
    private TextView gender;
    private TextView phoneNum;
    private TextView area;
    private TextView status;
    TextView currentDegree;
    TextView targetDegree;
    TextView identity;
    /**
     * True from the moment an avatar upload starts in onActivityResult until onPhotoChanged runs;
     * onBackPressed reads it.
     */
    private boolean isUploading;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // A bare presenter, since all of this screen's logic lives in the activity itself.
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TrackUtil.trackCustomEvent("mine_click_setting");
        setContentView(R.layout.person_info_layout);
        super.onCreate(savedInstanceState);
        initView();
        // Registration comes after initView, so the view fields that the subscriber methods touch,
        // such as area, are already bound when the first event can arrive.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds every row from the current AccountUtils values and attaches its click handler.
     * onSettingEvent calls it again, so running it twice only rebinds the same views and reloads
     * the avatar.
     */
    void initView() {
        headView = findViewById(R.id.profile_avatar);
        // Loads the account avatar as a circle scaled to 40dp square, with the default avatar
        // shown until the load finishes or when it fails.
        Glide.with(this)
                .load(AccountUtils.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.avatar_default)
                        .override(ScreenUtil.dpToPx(40), ScreenUtil.dpToPx(40)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.d("PersonInfo","加载失败");
                        // Returning false in both callbacks leaves Glide's normal handling in
                        // place, so the image or placeholder is still set into headView and the
                        // listener only logs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("PersonInfo","加载成功");
                        return false;
                    }
                })
                .into(headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture picker; its result returns to onActivityResult under
                // REQUEST_IMAGE.
                SelectPictureUtil.selectPicByZhihu(PersonInfoActivity.this, REQUEST_IMAGE);
            }
        });

        nickName = findViewById(R.id.person_nick_name);
        nickName.setText(AccountUtils.getNickName());
        findViewById(R.id.nick_name_area).setOnClickListener(this);

        gender = findViewById(R.id.gender);
        gender.setText(AccountUtils.getGenderStr());
        findViewById(R.id.gender_area).setOnClickListener(this);

        phoneNum = findViewById(R.id.phone_num);
        phoneNum.setText(AccountUtils.getPhoneNumber());
        findViewById(R.id.bind_num_area).setOnClickListener(this);

        area = findViewById(R.id.person_area);
        area.setText(AccountUtils.getProvince());
        findViewById(R.id.location_area).setOnClickListener(this);

        status = findViewById(R.id.person_identity);
        status.setText(AccountUtils.getIdentityStr());
        findViewById(R.id.identity_area).setOnClickListener(this);

        currentDegree = findViewById(R.id.current_degree);
        currentDegree.setText(AccountUtils.getCurrentDegreeString());
        findViewById(R.id.current_degree_area).setOnClickListener(this);

        targetDegree = findViewById(R.id.target_degree);
        targetDegree.setText(AccountUtils.getTargetDegreeStr());
        findViewById(R.id.target_degree_area).setOnClickListener(this);

        // The logout row goes through onClick, which asks for confirmation before logout runs.
        findViewById(R.id.login_out).setOnClickListener(this);
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView textView = view.findViewById(R.id.actionbarTitle);
        textView.setText("个人资料");
    }

    @Override
    public void onClick(View v) {
        // Picks the action by the id of the clicked row; ids not listed here do nothing.
        if (v.getId() == R.id.nick_name_area) {
            startActivity(new Intent(this, EditNickNameActivity.class));
        } else if (v.getId() == R.id.gender_area) {
            // The gender, identity, current degree and target degree rows share
            // EditStatusActivity, told apart by the codes 1, 3, 4 and 5 and a title string.
            EditStatusActivity.startEditActivity(this, 1, "性别");
        } else if (v.getId() == R.id.bind_num_area) {
            // the bound phone number is shown but not editable
        } else if (v.getId() == R.id.location_area) {
            startActivity(new Intent(this, ChangeLocationActivity.class));
        } else if (v.getId() == R.id.identity_area) {
            EditStatusActivity.startEditActivity(this, 3, "身份");
        } else if (v.getId() == R.id.current_degree_area) {
            EditStatusActivity.startEditActivity(this, 4, "当前学历");
        } else if (v.getId() == R.id.target_degree_area) {
            EditStatusActivity.startEditActivity(this, 5, "目标学历");
        } else if (v.getId() == R.id.login_out) {
            // Logout is wired to the negative button, and the positive button has an empty
            // handler, so only that one choice signs the user out.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage("确认要退出登录吗?")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    })
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }

    void logout() {
        // Clears local account state first, then logs out of the course service, tells subscribers
        // with a LogoutEvent, ends the analytics profile and closes this screen.
        AccountUtils.logout();
        ZenvetiaInitServiceImpl.logout();
        EventBus.getDefault().post(new LogoutEvent(false));
        MobclickAgent.onProfileSignOff();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingEvent(SettingEvent event) {
        // Re-reads all rows from AccountUtils instead of patching a single field, then sends the
        // updated settings to the server.
        initView();
        PersonInfoUtil.uploadSettingInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus no longer keeps a reference to this
        // finished activity or delivers events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the picker's request and a successful result; a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null) {
                Uri uri = mSelected.get(0);
                // the path list is formatted as "[path]", so the brackets are stripped off
                String selectedImgPath = String.valueOf(Matisse.obtainPathResult(data));
                // For a result string "[/sdcard/DCIM/a.jpg]", the text after the last slash up to
                // the closing bracket gives "a.jpg".
                String selectedImgName = selectedImgPath.substring(selectedImgPath.lastIndexOf("/") + 1, selectedImgPath.length() - 1);
                // With the same input, cutting the first and last characters gives
                // "/sdcard/DCIM/a.jpg".
                String realFilePath = selectedImgPath.substring(1, selectedImgPath.length() - 1);
                setLoadingHint("图片上传中");
                showLoading();
                // Set before the upload call, so the back button is already blocked while the
                // upload is under way.
                isUploading = true;
                PersonInfoUtil.uploadAvatarToServer(this, selectedImgName, realFilePath);
                // Keeps the local file path for onPhotoChanged, which displays the picture from
                // this file instead of downloading it again.
                DataSaveUtil.saveUserEditImgUrl(realFilePath);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationUtil.LocationIdEvent locationIdEvent){
        // Only the province row is refreshed here before the settings are pushed.
        area.setText(AccountUtils.getProvince());
        PersonInfoUtil.uploadSettingInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoChanged(PhotoEvent photoEvent) {
        // Ends the upload state started in onActivityResult, whatever the outcome, so the loading
        // view goes away and back works again.
        hideLoading();
        isUploading = false;
        // With flag 1, the saved local path is dropped and the avatar is left as it was. Any other
        // flag pushes the settings and redraws the avatar.
        if (photoEvent.flag == 1) {
            DataSaveUtil.saveUserEditImgUrl("");
        } else {
            String imgLocalUrl = DataSaveUtil.getUserEditImgUrl();
            PersonInfoUtil.uploadSettingInfo();
            // Prefers the saved local file when one exists, and otherwise reloads the account's
            // avatar URL.
            if (!TextUtils.isEmpty(imgLocalUrl)) {
                Glide.with(this)
                        .load(new File(imgLocalUrl))
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.avatar_default))
                        .into(headView);
                // Cleared after use, so a later PhotoEvent without a new pick falls back to the
                // account avatar.
                DataSaveUtil.saveUserEditImgUrl("");
            } else {
                Glide.with(this)
                        .load(AccountUtils.getAvatar())
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.avatar_default))
                        .into(headView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Swallows back presses while isUploading is true; the flag is cleared only in
        // onPhotoChanged.
        if (!isUploading) {
            super.onBackPressed();
        }
    }
}
