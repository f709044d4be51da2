/*
 * Screen for setting nickname, avatar and province. The nickname field caps input at 16 units as
 * it is typed, counting each Chinese character twice. Either identity button records an identity
 * value, then validates, saves and uploads the nickname and closes the screen. Picking a photo
 * starts an avatar upload and stores the file's local path, which onPhotoChanged reads back when
 * the upload's PhotoEvent arrives over EventBus. A LocationEvent updates the province label, and
 * the back key does not close the screen.
 */
package com.zalvarix.comes.business.mine;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.location.ChangeLocationActivity;
import com.zalvarix.comes.business.login.PersonInfoUtil;
import com.zalvarix.comes.business.login.item.PhotoEvent;
import com.zalvarix.comes.business.personal.PersonItem;
import com.zalvarix.comes.business.region.LocationEvent;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.comes.core.pic.SelectPictureUtil;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.StrUtil;
import com.zalvarix.coming.core.lib.util.UIToast;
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

@Route(path = "/edit/user")
public class EditInfoActivity extends BaseActivity
{

    private EditText mEditText;
    /**
     * Request code matched in onActivityResult to recognise the picture picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 17;
    /**
     * Last nickname text that passed the 16-unit limit; the watcher puts it back when an edit goes
     * over.
     */
    private String priousText;
    private int prviousLength;
    ImageView mAvatar;
    private TextView mProvinceName;

