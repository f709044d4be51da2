/*
 * Callbacks for a subject screen: a list of packages for the header, terms for the body, then
 * outcome and loading state.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import com.zenvetia.course.entity.AllPackageEntity;
import com.zenvetia.course.entity.TermEntity;

import java.util.List;

public interface SubjectDataListener {
    void onHeaderResult(List<AllPackageEntity> allPackageEntityList);

    /**
     * The term list arrives together with an int position.
     */
    void onBodyResult( List<TermEntity> termEntityList ,int position);

    void onSuccess(boolean isNeedUpdatenThbea);

    void onFailed(boolean isNeedUpdatenThbea);

    void hideLoading();

    void showLoading();
}
