package com.zenvetia.course.entity;

/**
 * One of the student's course packages as /common/queryStuAllPackages lists them, read by Gson.
 * It is the same record as AllPackageEntity, which the other screens parse from that answer.
 */
public class PackageInfoEntity extends AllPackageEntity {
}
