// Stand-in for Tencent MTA (com.tencent.stat): thrown when the analytics service cannot start.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
