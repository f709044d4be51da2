/*
 * Models one page of a course package's exam schedule. The outer entity holds a
 * CoursePackageDetailMockExamList with paging counts (total, pageSize, pageNo) and the rows, each
 * a CoursePackageDetailExamInnerEntity. The two outer types are only Serializable. The row type is
 * also Parcelable, so a single row can be passed through a Parcel. Field names, not accessor
 * names, match the JSON keys that CoursePackageDetailExamUtil reads: getStartTimeStr reads
 * examStartTime, getStatusCode reads studentExamStatus, getWaitDays reads leftDay and
 * getCoursePackageDetailExamList reads rows.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程包详情 考试安排 实体类
 * <p>
 */

public class CoursePackageDetailExamEntity implements Serializable {

	/**
	 * Stays null when the parser finds no non-empty "rows" array, even if paging counts were
	 * present in the JSON.
	 */
	private CoursePackageDetailMockExamList mockExamList;

	public CoursePackageDetailMockExamList getMockExamList() {
		return mockExamList;
	}

	public void setMockExamList(CoursePackageDetailMockExamList mockExamList) {
		this.mockExamList = mockExamList;
	}

	/**
	 * The paging wrapper around the rows. It is nested and Serializable so it is written along
	 * with the outer entity.
	 */
	public static class CoursePackageDetailMockExamList implements Serializable {
		/**
		 * The total, pageSize and pageNo fields are copied as is from the JSON keys of the same
		 * name, and are 0 when a key is missing.
		 */
		private int total;
		private int pageSize;
		private int pageNo;
		/**
		 * Named to match the JSON key "rows" and reached through
		 * get/setCoursePackageDetailExamList. It is null when no rows were parsed.
		 */
		private ArrayList<CoursePackageDetailExamInnerEntity> rows;


		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageNo() {
			return pageNo;
		}

		public void setPageNo(int pageNo) {
			this.pageNo = pageNo;
		}

		public ArrayList<CoursePackageDetailExamInnerEntity> getCoursePackageDetailExamList() {
			return rows;
		}

		public void setCoursePackageDetailExamList(ArrayList<CoursePackageDetailExamInnerEntity> coursePackageDetailExamList) {
			this.rows = coursePackageDetailExamList;
		}

		@Override
		public String toString() {
			return "CoursePackageDetailExamEntity{" +
					"total=" + total +
					", pageSize=" + pageSize +
					", pageNo=" + pageNo +
					", rows=" + rows +
					'}';
		}


		/**
		 * One scheduled exam or timed exercise. Its parcel form holds 24 values, written and read
		 * in the same fixed order.
		 */
		public static class CoursePackageDetailExamInnerEntity implements Parcelable, Serializable {
			private int ordDetailId;//订单详情id
			private int subjectId;//科目id
			private String subjectName;//科目名称
			private int mockExamId;//考试id
			private String mockExamName;//考试名称
			/**
			 * Stored as long, but the setters take int and the parser reads these values with
			 * optInt, so values stored through them stay within the int range.
			 */
			private long startTime;// 开始时间
			private long endTime;//结束时间
			/**
			 * The string forms of the start and end times, kept apart from the numeric startTime
			 * and endTime. They are reached through get/setStartTimeStr and get/setEndTimeStr.
			 */
			private String examStartTime;// 开始时间
			private String examEndTime;//结束时间
			private int exerciseExamId;// 试卷id(限时练习id)
			private int exercisePaperId;//	试卷id
			/**
			 * Reached through get/setStatusCode and stored as the raw string from the JSON.
			 */
			private String studentExamStatus;//学员考试状态
			private int recordId;// 考试记录id
			private int exerciseRecordId;// 限时练习记录id
			/**
			 * Written and read as a float in the parcel. The parser narrows a double into it.
			 */
			private float score;//分数
			/**
			 * Reached through get/setWaitDays.
			 */
			private int leftDay;//剩余天数
			private String examUrl;//考试路由
			private String showDetailUrl;//查看详情路由
			private String paperIdSource;

            /**
             * paperId through leftTime come after paperIdSource in both writeToParcel and the
             * Parcel constructor, so they occupy the last five parcel slots.
             */
            private int paperId;
			private int questionAmount;
			private int examId;
			private String examName;
			private int leftTime;

