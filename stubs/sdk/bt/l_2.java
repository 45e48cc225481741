// Stand-in for the WeChat open SDK's media message (WXMediaMessage in the real SDK).
package bt;

public class l_2 {
    /** Title. */
    public String d;
    /** Description. */
    public String e;
    /** Thumbnail image data. */
    public byte[] f;
    /** The media object: a web page. */
    public p_2 g;
}
