package com.fenlerio.bzb;

public final class Manifest {
    public static final class permission {
/**
 * Permission name scoped by this package prefix, used for JPush messages.
 */
public static final String JPUSH_MESSAGE="com.fenlerio.bzb.permission.JPUSH_MESSAGE";
    }
}
