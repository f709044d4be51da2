/*
 * Holds a profile response for reading only. The outer object keeps an error code and the profile.
 * The nested DataBean exposes each profile field through a getter and has no setters, so its
 * values arrive by deserialisation.
 */
package com.zalvarix.comes.business.login.item;

/**
 * The v2/user/detail response as Gson maps it: the profile sits under data. An empty one is posted on the EventBus when
 * the profile has changed.
 */
public class PersonInfoItem {
    private String error_code;
    /**
     * Null when the response carries no data key, so check it before reading the profile.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String mobile;
        private int sex;
        private int identity_type;
        private int current_edu;
        private int target_edu;
        private String create_time;
        private String avatar;
        /**
         * Text here, while LocationItem holds a region id as an int; convert before comparing the
         * two.
         */
        private String region_id;
        private String region_name;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        public int getIdentity_type() {
            return identity_type;
        }

        public int getCurrent_edu() {
            return current_edu;
        }

        public int getTarget_edu() {
            return target_edu;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
