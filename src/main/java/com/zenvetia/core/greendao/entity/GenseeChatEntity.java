/*
 * Holds one chat line for a live room, with sender fields, optional gift data and the isGensee
 * source flag, and passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eleven values in the same order. The two Spannable fields, msg and
 * giftContent, are not written, so a copy rebuilt from a parcel has both as null. equals and
 * hashCode look only at msg and mSendID.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;

// "chatInfoList": [
// {
// "rich": "欢迎来到直播间\n",
// "msg": "欢迎来到直播间\n",
// "time": 1411556974870,
// "mSendID": "本地直播",
// "mSendName": "本地直播",
// "sendUserId": 0,
// "mSendUserName": null
// },

public class GenseeChatEntity implements Parcelable {
	/**
	 * Defaults to true. setZalreRex clears it and setGensee sets it again, and it is carried
	 * through the parcel.
	 */
	public boolean isGensee = true;
	public String rich;
	public Spannable msg;
	public long time;
	public String mSendID;
	public String mSendName;
	protected long sendUserId;
	protected String mSendUserName;
	private String uid;
	private String mUserHeadPortrait;//用户头像
	private boolean isGiftChat;
	private Spannable giftContent;
	private String giftNumber;
	
	public GenseeChatEntity() {
	}

	/**
	 * Reads values back in exactly the order writeToParcel writes them; adding or reordering a
	 * field on one side without the other shifts every later read onto the wrong value.
	 */
	protected GenseeChatEntity(Parcel in) {
		rich = in.readString();
		time = in.readLong();
		mSendID = in.readString();
		mSendName = in.readString();
		sendUserId = in.readLong();
		mSendUserName = in.readString();
		uid = in.readString();
		mUserHeadPortrait = in.readString();
		// Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
		// as true.
		isGiftChat = in.readByte() != 0;
		giftNumber = in.readString();
		isGensee =  in.readByte() != 0;
	}


	public String getRich() {
		return rich;
	}

	public void setRich(String rich) {
		this.rich = rich;
	}

	public Spannable getMsg() {
		return msg;
	}

	public void setMsg(Spannable msg) {
		this.msg = msg;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getmSendID() {
		return mSendID;
	}

	public void setmSendID(String mSendID) {
		this.mSendID = mSendID;
	}

	public String getmSendName() {
		return mSendName;
	}

	public void setmSendName(String mSendName) {
		this.mSendName = mSendName;
	}

	public long getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(long sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getmSendUserName() {
		return mSendUserName;
	}

	public void setmSendUserName(String mSendUserName) {
		this.mSendUserName = mSendUserName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GenseeChatEntity that = (GenseeChatEntity) o;

		// Time, names and gift fields are ignored, so two entries from the same sender with the
		// same msg are equal. Two parcelled copies, whose msg is always null, are equal whenever
		// mSendID matches.
		return (msg == null ? that.msg == null : msg.equals(that.msg))
				&& (mSendID == null ? that.mSendID == null : mSendID.equals(that.mSendID));
	}

	@Override
	public int hashCode() {
		// Mixes the same two fields as equals, so equal objects share a hash; for msg null and
		// mSendID "a" the result is 31 * 0 + 97 = 97.
		int result = msg != null ? msg.hashCode() : 0;
		result = 31 * result + (mSendID != null ? mSendID.hashCode() : 0);
		return result;
	}

	public String getmUserHeadPortrait() {
		return mUserHeadPortrait;
	}

	public void setmUserHeadPortrait(String mUserHeadPortrait) {
		this.mUserHeadPortrait = mUserHeadPortrait;
	}

	public boolean isGiftChat() {
		return isGiftChat;
	}

	public void setGiftChat(boolean giftChat) {
		isGiftChat = giftChat;
	}

	public Spannable getGiftContent() {
		return giftContent;
	}

	public void setGiftContent(Spannable giftContent) {
		this.giftContent = giftContent;
	}

	public String getGiftNumber() {
		return giftNumber;
	}

	public void setGiftNumber(String giftNumber) {
		this.giftNumber = giftNumber;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
	public void setGensee(){
		isGensee = true;
	}
	public void setZalreRex(){
		isGensee = false;
	}
	public static final Creator<GenseeChatEntity> CREATOR = new Creator<GenseeChatEntity>() {
		@Override
		public GenseeChatEntity createFromParcel(Parcel in) {
			return new GenseeChatEntity(in);
		}

		@Override
		public GenseeChatEntity[] newArray(int size) {
			return new GenseeChatEntity[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(rich);
		dest.writeLong(time);
		dest.writeString(mSendID);
		dest.writeString(mSendName);
		dest.writeLong(sendUserId);
		dest.writeString(mSendUserName);
		dest.writeString(uid);
		dest.writeString(mUserHeadPortrait);
		dest.writeByte((byte) (isGiftChat ? 1 : 0));
		dest.writeString(giftNumber);
		dest.writeByte((byte) (isGensee?1:0));
	}
}
