// Stand-in for Matisse 0.5.x (com.zhihu.matisse): why a filter refuses an image; shown to the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
