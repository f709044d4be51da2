// Stand-in for the Gensee live/VOD SDK (com.gensee): a document view.
package com.gensee.pdu;

public interface IGSDocView {
}
