/*
 * Holds one page of mock exam entries as nested serializable types. The outer entity wraps a page
 * object carrying total, pageSize, pageNo and a list of rows. Each row describes one exam with its
 * subject, timing, record ids, score and links. Nothing here parses or computes: values arrive
 * through setters, and the toString methods print the page and its rows for inspection.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CoursePackageDetailExamEntity implements Serializable{
	/**
	 * The single page of results; it stays null until setMockExamList is called.
	 */
	private CoursePackageDetailMockExamList mockExamList;
	
	public CoursePackageDetailMockExamList getMockExamList() {
		return mockExamList;
	}
	
	public void setMockExamList(CoursePackageDetailMockExamList mockExamList) {
		this.mockExamList = mockExamList;
	}

	/**
	 * This is a non-static inner class, so each instance keeps a hidden reference to an enclosing
	 * CoursePackageDetailExamEntity. It must be created as outer.new
	 * CoursePackageDetailMockExamList(), and serializing it also writes that enclosing object.
	 */
	public class CoursePackageDetailMockExamList implements Serializable{
		private int total;
		private int pageSize;
		private int pageNo;
		/**
		 * Row list for this page. Its accessors are named getCoursePackageDetailExamList and
		 * setCoursePackageDetailExamList rather than after the field, and the setter stores the
		 * caller's list reference as is.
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
		public void setCoursePackageDetailExamList(
				ArrayList<CoursePackageDetailExamInnerEntity> coursePackageDetailExamList) {
			this.rows = coursePackageDetailExamList;
		}
		/**
		 * Also non-static, nested one level deeper: an instance needs an existing page object, is
		 * created as page.new CoursePackageDetailExamInnerEntity(), and holds a reference to that
		 * page.
		 */
		public class CoursePackageDetailExamInnerEntity implements Serializable {
			
			private int ordDetailId;
			private int subjectId;
			private String subjectName;
			private int mockExamId;
			private String mockExamName;
			private long startTime;
			private long endTime; 
			/**
			 * startTimeStr and endTimeStr are set on their own; this class never derives them from
			 * startTime or endTime.
			 */
			private String startTimeStr;
			private String endTimeStr;
			private int exerciseExamId;
			private int exercisePaperId;
			private String statusCode;
			private int recordId;
			private int exerciseRecordId;
			private float score;
			private int waitDays;
			private String examUrl;
			private String showDetailUrl;
			
			public CoursePackageDetailExamInnerEntity(){
				
			}
			
			
			public String getStartTimeStr() {
				return startTimeStr;
			}



			public void setStartTimeStr(String startTimeStr) {
				this.startTimeStr = startTimeStr;
			}



			public String getEndTimeStr() {
				return endTimeStr;
			}



			public void setEndTimeStr(String endTimeStr) {
				this.endTimeStr = endTimeStr;
			}



			/**
			 * Lists every field except startTimeStr and endTimeStr, with string values quoted.
			 */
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
						", exerciseExamId=" + exerciseExamId +
						", exercisePaperId=" + exercisePaperId +
						", statusCode='" + statusCode + '\'' +
						", recordId=" + recordId +
						", exerciseRecordId=" + exerciseRecordId +
						", Score=" + score +
						", waitDays=" + waitDays +
						", examUrl='" + examUrl + '\'' +
						", showDetailUrl='" + showDetailUrl + '\'' +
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
			 * The int argument widens to long on assignment. For example, 1700000000 is stored
			 * unchanged, but a value above 2147483647 cannot be passed through this setter;
			 * setEndTime behaves the same way.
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
				return statusCode;
			}
			public void setStatusCode(String statusCode) {
				this.statusCode = statusCode;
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
			public int getWaitDays() {
				return waitDays;
			}
			public void setWaitDays(int waitDays) {
				this.waitDays = waitDays;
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
			
			

		}

		/**
		 * Prints the page counters and the row list; each row renders through its own toString.
		 */
		@Override
		public String toString() {
			return "CoursePackageDetailExamEntity{" +
					"total=" + total +
					", pageSize=" + pageSize +
					", pageNo=" + pageNo +
					", CoursePackageDetailExamList=" + rows +
					'}';
		}

	}
}
