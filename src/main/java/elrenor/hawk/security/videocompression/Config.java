/*
 * Defines one constant: a slash-bounded temporary directory path segment.
 */
package elrenor.hawk.security.videocompression;

public class Config{

    public static final String VIDEO_COMPRESSOR_TEMP_DIR = "/Temp/";

}
