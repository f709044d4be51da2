/*
 * Holds one page of a gift list response: paging counters plus a list of gift items. Each item is
 * a nested Serializable class with product, price, stock, status and sale-window fields. Both
 * classes are plain field holders with getters and setters and no validation, so a page's counters
 * and its list length are never checked against each other. Both use default Java serialization,
 * so the item class must stay Serializable for the outer object to serialize with items in its
 * list.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物对象
 *
 */
public class GiftListEntity implements Serializable {

    //        "totalCount":6,"pageIndex":0,"countPerPage":10,"pageCount":1,"resultList":
    private int totalCount;// 礼物总数
    /**
     * The sample above shows pageIndex 0 for a single-page result (pageCount 1), so in that
     * response pages are counted from zero.
     */
    private int pageIndex;// 第几页
    private int countPerPage;//每页多少个
    /**
     * With the sample's totalCount 6 and countPerPage 10 this is 1; the value is stored as
     * received and is never computed from the other two.
     */
    private int pageCount;//页数
    /**
     * Holds only the current page's items. The list is kept by reference: setResultList stores the
     * caller's list and getResultList returns that same list, which is null if never set.
     */
    private List<ResultListEntity> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    public void setCountPerPage(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ResultListEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListEntity> resultList) {
        this.resultList = resultList;
    }

    /**
     * One gift item. It is Serializable because it sits in the outer object's list, and a
     * non-serializable element would make serializing a non-empty page fail with
     * NotSerializableException.
     */
    public static class ResultListEntity implements Serializable {
/*
            {"deleteFlag":1,"prodDirect":"消息推送","prodRemark":"12","prodSellPeople":12,"prodStatus":1,"onSaleTime":1405609200000,
            "createTime":1405494314000,"prodPrice":12,"categoryId":12,"offSaleTime":1408287600000,"modifyTime":1406623337000,"categoryType":"实务",
            "prodSold":0,"prodThumbImage":"...",
            "prodName":"酒店管家档二","prodId":1,"prodOriginalInventory":1,"prodDeactivateTime":1408287600000,"prodFee":12,"validDay":12,
            "prodImage":"..."},
        */

        private int deleteFlag;// 删除标识
        private String prodDirect;// 消息推送
        private String prodRemark;// 用户等级
        private int prodSellPeople;// 可售人数
        private int prodStatus;//礼物状态 1：正常，0：下架
        /**
         * onSaleTime, offSaleTime, createTime, modifyTime and prodDeactivateTime are kept as
         * strings, while the sample shows millisecond counts for them, so code comparing these
         * times has to parse the strings first.
         */
        private String onSaleTime;// 开始时间
        private String createTime;// 创建时间
        /**
         * Whole-number price with no fractional part; prodFee is a separate int, and nothing here
         * ties the two together.
         */
        private int prodPrice;// 礼物价格
        private int categoryId;// 分类编号
        private String offSaleTime;// 结束时间
        private String modifyTime;// 最后一次修改时间
        private String categoryType;// 分类名称
        private int prodSold;// 热度芒果（售出个数）
        /**
         * Not present in the sample above, so it stays at its default 0 unless something sets it.
         */
        private int prodLocation;// 排序位置
        private String prodThumbImage;// 礼物缩略图
        private String prodName;// 礼物名字
        private int prodId; // 礼物id
        /**
         * Stock and prodSold are separate counters; remaining stock is not derived from them
         * anywhere in this class.
         */
        private int prodOriginalInventory; // 礼物库存
        private String prodDeactivateTime; //礼物失效日期
        private int prodFee;
        private int validDay; //有效天数
        private String prodImage; //礼物大图

        /**
         * The accessors are plain pass-throughs in no particular field order; none of them clamps
         * or checks values, so a negative price or stock stored by a setter comes back unchanged.
         */
        public String getOffSaleTime() {
            return offSaleTime;
        }

        public void setOffSaleTime(String offSaleTime) {
            this.offSaleTime = offSaleTime;
        }


        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getProdSold() {
            return prodSold;
        }

        public void setProdSold(int prodSold) {
            this.prodSold = prodSold;
        }

        public int getProdLocation() {
            return prodLocation;
        }

        public void setProdLocation(int prodLocation) {
            this.prodLocation = prodLocation;
        }

        public String getProdThumbImage() {
            return prodThumbImage;
        }

        public void setProdThumbImage(String prodThumbImage) {
            this.prodThumbImage = prodThumbImage;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public int getProdId() {
            return prodId;
        }

        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        public int getProdOriginalInventory() {
            return prodOriginalInventory;
        }

        public void setProdOriginalInventory(int prodOriginalInventory) {
            this.prodOriginalInventory = prodOriginalInventory;
        }

        public String getProdDeactivateTime() {
            return prodDeactivateTime;
        }

        public void setProdDeactivateTime(String prodDeactivateTime) {
            this.prodDeactivateTime = prodDeactivateTime;
        }

        public int getProdFee() {
            return prodFee;
        }

        public void setProdFee(int prodFee) {
            this.prodFee = prodFee;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public String getProdImage() {
            return prodImage;
        }

        public void setProdImage(String prodImage) {
            this.prodImage = prodImage;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getProdDirect() {
            return prodDirect;
        }

        public void setProdDirect(String prodDirect) {
            this.prodDirect = prodDirect;
        }

        public String getProdRemark() {
            return prodRemark;
        }

        public void setProdRemark(String prodRemark) {
            this.prodRemark = prodRemark;
        }

        public int getProdSellPeople() {
            return prodSellPeople;
        }

        public void setProdSellPeople(int prodSellPeople) {
            this.prodSellPeople = prodSellPeople;
        }

        public int getProdStatus() {
            return prodStatus;
        }

        /**
         * Accepts any int; the 1 and 0 meanings in the field comment are not enforced here.
         */
        public void setProdStatus(int prodStatus) {
            this.prodStatus = prodStatus;
        }

        public String getOnSaleTime() {
            return onSaleTime;
        }

        public void setOnSaleTime(String onSaleTime) {
            this.onSaleTime = onSaleTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getProdPrice() {
            return prodPrice;
        }

        public void setProdPrice(int prodPrice) {
            this.prodPrice = prodPrice;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }
    }
}
