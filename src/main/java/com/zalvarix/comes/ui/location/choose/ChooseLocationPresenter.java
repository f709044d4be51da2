/*
 * Loads provinces grouped by first letter and gives the view a flat province list plus a map from
 * each letter to the list index of that letter's first province. The repository's groups are
 * flattened, sorted by first-letter string, collected back into one list and run through
 * AsynThread. The subscriber then walks them to build both structures. Errors go to showException,
 * and results are delivered only while a view is attached.
 */
package com.zalvarix.comes.ui.location.choose;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.data.bean.ProvinceLetter;
import com.zalvarix.comes.utils.rx.AsynThread;

import io.reactivex.Flowable;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 选择定位省份的P层实现类
 */
class ChooseLocationPresenter extends BaseMvpPresenter<ChooseLocationView> {

    private final CourseRepository mCourseRepository = new CourseRepository();

    void queryProvince() {
        addSubscription(mCourseRepository.queryProvince()
                .flatMap(Flowable::fromIterable)
                .sorted((o1, o2) -> o1.getFirstLetter().compareTo(o2.getFirstLetter()))
                .toList()
                .toFlowable()
                .compose(new AsynThread<>())
                .subscribe(provinceLetters -> {
                    List<Province> list = new LinkedList<>();
                    Map<String, Integer> letterMap = new LinkedHashMap<>();
                    // count is the running flat index: each letter maps to the list size before
                    // its provinces are added. For example, A with 2 provinces and B with 3 gives
                    // {A:0, B:2} and 5 rows. If a letter repeats, it keeps its first place in the
                    // map's order but takes the later group's index.
                    int count = 0;
                    for (ProvinceLetter letter : provinceLetters) {
                        letterMap.put(letter.getFirstLetter(), count);
                        List<Province> provinces = letter.getProvinces();
                        for (Province province : provinces) {
                            list.add(province);
                            count++;
                        }
                    }
                    ifViewAttached(view -> view.setProvinces(letterMap, list));
                }, e -> ifViewAttached(view -> view.showException(e))));

    }


}
