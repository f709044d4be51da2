/*
 * Wraps one group of search results with its count, a relevance score and a searchType code that
 * decides which typed getter may read the untyped element list. The four getters map codes 1 to 4
 * to teacher, course, question and post entries. compareTo orders wrappers by descending
 * relevance, so a sort puts the best group first.
 */
package com.zenvetia.core.greendao.entity;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class SearchResultWrapper implements Comparable<SearchResultWrapper> {
    private int count;
    private double relevancyScore;
    private int searchType;

    /**
     * Set after construction through setElementData. Until then it is null, and any getter would
     * pass null to Collections.unmodifiableList, which throws NullPointerException.
     */
    private List<?> elementData;

    public SearchResultWrapper(int count,double relevancyScore,int searchType) {
        this.count = count;
        this.relevancyScore = relevancyScore;
        this.searchType = searchType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setElementData(List<?> elementData) {
        this.elementData = elementData;
    }

    public int getCount() {
        return count;
    }

    public double getRelevancyScore() {
        return relevancyScore;
    }

    public List<SearchResultChildUserEntity> getTeacherList(){
        if(this.searchType != 1){
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        // The cast is unchecked. Only searchType is tested, so a list with other element types
        // fails later, when an element is read. The result is a read-only view of the stored list,
        // not a copy.
        List<SearchResultChildUserEntity> childEntityList = (List<SearchResultChildUserEntity>) elementData;
        return Collections.unmodifiableList(childEntityList);
    }

    public List<SearchResultChildCourseEntity> getCourseList(){
        if(this.searchType != 2){
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        List<SearchResultChildCourseEntity> childEntityList = (List<SearchResultChildCourseEntity>) elementData;
        return Collections.unmodifiableList(childEntityList);
    }

    public List<SearchResultChildQaEntity> getQuestionList(){
        if(this.searchType != 3){
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        List<SearchResultChildQaEntity> childEntityList = (List<SearchResultChildQaEntity>) elementData;
        return Collections.unmodifiableList(childEntityList);
    }

    public List<SearchResultChildPostEntity> getPostList(){
        if(this.searchType != 4){
            throw new ClassCastException("参数类型不匹配,无法强转");
        }
        List<SearchResultChildPostEntity> childEntityList = (List<SearchResultChildPostEntity>) elementData;
        return Collections.unmodifiableList(childEntityList);
    }

    // higher relevancy first
    @Override
    public int compareTo(@NonNull SearchResultWrapper another) {
        // Example: scores 0.9 and 0.4 give -1 here, so an ascending sort places the 0.9 wrapper
        // first. Equal scores return 0.
        return relevancyScore > another.getRelevancyScore() ? -1 : relevancyScore == another.getRelevancyScore() ? 0 : 1;
    }
}
