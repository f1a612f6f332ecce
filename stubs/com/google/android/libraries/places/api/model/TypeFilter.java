/* Stand-in for the Places SDK's kinds of place a search is limited to (see Places). */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
