/*
 * Adapter that shows a card for each CoursePackageEntity, with a title, student and teacher
 * completion bars, an attendance line and an expired overlay. onBindViewHolder calls updateView to
 * fill the texts and bars. It then picks a background from a ten-drawable cycle by position and
 * routes row clicks to the OnItemClickListener with the holder's current adapter position. The
 * data list and listener come from the constructor and are stored as given, so the caller's list
 * drives getItemCount and binding.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.course.R;

import java.util.List;

public class CoursePackagesAdapter extends RecyclerView.Adapter<CoursePackagesAdapter.ViewHolder> {

  /**
   * Backgrounds cycle through these ten drawables by position, so rows 0 and 10 share the first
   * one.
   */
  private int[] mBackgrounds = {
      R.drawable.package_bg_01,
      R.drawable.package_bg_02,
      R.drawable.package_bg_03,
      R.drawable.package_bg_04,
      R.drawable.package_bg_05,
      R.drawable.package_bg_06,
      R.drawable.package_bg_07,
      R.drawable.package_bg_08,
      R.drawable.package_bg_09,
      R.drawable.package_bg_10
  };

  private Context mContext;
  private OnItemClickListener mOnItemClickListener;
  private List<CoursePackageEntity> mDatas;

  public CoursePackagesAdapter(Context context, OnItemClickListener onItemClickListener, List<CoursePackageEntity> datas) {
    mContext = context;
    mOnItemClickListener = onItemClickListener;
    mDatas = datas;
  }

  @Override
  public CoursePackagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with parent's own context and attachToRoot false lets RecyclerView measure the row
    // against parent and attach it itself.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_packagelist_item, parent, false);
    return new CoursePackagesAdapter.ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final CoursePackagesAdapter.ViewHolder holder, int position) {

    updateView(holder, position);
    //set background by res id.
    holder.background.setBackgroundResource(getResIdByPosition(position));

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getAdapterPosition is read at click time rather than using the bound position, so the
        // index stays right after rows move. It can be RecyclerView.NO_POSITION while the row is
        // being removed.
        mOnItemClickListener.onItemClick(holder.getAdapterPosition());
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null data list counts as zero rows.
    return mDatas == null ? 0 : mDatas.size();
  }

  private void updateView(ViewHolder viewHolder, int position) {
    final CoursePackageEntity coursePackage = mDatas.get(position);
    CoursePackagesAdapter.ViewHolder holder = viewHolder;
    holder.tv_title.setText(coursePackage.getPackageName());

    //set student progress
    if (coursePackage.getTotalCount() == 0) {  //总节数为零的话
      holder.tv_studentProgress.setText(mContext.getString(R.string.student_progress, 0));
      holder.pb_student.setProgress(0);
    } else {
      // This is an integer percentage rounded down: 3 of 8 lessons finished gives 300 / 8 = 37.
      // The zero-total branch above avoids dividing by zero.
      int studentProgress = (coursePackage.getStuFinishedCount() * 100) / coursePackage.getTotalCount();
      holder.tv_studentProgress.setText(mContext.getString(R.string.student_progress, studentProgress));
      holder.pb_student.setProgress(studentProgress);
    }

    //set teacher progress
    if (coursePackage.getTotalCount() == 0) {
      holder.tv_teacherProgress.setText(mContext.getString(R.string.teacher_progress, 0));
      holder.pb_teacher.setProgress(0);
    } else {
      // The teacher side uses the same formula, based on getTeafinishedCount.
      int teacherProgress = (coursePackage.getTeafinishedCount() * 100) / coursePackage.getTotalCount();
      holder.tv_teacherProgress.setText(mContext.getString(R.string.teacher_progress, teacherProgress));
      holder.pb_teacher.setProgress(teacherProgress);
    }

    //set present
    holder.tv_present.setText("出勤情况：已出勤" + coursePackage.getStuFinishedCount() + "节课/共" + coursePackage.getTotalCount() + "节课");
    //set progress view based on expired or not.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    // With 0 for both size and mode the specs are UNSPECIFIED, so measure below reports the
    // background's natural height.
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    // An isExpired value of 1 shows the overlay and forces the teacher bar and label to 100,
    // overriding the value set above. Any other value hides the overlay and restores the normal
    // drawables, which matters because recycled holders keep whatever the previous row set.
    if (coursePackage.getIsExpired() == 1) {



      holder.im_expired.setVisibility(View.VISIBLE);
      holder.background.measure(widthSpec, heightSpec);
      if (holder.background != null) {
        // The overlay is sized to the measured background height so it covers the whole card.
        holder.rl_isExpried.getLayoutParams().height = holder.background.getMeasuredHeight();
      }
      holder.rl_isExpried.setVisibility(View.VISIBLE);
      holder.tv_teacherProgress.setText(mContext.getString(R.string.teacher_progress, 100));
      holder.pb_teacher.setProgress(100);
      holder.pb_student.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_expried));
      holder.pb_teacher.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_expried));
    } else {

      holder.im_expired.setVisibility(View.GONE);
      holder.rl_isExpried.setVisibility(View.GONE);
      holder.pb_student.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_student));
      holder.pb_teacher.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_packagelist_item_progressbar_teacher));
    }
  }

  public int getResIdByPosition(int position) {
    // The modulo wraps the position into the array, so position 13 gives index 3. A negative
    // position yields a negative index and falls through to the first drawable.
    int index = position % mBackgrounds.length;
    if (index > 0) {
      return mBackgrounds[index];
    }

    return mBackgrounds[0];
  }

  protected class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.course_packagelist_item_bg)
    protected View background;
    @BindView(R.id.course_packagelist_item_tv_title)
    protected TextView tv_title;
    @BindView(R.id.course_packagelist_item_tv_studentProgress)
    protected TextView tv_studentProgress;
    @BindView(R.id.course_packagelist_item_tv_teacherProgress)
    protected TextView tv_teacherProgress;
    @BindView(R.id.course_packagelist_item_pb_studentProgress)
    protected ProgressBar pb_student;
    @BindView(R.id.course_packagelist_item_pb_teacherProgress)
    protected ProgressBar pb_teacher;
    @BindView(R.id.course_packagelist_item_tv_present)
    protected TextView tv_present;
    @BindView(R.id.course_packagelist_item_is_expired_layout)
    protected View rl_isExpried;
    @BindView(R.id.course_packagelist_item_is_expired_image)
    protected ImageView im_expired;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Receives the clicked row's adapter position from the listener set in onBindViewHolder.
   */
  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
