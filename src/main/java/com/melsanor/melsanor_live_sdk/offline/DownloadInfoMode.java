/*
 * Tracks the download progress of one course whose media is split into several tasks, each known
 * by an int key, in three SparseArrays holding finished bytes, total bytes and a state flag per
 * task. putFinish and putTotal write under the object lock and putState under the stateMap lock;
 * getFinish, getTotalSize and getState take the same locks, so each sums or merges a whole map at
 * once. getState folds all task flags into one value, and getStatusText turns that value into a
 * label.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.util.SparseArray;

import java.util.List;

public class DownloadInfoMode {
    public String liveId = "";

    /**
     * Duration is kept as a double and truncated toward zero, so 12.9 returns 12.
     */
    public int getDuration(){
        return (int) duration;
    }

    /**
     * Each map is keyed by the caller's task key, and a new value for the same key replaces the
     * old one.
     */
    private SparseArray<Long> finishMap;
    private SparseArray<Long> totalMap;
    private SparseArray<Integer> stateMap;

    /**
     * In the shown code videoCount only sets the starting capacity of the three maps.
     */
    int videoCount = 0;
    double duration = 0;
    List<String> urls;

    /**
     * The capacity is a sizing hint only: all three maps start empty.
     */
    DownloadInfoMode(int videoCount) {
        this.videoCount = videoCount;
        finishMap = new SparseArray<>(videoCount);
        totalMap = new SparseArray<>(videoCount);
        stateMap = new SparseArray<>(videoCount);
    }

    /**
     * Holds the last merged result from getState, which is what it returns while stateMap is empty
     * (0 at first).
     */
    int state = 0;

    /**
     * Callers can report growing progress for a task again and again, because a repeated key just
     * overwrites its entry.
     */
    synchronized void putFinish(int key, long finishLength) {
        finishMap.put(key, finishLength);
    }

    synchronized void putTotal(int key, long totalLength) {
        totalMap.put(key, totalLength);
    }

    int getTotalMapSize() {
        return totalMap == null ? 0 : totalMap.size();
    }

    int getfinishMapSize() {
        return finishMap == null ? 0 : finishMap.size();
    }

    /**
     * Locks on stateMap rather than this, so state updates do not wait on the size writers.
     */
    void putState(int key, int state) {
        synchronized (stateMap) {
            stateMap.put(key, state);
        }
    }

    private long totalSize;

    /**
     * Recomputed from scratch on every call: entries of 100 and 250 give 350. A null entry counts
     * as 0. If the map is empty the previous total is returned unchanged.
     */
    public long getTotalSize() {
        synchronized (this) {
            if (totalMap != null && totalMap.size() > 0) {
                int size = totalMap.size();
                totalSize = 0;
                for (int i = 0; i < size; i++) {
                    Long value = totalMap.valueAt(i);
                    totalSize += value == null ? 0 : value;
                }
            }
            return totalSize;
        }
    }

    private long finishSize;

    /**
     * Same summing as getTotalSize but over finished bytes, so the two can be compared for a
     * progress ratio.
     */
    public long getFinish() {
        synchronized (this) {
            if (finishMap != null && finishMap.size() > 0) {
                int size = finishMap.size();
                finishSize = 0;
                for (int i = 0; i < size; i++) {
                    Long value = finishMap.valueAt(i);
                    finishSize += value == null ? 0 : value;
                }
            }
            return finishSize;
        }
    }

    /**
     * Any value outside the listed flags keeps the default "Not Download" label.
     */
    public String getStatusText() {
        String strState = "Not Download";
        switch (getState()) {
            case 0:
                strState = "Not Download";
                break;
            case 4:
                strState = "Downloading";
                break;
            case 8:
                strState = "Pause";
                break;
            case 16:
                strState = "Download Error";
                break;
            case 32:
                strState = "Complete";
                break;
            case 2:
                strState = "Connect Error";
                break;
            case 1:
                strState = "Connecting";
                break;
        }
        return strState;
    }

    /**
     * ORs every task flag together and then keeps one flag by priority 2, 16, 4, 8, 1, 32. Tasks
     * in 32 and 8 give 40, which has no 2, 16 or 4 bit, so the result is 8 (Pause). One task in 2
     * overrides all others. A merged 0 matches no branch and stays 0.
     */
    public int getState() {
        synchronized (stateMap) {
            if (stateMap != null && stateMap.size() > 0) {
                int size = stateMap.size();
                state = 0;
                for (int i = 0; i < size; i++) {
                    state |= stateMap.valueAt(i);
                }
                // the combined state is reduced to the single state with the highest priority
                if ((state & 2) > 0) {
                    state = 2;
                } else if ((state & 16) > 0) {
                    state = 16;
                } else if ((state & 4) > 0) {
                    state = 4;
                } else if ((state & 8) > 0) {
                    state = 8;
                } else if ((state & 1) > 0) {
                    state = 1;
                } else if ((state & 32) > 0) {
                    state = 32;
                }
            }
            return state;
        }
    }
}
