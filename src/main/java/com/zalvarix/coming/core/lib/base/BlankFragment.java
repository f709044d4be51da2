/*
 * Subclass of BaseFragment adding no members of its own.
 */
package com.zalvarix.coming.core.lib.base;

public class BlankFragment extends BaseFragment {
}
