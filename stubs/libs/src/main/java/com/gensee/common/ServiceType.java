// Stand-in for the Gensee live/VOD SDK (com.gensee): the kind of Gensee site.
package com.gensee.common;

public enum ServiceType {
    WEBCAST, TRAINING
}
