package com.mitalin.me;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name, prefixed with the app package com.mitalin.me.
         */
        public static final String JPUSH_MESSAGE="com.mitalin.me.permission.JPUSH_MESSAGE";
    }
}
