/*
 * Backs the landscape chat list. Each row shows a sender name and either a gift message with its
 * content and count or an ordinary chat message. Rows come from a list handed over with
 * setChatList, and row views are recycled through a ViewHolder stored as the view tag. The
 * isGensee flag chosen at construction decides whether ordinary messages show the rich field or
 * the plain msg field.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gensee.view.MyTextViewEx;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

public class NewVideoFloatLandAdapter extends BaseAdapter {

    private List<GenseeChatEntity> mList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private String userId;
    private boolean isGensee = true;

    public NewVideoFloatLandAdapter(Context context, boolean isGensee) {
        this.context = context;
        this.userId = AccountUtils.getUserId(context);
        this.isGensee = isGensee;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as given and issues no notifyDataSetChanged. A null list
     * yields zero rows.
     */
    public void setChatList(List<GenseeChatEntity> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or for a position at or past the end.
        return mList != null && (mList.size() >= 0) && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenseeChatEntity entity = (GenseeChatEntity) getItem(position);
        // For a null item, binding is skipped and convertView is returned unchanged.
        if (entity != null) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.new_video_land_chat_adapter, null);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.new_float_video_land_chat_text_name);
                viewHolder.tvContent = (MyTextViewEx) convertView.findViewById(R.id.new_float_video_land_chat_text_content);
                viewHolder.tvGiftContent = (MyTextViewEx) convertView.findViewById(R.id.new_float_video_land_chat_gift_view);
                viewHolder.tvGiftNumber = (TextView) convertView.findViewById(R.id.new_float_video_land_chat_gift_number);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindData(viewHolder, entity);
        }
        return convertView;
    }

    /**
     * Every branch writes all three text fields, so a recycled row never keeps gift text from an
     * earlier gift message. A null sender name falls back to a fixed label. A gift count of 3 is
     * shown as "X 3  ".
     */
    public void bindData(ViewHolder viewHolder, GenseeChatEntity entity) {
        viewHolder.tvName.setText(entity.getmSendName() == null ? "学员" : entity.getmSendName());
        if (entity.isGiftChat()) {
            viewHolder.tvContent.setText("送给老师");
            viewHolder.tvGiftContent.setText(entity.getGiftContent());
            viewHolder.tvGiftNumber.setText("X " + entity.getGiftNumber() + "  ");
        } else {
            viewHolder.tvGiftContent.setText("");
            viewHolder.tvGiftNumber.setText("");
            if (isGensee) {
                viewHolder.tvContent.setRichText(entity.getRich() == null ? "" : entity.getRich());
            } else {
                viewHolder.tvContent.setText(entity.getMsg());
            }
        }

    }

    class ViewHolder {
        TextView tvName;
        MyTextViewEx tvContent;
        MyTextViewEx tvGiftContent;
        TextView tvGiftNumber;
    }
}
