/*
 * RecyclerView adapter that shows one row per CoursePackageListEntity, with only its package name.
 * It plugs into BaseRecyclerAdapter through the underscore-prefixed hooks: _getItemCount sizes the
 * list, _onCreateViewHolder inflates a row and binds its views, and _onBindViewHolder copies the
 * name for a position.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CoursePackageListEntity;

import java.util.List;

public class CoursePackageListAdapter extends BaseRecyclerAdapter<CoursePackageListAdapter.ViewHolder> {

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_package_list_name)
    TextView courseName;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
    }
  }

  private List<CoursePackageListEntity> listEntity;
  private Context context;

  public CoursePackageListAdapter(Context context, List<CoursePackageListEntity> listEntity) {
    this.listEntity = listEntity;
    this.context = context;
  }

  @Override
  public int _getItemCount() {
    // A null list is treated as empty, so no rows are created.
    return listEntity == null ? 0 : listEntity.size();
  }

  @Override
  public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with attachToRoot false lets the RecyclerView, not the inflater, add the row to
    // parent.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.course_paceage_list, parent, false));
  }

  @Override
  public void _onBindViewHolder(final ViewHolder holder, final int realPosition) {
    // realPosition indexes listEntity directly, so it must be below _getItemCount or get throws.
    CoursePackageListEntity cpl = listEntity.get(realPosition);
    holder.courseName.setText(cpl.getPackageName());
  }
}
