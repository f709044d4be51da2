/*
 * Holds a list of gift entries, each with an id, an image string and a count, as a Serializable
 * data holder with plain getters and setters and no parsing.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherReceiveGiftEntity implements Serializable{
    private  List<GiftListEntity> giftList;

    public List<GiftListEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListEntity> giftList) {
        this.giftList = giftList;
    }


    /**
     * A static nested class, so unlike the inner classes of QuestionDetailEntity, an entry can be
     * created and serialized without an enclosing object.
     */
    public static class GiftListEntity implements Serializable{
        private int giftCount;
        private String giftImage;
        private int giftId;

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }
    }
}
