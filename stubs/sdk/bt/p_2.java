// Stand-in for the WeChat open SDK's web page media object (WXWebpageObject in the real SDK).
package bt;

public class p_2 {
    /** Page URL (webpageUrl). */
    public String a;
}
