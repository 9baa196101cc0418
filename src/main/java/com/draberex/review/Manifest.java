/*
 * Gives the app's custom permission names as string constants for code to reference.
 */
package com.draberex.review;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="com.draberex.review.permission.C2D_MESSAGE";
        public static final String UA_DATA="com.draberex.review.permission.UA_DATA";
    }
}
