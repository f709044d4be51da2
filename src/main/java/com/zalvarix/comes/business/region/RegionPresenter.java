/*
 * Declares an empty class that has no members and extends nothing.
 */
package com.zalvarix.comes.business.region;

public class RegionPresenter {
}
