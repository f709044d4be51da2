// Stand-in for the BaijiaYun SDK's network layer (com.baijiahulian.common.networkv2): a failed request.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
