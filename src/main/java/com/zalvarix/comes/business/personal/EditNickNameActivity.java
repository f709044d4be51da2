/*
 * Prefills an edit box with the stored nickname and wires the save button. The screen keeps no
 * presenter logic of its own; it returns a bare base presenter.
 */
package com.zalvarix.comes.business.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the nickname: saving stores it, posts SettingEvent (PersonInfoActivity then uploads the profile) and closes.
 */
public class EditNickNameActivity extends BaseActivity {

    private EditText mNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_nick_name);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.actionbarTitle)).setText("编辑昵称");
        mNickName = (EditText) findViewById(R.id.nick_name_edit);
        mNickName.setText(AccountUtils.getNickName());
        findViewById(R.id.nick_name_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes input of only spaces count as empty, so it is refused with
                // a toast and the screen stays open.
                String nickName = mNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    UIToast.show(EditNickNameActivity.this, "昵称不能为空");
                    return;
                }
                // The name is stored before the event is posted, so a subscriber that reads
                // AccountUtils on receiving it sees the new value.
                AccountUtils.saveNickName(nickName);
                EventBus.getDefault().post(new SettingEvent());
                finish();
            }
        });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // A bare mosby presenter: all of this screen's work happens in the click handler above.
        return new MvpBasePresenter();
    }
}
