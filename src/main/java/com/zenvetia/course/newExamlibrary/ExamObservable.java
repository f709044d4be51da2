/*
 * Fans exam events out to registered ExamProblemListener objects: a lazily created shared instance
 * holds a Vector of listeners, and setData, closeExam and showExamResult each call the matching
 * callback on every listener in insertion order.
 */
package com.zenvetia.course.newExamlibrary;

import java.util.Vector;

public class ExamObservable {
    /**
     * Listeners stay until removeExamObservable takes them off, and one added twice is notified twice.
     */
    private Vector<ExamProblemListener> examProblemListeners = new Vector();
    private static ExamObservable examObservable;

    public void addExamObservable(ExamProblemListener examProblemListener){
        examProblemListeners.add(examProblemListener);
    }

    public void removeExamObservable(ExamProblemListener examProblemListener){
        examProblemListeners.remove(examProblemListener);
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ExamObservable getSimpleObservable(){
        if (examObservable == null) {
            examObservable = new ExamObservable();
        }
        return examObservable;
    }
    public void setData(String status){
        if(examProblemListeners.size()>0){
            // Size is re-read on each pass, so a listener added during a callback is also called
            // in this pass.
            for(int i=0;i<examProblemListeners.size();i++){
                examProblemListeners.get(i).questionDone(status);
            }
        }
    }
    public void closeExam(){
        if(examProblemListeners.size()>0){
            for(int i=0;i<examProblemListeners.size();i++){
                examProblemListeners.get(i).closeExamDialog();
            }
        }
    }

    public void showExamResult(){
        if(examProblemListeners.size()>0){
            for(int i=0;i<examProblemListeners.size();i++){
                examProblemListeners.get(i).showExamResult();
            }
        }
    }
}
