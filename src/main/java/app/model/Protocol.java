/*
 * Two protocol constants plus a factory that maps an ordinal or an exact name back to one,
 * returning null when nothing matches.
 */
package app.model;

public enum Protocol {
    HTTP, HTTPSECURE;

    public static final ProtocolFactory factory = new ProtocolFactory();

    public static Protocol[] allValues() {
        return new Protocol[]{HTTP, HTTPSECURE};
    }

    public static final class ProtocolFactory {

        /**
         * 0 gives HTTP, 1 gives HTTPSECURE, and any other number gives null.
         */
        public final Protocol fromOrdinal(int value) {
            if (value == HTTP.ordinal()) {
                return HTTP;
            }
            if (value == HTTPSECURE.ordinal()) {
                return HTTPSECURE;
            }
            return null;
        }

        /**
         * Matching is case-sensitive, so "http" yields null; a null argument throws.
         */
        public final Protocol fromName(String value) {
            if (value.equals(HTTP.name())) {
                return HTTP;
            }
            if (value.equals(HTTPSECURE.name())) {
                return HTTPSECURE;
            }
            return null;
        }
    }
}
