/*
 * Loads the current term's packages and subjects for a student and turns them into the flat row
 * list the home view shows. The request is registered through addSubscription, and every outcome
 * ends in one showList call if a view is attached.
 */
package com.zalvarix.comes.questionbank.homefragment;

import android.annotation.SuppressLint;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.questionbank.homefragment.model.CurrentNetModel;
import com.zalvarix.comes.questionbank.homefragment.model.CurrentSubjectNetModel;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeItemModel;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeTitleModel;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeViewHolderModel;
import com.zalvarix.comes.utils.rx.AsynThread;

import java.util.ArrayList;
import java.util.List;

class QuestionBankHomePresenter extends BaseMvpPresenter<QuestionBankHomeView> {

    private TKRepository tkRepository = new TKRepository();

    @SuppressLint("DefaultLocale")
    public void getData(Integer stuId, List<Integer> ordDetailIds) {
        addSubscription(tkRepository.getCurrentTermSubjectAndExerciseInfo(stuId, ordDetailIds)
                .compose(new AsynThread<>())
                .subscribe(currentNetModels -> {
                    if (null != currentNetModels && currentNetModels.size() > 0) {
                        // Each package with subjects adds its title row followed by one row per
                        // subject. For example, package A with two subjects and package B with
                        // none give title A, item, item.
                        List<QuestionBankHomeViewHolderModel> homeList = new ArrayList<>();
                        for (CurrentNetModel current : currentNetModels) {
                            if (null == current) continue;
                            Integer ordDetailId = current.getOrdDetailId();
                            Integer packageId = current.getPackageId();
                            String packageName = current.getPackageName();
                            // A package with a null or empty subject list adds no rows, not even
                            // its title, so a response made only of such packages yields an empty
                            // list.
                            if (null != current.getSubjectList() && current.getSubjectList().size() > 0) {
                                homeList.add(new QuestionBankHomeTitleModel(packageName));
                                for (CurrentSubjectNetModel subject : current.getSubjectList()) {
                                    if (null == subject) continue;
                                    // Each item row carries its package's order id, package id and
                                    // name, which the click handler passes on.
                                    homeList.add(new QuestionBankHomeItemModel(subject, ordDetailId, packageId, packageName));
                                }
                            }
                        }
                        ifViewAttached(view -> view.showList(homeList));
                    } else {
                        // An empty response and an error both report null.
                        ifViewAttached(view -> view.showList(null));
                    }
                }, throwable -> ifViewAttached(view -> view.showList(null))));
    }
}