			public int getLeftTime() {
				return leftTime;
			}

			public void setLeftTime(int leftTime) {
				this.leftTime = leftTime;
			}

			public int getExamId() {
				return examId;
			}

			public void setExamId(int examId) {
				this.examId = examId;
			}

			public String getExamName() {
				return examName;
			}

			public void setExamName(String examName) {
				this.examName = examName;
			}

			public int getPaperId() {
				return paperId;
			}

			public void setPaperId(int paperId) {
				this.paperId = paperId;
			}

			public int getQuestionAmount() {
				return questionAmount;
			}

			public void setQuestionAmount(int questionAmount) {
				this.questionAmount = questionAmount;
			}

			public String getPaperIdSource() {
				return paperIdSource;
			}

			public void setPaperIdSource(String paperIdSource) {
				this.paperIdSource = paperIdSource;
			}

			public String getStartTimeStr() {
				return examStartTime;
			}

			public void setStartTimeStr(String startTimeStr) {
				this.examStartTime = startTimeStr;
			}

			public String getEndTimeStr() {
				return examEndTime;
			}

			public void setEndTimeStr(String endTimeStr) {
				this.examEndTime = endTimeStr;
			}

			@Override
			public String toString() {
				return "CoursePackageDetailExamInnerEntity{" +
						"ordDetailId=" + ordDetailId +
						", subjectId=" + subjectId +
						", subjectName='" + subjectName + '\'' +
						", mockExamId=" + mockExamId +
						", mockExamName='" + mockExamName + '\'' +
						", startTime=" + startTime +
						", endTime=" + endTime +
						", examStartTime='" + examStartTime + '\'' +
						", examEndTime='" + examEndTime + '\'' +
						", exerciseExamId=" + exerciseExamId +
						", exercisePaperId=" + exercisePaperId +
						", studentExamStatus='" + studentExamStatus + '\'' +
						", recordId=" + recordId +
						", exerciseRecordId=" + exerciseRecordId +
						", score=" + score +
						", leftDay=" + leftDay +
						", examUrl='" + examUrl + '\'' +
						", showDetailUrl='" + showDetailUrl + '\'' +
						", paperIdSource='" + paperIdSource + '\'' +
						", paperId='" + paperId + '\'' +
						", questionAmount='" + questionAmount + '\'' +
						", examId='" + examId + '\'' +
						", examName='" + examName + '\'' +
						", leftTime='" + leftTime + '\'' +
						'}';
			}

			public int getOrdDetailId() {
				return ordDetailId;
			}

			public void setOrdDetailId(int ordDetailId) {
				this.ordDetailId = ordDetailId;
			}

			public int getSubjectId() {
				return subjectId;
			}

			public void setSubjectId(int subjectId) {
				this.subjectId = subjectId;
			}

			public String getSubjectName() {
				return subjectName;
			}

			public void setSubjectName(String subjectName) {
				this.subjectName = subjectName;
			}

			public int getMockExamId() {
				return mockExamId;
			}

			public void setMockExamId(int mockExamId) {
				this.mockExamId = mockExamId;
			}

			public String getMockExamName() {
				return mockExamName;
			}

			public void setMockExamName(String mockExamName) {
				this.mockExamName = mockExamName;
			}

			public long getStartTime() {
				return startTime;
			}

			/**
			 * The int argument widens into the long field. For example, 1700000000 is stored
			 * unchanged.
			 */
			public void setStartTime(int startTime) {
				this.startTime = startTime;
			}

			public long getEndTime() {
				return endTime;
			}

			public void setEndTime(int endTime) {
				this.endTime = endTime;
			}

			public int getExerciseExamId() {
				return exerciseExamId;
			}

			public void setExerciseExamId(int exerciseExamId) {
				this.exerciseExamId = exerciseExamId;
			}

			public int getExercisePaperId() {
				return exercisePaperId;
			}

			public void setExercisePaperId(int exercisePaperId) {
				this.exercisePaperId = exercisePaperId;
			}

			public String getStatusCode() {
				return studentExamStatus;
			}

			public void setStatusCode(String statusCode) {
				this.studentExamStatus = statusCode;
			}

