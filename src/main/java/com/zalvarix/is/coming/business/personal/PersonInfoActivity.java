/*
 * Profile screen that shows the avatar, nickname, gender, phone, province, identity and degrees
 * from AccountUtils, with each row opening its own editor. Edits come back as EventBus events.
 * SettingEvent from EditStatusActivity rebuilds the views and uploads the settings,
 * LocationIdEvent refreshes the province, and PhotoEvent ends an avatar upload started in
 * onActivityResult. While that upload is pending, a loading view is shown and isUploading blocks
 * the back key. Logout clears the account, posts LogoutEvent and closes the screen.
 */
package com.zalvarix.is.coming.business.personal;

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

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.pic.SelectPictureUtil;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.business.acadamy.major.LogoutEvent;
import com.zalvarix.is.coming.business.location.ChangeLocationActivity;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.LocationUtil;
import com.zalvarix.is.coming.util.ScreenUtil;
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

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener{
    private TextView nickName;
    private TextView gender;
    private TextView phoneNum;
    private TextView area;
    TextView identity;
    TextView currentDegree;
    TextView targetDegree;
    private TextView status;
    private ImageView headView;
    /**
     * Request code for the picture picker; onActivityResult only handles results that carry this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Set when an avatar upload starts and cleared in onPhotoChanged; while it is true,
     * onBackPressed ignores the back key.
     */
    private boolean isUploading;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        MvpBasePresenter presenter = new MvpBasePresenter();
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TrackUtil.trackCustomEvent("mine_click_setting");
        setContentView(R.layout.person_info_layout);
        super.onCreate(savedInstanceState);
        initView();
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only
        // fire while this screen exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills every row from AccountUtils and wires the click handlers. It also runs again from
     * onSettingEvent, so each call reloads the avatar and replaces the existing listeners rather
     * than stacking new ones.
     */
    void initView() {
        headView = findViewById(R.id.profile_avatar);
        // Loads the avatar cropped to a circle at 40dp square, with a default placeholder. Both
        // listener callbacks only log and return false, so Glide still does its own error and
        // display handling.
        Glide.with(this).load(AccountUtils.getAvatar())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default).override(ScreenUtil.dpToPx(40), ScreenUtil.dpToPx(40)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.d("devtag","加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("devtag","加载成功");
                        return false;
                    }
                })
                .into(headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with REQUEST_IMAGE; the chosen image comes back through
                // onActivityResult.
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
        findViewById(R.id.login_out).setOnClickListener(this);
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView title = view.findViewById(R.id.actionbarTitle);
        title.setText("个人资料");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nick_name_area) {
            startActivity(new Intent(this, EditNickNameActivity.class));
        } else if (v.getId() == R.id.gender_area) {
            // The four status rows reuse EditStatusActivity with different field codes and titles;
            // each title is non-empty, as that activity requires.
            EditStatusActivity.startEditActivity(this, EditStatusActivity.SEX, "性别");
        } else if (v.getId() == R.id.bind_num_area) {
            // the bound phone number row does nothing on click
        } else if (v.getId() == R.id.location_area) {
            startActivity(new Intent(this, ChangeLocationActivity.class));
        } else if (v.getId() == R.id.identity_area) {
            EditStatusActivity.startEditActivity(this, EditStatusActivity.IDENTITY, "身份");

        } else if (v.getId() == R.id.current_degree_area) {
            EditStatusActivity.startEditActivity(this, EditStatusActivity.CURRENT_DEGREE, "当前学历");
        } else if (v.getId() == R.id.target_degree_area) {
            EditStatusActivity.startEditActivity(this, EditStatusActivity.TARGET_DEGREE, "目标学历");
        } else if (v.getId() == R.id.login_out) {
            // The button labelled 确定 (confirm) is set as the negative button and runs logout(); 取消
            // (cancel) is set as the positive button and does nothing beyond closing the dialog.
            AlertDialog dialog = new AlertDialog.Builder(this)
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
                    }).create();
            dialog.show();
        }
    }

    /**
     * Clears the stored account first, then tells other screens through LogoutEvent, ends the
     * analytics profile session, and closes this screen.
     */
    void logout() {
        AccountUtils.logout();
        EventBus.getDefault().post(new LogoutEvent(false));
        MobclickAgent.onProfileSignOff();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingEvent(SettingEvent settingEvent) {
        initView();
        PersonInfoUtil.uploadSettingInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Only the first selected image is used.
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null) {
                Uri uri = mSelected.get(0);

                // the path list is turned into "[path]", so the brackets are cut off
                String uriStr = String.valueOf(Matisse.obtainPathResult(data));
                // Example: a path list holding "/sdcard/a/b.jpg" becomes "[/sdcard/a/b.jpg]". name
                // then takes the text after the last slash minus the closing bracket, giving
                // "b.jpg". path drops both brackets, giving "/sdcard/a/b.jpg".
                int index = uriStr.lastIndexOf("/");
                String name = uriStr.substring(index + 1, uriStr.length() - 1);

                String path = uriStr.substring(1, uriStr.length() - 1);

                // The loading view and isUploading stay on until onPhotoChanged receives a
                // PhotoEvent.
                setLoadingHint("图片上传中");
                showLoading();
                isUploading = true;
                PersonInfoUtil.uploadAvatarToServer(this, name, path);
                // Saves the local path so onPhotoChanged can show the picked file directly once
                // the upload reports back.
                DataSaveUtil.saveUserEditImgUrl(path);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationUtil.LocationIdEvent event) {
        // Rereads the province from AccountUtils and pushes the settings again.
        area.setText(AccountUtils.getProvince());
        PersonInfoUtil.uploadSettingInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoChanged(PhotoEvent event) {
        hideLoading();
        isUploading = false;
        // A flag of 1 only clears the saved local path and keeps the current avatar. Any other
        // flag uploads the settings and shows the saved file if there is one, otherwise it reloads
        // the account's avatar URL. Clearing the path keeps a later event from reusing it.
        if (event.flag == 1) {

            DataSaveUtil.saveUserEditImgUrl("");
        } else {
            String string = DataSaveUtil.getUserEditImgUrl();
            PersonInfoUtil.uploadSettingInfo();
            if (!TextUtils.isEmpty(string)) {
                Glide.with(this).load(new File(string)).apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default)).into(headView);
                DataSaveUtil.saveUserEditImgUrl("");
            } else {
                Glide.with(this).load(AccountUtils.getAvatar()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default)).into(headView);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // While an upload is pending, back presses are ignored, so the screen stays open until a
        // PhotoEvent clears isUploading.
        if (!isUploading) {
            super.onBackPressed();

        }
    }

}
