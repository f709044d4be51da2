/*
 * Tracks whether undo and redo are enabled and holds one UserState listener for each. reset turns
 * both flags off but keeps the listeners, while clear also drops them. The setters store a flag
 * only when it changes, and no method here notifies a listener.
 */
package com.zalrerex.whiteboard.presenter.draw;

import com.zalrerex.sdk.event.listener.UserState;

public final class DrawStateController {
    private boolean undoEnabled = false;
    private boolean redoEnabled = false;
    private UserState undoListener;
    private UserState redoListener;

    public void reset() {
        undoEnabled = false;
        redoEnabled = false;
    }

    public void setUndoListener(UserState undoListener) {
        this.undoListener = undoListener;
    }
    public void setUndoEnabled(boolean enabled) {
        if (undoEnabled == enabled) {
            return;
        }
        undoEnabled = enabled;
    }
    public void clear() {
        undoListener = null;
        redoListener = null;
        redoEnabled = false;
        undoEnabled = false;
    }

    public void setRedoListener(UserState redoListener) {
        this.redoListener = redoListener;
    }
    public void setRedoEnabled(boolean enabled) {
        if (redoEnabled == enabled) {
            return;
        }
        redoEnabled = enabled;

    }
}