			public int getRecordId() {
				return recordId;
			}

			public void setRecordId(int recordId) {
				this.recordId = recordId;
			}

			public int getExerciseRecordId() {
				return exerciseRecordId;
			}

			public void setExerciseRecordId(int exerciseRecordId) {
				this.exerciseRecordId = exerciseRecordId;
			}

			public float getScore() {
				return score;
			}

			public void setScore(float score) {
				this.score = score;
			}

			/**
			 * Returns leftDay. The parser fills it from the JSON key "leftDay".
			 */
			public int getWaitDays() {
				return leftDay;
			}

			public void setWaitDays(int waitDays) {
				this.leftDay = waitDays;
			}

			public String getExamUrl() {
				return examUrl;
			}

			public void setExamUrl(String examUrl) {
				this.examUrl = examUrl;
			}

			public String getShowDetailUrl() {
				return showDetailUrl;
			}

			public void setShowDetailUrl(String showDetailUrl) {
				this.showDetailUrl = showDetailUrl;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * The write order is ordDetailId first and leftTime last. It must match the Parcel
			 * constructor value for value and type for type, or every later field shifts.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(this.ordDetailId);
				dest.writeInt(this.subjectId);
				dest.writeString(this.subjectName);
				dest.writeInt(this.mockExamId);
				dest.writeString(this.mockExamName);
				// Both time fields go out as longs and must be read back with readLong. An int on
				// either side would misalign the remaining values.
				dest.writeLong(this.startTime);
				dest.writeLong(this.endTime);
				dest.writeString(this.examStartTime);
				dest.writeString(this.examEndTime);
				dest.writeInt(this.exerciseExamId);
				dest.writeInt(this.exercisePaperId);
				dest.writeString(this.studentExamStatus);
				dest.writeInt(this.recordId);
				dest.writeInt(this.exerciseRecordId);
				dest.writeFloat(this.score);
				dest.writeInt(this.leftDay);
				dest.writeString(this.examUrl);
				dest.writeString(this.showDetailUrl);
				dest.writeString(this.paperIdSource);
				dest.writeInt(this.paperId);
				dest.writeInt(this.questionAmount);
				dest.writeInt(this.examId);
				dest.writeString(this.examName);
				dest.writeInt(this.leftTime);
			}

			/**
			 * Used by the JSON parser. Fields stay at 0, null or 0f until their setters run.
			 */
			public CoursePackageDetailExamInnerEntity() {
			}

			/**
			 * Mirrors writeToParcel exactly: the same 24 values in the same order with matching
			 * types.
			 */
			protected CoursePackageDetailExamInnerEntity(Parcel in) {
				this.ordDetailId = in.readInt();
				this.subjectId = in.readInt();
				this.subjectName = in.readString();
				this.mockExamId = in.readInt();
				this.mockExamName = in.readString();
				this.startTime = in.readLong();
				this.endTime = in.readLong();
				this.examStartTime = in.readString();
				this.examEndTime = in.readString();
				this.exerciseExamId = in.readInt();
				this.exercisePaperId = in.readInt();
				this.studentExamStatus = in.readString();
				this.recordId = in.readInt();
				this.exerciseRecordId = in.readInt();
				this.score = in.readFloat();
				this.leftDay = in.readInt();
				this.examUrl = in.readString();
				this.showDetailUrl = in.readString();
				this.paperIdSource = in.readString();
				this.paperId = in.readInt();
				this.questionAmount = in.readInt();
				this.examId = in.readInt();
				this.examName = in.readString();
				this.leftTime = in.readInt();
			}

			/**
			 * Android finds this CREATOR by name when rebuilding a row, or an array of rows, from
			 * a Parcel.
			 */
			public static final Parcelable.Creator<CoursePackageDetailExamInnerEntity> CREATOR = new Parcelable.Creator<CoursePackageDetailExamInnerEntity>() {
				@Override
				public CoursePackageDetailExamInnerEntity createFromParcel(Parcel source) {
					return new CoursePackageDetailExamInnerEntity(source);
				}

				@Override
				public CoursePackageDetailExamInnerEntity[] newArray(int size) {
					return new CoursePackageDetailExamInnerEntity[size];
				}
			};
		}
	}
}
