/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.zalvarix.comes.business.mine;

public class ShowCertEvent {
}
