package com.ae.tempatpublik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name for receiving Maps data, kept as generated.
         */
        public static final String MAPS_RECEIVE="com.ae.wisatasubang.permission.MAPS_RECEIVE";
    }
}
