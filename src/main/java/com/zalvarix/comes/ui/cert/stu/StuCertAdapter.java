/*
 * Binds each StuCert to an item_stu_cert row whose look depends on bind status. A bound cert shows
 * its details and a delete button, and any other status shows a hint to add one. Clicks are passed
 * back as the row position to listeners the activity sets.
 */
package com.zalvarix.comes.ui.cert.stu;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.data.bean.StuCert;

public class StuCertAdapter extends RecycleViewAdapter<StuCert> {


  @Override
  protected boolean onBindData(RecycleViewAdapter<StuCert>.ItemViewHolder holder, int position) {
    TextView tvMajorName = (TextView) holder.findViewById(R.id.major_name);

    View txtHintView = holder.findViewById(R.id.txt_hint);

    View certContainer = holder.findViewById(R.id.cert_container);
    TextView locationTextView = (TextView) holder.findViewById(R.id.cert_location_name);
    TextView certIdView = (TextView) holder.findViewById(R.id.cert_num);

    TextView certNumView = (TextView) holder.findViewById(R.id.id_num);
    View certNumSection = holder.findViewById(R.id.id_section);

    TextView nameTextView = (TextView) holder.findViewById(R.id.user_name);
    View nameSection = holder.findViewById(R.id.user_section);

    View delBtn = holder.findViewById(R.id.del_btn);

    StuCert certInfo = getItem(position);

    // Only status 1 counts as bound; 0 and any other value fall to the add-hint branch.
    if (certInfo.getBindStatus() == 1) {
      txtHintView.setVisibility(View.GONE);
      certContainer.setVisibility(View.VISIBLE);
      delBtn.setVisibility(View.VISIBLE);
      // The position is captured when the row is bound, so the delete listener receives the index
      // the row had then.
      delBtn.setOnClickListener(v ->
              onDelListener.onAction(position)
      );
      // The project name gets a trailing colon, so a name X appears as "X:".
      tvMajorName.setText(String.format("%s:", certInfo.getSecondPrjName()));
      locationTextView.setText(certInfo.getProvinceName());
      // Ticket id, cert number and user name each hide their section when null or empty, so a
      // reused row shows no old value for a missing field.
      if (!TextUtils.isEmpty(certInfo.getTicketId())) {
        certIdView.setText(certInfo.getTicketId());
        holder.findViewById(R.id.cert_section).setVisibility(View.VISIBLE);
      } else {
        holder.findViewById(R.id.cert_section).setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(certInfo.getCertNo())) {
        certNumView.setText(certInfo.getCertNo());
        certNumSection.setVisibility(View.VISIBLE);
      } else {
        certNumSection.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(certInfo.getUserName())) {
        nameTextView.setText(certInfo.getUserName());
        nameSection.setVisibility(View.VISIBLE);
      } else {
        nameSection.setVisibility(View.GONE);
      }

      return false;
    } else {
      tvMajorName.setText(String.format("%s:", certInfo.getSecondPrjName()));
      // Hiding the container and delete button here undoes what the bound branch set if this row
      // view last showed a bound cert.
      certContainer.setVisibility(View.GONE);
      delBtn.setVisibility(View.GONE);
      txtHintView.setVisibility(View.VISIBLE);
      txtHintView.setOnClickListener(v -> onAddListener.onAction(position));
      return false;
    }
  }


  @Override
  protected int getItemLayout(int viewType) {
    return R.layout.item_stu_cert;
  }

  interface OnFunctionListener {
    void onAction(int position);
  }

  private OnFunctionListener onAddListener;

  public void setOnAddListener(OnFunctionListener onAddListener) {
    this.onAddListener = onAddListener;
  }

  private OnFunctionListener onDelListener;

  public void setOnDelListener(OnFunctionListener onDelListener) {
    this.onDelListener = onDelListener;
  }
}
