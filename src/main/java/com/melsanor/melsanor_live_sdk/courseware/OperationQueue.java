/*
 * Holds incoming whiteboard operations (strokes, erasures, page changes, page scrolls) in one
 * process-wide queue ordered by sequence number, and hands them out in order to one listener. Each
 * add method writes a type code onto the operation before inserting it. dispatchUntil drains
 * everything up to a sequence and uses that code to choose the callback and the cast. The queue
 * and the listener are shared state of the singleton: reset clears both, and operations dispatched
 * with no listener set are dropped.
 */
package com.melsanor.melsanor_live_sdk.courseware;

import android.annotation.SuppressLint;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BaseOperation;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EraseTrace;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PageScrollNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Trace;

import java.util.Comparator;
import java.util.PriorityQueue;

public class OperationQueue {

    private static volatile OperationQueue instance;
    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * instance, and the second null check stops two threads that both saw null from creating two
     * queues.
     */
    public static OperationQueue getInstance() {
        if(instance != null) return instance;
        synchronized (OperationQueue.class) {
            if(instance == null) {
                instance = new OperationQueue();
            }
        }
        return instance;
    }

    private OperationQueue() {
        Comparator<BaseOperation> comparator = new Comparator<BaseOperation>() {
            @Override
            public int compare(BaseOperation o1, BaseOperation o2) {
                // Orders by ascending sequence, so peek and poll give the smallest one first, e.g.
                // sequences 7, 3, 5 come out as 3, 5, 7.
                return (int) (o1.getSequence()-o2.getSequence());
            }
        };

        queue = new PriorityQueue<>(11, comparator);
    }
    private PriorityQueue<BaseOperation> queue;
    private OperationListener listener;

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    // 操作类型: 1-笔迹 2-擦除 3-翻页 4-页面滚动
    void addTrace(Trace trace) {
        enqueue(trace, 1);
    }

    void addEraseTrace(EraseTrace eraseTrace) {
        enqueue(eraseTrace, 2);
    }

    @SuppressLint("CheckResult")
    public void addPage(Page page) {
        enqueue(page, 3);
    }

    void addPageScroll(PageScrollNotify scrollNotify) {
        enqueue(scrollNotify, 4);
    }

    /**
     * Null operations are ignored. The type is stored on the operation itself so dispatchUntil can
     * route it later, and the same object added twice is dispatched twice.
     */
    private void enqueue(BaseOperation operation, int type) {
        if(operation == null) return;
        operation.setOperationType(type);
        queue.add(operation);
    }

    /**
     * Drains every queued operation with sequence <= the given one, earliest first, looping once
     * per operation. Later operations stay queued. If no listener is set, matching operations are
     * still removed and dropped.
     */
    public void dispatchUntil(long sequence) {

        if(queue.size() == 0) return;
        // Peeking before polling leaves a later operation in place when the loop stops: with
        // sequences 3, 5, 9 queued and a call with 6, operations 3 and 5 are dispatched and 9
        // waits.
        BaseOperation operation = queue.peek();

        while(operation != null && operation.getSequence()<= sequence) {//分发序号不晚于sequence的事件
            operation = queue.poll();
            if(listener != null) {
                switch (operation.getOperationType()) {
                    case 3:
                        listener.onPage((Page) operation);
                        break;
                    case 4:
                        listener.onPageScroll((PageScrollNotify) operation);
                        break;
                    case 1:
                        listener.onTrace((Trace) operation);
                        break;
                    case 2:
                        listener.onEraseTrace((EraseTrace) operation);
                        break;
                    default:
                        break;
                }

            }
            operation = queue.peek();
        }
    }


    public void clear() {
        queue.clear();
    }


    /**
     * Unlike clear, this also drops the listener, so dispatches discard operations until
     * setListener is called again.
     */
    public void reset() {
        clear();
        this.listener = null;
    }

    public interface OperationListener {
        void onTrace(Trace trace);
        void onEraseTrace(EraseTrace eraseTrace);
        void onPage(Page page);
        void onPageScroll(PageScrollNotify scrollNotify);
    }


}
