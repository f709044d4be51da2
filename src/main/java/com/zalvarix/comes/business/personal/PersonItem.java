/*
 * Empty class with no fields or methods.
 */
package com.zalvarix.comes.business.personal;

public class PersonItem {
}
