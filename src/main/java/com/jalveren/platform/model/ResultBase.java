package com.jalveren.platform.model;

/**
 * One result handed back to the game: a code (0 for success) and its data.
 */
public class ResultBase {
    private int code;
    private Object data;

    public ResultBase(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
