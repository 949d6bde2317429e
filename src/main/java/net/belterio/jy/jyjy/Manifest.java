/*
 * Holds one custom permission name as a string constant, inside a nested permission class.
 */
package net.belterio.jy.jyjy;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "net.belterio.jy.jyjy.permission.MIPUSH_RECEIVE";
    }
}
