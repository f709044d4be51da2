/*
 * Dialog that shows one of two panels, picked by the type string given to newInstance: a
 * two-choice panel whose clicks go to an OnChooseClickLister, or a result panel showing success or
 * failure. The factory methods store their arguments in a Bundle, and onViewCreated reads them
 * back after onCreateView has bound the views through ButterKnife. onStart then sizes the window
 * to 72 percent of the screen width over a transparent background.
 */
package com.zenvetia.course.ui.transcript;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.course.R;

public class TscriptDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * onViewCreated compares the argument with these two constants; any other value leaves both
     * panels as the layout defines them.
     */
    public static final String TYPE_CHOOSE = "add_ticketId_result";
    public static final String TYPE_ADD_TICKET = "choose_service";
    @BindView(R.id.tv_has_scores)
    TextView tvHasScores;
    @BindView(R.id.tv_no_scores)
    TextView tvNoScores;
    @BindView(R.id.ll_choose_service)
    LinearLayout llChooseService;
    @BindView(R.id.tv_add_warning)
    TextView tvAddWarning;
    @BindView(R.id.tv_add_detail)
    TextView tvAddDetail;
    @BindView(R.id.ll_add_ticket)
    LinearLayout llAddTicket;
    @BindView(R.id.iv_add_icon)
    ImageView ivAddIcon;
    private Context context;
    private String type;
    private boolean addSuccess;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * With this overload, addSuccess is never stored, so a TYPE_ADD_TICKET dialog made here reads
     * false and shows the failure state.
     */
    public static TscriptDialogFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TscriptDialogFragment fragment = new TscriptDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Arguments go into the Bundle rather than fields, so they are restored along with the
     * fragment when the system recreates it.
     */
    public static TscriptDialogFragment newInstance(String type, boolean addSuccess) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("addSuccess", addSuccess);
        TscriptDialogFragment fragment = new TscriptDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can be null, for example when the fragment is not shown as a dialog, so sizing
        // is skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // 设置宽度
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is truncated to an int, so a 1080-pixel-wide screen gives 1080 × 0.72 =
            // 777.6, which becomes 777; the height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.72), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tscript_dialog_layout, container);
        // Binding must happen before onViewCreated, because that method uses the bound panel and
        // icon fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            if (TYPE_CHOOSE.equals(type)) {
                llAddTicket.setVisibility(View.GONE);
                llChooseService.setVisibility(View.VISIBLE);
            } else if (TYPE_ADD_TICKET.equals(type)) {
                // getBoolean returns false when the key is absent, so the single-argument factory
                // falls into the failure branch.
                addSuccess = bundle.getBoolean("addSuccess");
                llChooseService.setVisibility(View.GONE);
                llAddTicket.setVisibility(View.VISIBLE);
                setAddSuccess(addSuccess);
            }
        }
    }

    /**
     * Picks a matching icon, heading and detail text from resources, so the three views always
     * describe the same outcome.
     */
    private void setAddSuccess(boolean addSuccess) {
        if (addSuccess) {
            ivAddIcon.setImageResource(R.drawable.icon_right_tscript);
            tvAddWarning.setText(getString(R.string.tscript_add_success));
            tvAddDetail.setText(getString(R.string.tscript_add_success_detail));
        } else {
            ivAddIcon.setImageResource(R.drawable.icon_error_tscript);
            tvAddWarning.setText(getString(R.string.tscript_add_failed));
            tvAddDetail.setText(getString(R.string.tscript_add_failed_detail));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the base show, such as one raised after the host's state has been
        // saved, is printed and swallowed, and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tv_has_scores, R.id.tv_no_scores})
    public void onViewClicked(View view) {
        // Clicks do nothing until a listener is set. The listener is a plain field, so a fragment
        // the system recreates starts without one.
        if (onChooseClickLister != null) {
            if (view.getId() == R.id.tv_has_scores) {
                onChooseClickLister.onHasTakenExam();
            } else if (view.getId() == R.id.tv_no_scores) {
                onChooseClickLister.onNeverTakenExam();
            }
        }
    }

    private OnChooseClickLister onChooseClickLister;

    public void setOnChooseClickLister(OnChooseClickLister onChooseClickLister) {
        this.onChooseClickLister = onChooseClickLister;
    }

    public interface OnChooseClickLister {
        void onNeverTakenExam();

        void onHasTakenExam();
    }
}
