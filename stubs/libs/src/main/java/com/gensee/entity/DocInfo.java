// Stand-in for the Gensee live/VOD SDK (com.gensee): a document shown in a recording.
package com.gensee.entity;

public class DocInfo {
}
