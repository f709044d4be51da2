// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a broadcast key and value.
package com.baijiahulian.livecore.models;

public class LPKVModel {
    public String key;
    public Object value;
}
