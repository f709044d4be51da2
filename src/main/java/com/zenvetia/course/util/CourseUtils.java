/*
 * Static helpers for the course screens: they label question types, format countdowns, build
 * coloured text, find and name log files, and hold one question collection shared by the whole
 * process. The collection lives in static fields. setCollectorList or setCollectorListFromCollect
 * fills collectorList. It reads back as ExamQuestionEntity items, or through a Gson-to-JSON round
 * trip as QuestionListEntity items. getCollectorListJsonObject joins it with the four counters.
 * recycleCollectorList drops both the list and the removed-id list, so setRemovedQuestionIds must
 * run again before any removals can be kept.
 */
package com.zenvetia.course.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CollectorListEntity;
import com.zenvetia.course.entity.CollectorListEntity.QuestionListEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 课程相关工具类
 *
 */
public class CourseUtils {
	/**
	 * Frame drawables for the gift animations, in numbered order: 11 frames here, 8 for meme, 14
	 * for blue flowers, 9 for arrow and 10 for the last array. The arrays are public and not
	 * final, so any caller can change or replace them.
	 */
	public static int[] animGiftFlowers= new int[]{R.drawable.video_onlive_gift_flowers_1,R.drawable.video_onlive_gift_flowers_2,          R.drawable.video_onlive_gift_flowers_3,R.drawable.video_onlive_gift_flowers_4,R.drawable.video_onlive_gift_flowers_5,           R.drawable.video_onlive_gift_flowers_6,R.drawable.video_onlive_gift_flowers_7,R.drawable.video_onlive_gift_flowers_8,
	R.drawable.video_onlive_gift_flowers_9,R.drawable.video_onlive_gift_flowers_10,R.drawable.video_onlive_gift_flowers_11};
	
	public static int[] animGiftMeMe= new int[]{R.drawable.video_onlive_gift_meme_1,R.drawable.video_onlive_gift_meme_2,          R.drawable.video_onlive_gift_meme_3,R.drawable.video_onlive_gift_meme_4,R.drawable.video_onlive_gift_meme_5,           R.drawable.video_onlive_gift_meme_6,R.drawable.video_onlive_gift_meme_7,R.drawable.video_onlive_gift_meme_8};
	
	public static int[] animGiftBlueFlowers= new int[]{R.drawable.anim_video_onlive_gift_bule_flower_1,R.drawable.anim_video_onlive_gift_bule_flower_2,		R.drawable.anim_video_onlive_gift_bule_flower_3,R.drawable.anim_video_onlive_gift_bule_flower_4,
			R.drawable.anim_video_onlive_gift_bule_flower_5,R.drawable.anim_video_onlive_gift_bule_flower_6,R.drawable.anim_video_onlive_gift_bule_flower_7,
			R.drawable.anim_video_onlive_gift_bule_flower_8,R.drawable.anim_video_onlive_gift_bule_flower_9,R.drawable.anim_video_onlive_gift_bule_flower_10,
			R.drawable.anim_video_onlive_gift_bule_flower_11,R.drawable.anim_video_onlive_gift_bule_flower_12,R.drawable.anim_video_onlive_gift_bule_flower_13,
			R.drawable.anim_video_onlive_gift_bule_flower_14};
	public static int[] animGiftArrow= new int[]{R.drawable.anim_video_onlive_gift_arrow_1,R.drawable.anim_video_onlive_gift_arrow_2,		R.drawable.anim_video_onlive_gift_arrow_3,R.drawable.anim_video_onlive_gift_arrow_4,
			R.drawable.anim_video_onlive_gift_arrow_5,R.drawable.anim_video_onlive_gift_arrow_6,R.drawable.anim_video_onlive_gift_arrow_7,
			R.drawable.anim_video_onlive_gift_arrow_8,R.drawable.anim_video_onlive_gift_arrow_9};
	public static int[] animGiftFerrari= new int[]{R.drawable.anim_video_onlive_gift_ferrari_1,R.drawable.anim_video_onlive_gift_ferrari_2,		R.drawable.anim_video_onlive_gift_ferrari_3,R.drawable.anim_video_onlive_gift_ferrari_4,
			R.drawable.anim_video_onlive_gift_ferrari_5,R.drawable.anim_video_onlive_gift_ferrari_6,R.drawable.anim_video_onlive_gift_ferrari_7,
			R.drawable.anim_video_onlive_gift_ferrari_8,R.drawable.anim_video_onlive_gift_ferrari_9,R.drawable.anim_video_onlive_gift_ferrari_10};


