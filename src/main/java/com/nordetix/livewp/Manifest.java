package com.nordetix.livewp;

/**
 * Holds permission name strings; values must match the manifest declarations.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name string for cloud messages and download lists delivered to this package.
         */
        public static final String C2D_MESSAGE = "com.nordetix.cartoonlivewp.permission.C2D_MESSAGE";
    }
}
