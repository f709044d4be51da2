/*
 * A Serializable holder for one purchased course package in a list. It keeps the begin and end
 * dates as strings, the package and order-detail ids as longs, and int flags for expired, frozen
 * and whether the exam plan can change. A nested PackageInfoEntity carries the package's counts.
 * The class has no logic beyond getters and setters.
 */
package com.zenvetia.course.entity;

import java.io.Serializable;

public class CoursePackageListEntity implements Serializable {

	private String endDate;//包结束时间
	private String beginDate;
	/**
	 * Stored as long, but getPackageId returns it widened to double. Ids up to 2^53
	 * (9007199254740992) convert exactly.
	 */
	private long packageId;
	private String packageName;
	private int isExpired;
	private int isFreezed;
	/**
	 * Like packageId, this field is read back as a double through getOrderDetailId.
	 */
	private long orderDetailId;
	private int canChangeExamPlan;
	/**
	 * Null until setPackageInfo is called.
	 */
	private PackageInfoEntity packageInfo;

	public double getOrderDetailId() {
		return orderDetailId;
	}

	public void setOrderDetailId(long orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getIsExpired() {
		return isExpired;
	}

	public void setIsExpired(int isExpired) {
		this.isExpired = isExpired;
	}

	public int getIsFreezed() {
		return isFreezed;
	}

	public void setIsFreezed(int isFreezed) {
		this.isFreezed = isFreezed;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public double getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getCanChangeExamPlan() {
		return canChangeExamPlan;
	}

	public void setCanChangeExamPlan(int canChangeExamPlan) {
		this.canChangeExamPlan = canChangeExamPlan;
	}

	public PackageInfoEntity getPackageInfo() {
		return packageInfo;
	}

	public void setPackageInfo(PackageInfoEntity packageInfo) {
		this.packageInfo = packageInfo;
	}

	/**
	 * Holds totals for subjects, teaching units, terms and exams, plus the current term number. It
	 * implements Serializable because Java serialization of the outer entity also writes this
	 * object, and would fail with NotSerializableException otherwise.
	 */
	public static class PackageInfoEntity implements Serializable {

		private int totalSubjectCount;

		private int totalTeachUnitCount;

		private int totalTermCount;

		private int currentTermNum;

		private int totalExamCount;

		public int getTotalSubjectCount() {
			return totalSubjectCount;
		}

		public void setTotalSubjectCount(int totalSubjectCount) {
			this.totalSubjectCount = totalSubjectCount;
		}

		public int getTotalTeachUnitCount() {
			return totalTeachUnitCount;
		}

		public void setTotalTeachUnitCount(int totalTeachUnitCount) {
			this.totalTeachUnitCount = totalTeachUnitCount;
		}

		public int getTotalTermCount() {
			return totalTermCount;
		}

		public void setTotalTermCount(int totalTermCount) {
			this.totalTermCount = totalTermCount;
		}

		public int getCurrentTermNum() {
			return currentTermNum;
		}

		public void setCurrentTermNum(int currentTermNum) {
			this.currentTermNum = currentTermNum;
		}

		public int getTotalExamCount() {
			return totalExamCount;
		}

		public void setTotalExamCount(int totalExamCount) {
			this.totalExamCount = totalExamCount;
		}
	}

}
