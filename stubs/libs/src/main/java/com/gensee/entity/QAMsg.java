// Stand-in for the Gensee live/VOD SDK (com.gensee): a question and its answer.
package com.gensee.entity;

public class QAMsg {
}
