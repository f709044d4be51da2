/*
 * Feeds chat messages into a ListView-style BaseAdapter: the caller hands over a list of
 * GenseeChatEntity through setChatList, and getView turns each position into a row built by one of
 * two inflate-and-cache holder classes. getItemViewType always answers TYPE_OTHER, so every row
 * drawn through getView goes through getOtherView, which lays out either a gift message or a text
 * message. Two flags set before rendering shape the rows: headStatus hides or shows avatars, and
 * isGensee picks rich text or plain text for the message body. Rows are recycled, so each render
 * resets the fields an earlier message might have set.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gensee.view.MyTextViewEx;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述   聊天消息Adatper
 */

public class GenseeVideoChatRoomAdapter extends BaseAdapter {
    /**
     * Boxed Integer constants; the row type tag stores this exact object and the reuse check
     * compares it by reference with !=, which holds because the same object is written and later
     * read back.
     */
    private static Integer TYPE_MINE = 0;
    private static Integer TYPE_OTHER = 1;
    /**
     * Public and replaced wholesale by setChatList, so the adapter shows whatever list object the
     * caller last passed.
     */
    public List<GenseeChatEntity> mList = new ArrayList<>();
    private Context mContext;
    private String userId;
    private boolean headStatus = true;
    private boolean isGensee = true;
    public GenseeVideoChatRoomAdapter(Context context) {
        mList = new ArrayList<>();
        this.mContext = context;
        userId = AccountUtils.getUserId(context);
    }

