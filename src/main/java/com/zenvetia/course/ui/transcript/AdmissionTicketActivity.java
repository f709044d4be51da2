/*
 * Shows the screen for adding or viewing an admission ticket, taking the mode, the student info
 * and, when viewing, the ticket and package IDs from the launching Intent. One of the two static
 * factories builds that Intent, onCreate reads it through getInfo, and the values go to
 * AdmissionTicketAddViewModel, which the data binding drives. initPopupWindow fills a drop-down
 * with one row per package, showing either package names or province names, and tapping a row
 * copies the chosen name into the view model's packageName or provinceName. Going back logs a
 * mode-specific action and then calls ModuleIntent.intentTranscript().
 */
package com.zenvetia.course.ui.transcript;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityLayoutAdmissionTicketBinding;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel;

import java.util.List;

/**
 * <p>添加/查看准考证的页面</p>
 *
 */

public class AdmissionTicketActivity extends BaseActivity {

    private Context context;
    private StuInfoEntity stuInfoEntity;
    private ActivityLayoutAdmissionTicketBinding binding;
    /**
     * Default ticket ID, which stays in ticketId in add mode because getInfo reads the ticketId
     * extra only in check mode.
     */
    public static final String NO_TICKET_ID = "";
    public static final int TOKEN_FROM_CHECK = 0;   //查看准考证
    public static final int TOKEN_FROM_ADD = 1;     //添加准考证
    /**
     * Screen mode, TOKEN_FROM_CHECK or TOKEN_FROM_ADD; it decides which extras getInfo reads and
     * which action onBackPressed logs.
     */
    public int tokenFrom;
    String ticketId = AdmissionTicketActivity.NO_TICKET_ID;
    /**
     * Package of the ticket being viewed; it stays 0 in add mode and becomes -1 in check mode when
     * the extra is absent.
     */
    public int packageId;
    private AdmissionTicketAddViewModel viewModel;
    PopupWindow packagePop;
    PopupWindow provincePop;

    /**
     * Puts no ticketId or packageId extras; getInfo reads those only when tokenFrom is
     * TOKEN_FROM_CHECK.
     */
    public static Intent newIntentAdd(Context context, StuInfoEntity entity, int tokenFrom) {
        Intent intent = new Intent(context, AdmissionTicketActivity.class);
        intent.putExtra("StuInfoEntity", entity);
        intent.putExtra("tokenFrom", tokenFrom);
        return intent;
    }

    /**
     * The extra keys must match those read in getInfo, and ticketId and packageId are read only if
     * tokenFrom is TOKEN_FROM_CHECK.
     */
    public static Intent newIntentCheck(Context context, StuInfoEntity entity, String ticketId, int packageId, int tokenFrom) {
        Intent intent = new Intent(context, AdmissionTicketActivity.class);
        intent.putExtra("StuInfoEntity", entity);
        intent.putExtra("tokenFrom", tokenFrom);
        intent.putExtra("packageId", packageId);
        intent.putExtra("ticketId", ticketId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before the view model is built, because its constructor receives the fields
        // getInfo fills.
        getInfo();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_admission_ticket);
        // The right toolbar button stays hidden on this screen, which agrees with
        // getRightImageVisible in HandlerImpl.
        binding.toolbarTscript.commonRightButton.setVisibility(View.GONE);
        viewModel = new AdmissionTicketAddViewModel(this, binding, stuInfoEntity, tokenFrom, ticketId, packageId);
        binding.setVmodel(viewModel);
        binding.setHandler(new HandlerImpl());
    }

