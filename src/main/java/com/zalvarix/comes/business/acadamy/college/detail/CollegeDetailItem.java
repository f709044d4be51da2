/*
 * Turns one CollegeItem into the ordered row list the detail screen shows: a head row, then
 * divider-led sections for the school intro, the continuing-education info, the undergraduate
 * majors and the junior majors. Each row class reports one of the type constants here, which the
 * adapter uses to pick a layout. Major rows are looked up by name through MajorPresenter, and a
 * section with no names gets an empty-message row instead.
 */
package com.zalvarix.comes.business.acadamy.college.detail;

import com.zalvarix.comes.business.acadamy.college.CollegeItem;
import com.zalvarix.comes.business.acadamy.major.MajorItem;
import com.zalvarix.comes.business.acadamy.major.MajorPresenter;
import com.zalvarix.coming.core.lib.util.DateUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class CollegeDetailItem {
    /**
     * These values must stay distinct and match the adapter's addItemType registrations, since a
     * row's getItemType alone picks its layout.
     */
    public static final int HEAD_TYPE = 1;
    public static final int COLLEGE_INTRO = 2;
    public static final int EMPTY_TYPE = 3;
    public static final int MAJOR_TYPE = 4;
    public static final int DIVIDER_TYPE = 5;
    public static final int JUNIOR_INTRO = 6;


    /**
     * Filled once by the constructor in display order; the activity hands this list to the
     * adapter.
     */
    public ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<>();


    public CollegeDetailItem(CollegeItem item){
        CollegeHeadItem headItem = new CollegeHeadItem();
        headItem.icon = item.getIcon();
        headItem.name = item.getName();
        headItem.majorDesc = String.format("主考本科专业%s个，专科专业%s个", item.getUndergraduateProfession() == null ? 0 : item.getUndergraduateProfession().size(), item.getJuniorProfession() == null ? 0 : item.getJuniorProfession().size());
        // Shows the date two days before now: 2 * 24 * 3600 * 1000 is 172,800,000 ms, which still
        // fits in an int.
        headItem.confirmTime = String.format("信息确认时间：%s", DateUtil.getFormatStringByTimeStampInYYMMDD(System.currentTimeMillis() - 2 * 24 * 3600 * 1000) );
        multiItemEntities.add(headItem);

        multiItemEntities.add(new DivideItem("专业介绍"));

        CollegeIntro collegeIntro = new CollegeIntro();
        // getSchoolIntro and getContinuingEducation results are used without a null check, so the
        // CollegeItem must supply both objects.
        collegeIntro.setUrl(item.getSchoolIntro().url);
        collegeIntro.setContent(item.getSchoolIntro().content);
        multiItemEntities.add(collegeIntro);

        multiItemEntities.add(new DivideItem("继续教育学院信息"));
        JuniorIntro juniorIntro = new JuniorIntro();

        juniorIntro.setUrl(item.getContinuingEducation().getUrl());
        juniorIntro.setAdress(item.getContinuingEducation().getAdress());
        juniorIntro.setTel(item.getContinuingEducation().getTel());

        multiItemEntities.add(juniorIntro);

        // The count in the heading is the size of the name list, while rows are added only for
        // names MajorPresenter finds; with three names and one unknown, the heading shows 3 above
        // two rows.
        multiItemEntities.add(new DivideItem("主考本科专业（"+(item.getUndergraduateProfession() == null ? 0 : item.getUndergraduateProfession().size()) + "）"));

        if(item.getUndergraduateProfession() == null || item.getUndergraduateProfession().size() == 0){
            multiItemEntities.add(new EmptyItem("该院校暂时没有开设自考本科专业"));
        }else {
            for(String profassionName : item.getUndergraduateProfession()){
                MajorItem majorItem = MajorPresenter.getMajorByName(profassionName, item.getName());
                if(majorItem != null){
                    multiItemEntities.add(new MajorRowItem(majorItem));
                }

            }
        }

        // Same pattern for junior majors, again passing the college name as the second lookup key.
        multiItemEntities.add(new DivideItem("主考专科专业（"+(item.getJuniorProfession() == null ? 0 : item.getJuniorProfession().size()) + "）"));

        if(item.getJuniorProfession() == null || item.getJuniorProfession().size() == 0){
            multiItemEntities.add(new EmptyItem("该院校暂时没有开设自考专科专业"));
        }else {
            for(String profassionName : item.getJuniorProfession()){
                MajorItem majorItem = MajorPresenter.getMajorByName(profassionName, item.getName());
                if(majorItem != null){
                    multiItemEntities.add(new MajorRowItem(majorItem));
                }

            }
        }

    }


    public static class CollegeHeadItem implements MultiItemEntity {
        String icon;
        String name;
        String majorDesc;
        String confirmTime;

        @Override
        public int getItemType() {
            return HEAD_TYPE;
        }
    }


    public static class EmptyItem implements MultiItemEntity {
        String emptyMsg;

        public EmptyItem(String emptyMsg){
            this.emptyMsg = emptyMsg;
        }

        @Override
        public int getItemType() {
            return EMPTY_TYPE;
        }
    }

    public static class DivideItem implements MultiItemEntity {
        /**
         * The constructor always overwrites this default.
         */
        String head = "";

        public DivideItem(String head){
            this.head = head;
        }

        @Override
        public int getItemType() {
            return DIVIDER_TYPE;
        }
    }

    /**
     * Reuses SchoolIntroBean's url and content fields and setters, adding only the row type.
     */
    public static class CollegeIntro extends CollegeItem.SchoolIntroBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            return COLLEGE_INTRO;
        }
    }


    public static class JuniorIntro extends CollegeItem.ContinuingEducationBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            return JUNIOR_INTRO;
        }
    }


    /**
     * Built from a MajorItem through MajorItem's constructor, so the adapter and the click handler
     * can read its name, icon, tags and main school as a list row.
     */
    public static class MajorRowItem extends MajorItem implements MultiItemEntity {

        public MajorRowItem(MajorItem item){
            super(item);
        }

        @Override
        public int getItemType() {
            return MAJOR_TYPE;
        }
    }


}
