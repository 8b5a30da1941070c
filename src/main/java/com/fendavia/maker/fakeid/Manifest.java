package com.fendavia.maker.fakeid;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fendavia.maker.fakeid.permission.C2D_MESSAGE";
    }
}