    private void getInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            stuInfoEntity = (StuInfoEntity) intent.getSerializableExtra("StuInfoEntity");
            // A missing extra falls back to add mode.
            tokenFrom = intent.getIntExtra("tokenFrom", TOKEN_FROM_ADD);
            if (tokenFrom == TOKEN_FROM_CHECK) {
                // getStringExtra yields null if the extra is absent, and that null replaces the
                // NO_TICKET_ID default.
                ticketId = intent.getStringExtra("ticketId");
                packageId = intent.getIntExtra("packageId", -1);
            }
        }
    }

    /**
     * The back click goes through onBackPressed, so the same statistics are recorded as for the
     * system back key; the right image does nothing and reports itself hidden.
     */
    private class HandlerImpl implements TranscriptActionbarHandler {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }

        @Override
        public void onRightImageClick(View view) {
        }

        @Override
        public boolean getRightImageVisible() {
            return false;
        }
    }

    public void hidePackagePop() {
        if (packagePop != null) packagePop.dismiss();
    }

    public void hideProvincePop() {
        if (provincePop != null) provincePop.dismiss();
    }

    /**
     * Builds and shows a drop-down under the package field (isPackagePop true) or the area field,
     * with one 40dp row per non-null package. Nothing is shown if the student info is missing or
     * its package list is null or empty.
     */
    private void initPopupWindow(boolean isPackagePop) {

        if (stuInfoEntity == null) return;

        List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();

        if (packageList == null || packageList.size() == 0) return;

        LinearLayout popupWindow = new LinearLayout(context);
        popupWindow.setOrientation(LinearLayout.VERTICAL);
        popupWindow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (isPackagePop) {
            for (int i = 0; i < packageList.size(); i++) {
                StuInfoEntity.PackageEntity packageEntity = packageList.get(i);
                if (packageEntity != null) {
                    View popupWindowItem = LayoutInflater.from(context)
                            .inflate(R.layout.course_subject_spinner_item, null);
                    popupWindowItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) Utils.dip2px(context, 40)));
                    TextView text = (TextView) popupWindowItem.findViewById(R.id.course_subject_spinner_item_text);
                    text.setGravity(Gravity.CENTER);
                    text.setText(packageEntity.getPackageName());
                    popupWindow.addView(popupWindowItem);
                    // The tag is the index in packageList, not the child index, because null
                    // entries are skipped; with packages [A, null, C] the row for C carries tag 2,
                    // and the click handler reads packageList.get(2).
                    popupWindowItem.setTag(i);
                    registerItemListener(popupWindowItem, true);
                }
            }
            // The height is 40dp per added row, so three non-null packages give a 120dp popup; the
            // width spans the whole screen.
            packagePop = new PopupWindow(popupWindow, Utils.getScreenWidth(
                    context), (int) Utils.dip2px(context, 40 * popupWindow.getChildCount()));
            packagePop.showAsDropDown(binding.typeTscript);
        } else {
            for (int i = 0; i < packageList.size(); i++) {
                StuInfoEntity.PackageEntity packageEntity = packageList.get(i);
                if (packageEntity != null) {
                    View popupWindowItem = LayoutInflater.from(context)
                            .inflate(R.layout.course_subject_spinner_item, null);
                    popupWindowItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) Utils.dip2px(context, 40)));
                    TextView text = (TextView) popupWindowItem.findViewById(R.id.course_subject_spinner_item_text);
                    text.setGravity(Gravity.CENTER);
                    text.setText(packageEntity.getProvinceName());
                    popupWindow.addView(popupWindowItem);
                    popupWindowItem.setTag(i);
                    registerItemListener(popupWindowItem, false);
                }
            }
            provincePop = new PopupWindow(popupWindow, Utils
                    .getScreenWidth(context), (int) Utils.dip2px(context, 40 * popupWindow.getChildCount()));
            provincePop.showAsDropDown(binding.areaTscript);
        }
    }

    /**
     * Makes a tap on a popup row close both popups and write the name at the row's tagged index
     * into the view model: the package name for package rows, the province name otherwise.
     */
    private void registerItemListener(View popupWindowItem, boolean isPackagePopItem) {
        popupWindowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProvincePop();
                hidePackagePop();
                int position = (int) popupWindowItem.getTag();
                // The list is read again from stuInfoEntity at click time, and a null or empty
                // list ends the click with no change.
                List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();
                if (packageList == null || packageList.size() == 0) return;
                StuInfoEntity.PackageEntity packageEntity = packageList.get(position);
                if (packageEntity != null) {
                    if (isPackagePopItem) {
                        viewModel.packageName.set(packageEntity.getPackageName());
                    } else {
                        viewModel.provinceName.set(packageEntity.getProvinceName());
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; then a check-mode exit logs person_back and an
        // add-mode exit logs add_back, both tagged with the current user ID.
        super.onBackPressed();
        if (tokenFrom == TOKEN_FROM_CHECK) {
            UserActionStatisticUtil.recordAction(context, "person_back", "personalpage",
                    AccountUtils.getUserId(context));
        }else{
            UserActionStatisticUtil.recordAction(context, "add_back", "addnewpage",
                    AccountUtils.getUserId(context));
        }
        ModuleIntent.intentTranscript();
    }
}
