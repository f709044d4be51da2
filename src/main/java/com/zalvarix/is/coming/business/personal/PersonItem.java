/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvarix.is.coming.business.personal;

public class PersonItem {
}
