/*
 * Collects exam-ticket binding details for a student's course package and submits them. The
 * package arrives in the launching intent or is queried by id. setStuPackage then shows only the
 * input rows whose flags are 1, and startBindCert validates just those visible rows, confirms with
 * a dialog and asks the presenter to bind. The result comes back through bindCertFailed or
 * bindCertSuccess. When the screen was opened with toExam, success triggers a score check whose
 * result showScore uses to send the user on to ExamPlanActivity.
 */
package com.zalvarix.comes.ui.cert.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Extras;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.data.bean.StuCert;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.event.PackageStatusModEvent;
import com.zalvarix.comes.ui.examplan.ExamPlanActivity;
import com.zalvarix.comes.ui.location.choose.ChooseLocationActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TranscriptUtils;
import com.zalvarix.comes.utils.google.Optional;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.widget.Toolbar;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindCertActivity extends BaseMvpActivity<BindCertView, BindCertPresenter> implements BindCertView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.location_title)
    TextView locationTitle;
    @BindView(R.id.location_name)
    TextView locationName;
    @BindView(R.id.location_divider)
    View locationDivider;
    @BindView(R.id.cert_num_title)
    TextView certNumTitle;
    @BindView(R.id.cert_num_edit_txt)
    EditText certNumEditTxt;
    @BindView(R.id.cert_divider)
    View certDivider;
    @BindView(R.id.pwd_title)
    TextView pwdTitle;
    @BindView(R.id.pwd_edit_txt)
    EditText pwdEditTxt;
    @BindView(R.id.pwd_divider)
    View pwdDivider;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.name_edit_txt)
    EditText nameEditTxt;
    @BindView(R.id.name_divider)
    View nameDivider;
    @BindView(R.id.id_title)
    TextView idTitle;
    @BindView(R.id.id_edit_txt)
    EditText idEditTxt;
    @BindView(R.id.id_divider)
    View idDivider;
    @BindView(R.id.contact_us)
    TextView contactUs;
    @BindView(R.id.skip_bind_cert_btn)
    TextView skipBindCertBtn;

    /**
     * Package being bound; it stays null until setStuPackage runs, and startBindCert does nothing
     * while it is null.
     */
    private StuPackage mStuPackage;
    /**
     * Whether the screen leads on to course selection: it shows the skip button and makes a
     * successful bind check for scores before finishing.
     */
    private Boolean mToExam;

    /**
     * Request code passed to ChooseLocationActivity and matched in onActivityResult to pick up the
     * chosen province.
     */
    public static final int REQUEST_CODE_PROVINCE = 10086;

    /**
     * Starts the screen with a full package, which onCreate uses directly without a query.
     */
    public static void start(Context context, StuPackage stuPackage, boolean toExam) {
        Intent starter = new Intent(context, BindCertActivity.class);
        starter.putExtra("stuPackage", stuPackage);
        starter.putExtra("toExam", toExam);
        context.startActivity(starter);
    }

    /**
     * Starts the screen with only a package id; onCreate then asks the presenter to load the
     * package for the current student.
     */
    public static void start(Context context, Integer stuPackageId, boolean toExam) {
        Intent starter = new Intent(context, BindCertActivity.class);
        starter.putExtra("stuPackageId", stuPackageId);
        starter.putExtra("toExam", toExam);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cert);
        ButterKnife.bind(this);
        Extras extras = getExtras();
        StuPackage stuPackage = (StuPackage) extras.get("stuPackage");
        mToExam = (Boolean) extras.get("toExam");
        // Without a package object the id extra is used for a query; until setStuPackage runs, the
        // form rows keep whatever visibility the layout gives them and a tap on bind does nothing.
        if (stuPackage == null) {
            Integer stuPackageId = (Integer) extras.get("stuPackageId");
            int stuId = AccountHelper.getInstance().getStuId();
            getPresenter().queryStuPackage(stuId, stuPackageId);
        } else {
            setStuPackage(stuPackage);
        }
        skipBindCertBtn.setVisibility(mToExam ? View.VISIBLE : View.GONE);
        initView();
    }

    @NonNull
    @Override
    public BindCertPresenter createPresenter() {
        return new BindCertPresenter();
    }

    /**
     * Colours the contact text in two parts split just after the first colon: grey up to and
     * including the colon, blue for the rest. For "Help: abc" the colon is at index 4, so grey
     * spans 0 to 5 and blue spans 5 to 9.
     */
    private void initView() {
        String tipText = contactUs.getText().toString();
        SpannableStringBuilder content = new SpannableStringBuilder(tipText);
        ForegroundColorSpan notAllowColorSpan = new ForegroundColorSpan(Color.parseColor("#ff999999"));
        ForegroundColorSpan allowColorSpan = new ForegroundColorSpan(Color.parseColor("#0093FF"));
        content.setSpan(notAllowColorSpan, 0, tipText.indexOf(":") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(allowColorSpan, tipText.indexOf(":") + 1, tipText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactUs.setText(content);
    }

    /**
     * Stores the package and refreshes the title, the province name (empty when null) and the four
     * optional input rows. Each row's title, field and divider follow one flag: the cert-number
     * flag drives the ID card row and the ticket flag drives the exam-ticket row. It is called
     * again from onActivityResult after a province change.
     */
    @Override
    public void setStuPackage(StuPackage stuPackage) {
        mStuPackage = stuPackage;
        toolbar.setTitle(stuPackage.getSecondPrjName());
        locationName.setText(Optional.fromNullable(stuPackage.getProvinceName()).or(""));
        idDivider.setVisibility(isVisible(stuPackage.getCertNoFlag()));
        idEditTxt.setVisibility(isVisible(stuPackage.getCertNoFlag()));
        idTitle.setVisibility(isVisible(stuPackage.getCertNoFlag()));
        nameTitle.setVisibility(isVisible(stuPackage.getNameFlag()));
        nameEditTxt.setVisibility(isVisible(stuPackage.getNameFlag()));
        nameDivider.setVisibility(isVisible(stuPackage.getNameFlag()));
        pwdTitle.setVisibility(isVisible(stuPackage.getPwdFlag()));
        pwdEditTxt.setVisibility(isVisible(stuPackage.getPwdFlag()));
        pwdDivider.setVisibility(isVisible(stuPackage.getPwdFlag()));
        certDivider.setVisibility(isVisible(stuPackage.getTicketFlag()));
        certNumEditTxt.setVisibility(isVisible(stuPackage.getTicketFlag()));
        certNumTitle.setVisibility(isVisible(stuPackage.getTicketFlag()));
    }

    /**
     * Ends the loading state started before the bind request and shows a fixed failure dialog
     * whose second button copies the help desk contact to the clipboard.
     */
    @Override
    public void bindCertFailed(String err) {
        hideLoading();
        TipDialog.Builder.newInstance(this)
                .setTitle("绑定准考证失败")
                .setMessage("绑定准考证失败，有疑问请微信联系老师：" + "example-helpdesk")
                .setPositiveButton("我知道了")
                .setNegativeButton("复制微信号", v -> {
                    AppCompat.copyText(this, "example-helpdesk");
                    Toast.show(this, "已复制");
                }).show();
    }

    /**
     * Reached only after a successful bind in toExam mode. Either way the choose-course button
     * finishes this screen and opens ExamPlanActivity with the package; only when scores exist can
     * the user decline instead.
     */
    @Override
    public void showScore(Boolean hasScore) {
        hideLoading();
        if (hasScore) {
            TipDialog.Builder.newInstance(BindCertActivity.this)
                    .setTitle("绑定成功")
                    .setMessage("绑定成功，快去选课吧")
                    .setPositiveButton("去选课", v -> {
                        finish();
                        ExamPlanActivity.start(this, mStuPackage, true);
                    })
                    .setNegativeButton("暂时不去", v -> finish())
                    .show();
        } else {
            TipDialog.Builder.newInstance(this)
                    .setTitle("暂未查询到成绩")
                    .setMessage("您绑定的准考证没有成绩，仅本学期可选课，" +
                            "参加考试并取得成绩后，才能正常选课。")
                    .setPositiveButton("去选课", v -> {
                        finish();
                        ExamPlanActivity.start(this, mStuPackage, true);
                    })
                    .show();
        }
    }

    /**
     * Maps a row flag to a visibility: only 1 shows the row, so 1 gives VISIBLE while null, 0 or 2
     * give GONE.
     */
    private int isVisible(Integer c) {
        return Optional.fromNullable(c).or(0) == 1 ? View.VISIBLE : View.GONE;
    }

    /**
     * One handler for four clicks, routed by view id; the view bindings attach the listeners.
     */
    @OnClick({R.id.location_name, R.id.skip_bind_cert_btn, R.id.contact_us, R.id.bind_cert_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.location_name:
                ChooseLocationActivity.start(this, REQUEST_CODE_PROVINCE);
                break;
            case R.id.skip_bind_cert_btn:
                // Skipping opens ExamPlanActivity without finishing this screen, unlike the
                // choose-course buttons in showScore.
                TipDialog.Builder.newInstance(this)
                        .setTitle("跳过准考证绑定？")
                        .setMessage("跳过绑定后，仅本学期可选课。" +
                                "下学期选课前请在“我的-我的准考证”绑定准考证，并保证准考证有成绩。")
                        .setPositiveButton("去选课", v1 -> ExamPlanActivity.start(this, mStuPackage, true))
                        .setNegativeButton("取消")
                        .show();
                break;
            case R.id.contact_us:
                AppCompat.copyText(this, "example-helpdesk");
                Toast.show(this, "已复制");
                break;
            case R.id.bind_cert_btn:
                startBindCert();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the form and builds the StuCert to submit. A row is required only when
     * setStuPackage made it visible, and a hidden row leaves its StuCert field null. Checks run in
     * the order province, ticket, name, password, ID card, and the first failure shows a toast and
     * stops.
     */
    private void startBindCert() {
        if (mStuPackage == null) {
            return;
        }
        // Province is required whatever the row flags say.
        if (mStuPackage.getProvinceId() == null) {
            Toast.show(this, "请填选择省份");
            return;
        }

        String ticketId = null;
        if (certNumEditTxt.getVisibility() == View.VISIBLE) {
            ticketId = certNumEditTxt.getText().toString();
            if (TextUtils.isEmpty(ticketId)) {
                Toast.show(this, "请填写准考证号");
                return;
            }
        }

        String userName = null;
        if (nameEditTxt.getVisibility() == View.VISIBLE) {
            userName = nameEditTxt.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                Toast.show(this, "请填写姓名");
                return;
            }
        }

        String pwd = null;
        if (pwdEditTxt.getVisibility() == View.VISIBLE) {
            pwd = pwdEditTxt.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                Toast.show(this, "请输入查询密码");
                return;
            }
            if (TranscriptUtils.containsChinese(pwd)) {
                Toast.show(this, "请输入正确密码");
                return;
            }
        }

        String idCard = null;
        if (idEditTxt.getVisibility() == View.VISIBLE) {
            idCard = idEditTxt.getText().toString();
            if (TextUtils.isEmpty(idCard)) {
                Toast.show(this, "请填写身份证号");
                return;
            } else {
                // An ID number must be exactly 17 digits followed by a digit or X in either case.
                // The anchors make find() test the whole string, so 17 digits then 'x' passes,
                // while 16 digits then 'X' fails.
                Pattern p = Pattern.compile("^\\d{17}[0-9Xx]$");
                Matcher m = p.matcher(idCard);
                if (!m.find()) {
                    Toast.show(this, "请填写正确的身份证号");
                    return;
                }
            }
        }

        // The student id is read when bind is tapped, not when the confirm button is pressed, and
        // is captured by that button's lambda.
        Integer stuId = AccountHelper.getInstance().getStuId();
        Integer packageId = mStuPackage.getPackageId();
        Integer provinceId = mStuPackage.getProvinceId();
        Integer detailId = mStuPackage.getOrdDetailId();

        StuCert stuCert = new StuCert();
        stuCert.setProvinceId(provinceId);
        stuCert.setOrdDetailId(detailId);
        stuCert.setPackageId(packageId);
        // The ID card number goes into certNo and the ticket number into ticketId, matching the
        // row-to-flag mapping in setStuPackage.
        stuCert.setCertNo(idCard);
        stuCert.setUserName(userName);
        stuCert.setTicketId(ticketId);
        stuCert.setPwd(pwd);
        TipDialog.Builder.newInstance(BindCertActivity.this)
                .setTitle("确认准考证信息")
                .setMessage("请确认您的准考证信息，一旦提交不能修改，是否提交？")
                .setPositiveButton("提交", v -> {
                    // Loading stays on until bindCertFailed, showScore or the non-exam branch of
                    // bindCertSuccess hides it.
                    showLoading("绑定准考证中...");
                    getPresenter().bindCertInfo(stuId, stuCert);
                }).setNegativeButton("取消").show();
    }

    /**
     * In toExam mode the loading indicator stays up while the score check runs, and showScore
     * hides it later; otherwise a success dialog finishes the screen. In both cases the package
     * status event and the Blink success record are sent with the bound package id.
     */
    @Override
    public void bindCertSuccess(StuCert stuCert) {
        if (mToExam) {
            getPresenter().hasScore(AccountHelper.getInstance().getStuId(), stuCert);
        } else {
            hideLoading();
            TipDialog.Builder.newInstance(BindCertActivity.this)
                    .setTitle("绑定成功!")
                    .setMessage("绑定准考证成功")
                    .setPositiveButton("知道了", v -> finish())
                    .show();
        }
        RxBus.getDefault().post(PackageStatusModEvent.createEvent(PackageStatusModEvent.TYPE_BIND_CERT, stuCert.getPackageId()));
        BlinkExecutor.getInstance().exec(BlinkFunction.bindAdmissionTicket, BlinkAction.success,
                String.valueOf(stuCert.getPackageId()));
    }

    /**
     * Handles only the province picker; a pick with no data, or a package not yet loaded, leaves
     * everything unchanged. The package is refreshed through setStuPackage so the views show the
     * new province.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PROVINCE && data != null && mStuPackage != null) {
            Province province = (Province) data.getSerializableExtra("province");
            mStuPackage.setProvince(province);
            setStuPackage(mStuPackage);
        }
    }
}