    @NonNull
    @Override
    public MvpPresenter createPresenter()
    {
        return new MvpBasePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.edit_user_info);
        super.onCreate(savedInstanceState);
        mAvatar = (ImageView) findViewById(R.id.user_avatar);
        findViewById(R.id.camera_section).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SelectPictureUtil.selectPicByZhihu(EditInfoActivity.this, REQUEST_CODE_CHOOSE);
            }
        });
        mProvinceName = (TextView) findViewById(R.id.province_name);

        // Registered here and unregistered in onDestroy, so the LocationEvent and PhotoEvent
        // subscribers only receive events while this screen exists.
        EventBus.getDefault().register(this);
        mEditText = (EditText) findViewById(R.id.nick_name);
        mEditText.setText(AccountUtils.getNickName());
        mEditText.setSelection(AccountUtils.getNickName().length());
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no copy, cut or paste menu appears in the nickname field.
        mEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {

            }
        });
        mEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String text = s.toString();
                int length = checkNicknameLength(text);
                // Accepted text is remembered. An over-limit edit is replaced by the last accepted
                // text, with the cursor at its end; for example, a ninth Chinese character gives 9
                // + 9 = 18 units and is undone. That setText re-enters this watcher, but the
                // restored text is within the limit, so it stops there.
                if (length <= 16)
                {
                    prviousLength = length;
                    priousText = text;
                } else
                {
                    mEditText.setText(priousText);
                    mEditText.setSelection(priousText.length());
                }
            }
        });

        findViewById(R.id.just_know).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TrackUtil.trackCustomEvent("login_just_look_around");
                // Identity 1 here, or 2 from the other button, is saved before the nickname is
                // checked, so it is stored even when validation keeps the user on this screen.
                AccountUtils.saveIdentity(1);
                handleNickName();
            }
        });
        findViewById(R.id.already_signin).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TrackUtil.trackCustomEvent("login_have_sign_up");
                AccountUtils.saveIdentity(2);
                handleNickName();

            }
        });

        findViewById(R.id.change_location).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(EditInfoActivity.this, ChangeLocationActivity.class));
            }
        });

        // The province label starts from the saved account value and is updated later by
        // onReceiveLocationInfo.
        mProvinceName.setText(AccountUtils.getProvince());

        // circleCrop draws the avatar as a circle, and the default drawable shows until the image
        // loads.
        Glide.with(this).load(AccountUtils.getAvatar()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default)).into(mAvatar);
    }

    /**
     * Validates the nickname and rejects any emoji with a toast. It then saves the nickname,
     * uploads the settings, posts a new PersonItem on EventBus and closes the screen; any failed
     * check leaves the screen open.
     */
    public void handleNickName()
    {
        boolean flag = checkNickname(mEditText.getText().toString());
        if (flag)
        {
            flag = StrUtil.containsEmoji(mEditText.getText().toString()) ? false : true;
            if (!flag)
            {
                UIToast.show(EditInfoActivity.this, "昵称不得包含emoji表情");
                return;
            }

        }
        if (flag)
        {
            AccountUtils.saveNickName(mEditText.getText().toString());
            PersonInfoUtil.uploadSettingInfo();
            EventBus.getDefault().post(new PersonItem());
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK)
        {
            List<Uri> u = Matisse.obtainResult(data);
            if (u != null)
            {
                List<String> strings = Matisse.obtainPathResult(data);
                // String.valueOf on the path list gives bracketed text. With one path such as
                // [/sdcard/a.jpg], the name becomes a.jpg and the path becomes /sdcard/a.jpg.
                String tep = String.valueOf(strings);
                int it = tep.lastIndexOf("/");
                String name = tep.substring(it + 1, tep.length() - 1);
                String path = tep.substring(1, tep.length() - 1);
                // The loading hint stays up until onPhotoChanged hides it when the upload's
                // PhotoEvent arrives.
                setLoadingHint("图片上传中");
                showLoading();
                PersonInfoUtil.uploadAvatarToServer(EditInfoActivity.this, name, path);
                // The local path is stored so onPhotoChanged can show the chosen file once the
                // upload reports success.
                DataSaveUtil.saveUserEditImgUrl(path);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationEvent item)
    {
        if (item != null)
        {
            mProvinceName.setText(item.provinceName);
        }
    }

    /**
     * Checks in order for blank or whitespace-only text, a weighted length of the trimmed text
     * over 16, then any listed punctuation. The first failure shows its toast and returns false.
     */
    private boolean checkNickname(String nickname)
    {
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim()))
        {
            UIToast.show(this, "昵称不得为空");
            return false;
        } else if (checkNicknameLength(nickname.trim()) > 16)
        {
            UIToast.show(this, "昵称过长，请修改");
            return false;
        } else if (compileExChar(nickname))
        {
            UIToast.show(this, "昵称存在非法字符，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * True when the text contains at least one character from the class, which lists ASCII and
     * full-width punctuation and symbols; find matches anywhere in the string.
     */
    private boolean compileExChar(String string)
    {
        String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }

    /**
     * Weighted length: every char counts once, and each character matched by getChineseWordCount
     * counts once more, so "ab中文" gives 4 + 2 = 6.
     */
    private int checkNicknameLength(String nickname)
    {
        int singleLength = nickname.length();
        int chineseLength = getChineseWordCount(nickname);
        return singleLength + chineseLength;
    }

    /**
     * 统计字符串中的中文字符数
     *
     * @param s 字符串
     * @return 中文字符数
     */
    public int getChineseWordCount(String s)
    {
        int count = 0;
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        while (m.find())
        {
            // The pattern has no capture groups, so groupCount is 0 and each match adds exactly
            // one.
            for (int i = 0; i <= m.groupCount(); i++)
            {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Empty body without a super call, so pressing back does not close the screen.
     */
    @Override
    public void onBackPressed()
    {
    }


    /**
     * Runs on the main thread when an avatar upload ends. A flag of 1 drops the stored local path.
     * Any other value uploads the settings and then shows the stored file and clears its path, or
     * shows the account avatar when no path was stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoChanged(PhotoEvent event)
    {
        hideLoading();
        if (event.flag == 1)
        {
            DataSaveUtil.saveUserEditImgUrl("");
        } else
        {
            String tep = DataSaveUtil.getUserEditImgUrl();
            PersonInfoUtil.uploadSettingInfo();
            if (!TextUtils.isEmpty(tep))
            {
                Glide.with(this).load(new File(tep)).apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default)).into(mAvatar);
                DataSaveUtil.saveUserEditImgUrl("");
            } else
            {
                Glide.with(this).load(AccountUtils.getAvatar()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default)).into(mAvatar);
            }
        }
    }
}
