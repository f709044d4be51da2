/*
 * Holds the detail of one child album together with a few values of its parent and builds it from
 * a JSON object; it is Serializable so whole instances can go through Java serialization.
 * parseJsonObject creates the entity and fills the fields key by key, each in its own silent try
 * block. It converts the integer albumFavFlag key to a boolean and passes the nested "albumChild"
 * array to AlbumTag.parseJsonArray.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumChildDetailEntity implements Serializable {

	private int albumParentId;
	private int albumChildId;
	private String albumIcon;
	private String albumName;
	private String albumShortName;
	private String albumDesp;
	private int isAgencyShow;
	/**
	 * The count fields are plain ints; a missing key leaves 0.
	 */
	private int albumConcernedPersonNum;
	private int albumMasterTotalNum;
	private int albumNewMasterNum;
	/**
	 * albumFavFlag is stored as a boolean, derived in the parser from an integer key.
	 */
	private boolean albumFavFlag;
	// 机构名称
	private String albumParentName;

	/**
	 * Filled from the JSON key "albumChild" (singular), not "albumChilds"; stays null if that key
	 * is absent or not an array.
	 */
	private List<AlbumTag> albumChilds;

    public int getParentIsAgencyShow() {
        return parentIsAgencyShow;
    }

    public void setParentIsAgencyShow(int parentIsAgencyShow) {
        this.parentIsAgencyShow = parentIsAgencyShow;
    }

	/**
	 * These three parent-level values are declared after the accessors of parentIsAgencyShow but
	 * are ordinary fields; the parser fills them from the keys of the same names.
	 */
	private int parentIsAgencyShow;
	private int parentAlbumConcernedPersonNum;
	private String parentAlbumIcon;

	public String getAlbumParentName() {
		return albumParentName;
	}

	public void setAlbumParentName(String albumParentName) {
		this.albumParentName = albumParentName;
	}

	public String getParentAlbumIcon() {
		return parentAlbumIcon;
	}

	public void setParentAlbumIcon(String parentAlbumIcon) {
		this.parentAlbumIcon = parentAlbumIcon;
	}

	public int getParentAlbumConcernedPersonNum() {
		return parentAlbumConcernedPersonNum;
	}

	public void setParentAlbumConcernedPersonNum(int parentAlbumConcernedPersonNum) {
		this.parentAlbumConcernedPersonNum = parentAlbumConcernedPersonNum;
	}

	public int getAlbumParentId() {
		return albumParentId;
	}

	public void setAlbumParentId(int albumParentId) {
		this.albumParentId = albumParentId;
	}

	public String getAlbumIcon() {
		return albumIcon;
	}

	public void setAlbumIcon(String albumIcon) {
		this.albumIcon = albumIcon;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getAlbumShortName() {
		return albumShortName;
	}

	public void setAlbumShortName(String albumShortName) {
		this.albumShortName = albumShortName;
	}

	public String getAlbumDesp() {
		return albumDesp;
	}

	public void setAlbumDesp(String albumDesp) {
		this.albumDesp = albumDesp;
	}

	public int getIsAgencyShow() {
		return isAgencyShow;
	}

	public void setIsAgencyShow(int isAgencyShow) {
		this.isAgencyShow = isAgencyShow;
	}

	public int getAlbumConcernedPersonNum() {
		return albumConcernedPersonNum;
	}

	public void setAlbumConcernedPersonNum(int albumConcernedPersonNum) {
		this.albumConcernedPersonNum = albumConcernedPersonNum;
	}

	public int getAlbumMasterTotalNum() {
		return albumMasterTotalNum;
	}

	public void setAlbumMasterTotalNum(int albumMasterTotalNum) {
		this.albumMasterTotalNum = albumMasterTotalNum;
	}

	public int getAlbumNewMasterNum() {
		return albumNewMasterNum;
	}

	public void setAlbumNewMasterNum(int albumNewMasterNum) {
		this.albumNewMasterNum = albumNewMasterNum;
	}

	public boolean isAlbumFavFlag() {
		return albumFavFlag;
	}

	public void setAlbumFavFlag(boolean albumFavFlag) {
		this.albumFavFlag = albumFavFlag;
	}

	public int getAlbumChildId() {
		return albumChildId;
	}

	public void setAlbumChildId(int albumChildId) {
		this.albumChildId = albumChildId;
	}

	public List<AlbumTag> getAlbumChilds() {
		return albumChilds;
	}

	public void setAlbumChilds(List<AlbumTag> albumChilds) {
		this.albumChilds = albumChilds;
	}
	
	@Override
	public String toString() {
		// The text leaves out albumParentName and the three parent-level fields.
		return "AlbumChildDetailEntity{" +
				"albumParentId=" + albumParentId +
				", albumChildId=" + albumChildId +
				", albumIcon='" + albumIcon + '\'' +
				", albumName='" + albumName + '\'' +
				", albumShortName='" + albumShortName + '\'' +
				", albumDesp='" + albumDesp + '\'' +
				", isAgencyShow=" + isAgencyShow +
				", albumConcernedPersonNum=" + albumConcernedPersonNum +
				", albumMasterTotalNum=" + albumMasterTotalNum +
				", albumNewMasterNum=" + albumNewMasterNum +
				", albumFavFlag=" + albumFavFlag +
				", albumChilds=" + albumChilds +
				'}';
	}

	// missing keys are skipped and keep their default values
    public static AlbumChildDetailEntity parseJsonObject(JSONObject object){
		// The variable starts null and is only created after the null check, so a null input
		// returns null while any non-null object yields an entity.
		AlbumChildDetailEntity entity = null;

		if (object == null) {
			return null;
		}
			// Each read below has its own try with an empty catch, so no failure is logged and the
			// method never throws JSONException.
			entity = new AlbumChildDetailEntity();

		try {
			entity.setAlbumParentId(object.getInt("albumParentId"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumParentName(object.getString("albumParentName"));
		} catch (JSONException e) {
		}
		try {
			entity.setParentAlbumIcon(object.getString("parentAlbumIcon"));
		} catch (JSONException e) {
		}
		try {
			// parentAlbumConcernedPersonNum and parentAlbumIcon come from flat keys on the same
			// object, not from a nested parent object.
			entity.setParentAlbumConcernedPersonNum(object.getInt("parentAlbumConcernedPersonNum"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumChildId(object.getInt("albumChildId"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumIcon(object.getString("albumIcon"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumName(object.getString("albumName"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumDesp(object.getString("albumDesp"));
		} catch (JSONException e) {
		}
		try {
			entity.setIsAgencyShow(object.getInt("isAgencyShow"));
		} catch (JSONException e) {
		}
		try {
			entity.setParentIsAgencyShow(object.getInt("parentIsAgencyShow"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumConcernedPersonNum(object.getInt("albumConcernedPersonNum"));
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumMasterTotalNum(object.getInt("albumMasterTotalNum"));
		} catch (JSONException e) {
		}
		try {
			// Only the integer 1 gives true: 0, 2 or -1 give false, and a missing or non-numeric
			// key leaves the default false, so false cannot tell an absent key from an explicit 0.
			entity.setAlbumFavFlag(object.getInt("albumFavFlag") != 1 ? false : true);
		} catch (JSONException e) {
		}
		try {
			entity.setAlbumShortName(object.getString("albumShortName"));
		} catch (JSONException e) {
		}
		try {
			// If "albumChild" is missing or not an array, getJSONArray throws before
			// AlbumTag.parseJsonArray is called and albumChilds stays null.
			entity.setAlbumChilds(AlbumTag.parseJsonArray(object.getJSONArray("albumChild")));
		} catch (JSONException e) {
		}
		// Fields whose reads failed keep 0, false or null.
		return entity;


	}

}