	/**
	 * Null until a setter runs, and null again after recycleCollectorList.
	 */
	private static List<ExamQuestionEntity> collectorList;
	/**
	 * Starts as an empty list, becomes null after recycleCollectorList, and is replaced whole by
	 * setRemovedQuestionIds.
	 */
	private static List<Integer> removedQuestionIds = new ArrayList<>();
	/**
	 * The counters are written by setCollectorNum and read by getCollectorNum and
	 * getCollectorListJsonObject; recycleCollectorList does not reset them.
	 */
	public static int total;
	public static int totalSubQuestionNum;
	public static int favorQuestionCount;
	public static int wrongQuestionCount;


	/**
	 * A courseware file's bundle name: the name up to its first dot, so "unit1.pdf" gives "unit1".
	 * A name without a dot is kept whole, and a null name gives "".
	 */
	public static String getBundleName(String fileName){
		if (fileName == null) {
			return "";
		}
		int dot = fileName.indexOf(".");
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	/**
	 * Maps a question-type code to its Chinese label; a code not listed comes back unchanged. A
	 * null code throws NullPointerException at the String switch.
	 */
	public static String getQuestionType(String questionType){
		switch (questionType){
			case "SINGLE_CHOICE":
				questionType = "单选";
				break;
			case "MULTI_CHOICE":
				questionType = "多选";
				break;
			case "JUDGE_CHOICE":
				questionType = "判断";
				break;
			case "FILLIN_BLANKS":
				questionType = "填空";
				break;
			case "ACCOUNTING_ENTRY":
				questionType = "会计计算分析题";
				break;
			case "UNCERTAIN_CHOICE":
				questionType = "不定项选择题";
				break;
			case "SHORT_ANSWER":
				questionType = "主观";
				break;
		}
		return questionType;
	}

	/**
	 * Saves the college at position into the account store. Both fields are read before either
	 * save, so a missing index or key throws JSONException before anything is written; the
	 * exception is logged and swallowed. A null or empty array returns at once.
	 */
	public static void saveCollegeInfo(Context context, JSONArray resultJson, int position) {
		if (resultJson == null || resultJson.length() < 1) {
			return;
		}
		try {
			JSONObject collegeJson = resultJson.getJSONObject(position);
			int collegeId = collegeJson.getInt("collegeId");
			String collegeName = collegeJson.getString("collegeName");
			AccountUtils.saveCollegeId(context, collegeId);
			AccountUtils.saveCollegeName(context, collegeName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取gensee log文件（最多5个）
	 */
	public static File[] getGenseeLog() {
		String filePathName;
		// Used only when there are more than five files; then the first five entries of listFiles
		// are copied. listFiles gives no fixed order, so which five are kept is not defined.
		File[] logFiles = new File[5];
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
		if (sdCardExist)
		{
			File sdDir = Environment.getExternalStorageDirectory();  //获取根目录
			filePathName = sdDir.toString() + "/gensee/log/";
			File logFile = new File(filePathName);
			File[] files = logFile.listFiles();
			// listFiles returns null when the directory is missing or unreadable; the caller then
			// gets null, the same as when no storage is mounted.
			if (files == null){
				logFiles = null;
			}else if(files.length > 5){
				System.arraycopy(files, 0, logFiles, 0, 5);
			}else{
				// With five or fewer files the listing itself is returned, so it may be empty.
				logFiles = files;
			}
		}else{
			logFiles = null;
		}
		return logFiles;
	}



	/**
	 * Prefixes each file name with "android - ", so app.log becomes "android - app.log". Null or
	 * empty input gives an empty array, so getGenseeLog's result can be passed straight in.
	 */
	public static JSONArray getFileNameForGensee(File[] files){
		JSONArray jsonArray = new JSONArray();
		if (files == null || files.length < 1){
			return jsonArray;
		}
		for (int i = 0; i < files.length; i++) {
			jsonArray.put("android - " + files[i].getName());
		}
		return jsonArray;
	}

	/**
	 * Only the number is red: the span runs from index 1 to one before the end. For example, num
	 * 12 gives "共12题" and colours indices 1 to 2, "12".
	 */
	public static SpannableString getWrongText(int num){
		String wrongText = "共" + num + "题";
		SpannableString span = new SpannableString(wrongText);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ce0000"));
		span.setSpan(fcs, 1, span.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * Colours only the knowledge-point prefix; the joining space and the question keep the view's
	 * default colour.
	 */
	public static SpannableString getQuestionTitleText(String knowledgePoint, String question){
		String text = knowledgePoint+" "+question;
		SpannableString span = new SpannableString(text);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#dc4c4c"));
		span.setSpan(fcs, 0, knowledgePoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * Same layout as getQuestionTitleText, with only the header coloured dark grey.
	 */
	public static SpannableString getAnswerDetailText(String header, String answerDetail){
		String text = header+" "+answerDetail;
		SpannableString span = new SpannableString(text);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#323232"));
		span.setSpan(fcs, 0, header.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * The id serves as both folder and file name, so id 42 gives the image base path followed by
	 * 42/42.jpg. A null id gives an empty string.
	 */
	public static String getHeadPortrait(String userId){
		if (userId == null){
			return "";
		}
		String  url = NetEnv.getImagePath() + userId + "/" + userId + ".jpg";
		return url;
	}

	/**
	 * Returns an HTML fragment for a countdown of time seconds with the numbers in red, so it must
	 * be rendered as HTML. When start is true, more than a day shows days: 90061 gives 1 day with
	 * 3661 left, so 1天1时1分. Exactly 86400 gives 24时0分. When start is false, hours are not folded
	 * into days, so 90061 gives 25时1分. Seconds are dropped, and zero or below gives "".
	 */
	public static String getTimeForExamList(int time,boolean start) {
		String timeStr = "";
		if (time <= 0) {
			return timeStr;
		} else if (start){
			timeStr = "距离考试结束还有";
			if (time > 60 * 60 * 24) {
				int hour = (time - time / (60 * 60 * 24) * (60 * 60 * 24)) / 3600;
				int min = ((time - time / (60 * 60 * 24) * (60 * 60 * 24)) % 3600) / 60;
				timeStr += "<font color='#CE0000'>" + time / (60 * 60 * 24) + "</font>天<font color='#CE0000'>" + hour + "</font>时<font color='#CE0000'>" + min + "</font>分";
			} else {
				int hour = time / 3600;
				int min = (time % 3600) / 60;
				timeStr += "<font color='#CE0000'>" + hour + "</font>时<font color='#CE0000'>" + min + "</font>分";
			}
		}else {
			timeStr = "距离考试开始还有<font color='#CE0000'>" + time / 3600 + "</font>时<font color='#CE0000'>" + time % 3600 / 60 + "</font>分";
		}
		return timeStr;
	}

	/**
	 * Same day split as the start branch of getTimeForExamList, but as plain text; for example,
	 * 90061 gives 1天1时1分.
	 */
	public static String getTimeForMock(int time) {
		String timeStr = "";
		if (time <= 0) {
			return timeStr;
		} else {
			if (time > 60 * 60 * 24) {
				int hour = (time - time / (60 * 60 * 24) * (60 * 60 * 24)) / 3600;
				int min = ((time - time / (60 * 60 * 24) * (60 * 60 * 24)) % 3600) / 60;
				timeStr = time / (60 * 60 * 24) + "天" + hour + "时" + min + "分";
			} else {
				int hour = time / 3600;
				int min = (time % 3600) / 60;
				timeStr = hour + "时" + min + "分";
			}
		}
		return timeStr;
	}

	public static List<ExamQuestionEntity> getCollectorList() {
		return collectorList;
	}

	/**
	 * Serialises with Gson and reparses the text as an org.json array. Anything that does not
	 * serialise to a JSON array, such as a single object or null, makes the parse throw, and the
	 * method returns null.
	 */
	public static JSONArray getJsonArrayFromEntity(Object dataObj){
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(new Gson().toJson(dataObj));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	public static void setCollectorList(List<ExamQuestionEntity> collectorList) {
		CourseUtils.collectorList = collectorList;
	}

	/**
	 * Leaves the counters and questionDetailEntity as they are.
	 */
	public static void recycleCollectorList(){
		collectorList = null;
		removedQuestionIds = null;
	}

	/**
	 * Holds one entity until the next set call; nothing here clears it.
	 */
	private static QuestionDetailEntity questionDetailEntity;
	public static void setQuestionDetailEntity(QuestionDetailEntity questionDetailEntity){
		CourseUtils.questionDetailEntity = questionDetailEntity;
	}
	public static QuestionDetailEntity getQuestionDetailEntity(){
		return questionDetailEntity;
	}

	/**
	 * After recycleCollectorList, each call returns a new empty list that is not stored, so ids
	 * added to it are lost until setRemovedQuestionIds installs a list.
	 */
	public static List<Integer> getRemovedQuestionIds() {
		return removedQuestionIds == null ? new ArrayList<Integer>() : removedQuestionIds;
	}

	/**
	 * Keeps the same list instance, so callers holding a reference see it emptied.
	 */
	public static void clearRemovedQuestionIds(){
		if (removedQuestionIds != null) {
			removedQuestionIds.clear();
		}
	}


	/**
	 * Converts the collector items by writing them to JSON with Gson and parsing that array into
	 * ExamQuestionEntity, so the mapping goes by JSON field names, not by a direct copy.
	 */
	public static void setCollectorListFromCollect(List<QuestionListEntity> collectorList) {
		CourseUtils.collectorList = ExamQuestionEntity.parseJsonArray(getJsonArrayFromEntity(collectorList));
	}

	/**
	 * The reverse of setCollectorListFromCollect; returns null when no list is held.
	 */
	public static List<QuestionListEntity> getCollectorListFromCollector(){
		if (collectorList == null){
			return null;
		}
		return QuestionListEntity.parseJsonArray(getJsonArrayFromEntity(collectorList));
	}

	/**
	 * Packs the four counters and the converted list into a CollectorListEntity and reparses its
	 * Gson JSON. If parsing fails, the empty object created first is returned.
	 */
	public static JSONObject getCollectorListJsonObject(){
		JSONObject jsonObj = new JSONObject();
		CollectorListEntity collectorListEntity = new CollectorListEntity();
		collectorListEntity.setTotal(total);
		collectorListEntity.setTotalSubQuestionNum(totalSubQuestionNum);
		collectorListEntity.setFavorQuestionCount(favorQuestionCount);
		collectorListEntity.setWrongQuestionCount(wrongQuestionCount);
		collectorListEntity.setQuestionList(getCollectorListFromCollector());
		String str = new Gson().toJson(collectorListEntity);
		try {
			jsonObj = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	public static void setCollectorNum(int totalInt, int totalSubQuestionNum, int favorQuestionCount, int wrongQuestionCount){
		total = totalInt;
		CourseUtils.totalSubQuestionNum = totalSubQuestionNum;
		CourseUtils.favorQuestionCount = favorQuestionCount;
		CourseUtils.wrongQuestionCount = wrongQuestionCount;
	}

	/**
	 * This three-argument form leaves totalSubQuestionNum at its previous value.
	 */
	public static void setCollectorNum(int totalInt, int favorQuestionCount, int wrongQuestionCount){
		total = totalInt;
		CourseUtils.favorQuestionCount = favorQuestionCount;
		CourseUtils.wrongQuestionCount = wrongQuestionCount;
	}

	/**
	 * Returns only total and totalSubQuestionNum, in that order; the favour and wrong counts are
	 * read from the public fields.
	 */
	public static int[] getCollectorNum(){
		int[] collectorNumArray = {total, totalSubQuestionNum};
		return collectorNumArray;
	}

	/**
	 * Stores the caller's list itself, so later changes on either side are shared.
	 */
	public static void setRemovedQuestionIds(List<Integer> removedQuestionIds) {
		CourseUtils.removedQuestionIds = removedQuestionIds;
	}

}
