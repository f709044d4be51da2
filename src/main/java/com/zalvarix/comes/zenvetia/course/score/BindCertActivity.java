/*
 * Collects exam-ticket binding details for a province and submits them through BindCertPresenter.
 * onCreate inflates the layout, initView finds the views and wires the clicks, then initData fills
 * mCurrentLocationItem from the current course package and showFields hides each row whose flag is
 * not 1. Picking another province through ExamPlanLocationActivity replaces that item in
 * onActivityResult. The bind button runs startBindCert, which checks only the shown fields and
 * calls bindCertInfo; the presenter answers through showSuccess or showError, keyed by the request
 * path constant. A successful bind posts RefreshCourseListEvent, opens ExamPlanActivity and closes
 * this screen.
 */
package com.zalvarix.comes.zenvetia.course.score;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.zenvetia.course.cert.location.ExamLocationItem;
import com.zalvarix.comes.zenvetia.course.cert.location.ExamPlanLocationActivity;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.comes.zenvetia.course.plan.ExamPlanActivity;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.zenvetia.course.ui.transcript.TranscriptUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BindCertActivity extends BaseActivity<BaseMvpView,BindCertPresenter> implements BaseMvpView {

    /**
     * Request code that ties the ExamPlanLocationActivity result back to onActivityResult; results
     * with any other code are ignored there.
     */
    private static final int AREA_REQUEST_CODE = 88;
    private View mLocationArea;
    private TextView mLocationName;
    private View mCertNumArea;
    private EditText mCertNum;
    private View mUserNameArea;
    private EditText mUserName;
    private View mIdNumArea;
    private EditText mIdNum;
    private View mBindBtn;
    /**
     * Flags of the province in use. It stays null until initData fills it, and startBindCert
     * refuses to submit while it is null.
     */
    private CertLocationItem mCurrentLocationItem;
    private EditText mPwdNum;
    private View mPwdArea;
    /**
     * Province id handed to the picker as the current choice; initData and onActivityResult keep
     * it in step with mCurrentLocationItem.
     */
    private int provinceId;
    private View mLocationDivider;
    private View mCertDivider;
    private View mNameDivider;
    private View mIdDivider;
    private View mPwdDivider;
    /**
     * Built on the first bind failure and reused after that, so repeated failures reuse one dialog
     * instead of creating new ones.
     */
    AlertDialog alertDialog;

    @NonNull
    @Override
    public BindCertPresenter createPresenter() {
        return new BindCertPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cert_layout);
        // initView must run first, because initData writes to mLocationName and showFields toggles
        // views that only initView looks up.
        initView();
        initData();
    }

    private void initData() {
        UserCoursePackageItem packageItem = ZenvetiaCourseUtils.getCurrentCoursePackageInfo();
        if (packageItem == null) {
            // Without a current course package there is nothing to bind, so the screen closes;
            // onCreate still returns normally after this call.
            finish();
        } else {
            mLocationName.setText(packageItem.getProvinceName());
            // The requirement flags are copied from the package into one CertLocationItem, so
            // showFields and startBindCert read the same kind of object whether the province came
            // from here or from the picker.
            mCurrentLocationItem = new CertLocationItem();
            mCurrentLocationItem.setTicketFlag(packageItem.getTicketFlag());
            mCurrentLocationItem.setPwdFlag(packageItem.getPwdFlag());
            mCurrentLocationItem.setProvinceName(packageItem.getProvinceName());
            mCurrentLocationItem.setNameFlag(packageItem.getNameFlag());
            mCurrentLocationItem.setCertNoFlag(packageItem.getCertNoFlag());
            mCurrentLocationItem.setProvinceId(packageItem.getProvinceId());
            provinceId = packageItem.getProvinceId();
            showFields();
        }
    }

    /** Shows the input rows that the current province's flags ask for. */
    private void showFields() {
        if (mCurrentLocationItem.getCertNoFlag() == 1) { // 1 正常显示 0 不显示
            mIdNumArea.setVisibility(View.VISIBLE);
            mIdDivider.setVisibility(View.VISIBLE);
        } else {
            mIdNumArea.setVisibility(View.GONE);
            mIdDivider.setVisibility(View.GONE);
        }
        if (mCurrentLocationItem.getNameFlag() == 1) {
            mUserNameArea.setVisibility(View.VISIBLE);
            mNameDivider.setVisibility(View.VISIBLE);
        } else {
            mUserNameArea.setVisibility(View.GONE);
            mNameDivider.setVisibility(View.GONE);
        }

        if (mCurrentLocationItem.getPwdFlag() == 1) {
            mPwdArea.setVisibility(View.VISIBLE);
            mPwdDivider.setVisibility(View.VISIBLE);
        } else {
            mPwdArea.setVisibility(View.GONE);
            mPwdDivider.setVisibility(View.GONE);
        }

        // Any value other than 1 hides the row, and startBindCert then neither reads nor checks
        // that field and sends it as null.
        if (mCurrentLocationItem.getTicketFlag() == 1) {
            mCertNumArea.setVisibility(View.VISIBLE);
            mCertDivider.setVisibility(View.VISIBLE);
        } else {
            mCertNumArea.setVisibility(View.GONE);
            mCertDivider.setVisibility(View.GONE);
        }
    }

    private void initView() {
        TextView textView = (TextView) findViewById(R.id.contact_us);
        final String contactText = textView.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(contactText);
        // The text up to and including the first ':' is grey and the rest is blue. With no ':'
        // indexOf gives -1, so the grey span is empty (0 to 0) and the whole text is blue.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, contactText.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0093FF")), contactText.indexOf(":") + 1, contactText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    // Copies only the part after the first ':'. If there is no ':', substring(0)
                    // copies the whole text.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null,contactText.substring(contactText.indexOf(":")+1)));
                    UIToast.show(BindCertActivity.this, "已复制QQ号");
                }
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLocationArea = findViewById(R.id.exam_location_area);
        mLocationArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLocationName is read when the row is clicked, not when the listener is set, so
                // assigning it after this listener still works. The picker gets the current name
                // and provinceId and answers in onActivityResult.
                startActivityForResult(ExamPlanLocationActivity.newIntent(BindCertActivity.this,
                        mLocationName.getText().toString(), provinceId), AREA_REQUEST_CODE);
            }
        });
        mLocationName = (TextView) findViewById(R.id.location_name);
        mCertNumArea = findViewById(R.id.cert_num_area);
        mCertNum = (EditText) findViewById(R.id.cert_num_edit_txt);
        mUserNameArea = findViewById(R.id.user_name_area);
        mPwdArea = findViewById(R.id.pwd_area);
        mUserName = (EditText) findViewById(R.id.user_name_edit_txt);
        mUserName.addTextChangedListener(new LimitInputTextWatcher(mUserName));
        mIdNumArea = findViewById(R.id.id_num_area);
        mIdNum = (EditText) findViewById(R.id.id_num_edit_txt);
        mBindBtn = findViewById(R.id.bind_cert_btn);
        mPwdNum = (EditText) findViewById(R.id.pwd_edit_txt);
        mLocationDivider = findViewById(R.id.location_divider);
        mCertDivider = findViewById(R.id.cert_divider);
        mNameDivider = findViewById(R.id.name_divider);
        mIdDivider = findViewById(R.id.id_divider);
        mPwdDivider = findViewById(R.id.pwd_divider);

        mBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBindCert();
            }
        });
    }

    /**
     * Checks the fields in the order ticket number, name, password, ID number and stops at the
     * first failure with a toast. A field whose flag is not 1 is neither read nor checked and
     * stays null in the request.
     */
    void startBindCert() {
        if (mCurrentLocationItem != null) {
            String certNum = null;
            if (mCurrentLocationItem.getTicketFlag() == 1) {
                certNum = mCertNum.getText().toString();
                if (TextUtils.isEmpty(certNum)) {
                    UIToast.show(this, "请填写准考证号");
                    return;
                }
            }
            String userName = null;
            if (mCurrentLocationItem.getNameFlag() == 1) {
                userName = mUserName.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    UIToast.show(this, "请填写姓名");
                    return;
                }
            }
            String pwd = null;
            if (mCurrentLocationItem.getPwdFlag() == 1) {
                pwd = mPwdNum.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    UIToast.show(this, "请输入查询密码");
                    return;
                }
                // Beyond being non-empty, the password is rejected when
                // TranscriptUtils.containsChinese reports Chinese characters in it.
                if (TranscriptUtils.containsChinese(pwd)) {
                    UIToast.show(this,"请输入正确密码");
                    return;
                }
            }
            String idNum = null;
            if (mCurrentLocationItem.getCertNoFlag() == 1) {
                idNum = mIdNum.getText().toString();
                if (TextUtils.isEmpty(idNum)) {
                    UIToast.show(this, "请填写身份证号");
                    return;
                }
                // Accepts exactly 18 characters: 17 digits, then a digit or X/x. For example,
                // 12345678901234567X passes, while a 17-digit or 15-digit number fails. Because of
                // the ^ and $ anchors, find() must match the whole string.
                Pattern p = Pattern.compile("^\\d{17}[0-9Xx]$");
                Matcher m = p.matcher(idNum);
                if (!m.find()) {
                    UIToast.show(this, "请填写正确的身份证号");
                    return;
                }
            }
            // Hidden fields go to the presenter as null. The loading indicator shown next is
            // hidden again in showError or in the bind branch of showSuccess.
            getPresenter().bindCertInfo(mCurrentLocationItem.getProvinceId(), ZenvetiaCourseUtils.getStuId(),
                    DataSaveUtil.getCurrentCoursePackageId(),certNum,userName,idNum,pwd);
            showLoading();
        } else {
            // Reached while mCurrentLocationItem is null, for example when initData found no
            // course package.
            UIToast.show(this, "请选择报考地区");
        }
    }

    @Override
    public void showError(String error, int errorCode, String requestCode) {
        // Always hides the loading indicator first. For the bind request, code 2 (the presenter's
        // request-failure code) shows a toast. Any other code, such as 1 for a response whose rs
        // is not 1, opens the failure dialog.
        hideLoading();
        if (requestCode.equals(BindCertPresenter.CERT_LOCATION_URL)) {
        } else {
            if (errorCode == 2) {
                UIToast.show(this, "绑定准考证失败");
            } else {
                showBindError();
            }
        }
    }

    @Override
    public void showSuccess(Object object, String requestCode) {
        if (requestCode.equals(BindCertPresenter.CERT_LOCATION_URL)) {
        } else if(requestCode.equals(BindCertPresenter.CERT_BIND_URL)) {
            hideLoading();
            UIToast.show(this,"绑定准考证成功");
            // RefreshCourseListEvent carries no data; posting it only tells EventBus subscribers
            // that a bind succeeded, before this screen hands over to ExamPlanActivity and
            // finishes.
            EventBus.getDefault().post(new RefreshCourseListEvent());
            startActivity(ExamPlanActivity.getIntent(this,true));
            finish();
        }
    }

    public void showBindError() {
        // Returns early when isActivityAlive() reports false, because the network answer can
        // arrive after the user has left this screen.
        if (!isActivityAlive()) return;
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提交失败")
                    .setMessage("准考证信息有误，请重新输入。如重复绑定失败请联系客服QQ：1234567890")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("复制QQ号", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button copies the support number from the dialog
                            // message to the clipboard and confirms with a toast.
                            ClipboardManager clip_board = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (clip_board != null) {
                                clip_board.setPrimaryClip(ClipData.newPlainText(null, "1234567890"));
                                UIToast.show(BindCertActivity.this, "已复制QQ号");
                            }
                        }
                    }).create();
        }
        // The same dialog may already be open from an earlier failure; showing it only when hidden
        // keeps a single copy on screen.
        if (!alertDialog.isShowing())
            alertDialog.show();
    }



    /**
     * Takes the province picked for AREA_REQUEST_CODE only on RESULT_OK. Its flags replace
     * mCurrentLocationItem, so the rows shown and later validation follow the chosen province.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AREA_REQUEST_CODE && resultCode == RESULT_OK) {
            ExamLocationItem.ExamRequiredInfoDTOSBean item = data.getParcelableExtra("selected_city");
            // If the extra is missing, the previous province, its name and its rows stay as they
            // were.
            if (item != null) {
                // provinceId is updated as well, so reopening the picker passes the new choice.
                provinceId = item.getProvinceId();
                mLocationName.setText(item.getProvinceName());
                mCurrentLocationItem = item.getCertLocation();
                showFields();
            }
        }
    }
}
