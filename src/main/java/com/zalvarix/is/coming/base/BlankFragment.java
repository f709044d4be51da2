/*
 * A BaseFragment subclass that adds no members of its own.
 */
package com.zalvarix.is.coming.base;

public class BlankFragment extends BaseFragment {
}