    public void setHeadShowStatus(boolean status) {
        this.headStatus = status;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and ignores null so the
     * previous list stays; it does not call notifyDataSetChanged, so the list view is not
     * refreshed from here.
     */
    public void setChatList(List<GenseeChatEntity> list) {
        if (list != null) {
            this.mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        if (mList == null)
            return null;
        // Positions outside 0..size-1 yield null instead of throwing, and getItemView then hands
        // back convertView unchanged.
        if (i >= 0 && i < mList.size()) {
            return mList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the message, when the
        // list changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        GenseeChatEntity entity = (GenseeChatEntity) getItem(position);
        // Every position reports TYPE_OTHER regardless of the message, so getMineView is not
        // reached from getView.
        return TYPE_OTHER;
    }

    @Override
    public int getViewTypeCount() {
        // The list view keeps recycled rows in one pool per declared type; two types are declared
        // to match TYPE_MINE and TYPE_OTHER.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = getItemView(convertView, (GenseeChatEntity) getItem(position), getItemViewType(position));
        return convertView;
    }

    /**
     * 获取聊天item(聊天消息)
     */
    private View getItemView(View convertView, GenseeChatEntity msg, int type) {
        if (msg == null)
            return convertView;
        if (type == TYPE_MINE) {

            convertView = getMineView(convertView, msg);
        } else {
            convertView = getOtherView(convertView, msg);
        }
        return convertView;
    }


    private View getOtherView(View convertView, GenseeChatEntity msg) {
        //最大宽度
        final int maxWidth = (int)Utils.dip2px(mContext, 70);
        if (msg == null)
            return convertView;
        OtherViewHolder holder;
        // A recycled row is reused only when it carries the TYPE_MINE type tag written below; a
        // null or differently tagged view gets a freshly inflated holder, and the holder itself is
        // stored as a second tag so the reuse branch can fetch its child views without
        // findViewById.
        if (convertView == null || convertView.getTag(R.id.gensee_video_chat_item_tag_type) != TYPE_MINE) {
            holder = new OtherViewHolder();
            holder.mainView.setTag(R.id.gensee_video_chat_item_tag_type, TYPE_MINE);
            holder.mainView.setTag(R.id.gensee_video_chat_item_tag_holder, holder);
        } else {
            holder = (OtherViewHolder) convertView.getTag(R.id.gensee_video_chat_item_tag_holder);
        }
        holder.imOtherhead.setVisibility(headStatus ? View.VISIBLE : View.GONE);
        // Gift rows show the sender name without a colon in darker gray, a fixed label, the count
        // as "X n" (giftNumber 3 gives "X 3") and the gift content, and hide the message body.
        if(msg.isGiftChat()){
            holder.mSendNameText.setText(msg.getmSendName());
            holder.mSendNameText.setTextColor(mContext.getResources().getColor(R.color.color_gray_666666));
            holder.sendTeacher.setText("送给老师");
            holder.sendGiftNumber.setText("X " + msg.getGiftNumber());
            holder.sendGiftView.setText(msg.getGiftContent());
            holder.mViewContextText.setVisibility(View.GONE);
        }else{
            // Text rows append a colon to the name and blank the label, count and gift fields,
            // because a recycled row may still hold them from an earlier gift message.
            holder.mSendNameText.setText(msg.getmSendName() + ":");
            holder.sendTeacher.setText("");
            holder.mSendNameText.setTextColor(mContext.getResources().getColor(R.color.color_gray_bbbbbb));
            holder.sendGiftNumber.setText("");
            holder.sendGiftView.setText("");
            holder.mViewContextText.setVisibility(View.VISIBLE);
            // setGensee and setZalreRex choose between rendering getRich as rich text and showing
            // getMsg as plain text.
            if (isGensee) {
                setRichText(holder.mViewContextText, msg.getRich());
            } else {
                holder.mViewContextText.setText(msg.getMsg());
            }
        }
        // Uri.parse throws on null, so the URL is only parsed when present; otherwise the avatar is cleared.
        if (msg.getmUserHeadPortrait() != null) {
            holder.imOtherhead.setImageURI(Uri.parse(msg.getmUserHeadPortrait()));
        } else {
            holder.imOtherhead.setImageURI((Uri) null);
        }
        return holder.mainView;
    }

    /**
     * Swaps a null content for the empty string before handing it to MyTextViewEx, so a message
     * without rich text renders as an empty body.
     */
    private void setRichText(MyTextViewEx view, String content) {
        if (content == null) {
            content = "";
        }
        view.setRichText(content);
    }


    /**
     * Builds rows for the user's own messages with the same tag-based caching as getOtherView,
     * minus the gift fields and the avatar visibility switch.
     */
    private View getMineView(View convertView, GenseeChatEntity msg) {
        if (msg == null)
            return convertView;
        MineViewHolder holder;
        if (convertView == null || convertView.getTag(R.id.gensee_video_chat_item_tag_type) != TYPE_MINE) {
            holder = new MineViewHolder();
            holder.mainView.setTag(R.id.gensee_video_chat_item_tag_type, TYPE_MINE);
            holder.mainView.setTag(R.id.gensee_video_chat_item_tag_holder, holder);
        } else {
            holder = (MineViewHolder) convertView.getTag(R.id.gensee_video_chat_item_tag_holder);
        }
        holder.mSendNameTextmine.setText(msg.getmSendName());
        if (isGensee) {
            setRichText(holder.tvContent, msg.getRich());
        } else {
            holder.tvContent.setText(msg.getMsg());
        }
        holder.imhead.setImageURI(Uri.parse(msg.getmUserHeadPortrait()));
        return holder.mainView;
    }

    /**
     * The flag is read on every getView, so switching it affects only rows drawn afterwards.
     */
    public void setGensee() {
        this.isGensee = true;
    }

    public void setZalreRex() {
        this.isGensee = false;
    }


    /**
     * Inflates the same row layout as OtherViewHolder and looks up only the name, content and
     * avatar views.
     */
    class MineViewHolder {
        View mainView;
        TextView mSendNameTextmine;
        MyTextViewEx tvContent;
        SimpleDraweeView imhead;

        MineViewHolder() {
            mainView = View.inflate(mContext, R.layout.item_video_chatroom_other, null);
            mSendNameTextmine = (TextView) mainView.findViewById(R.id.item_onlive_chatroom_other_tv_name);
            tvContent = (MyTextViewEx) mainView
                    .findViewById(R.id.item_onlive_chatroom_other_tv_content);
            imhead = (SimpleDraweeView) mainView
                    .findViewById(R.id.item_onlive_chatroom_other_iv_avatar);

        }
    }

    /**
     * Inflates one row view with no parent and caches its child views, including the three gift
     * fields that text rows blank out.
     */
    class OtherViewHolder {
        View mainView;
        TextView mSendNameText;
        MyTextViewEx mViewContextText;
        SimpleDraweeView imOtherhead;
        TextView sendTeacher;
        TextView sendGiftNumber;
        MyTextViewEx sendGiftView;
        OtherViewHolder() {
            mainView = View.inflate(mContext, R.layout.item_video_chatroom_other, null);
            mSendNameText = (TextView) mainView.findViewById(R.id.item_onlive_chatroom_other_tv_name);
            mViewContextText = (MyTextViewEx) mainView
                    .findViewById(R.id.item_onlive_chatroom_other_tv_content);
            imOtherhead = (SimpleDraweeView) mainView
                    .findViewById(R.id.item_onlive_chatroom_other_iv_avatar);
            sendTeacher = (TextView) mainView.findViewById(R.id.item_onlive_chatroom_other_send_teacher);
            sendGiftNumber = (TextView) mainView.findViewById(R.id.item_onlive_chatroom_other_send_teacher_gift_number);
            sendGiftView = (MyTextViewEx) mainView.findViewById(R.id.item_onlive_chatroom_other_send_teacher_gift_view);

        }
    }
}
