/*
 * Backs a form screen where a student either adds a new exam admission ticket or views, edits and
 * deletes a stored one, with the mode chosen by the source token given to the constructor. In
 * check mode it fetches the stored ticket from the server and fills the observable fields; in add
 * mode it fills them from the first package of the student info entity. Property-change callbacks
 * hide each field's error tip and record a usage event as the user edits, and a package change
 * re-derives the province and the two required-field flags. Submitting validates the fields in a
 * fixed order, then posts to the save endpoint, whose "rs" result leads to a toast or dialog and a
 * delayed finish, the double-check state, or a failure dialog. The double-check path posts again
 * with checkFlag 0 and the user's first-exam answer, and deletion posts separately and also
 * finishes the page after the same delay.
 */
package com.zenvetia.course.ui.transcript.vmodel;

import android.content.DialogInterface;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.ui.customView.pickerView.OnePickerDialog;
import com.zenvetia.core.ui.customView.pickerViewWheelAdapter.AbstractWheelTextAdapter;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.DistrictModel;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.MVVMModel;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityLayoutAdmissionTicketBinding;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.ui.transcript.AdmissionTicketActivity;
import com.zenvetia.course.ui.transcript.TranscriptUtils;
import com.zenvetia.course.ui.transcript.TscriptDialogFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class AdmissionTicketAddViewModel extends MVVMModel {

    /**
     * Form values the submit path reads back through confirmClick and doubleCheckConfirm; in check
     * mode they are filled by handleTicketInfoResponse.
     */
    public ObservableField<String> packageName = new ObservableField<>();
    public ObservableField<String> provinceName = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> ticketId = new ObservableField<>();
    public ObservableField<String> certNo = new ObservableField<>();
    public ObservableField<String> pwd = new ObservableField<>();


    /**
     * Number of packages in the entity in add mode; check mode forces it to 1 once the ticket info
     * arrives.
     */
    public ObservableInt packageListSize = new ObservableInt(0);
    /**
     * False in check mode and true in add mode, as set by the constructor.
     */
    public ObservableBoolean isAddType = new ObservableBoolean(true);

    /**
     * Filled by TranscriptUtils.getPackageTicketIds in add mode only.
     */
    public ObservableArrayList<Integer> packageIdList = new ObservableArrayList<>();
    public ObservableArrayList<String> ticketIdList = new ObservableArrayList<>();

    /**
     * Set to true when the save endpoint answers rs -1, which opens the double-check step.
     */
    public ObservableBoolean isDoubleCheck = new ObservableBoolean(false);
    /**
     * Toggled by onPwdVisibleCheck; false matches the masked password set up in the constructor.
     */
    public ObservableBoolean isPwdShowing = new ObservableBoolean(false);

    /**
     * A value of 1 makes the ticket id (or the password, for pwdFlag) required in
     * checkSubmitParamLegal; both default to 1 and are replaced by the selected package's flags.
     */
    public ObservableInt ticketIdFlag = new ObservableInt(1);
    public ObservableInt pwdFlag = new ObservableInt(1);

    public ObservableInt status = new ObservableInt();

    private AdmissionTicketActivity context;
    private StuInfoEntity stuInfoEntity;
    /**
     * Decides the mode and whether the "person_" or the "add_" usage event names are recorded.
     */
    private int tokenFrom;
    /**
     * Key of the ticket opened in check mode, used by delete and to detect a changed ticket id on
     * save.
     */
    private int checkPackageId;
    private String checkTicketId;


    ActivityLayoutAdmissionTicketBinding binding;

    /**
     * Reads the mode from sourceToken; ticketId and packageId matter only in check mode.
     */
    public AdmissionTicketAddViewModel(AdmissionTicketActivity context, ActivityLayoutAdmissionTicketBinding binding,
                                       StuInfoEntity entity, int sourceToken, String ticketId, int packageId) {
        super();
        this.context = context;
        stuInfoEntity = entity;
        this.binding = binding;
        // With no entity the constructor returns before the mode setup, the password masking and
        // the listener registration, so the form stays empty and no change callbacks are attached.
        if (stuInfoEntity == null) {
            Log.e("G_C", "AdmissionTicketAddViewModel: stuInfoEntity==null");
            return;
        }
        tokenFrom = sourceToken;
        // Check mode keeps the opened ticket's keys and starts an asynchronous fetch; the flags
        // are read from the local entity right away instead of waiting for the response.
        if (sourceToken == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
            isAddType.set(false);
            checkPackageId = packageId;
            checkTicketId = ticketId;
            queryTicketInfo(ticketId, packageId);
            int[] flagAndPwdFlg = TranscriptUtils.getTicketFlagAndPwdFlg(entity, packageId);
            // When no flags are found, both keep their default of 1, so the ticket id and the
            // password are both required.
            if (flagAndPwdFlg != null) {
                ticketIdFlag.set(flagAndPwdFlg[0]);
                pwdFlag.set(flagAndPwdFlg[1]);
            }
            title.set("个人信息");
        } else if (sourceToken == AdmissionTicketActivity.TOKEN_FROM_ADD) {
            isAddType.set(true);
            TranscriptUtils.getPackageTicketIds(entity, packageIdList, ticketIdList);
            List<StuInfoEntity.PackageEntity> packageList = entity.getPackageList();
            int size = packageList == null ? 0 : packageList.size();
            packageListSize.set(size);
            if (size > 0 && packageList.get(0) != null) {
                packageName.set(packageList.get(0).getPackageName());
                provinceName.set(packageList.get(0).getProvinceName());
                // The flags are set by hand here because the package callback is not registered
                // yet and so does not fire for this packageName set.
                ticketIdFlag.set(packageList.get(0).getTicketIdFlag());
                pwdFlag.set(packageList.get(0).getPwdFlag());
            }
            userName.set(stuInfoEntity.getUserName());
            certNo.set(stuInfoEntity.getCertNo());
            title.set("添加准考证");
        }
        // Masks the password at start, which matches isPwdShowing being false.
        binding.passwordEditTscript.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Registration comes after the initial sets, so they record no events; the later
        // check-mode fetch sets the fields after registration and does trigger the callbacks.
        registerListener();
    }

    /**
     * Attaches one change callback to each editable field plus the package, and routes the toolbar
     * back button to the activity's back handling.
     */
    private void registerListener() {
        userName.addOnPropertyChangedCallback(getUsernameChangedCallback());
        ticketId.addOnPropertyChangedCallback(getTicketIdChangedCallback());
        certNo.addOnPropertyChangedCallback(getCertNoChangedCallback());
        pwd.addOnPropertyChangedCallback(getPwdChangedCallback());
        packageName.addOnPropertyChangedCallback(getPackageChangedCallback());
        binding.toolbarTscript.commonWhiteButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onBackPressed();
            }
        });
    }

    /**
     * On any change to the name it hides the name error tip, so a tip shown by validation
     * disappears as soon as the user edits, and records a name-edit event whose id depends on the
     * mode.
     */
    private Observable.OnPropertyChangedCallback getUsernameChangedCallback() {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.tipsUsername.setVisibility(View.GONE);
                if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
                    UserActionStatisticUtil.recordAction(context, "person_name", "personalpage", AccountUtils.getUserId(context));
                } else {
                    UserActionStatisticUtil.recordAction(context, "add_name", "addnewpage", AccountUtils.getUserId(context));
                }
            }
        };
        return callback;
    }


    /**
     * Same pattern for the ticket id: hides its tip and records the mode-specific ticket-number
     * event.
     */
    private Observable.OnPropertyChangedCallback getTicketIdChangedCallback() {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.tipsTicketId.setVisibility(View.GONE);
                if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
                    UserActionStatisticUtil.recordAction(context, "person_ticketnum", "personalpage", AccountUtils.getUserId(context));
                } else {
                    UserActionStatisticUtil.recordAction(context, "add_ticketnum", "addnewpage", AccountUtils.getUserId(context));
                }
            }
        };
        return callback;
    }

    /**
     * Same pattern for the ID number field.
     */
    private Observable.OnPropertyChangedCallback getCertNoChangedCallback() {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.tipsCertNo.setVisibility(View.GONE);
                if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
                    UserActionStatisticUtil.recordAction(context, "person_cerno", "personalpage", AccountUtils.getUserId(context));
                } else {
                    UserActionStatisticUtil.recordAction(context, "add_cerno", "addnewpage", AccountUtils.getUserId(context));
                }
            }
        };
        return callback;
    }

    /**
     * Same pattern for the password field.
     */
    private Observable.OnPropertyChangedCallback getPwdChangedCallback() {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.tipsPassword.setVisibility(View.GONE);
                if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
                    UserActionStatisticUtil.recordAction(context, "person_password", "personalpage", AccountUtils.getUserId(context));
                } else {
                    UserActionStatisticUtil.recordAction(context, "add_password", "addnewpage", AccountUtils.getUserId(context));
                }
            }
        };
        return callback;
    }

    /**
     * Looks up the package by its new name and copies its password flag, province and ticket-id
     * flag into the form; if no package has that name, all three keep their previous values.
     */
    private Observable.OnPropertyChangedCallback getPackageChangedCallback() {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                String packageName = AdmissionTicketAddViewModel.this.packageName.get();
                StuInfoEntity.PackageEntity entity = TranscriptUtils.getPackageEntityByName(stuInfoEntity, packageName);
                if (entity != null) {
                    pwdFlag.set(entity.getPwdFlag());
                    provinceName.set(entity.getProvinceName());
                    ticketIdFlag.set(entity.getTicketIdFlag());
                }
            }
        };
        return callback;
    }

    /**
     * Posts the package id, the numeric user id and the ticket id, and shows the loading view from
     * onBefore until onAfter.
     */
    private void queryTicketInfo(final String ticketId, final int packageId) {
        if (stuInfoEntity == null) {
            return;
        }
        ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "exam/app/getTicketInfo")
                .putInt("packageId", packageId).putInt("id", AccountUtils.getIntUserId(context))
                .putParams("ticketId", ticketId)
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // the response carries password and ID number, so it is not logged
                Log.i("G_C", "queryTicketInfo: " + (response != null ? "received" : "null"));
                // A null response leaves the form empty; onError below only passes the error to
                // the superclass.
                if (response == null) {
                    return;
                }
                handleTicketInfoResponse(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                context.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                context.hideLoading();
            }
        });
    }

    /**
     * The packageName set fires the package callback, which writes the locally known province; the
     * next line then overwrites it with the server's province, so the server value wins because of
     * this order.
     */
    private void handleTicketInfoResponse(JSONObject response) {
        packageName.set(getPackageNameById(checkPackageId));
        // optString yields an empty string for a missing key, so absent fields show as blank
        // rather than null.
        provinceName.set(response.optString("provinceName"));
        ticketId.set(response.optString("ticketId"));
        pwd.set(response.optString("pwd"));
        certNo.set(response.optString("certNo"));
        userName.set(response.optString("userName"));
        // Check mode always shows exactly one package.
        packageListSize.set(1);
    }

    /**
     * Builds and sends the save request; checkFlag, firstExam and isCommonToast come from
     * onConfirm or from the double-check answers.
     */
    private void queryTicketCheckSave(final int provinceId, final int packageId, int checkFlag, int firstExam, final String ticketId,
                                      String pwd, String certNo, String userName, final boolean isCommonToast) {
        // A -1 id means the province or package name did not resolve, and the save stops without a
        // request or a tip.
        if (provinceId == -1 || packageId == -1) {
            return;
        }

        ZenvetiaPostFormBuilder builder = ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "info/app/ticketCheckSave")
                .putInt("id", AccountUtils.getIntUserId(context))
                .putInt("provinceId", provinceId)
                .putInt("packageId", packageId)
                .putInt("checkFlag", checkFlag)
                .putParams("ticketId", ticketId)
                .putParams("userName", userName)
                .putParams("certNo", certNo);
        // The password is sent only when non-empty, which covers packages whose pwdFlag does not
        // require it.
        if (!TextUtils.isEmpty(pwd)) {
            builder.putParams("pwd", pwd);
        }
        // firstExam is sent only with checkFlag 0: the edit path sends -1, the double-check path
        // sends 1 or 0, and the add path (checkFlag 1) omits it.
        if (checkFlag == 0) {
            builder.putInt("firstExam", firstExam);
        }
        // Sends the old key only in check mode when the id was edited, for example opened as "A1"
        // and saved as "B2" sends oldTicketId "A1"; an unchanged id sends nothing extra.
        if (checkTicketId != null && !checkTicketId.equals(ticketId) && tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
            builder.putParams("oldTicketId", checkTicketId);
        }
        builder.build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hides the loading view here as well, then shows the no-network toast.
                context.hideLoading();
                ToastManager.showText(context, context.getString(R.string.no_network_tips));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // optInt returns 0 when "rs" is missing, so a response without it takes the rs 0
                // branch, and any value other than 1, -1 or 0 changes nothing.
                int rs = response.optInt("rs");
                if (rs == 1) {
                    // The edit path shows a short success toast, while the add path shows the
                    // choose_service dialog in its success form; both then close the page after a
                    // delay.
                    if (isCommonToast) {
                        ToastManager.showIcon(context, "修改成功");
                    } else {
                        TscriptDialogFragment fragment = TscriptDialogFragment.newInstance("choose_service", true);
                        fragment.show(context.getSupportFragmentManager(), "");
                    }
                    finishPage();
                } else if (rs == -1) {
                    isDoubleCheck.set(true);
                } else if (rs == 0) {
                    // rs 0 shows the same choose_service dialog in its failure form and keeps the
                    // page open.
                    TscriptDialogFragment fragment = TscriptDialogFragment.newInstance("choose_service", false);
                    fragment.show(context.getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                context.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                context.hideLoading();
            }
        });
    }

    /**
     * Waits 1500 ms so the toast or dialog can be seen, then finishes the activity and opens the
     * transcript screen; the timer cancels itself inside its only run.
     */
    private void finishPage() {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                context.finish();
                ModuleIntent.intentTranscript();
            }
        };
        timer.schedule(task, 1500);
    }

    /**
     * Posts the ticket key to the delete endpoint; rs 1 toasts and closes the page, rs 0 shows a
     * failure toast, and other results or errors only hide the loading view.
     */
    private void queryDeleteTicket(int packageId, String ticketId) {
        ZenvetiaOkHttp.post().url(NetEnv.getQYJHost() + "info/app/delTicket")
                .putInt("id", AccountUtils.getIntUserId(context))
                .putInt("packageId", packageId)
                .putParams("ticketId", ticketId)
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                int rs = response.optInt("rs");
                if (rs == 1) {
                    ToastManager.showIcon(context, "删除成功");
                    finishPage();
                } else if (rs == 0) {
                    ToastManager.showIcon(context, com.zenvetia.core.R.drawable.icon_add_failed, "删除失败，稍后再试一次吧");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                context.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                context.hideLoading();
            }
        });
    }

    /**
     * Check mode asks for confirmation and then saves with checkFlag 0 and firstExam -1; add mode
     * saves at once with checkFlag 1, which lets the server answer rs -1 and start the
     * double-check step.
     */
    public void onConfirm(View view) {
        if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
            //修改准考证
            UserActionStatisticUtil.recordAction(context, "person_confirm", "personalpage", AccountUtils.getUserId(context));
            AlertDialog dialog = new AlertDialog.Builder(context).setMessage("确定修改您的准考证信息？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UserActionStatisticUtil.recordAction(context, "person_confirmno", "personalpage", AccountUtils.getUserId(context));
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton("确认修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserActionStatisticUtil.recordAction(context, "person_confirmyes", "personalpage", AccountUtils.getUserId(context));
                            confirmClick(0, -1, true);
                        }
                    }).show();
        } else {
            //添加准考证
            UserActionStatisticUtil.recordAction(context, "add_submit", "addnewpage", AccountUtils.getUserId(context));
            confirmClick(1, -1, false);
        }
    }

    /**
     * Validation runs first; only when it passes are the province and package names turned into
     * ids, and a -1 from either stops the save inside queryTicketCheckSave.
     */
    private void confirmClick(int checkFlag, int firstExam, boolean isCommonToast) {
        boolean islegal = checkSubmitParamLegal();
        if (islegal) {
            queryTicketCheckSave(DistrictModel.getProvinceIdByName(provinceName.get()), getPackageIdByName(packageName.get()),
                    checkFlag, firstExam, ticketId.get(), pwd.get(), certNo.get(), userName.get(), isCommonToast);
        }
    }

    /**
     * Deletes the ticket opened in check mode, using the keys kept by the constructor rather than
     * the current, possibly edited, fields.
     */
    public void onDeleteClick(View v) {
        UserActionStatisticUtil.recordAction(context, "person_delete", "personalpage", AccountUtils.getUserId(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("确认删除准考证？将会同时删除此准考证成绩单。")
                .setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        queryDeleteTicket(checkPackageId, checkTicketId);
                        UserActionStatisticUtil.recordAction(context, "person_deleteyes", "personalpage", AccountUtils.getUserId(context));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserActionStatisticUtil.recordAction(context, "person_deleteno", "personalpage", AccountUtils.getUserId(context));
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Entry point for the double-check step shown after a save answers rs -1.
     */
    public void onConfirmDoubleCheck(View v) {
        doubleCheckConfirm();
    }

    /**
     * Flips the visibility state and swaps the transformation between plain and masked text.
     */
    public void onPwdVisibleCheck(View v) {
        isPwdShowing.set(!isPwdShowing.get());
        EditText editText = binding.passwordEditTscript;
        // The cursor end is saved before the swap and restored after it, so the caret stays where
        // the user left it.
        int selectionEnd = editText.getSelectionEnd();
        if (isPwdShowing.get()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(selectionEnd);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(selectionEnd);
        }
    }

    /**
     * Asks whether the user has taken the exam before; "taken" saves with firstExam 1 and "never
     * taken" with firstExam 0, both with checkFlag 0 and the add-style success dialog.
     */
    private void doubleCheckConfirm() {
        UserActionStatisticUtil.recordAction(context, "add_confirm", "addnewpage", AccountUtils.getUserId(context));
        TscriptDialogFragment fragment = TscriptDialogFragment.newInstance("add_ticketId_result", false);
        fragment.show(context.getSupportFragmentManager(), "");
        // The listener is attached after show(); the answers arrive later from user clicks.
        fragment.setOnChooseClickLister(new TscriptDialogFragment.OnChooseClickLister() {
            @Override
            public void onHasTakenExam() {
                UserActionStatisticUtil.recordAction(context, "choose_yes", "addnewpage", AccountUtils.getUserId(context));
                queryTicketCheckSave(DistrictModel.getProvinceIdByName(provinceName.get()), getPackageIdByName(packageName.get()),
                        0, 1, ticketId.get(), pwd.get(), certNo.get(), userName.get(), false);
            }

            @Override
            public void onNeverTakenExam() {
                UserActionStatisticUtil.recordAction(context, "choose_no", "addnewpage", AccountUtils.getUserId(context));
                queryTicketCheckSave(DistrictModel.getProvinceIdByName(provinceName.get()), getPackageIdByName(packageName.get()),
                        0, 0, ticketId.get(), pwd.get(), certNo.get(), userName.get(), false);
            }
        });
    }

    /**
     * The else-if chain stops at the first failing rule, in the order name, ticket id, ID number,
     * password, so at most one error tip is shown per submit.
     */
    private boolean checkSubmitParamLegal() {
        boolean isLegal = true;
        if (TextUtils.isEmpty(userName.get())) {
            binding.tipsUsername.setVisibility(View.VISIBLE);
            binding.tipsUsername.setText("请填写姓名。");
            isLegal = false;
        } else if (!TranscriptUtils.isName(userName.get())) {
            binding.tipsUsername.setVisibility(View.VISIBLE);
            binding.tipsUsername.setText("请输入正确的名字。");
            isLegal = false;
        } else if (ticketIdFlag.get() == 1 && TextUtils.isEmpty(ticketId.get())) {
            binding.tipsTicketId.setVisibility(View.VISIBLE);
            binding.tipsTicketId.setText("请填写准考证号。");
            isLegal = false;
        } else if (ticketIdFlag.get() == 1 && getTicketLengthByPackageName(packageName.get()) != 0 && getTicketLengthByPackageName(packageName.get()) != 1 && getTicketLengthByPackageName(packageName.get()) != -1 && ticketId.get().length() != getTicketLengthByPackageName(packageName.get())) {
            binding.tipsTicketId.setVisibility(View.VISIBLE);
            binding.tipsTicketId.setText("准考证号码输入错误，请重新输入。");
            isLegal = false;
        } else if (TextUtils.isEmpty(certNo.get())) {
            binding.tipsCertNo.setVisibility(View.VISIBLE);
            binding.tipsCertNo.setText("请填写身份证号。");
            isLegal = false;
        } else if (!TranscriptUtils.checkCertNo(certNo.get())) {
            binding.tipsCertNo.setVisibility(View.VISIBLE);
            binding.tipsCertNo.setText("身份证号码输入错误，请重新输入。");
            isLegal = false;
        } else if (pwdFlag.get() == 1 && TextUtils.isEmpty(pwd.get())) {
            binding.tipsPassword.setVisibility(View.VISIBLE);
            binding.tipsPassword.setText("请输入密码。");
            isLegal = false;
        } else if (pwdFlag.get() == 1 && TranscriptUtils.containsChinese(pwd.get())) {
            binding.tipsPassword.setVisibility(View.VISIBLE);
            binding.tipsPassword.setText("请输入正确密码。");
            isLegal = false;
        }
        return isLegal;
    }

    /**
     * Shows a one-column wheel over the DistrictModel province names starting at index 0; the
     * choice is written to provinceName, and the usage event is recorded when the picker opens,
     * not when a choice is made.
     */
    public void onProvinceSelected(View v) {
        final String mProvinces[] = DistrictModel.provinceNames;
        AbstractWheelTextAdapter provinceAdapter = new AbstractWheelTextAdapter(context, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mProvinces.length;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mProvinces[index];
            }
        };
        OnePickerDialog onePickerDialog = new OnePickerDialog(context, provinceAdapter, 0, new OnePickerDialog.onSelectListener() {
            @Override
            public void onSelect(AbstractWheelTextAdapter adapter, int index) {
                provinceName.set(mProvinces[index]);
            }
        });
        onePickerDialog.show();
        if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
            UserActionStatisticUtil.recordAction(context, "person_province", "personalpage", AccountUtils.getUserId(context));
        } else {
            UserActionStatisticUtil.recordAction(context, "add_province", "addnewpage", AccountUtils.getUserId(context));
        }
    }

    /**
     * Does nothing without an entity or packages. A null entry leaves a null slot in the name
     * array at its index.
     */
    public void onPackageSelected(View v) {
        if (stuInfoEntity == null) {
            return;
        }
        List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();
        if (packageList == null || packageList.size() == 0) {
            return;
        }
        final String mPackageName[] = new String[packageList.size()];
        for (int i = 0; i < packageList.size(); i++) {
            StuInfoEntity.PackageEntity entity = packageList.get(i);
            if (entity != null) {
                mPackageName[i] = entity.getPackageName();
            }
        }
        AbstractWheelTextAdapter provinceAdapter = new AbstractWheelTextAdapter(context, R.layout.wheel_text) {
            @Override

            public int getItemsCount() {
                return mPackageName.length;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mPackageName[index];
            }
        };
        OnePickerDialog onePickerDialog = new OnePickerDialog(context, provinceAdapter, 0, new OnePickerDialog.onSelectListener() {
            @Override
            public void onSelect(AbstractWheelTextAdapter adapter, int index) {
                // Setting the name fires the package callback, which updates the flags and
                // province; the province is then set again from the same list lookup.
                packageName.set(mPackageName[index]);
                provinceName.set(getProvinceNameByPackageName(mPackageName[index]));
            }
        });
        onePickerDialog.show();
        if (tokenFrom == AdmissionTicketActivity.TOKEN_FROM_CHECK) {
            UserActionStatisticUtil.recordAction(context, "person_testtype", "personalpage", AccountUtils.getUserId(context));
        } else {
            UserActionStatisticUtil.recordAction(context, "add_testtype", "addnewpage", AccountUtils.getUserId(context));
        }
    }

    /**
     * Returns the id of the first package whose name matches, or -1 when there is no entity, no
     * list, a null name or no match; a -1 blocks the save.
     */
    private int getPackageIdByName(String name) {
        if (stuInfoEntity == null) {
            return -1;
        }
        List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();
        if (name == null || packageList == null || packageList.size() == 0) {
            return -1;
        }
        int packageId = -1;
        for (StuInfoEntity.PackageEntity entity : packageList) {
            if (entity != null && name.equals(entity.getPackageName())) {
                packageId = entity.getPackageId();
                break;
            }
        }
        return packageId;
    }

    /**
     * Returns the name of the first package with this id, or an empty string when none matches,
     * which shows as a blank package in check mode.
     */
    private String getPackageNameById(int packageId) {
        if (stuInfoEntity == null) {
            return "";
        }
        List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();
        if (packageList == null || packageList.size() == 0) {
            return "";
        }
        String packageName = "";
        for (StuInfoEntity.PackageEntity entity : packageList) {
            if (entity != null && packageId == entity.getPackageId()) {
                packageName = entity.getPackageName();
                break;
            }
        }
        return packageName;
    }

    /**
     * Returns the first matching package's province, or an empty string when nothing matches.
     */
    private String getProvinceNameByPackageName(String packageName) {
        if (stuInfoEntity == null) {
            return "";
        }
        List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();
        if (packageName == null || packageList == null || packageList.size() == 0) {
            return "";
        }
        String provinceName = "";
        for (StuInfoEntity.PackageEntity entity : packageList) {
            if (entity != null && packageName.equals(entity.getPackageName())) {
                provinceName = entity.getProvinceName();
                break;
            }
        }
        return provinceName;
    }

    /**
     * Returns the first matching package's required ticket-id length, or -1 when nothing matches,
     * which validation treats as having no length rule.
     */
    private int getTicketLengthByPackageName(String packageName) {
        if (stuInfoEntity == null) {
            return -1;
        }
        List<StuInfoEntity.PackageEntity> packageList = stuInfoEntity.getPackageList();
        if (packageName == null || packageList == null || packageList.size() == 0) {
            return -1;
        }
        int ticketLength = -1;
        for (StuInfoEntity.PackageEntity entity : packageList) {
            if (entity != null && packageName.equals(entity.getPackageName())) {
                ticketLength = entity.getTicketIdLength();
                break;
            }
        }
        return ticketLength;
    }

    /**
     * Binding adapter for the "headerImage" attribute: a null province leaves the view unchanged,
     * one of three province-name prefixes picks its drawable and shows the view, and any other
     * name hides the view.
     */
    @BindingAdapter("headerImage")
    public static void setHeaderImage(ImageView iv, String provinceName) {
        if (provinceName == null) {
            return;
        }
        // Starts with a default drawable so the final setImageResource always has a valid id,
        // including the hidden case.
        int resId = R.drawable.area_bj_tscript;
        if (provinceName.startsWith("北京")) {
            resId = R.drawable.area_bj_tscript;
            iv.setVisibility(View.VISIBLE);
        } else if (provinceName.startsWith("上海")) {
            resId = R.drawable.area_sh_tscript;
            iv.setVisibility(View.VISIBLE);
        } else if (provinceName.startsWith("江苏")) {
            resId = R.drawable.area_js_tscript;
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        iv.setImageResource(resId);
    }
}
