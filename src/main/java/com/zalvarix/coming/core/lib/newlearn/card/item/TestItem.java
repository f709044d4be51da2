/*
 * Holds three chapter numbers (previous, current and next) plus a settable index, and formats the
 * current chapter and the index as a label.
 */
package com.zalvarix.coming.core.lib.newlearn.card.item;

public class TestItem{
    int privious;
    int current;
    int next;
    String txt;

    public TestItem(int privious, int current, int next) {
        txt ="test"+this.privious+" "+this.current+" "+this.next;
        this.privious = privious;
        this.current = current;
        this.next = next;
    }

    public int getPrivious() {
        return privious;
    }

    public int getCurrent() {
        return current;
    }

    public int getNext() {
        return next;
    }

    /**
     * The label is built from current and index at call time; for example, current 3 with index 1
     * gives "currentChapter:3 index:1".
     */
    public String getTxt() {
        return "currentChapter:"+current+" index:"+index;
    }

    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
