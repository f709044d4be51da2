/*
 * Parcelable model of one college: icon path, name, tag, an intro bean, a continuing-education
 * bean, exam text, a tag image and two lists of major names. writeToParcel and the Parcel
 * constructor write and read the fields in the same order, and the two nested beans follow the
 * same pattern for their own fields. getIcon turns the stored relative icon path into an Android
 * asset URL instead of returning the field as it is.
 */
package com.zalvarix.comes.business.acadamy.college;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollegeItem implements Parcelable {

    /**
     * The empty-string defaults keep getName, getTag and getIcon from starting on null in an item
     * built with the no-arg constructor.
     */
    private String icon = "";
    private String name = "";
    private String tag = "";
    private SchoolIntroBean schoolIntro;
    private ContinuingEducationBean continuingEducation;
    private String examForUndergraduate;
    private String tagImg;
    /**
     * Both lists start empty, so an item built with the no-arg constructor returns lists from its
     * getters, not null.
     */
    private List<String> undergraduateProfession = new ArrayList<>();
    private List<String> juniorProfession = new ArrayList<>();

    public CollegeItem() {

    }

    public String getIcon() {
        return "file:///android_asset/" + icon.substring(2);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public SchoolIntroBean getSchoolIntro() {
        return schoolIntro;
    }

    public void setSchoolIntro(SchoolIntroBean schoolIntro) {
        this.schoolIntro = schoolIntro;
    }

    public ContinuingEducationBean getContinuingEducation() {
        return continuingEducation;
    }

    public void setContinuingEducation(ContinuingEducationBean continuingEducation) {
        this.continuingEducation = continuingEducation;
    }

    public String getExamForUndergraduate() {
        return examForUndergraduate;
    }

    public void setExamForUndergraduate(String examForUndergraduate) {
        this.examForUndergraduate = examForUndergraduate;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public List<String> getUndergraduateProfession() {
        return undergraduateProfession;
    }

    public void setUndergraduateProfession(List<String> undergraduateProfession) {
        this.undergraduateProfession = undergraduateProfession;
    }

    public List<String> getJuniorProfession() {
        return juniorProfession;
    }

    public void setJuniorProfession(List<String> juniorProfession) {
        this.juniorProfession = juniorProfession;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        // The nested beans are written as Parcelables, which records their class so that
        // readParcelable can rebuild them.
        dest.writeParcelable(this.schoolIntro, flags);
        dest.writeParcelable(this.continuingEducation, flags);
        dest.writeString(this.examForUndergraduate);
        dest.writeString(this.tagImg);
        dest.writeStringList(this.undergraduateProfession);
        dest.writeStringList(this.juniorProfession);
    }

    /**
     * Reads in the order writeToParcel wrote; a null bean written as a Parcelable comes back as
     * null.
     */
    protected CollegeItem(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
        this.tag = in.readString();
        // The bean's class loader is passed so that readParcelable can find the bean's CREATOR.
        this.schoolIntro = in.readParcelable(SchoolIntroBean.class.getClassLoader());
        this.continuingEducation = in.readParcelable(ContinuingEducationBean.class.getClassLoader());
        this.examForUndergraduate = in.readString();
        this.tagImg = in.readString();
        // createStringArrayList pairs with writeStringList and builds a new list for each parcel.
        this.undergraduateProfession = in.createStringArrayList();
        this.juniorProfession = in.createStringArrayList();
    }

    /**
     * Android finds this static CREATOR by name to rebuild CollegeItem objects, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<CollegeItem> CREATOR = new Parcelable.Creator<CollegeItem>() {
        @Override
        public CollegeItem createFromParcel(Parcel source) {
            return new CollegeItem(source);
        }

        @Override
        public CollegeItem[] newArray(int size) {
            return new CollegeItem[size];
        }
    };

    /**
     * Intro link and text of a college, carried inside CollegeItem through the parcel.
     */
    public static class SchoolIntroBean implements Parcelable {

        public String url;
        public String content;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.content);
        }

        protected SchoolIntroBean(Parcel in) {
            this.url = in.readString();
            this.content = in.readString();
        }

        public SchoolIntroBean() {
        }

        /**
         * Used when CollegeItem reads its schoolIntro field back from a parcel.
         */
        public static final Parcelable.Creator<SchoolIntroBean> CREATOR = new Parcelable.Creator<SchoolIntroBean>() {
            @Override
            public SchoolIntroBean createFromParcel(Parcel source) {
                return new SchoolIntroBean(source);
            }

            @Override
            public SchoolIntroBean[] newArray(int size) {
                return new SchoolIntroBean[size];
            }
        };
    }

    /**
     * Continuing-education contact data (url, tel, adress), parcelled inside CollegeItem.
     */
    public static class ContinuingEducationBean implements Parcelable {

        private String url;
        private String tel;
        private String adress;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.tel);
            dest.writeString(this.adress);
        }

        public ContinuingEducationBean() {
        }

        protected ContinuingEducationBean(Parcel in) {
            this.url = in.readString();
            this.tel = in.readString();
            this.adress = in.readString();
        }

        /**
         * Used when CollegeItem reads its continuingEducation field back from a parcel.
         */
        public static final Parcelable.Creator<ContinuingEducationBean> CREATOR = new Parcelable.Creator<ContinuingEducationBean>() {
            @Override
            public ContinuingEducationBean createFromParcel(Parcel source) {
                return new ContinuingEducationBean(source);
            }

            @Override
            public ContinuingEducationBean[] newArray(int size) {
                return new ContinuingEducationBean[size];
            }
        };
    }
}
