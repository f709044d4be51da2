/*
 * Profile editing screen where the user sets a nickname, avatar and province, then picks an
 * identity to leave. Avatar selection goes out through SelectPictureUtil and comes back in
 * onActivityResult, which starts an upload; the upload result returns as a PhotoEvent. Province
 * changes arrive as a LocationEvent from ChangeLocationActivity. Both events reach the activity
 * through EventBus, registered in onCreate and unregistered in onDestroy. The screen can only be
 * left through handleNickName, since the back key is blocked.
 */
package com.zalvarix.is.coming.business.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.pic.SelectPictureUtil;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.business.location.ChangeLocationActivity;
import com.zalvarix.is.coming.business.personal.PersonInfoUtil;
import com.zalvarix.is.coming.business.personal.PersonItem;
import com.zalvarix.is.coming.business.personal.PhotoEvent;
import com.zalvarix.is.coming.business.region.LocationEvent;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.StrUtil;
import com.zalvarix.is.coming.util.UIToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInfoActivity extends BaseActivity {

    ImageView mAvatar;
    private EditText mEditText;
    private TextView mProvinceName;
    /**
     * Request code passed to the picture picker and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 17;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.edit_user_info);
        super.onCreate(savedInstanceState);
        mAvatar = (ImageView) findViewById(R.id.user_avatar);
        findViewById(R.id.camera_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPictureUtil.selectPicByZhihu(EditInfoActivity.this, REQUEST_CODE_CHOOSE);
            }
        });
        mProvinceName = (TextView) findViewById(R.id.province_name);
        EventBus.getDefault().register(this);
        mEditText = (EditText) findViewById(R.id.nick_name);
        mEditText.setText(AccountUtils.getNickName());
        mEditText.setSelection(AccountUtils.getNickName().length());

        // Returning false from onCreateActionMode cancels the text selection action mode, so no
        // copy, cut or paste menu appears for the nickname field.
        mEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Weighted length: each character counts one, plus one more for each Chinese
                // character, e.g. "张三ab" is 4 + 2 = 6. An edit up to 16 is remembered. A longer
                // edit is replaced by the last accepted text with the cursor at its end. That
                // setText re-enters this watcher with the old text, which passes and is stored
                // again.
                int length = checkNicknameLength(text);
                if (length <= 16) {
                    prviousLength = length;
                    priousText = text;
                } else {
                    mEditText.setText(priousText);
                    mEditText.setSelection(priousText.length());
                }
            }
        });

        findViewById(R.id.just_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("login_just_look_around");
                // Identity 1 is saved and uploaded before the nickname is validated. It stays
                // stored even if handleNickName rejects the nickname and the screen remains open.
                AccountUtils.saveIdentity(1);
                PersonInfoUtil.uploadSettingInfo();
                handleNickName();
            }
        });
        findViewById(R.id.already_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("login_have_sign_up");
                // Same flow as the other button, but with identity 2.
                AccountUtils.saveIdentity(2);
                PersonInfoUtil.uploadSettingInfo();
                handleNickName();
            }
        });
        findViewById(R.id.change_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditInfoActivity.this, ChangeLocationActivity.class));

            }
        });
        mProvinceName.setText(AccountUtils.getProvince());

        Glide.with(this)
                .load(AccountUtils.getAvatar())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.avatar_default)).into(mAvatar);

    }

    /**
     * Validates the field in two stages, each showing its own toast on failure: checkNickname
     * covers empty, length and punctuation, then an emoji check follows. Only a nickname that
     * passes both is saved, uploaded and announced with a PersonItem event, after which the screen
     * finishes.
     */
    public void handleNickName() {
        boolean isRight = checkNickname(mEditText.getText().toString());
        if (isRight) {
            isRight = !StrUtil.containsEmoji(mEditText.getText().toString());
            if (!isRight) {
                UIToast.show(EditInfoActivity.this, "昵称不得包含emoji表情");
                return;
            }
        }
        if (isRight)

        {
            AccountUtils.saveNickName(mEditText.getText().toString());
            PersonInfoUtil.uploadSettingInfo();
            EventBus.getDefault().post(new PersonItem());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is read with Matisse; a cancelled pick or another request code is
        // ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected;
            mSelected = Matisse.obtainResult(data);
            if (mSelected != null) {
                // String.valueOf on the path list yields bracketed text, e.g.
                // "[/sdcard/a/img.jpg]". filePath strips the brackets to "/sdcard/a/img.jpg", and
                // fileName takes the part after the last slash without the closing bracket,
                // "img.jpg".
                String url = String.valueOf(Matisse.obtainPathResult(data));
                int index = url.lastIndexOf("/");
                String fileName = url.substring(index + 1, url.length() - 1);
                String filePath = url.substring(1, url.length() - 1);
                setLoadingHint("图片上传中");
                // The loading view opened here is closed in onPhotoChanged when the upload result
                // arrives.
                showLoading();
                PersonInfoUtil.uploadAvatarToServer(this, fileName, filePath);
                //保存本地路径，上传成功后用于显示
                DataSaveUtil.saveUserEditImgUrl(filePath);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationEvent item) {
        if (item != null) {
            mProvinceName.setText(item.provinceName);
        }
    }

    /**
     * Returns false and shows a toast in three cases: the nickname is empty or only whitespace,
     * its weighted length after trimming is over 16, or the untrimmed text contains any listed
     * punctuation.
     */
    private boolean checkNickname(String nickname) {
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(nickname.trim())) {
            if (checkNicknameLength(nickname.trim()) > 16) {
                UIToast.show(EditInfoActivity.this, "昵称过长，请修改");
                return false;
            } else if (compileExChar(nickname)) {
                UIToast.show(EditInfoActivity.this, "昵称存在非法字符，请重新输入");
                return false;
            }
        } else {
            UIToast.show(EditInfoActivity.this, "昵称不得为空");
            return false;
        }
        return true;
    }

    /**
     * 判断是否存在非法字符
     */
    private boolean compileExChar(String str) {
        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher m = pattern.matcher(str);

        // find() succeeds on the first matching character anywhere in the string, so a single
        // listed symbol rejects the nickname.
        return m.find();
    }

    /**
     * Last nickname text accepted by the length watcher and its weighted length. The text is
     * restored when an edit goes over 16.
     */
    private String priousText;
    private int prviousLength;

    /**
     * 中文算两个字符，其他字符算一个字符
     * @param nickname 用户昵称
     */
    private int checkNicknameLength(String nickname) {
        int length = nickname.length();
        return length + getChineseWordCount(nickname);
    }

    public int getChineseWordCount(String str) {
        int count = 0;
        // Matches one character in the CJK range U+4E00 to U+9FA5 per find(). The pattern has no
        // groups, so groupCount() is 0 and the inner loop adds exactly one per match; "张三ab" gives
        // 2.
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Back is swallowed, so the user must leave through one of the identity buttons.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoChanged(PhotoEvent photoEvent) {
        hideLoading();
        // Flag 1 marks a failed upload. The saved local path is cleared, so a later success event
        // falls back to the account avatar.
        if (photoEvent.flag == 1) {
            //后台修改失败
            DataSaveUtil.saveUserEditImgUrl("");
        } else {
            // On success, the locally picked file is shown right away if its path was saved, and
            // then the path is cleared. Without a saved path, the avatar is reloaded from the
            // account's URL.
            String localUrl = DataSaveUtil.getUserEditImgUrl();
            PersonInfoUtil.uploadSettingInfo();
            if (!TextUtils.isEmpty(localUrl)) {
                Glide.with(this)
                        .load(new File(localUrl))
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.avatar_default)).into(mAvatar);

                //清除本地保存的路径
                DataSaveUtil.saveUserEditImgUrl("");

            } else {
                Glide.with(this)
                        .load(AccountUtils.getAvatar())
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.avatar_default)).into(mAvatar);
            }

        }
    }
}
