/*
 * Opens the web detail pages for a major or a college by building a page URL on the web domain.
 * The URL's query string carries the item's name and id, the account's province and a fixed
 * isLogined=1.
 */
package com.zalvarix.comes.business.acadamy;

import android.content.Context;

import com.zalvarix.comes.business.acadamy.college.CollegeItemNew;
import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.comes.business.web.CollegeDetailWebActivity;
import com.zalvarix.comes.business.web.MajorDetailWebActivity;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;

public class JumpDetailUtil {

    public static void jumpToMajorDetail(Context context, MajorItemNew major) {
        // The education parameter is "本科" when the major's type is 4 and "专科" for any other type.
        context.startActivity(MajorDetailWebActivity.newIntent(context,
                NetConstance.getWebDomain() + "profession-detail.html?profession=" + major.getName() + "&education="
                + (major.getType() == 4 ? "本科" : "专科") + "&province=" + AccountUtils.getProvince()
                        + "&isLogined=1&major_id=" + major.getMajor_id()
        ));
    }

    public static void jumpToSchoolDetail(Context context, CollegeItemNew college) {
        // The query string joins the province, the college name and the college id onto
        // school-detail.html.
        context.startActivity(
                CollegeDetailWebActivity.newIntent(context, NetConstance.getWebDomain() + "school-detail.html?province="
                                                            + AccountUtils.getProvince() + "&school=" + college.getName()
                                                            + "&isLogined=1&colleges_id=" + college.getCollegesId()));
    }
}
