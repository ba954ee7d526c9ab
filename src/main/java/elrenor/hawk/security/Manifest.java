/*
 * Custom permission names, each prefixed with the package name elrenor.hawk.security.
 */
package elrenor.hawk.security;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="elrenor.hawk.security.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="elrenor.hawk.security.permission.MAPS_RECEIVE";
    }
}
