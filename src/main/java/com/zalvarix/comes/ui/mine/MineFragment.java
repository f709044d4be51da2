/*
 * Shows the signed-in user's profile tab: the nickname, a round avatar, and entries for updates,
 * downloads, feedback, logout, exam plan and account security. The exam-plan entry and its divider
 * appear only when the host is HomeActivity and that activity's package list holds a qualifying
 * package. The security entry carries a red dot controlled by RedPointHelper. Clicks on all six
 * entries go to onViewClicked, which opens the matching screen or dialog; the exam-plan branch
 * reads packageId and stuPackages straight from HomeActivity.
 */
package com.zalvarix.comes.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.courses.CoursesPresenter;
import com.zalvarix.comes.ui.download.my.DownloadMyActivity;
import com.zalvarix.comes.ui.exam.ExamPlanActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.ui.redpoint.RedPointHelper;
import com.zalvarix.comes.ui.update.UpdateActivity;
import com.zalvarix.comes.ui.usersafe.UserSafeActivity;
import com.zalvarix.comes.ui.webview.WebViewActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.widget.dialog.TipDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MineFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.exam_plan_btn)
    TextView exam_plan_btn;
    @BindView(R.id.exam_plan_split_view)
    View exam_plan_split_view;
    @BindView(R.id.rp_user_safe)
    View rpUserSafe;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields when the view is
        // destroyed.
        unbinder = ButterKnife.bind(this, view);

        userName.setText(AccountHelper.getInstance().getUser().getNickname());
        // Everything below needs the host activity for Glide, the HomeActivity check and
        // RedPointHelper, so it is skipped when getActivity returns null.
        if (getActivity() != null) {
            // circleCrop makes the avatar round, and the default avatar drawable shows while the
            // image loads.
            Glide.with(getActivity())
                    .load(AccountHelper.getInstance().getUser().getAvatarUrl())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.avatar_default))
                    .into(userAvatar);

            if (getActivity() instanceof HomeActivity) {
                // The exam plan is shown if any package has a status other than 3 or 4
                boolean displayExamPlan = false;
                // A null or empty list leaves displayExamPlan false. Example: statuses [3, 4] hide
                // the entry, while [3, null, 2] show it, because the null status is skipped and 2
                // is neither 3 nor 4.
                if (((HomeActivity) getActivity()).stuPackages != null && ((HomeActivity) getActivity()).stuPackages.size() > 0) {
                    for (StuPackage sp : ((HomeActivity) getActivity()).stuPackages) {
                        if (sp.getStuPackageStatus() != null && sp.getStuPackageStatus().getPackageStatus() != null
                                && sp.getStuPackageStatus().getPackageStatus() != 3 && sp.getStuPackageStatus().getPackageStatus() != 4) {
                            displayExamPlan = true;
                            break;
                        }
                    }
                }
                if (displayExamPlan) {
                    exam_plan_btn.setVisibility(View.VISIBLE);
                    exam_plan_split_view.setVisibility(View.VISIBLE);
                } else {
                    exam_plan_btn.setVisibility(View.GONE);
                    exam_plan_split_view.setVisibility(View.GONE);
                }
            }

            // RedPointHelper decides whether the dot shows each time the view is created.
            if (RedPointHelper.isMineUserSafeShow(getActivity())) {
                rpUserSafe.setVisibility(View.VISIBLE);
            } else {
                rpUserSafe.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the nickname each time the tab resumes, so a change made on another screen
        // appears. A null or empty nickname shows as blank text.
        String nickname = AccountHelper.getInstance().getUser().getNickname();
        if (TextUtils.isEmpty(nickname)) {
            userName.setText("");
        } else {
            userName.setText(nickname);
        }
    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fields bound from the layout are null, so nothing may touch them until
        // the view is created again.
        unbinder.unbind();
    }

    @OnClick({R.id.feedback_btn, R.id.exit_btn, R.id.download_btn, R.id.update_btn,
                R.id.exam_plan_btn, R.id.user_safe_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_btn:
                if (getActivity() != null) {
                    UpdateActivity.launcher(getActivity());
                }
                break;
            case R.id.download_btn:
                // saveDBData runs before the downloads screen is opened.
                DownloadBKLLUtils.getInstance().saveDBData();
                DownloadMyActivity.launcher(getContext());
                break;
            case R.id.feedback_btn:
                // Opens the feedback page under Constant.HOST_WEB in the in-app web view.
                WebViewActivity.start(getContext(), Constant.HOST_WEB + "/feedback.html");
                break;
            case R.id.exit_btn:
                // The fragment is captured so the dialog's confirm handler can get a context from
                // it.
                final MineFragment fragment = this;
                TipDialog.Builder.newInstance(getContext())
                        .setTitle("退出登录")
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", view1 -> {
                            // Confirming clears the open activities and logs the account out
                            // before the code-login screen is started.
                            App.clearAllActivity();
                            AccountHelper.getInstance().logout();
                            LoginCodeActivity.start(fragment.getContext());
                        })
                        .setNegativeButton("取消")
                        .show();
                break;
            case R.id.exam_plan_btn:
                if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    // filterStuPackage picks a package from HomeActivity's list using its
                    // packageId. A null result shows a short toast saying there is no exam plan;
                    // otherwise the chosen package and the full list go to ExamPlanActivity.
                    StuPackage stuPackage = CoursesPresenter.filterStuPackage(((HomeActivity) getActivity()).packageId,
                            ((HomeActivity) getActivity()).stuPackages);
                    if (stuPackage == null) {
                        Toast.makeText(getActivity(), "当前没有考试计划", Toast.LENGTH_SHORT).show();
                    } else {
                        ExamPlanActivity.launcher(getContext(), stuPackage, ((HomeActivity) getActivity()).stuPackages);
                    }
                }
                break;
            case R.id.user_safe_btn:
                // The red dot is hidden at once. RedPointHelper is then called with the activity
                // before the security screen opens, and the dot's visibility is worked out again
                // the next time onCreateView runs.
                rpUserSafe.setVisibility(View.GONE);
                if (getActivity() != null) {
                    RedPointHelper.canDissplayMineUserSafeShow(getActivity());
                    UserSafeActivity.launcher(getActivity());
                }
                break;
        }
    }
}
