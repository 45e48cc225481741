// Stand-in for the WeChat open SDK's send-message request holder (SendMessageToWX in the real SDK).
package bt;

public class d_2 {

    /** The request (SendMessageToWX.Req). */
    public static class a_2 {
        /** Transaction id. */
        public String a;
        /** The message to share. */
        public l_2 f;
        /** Scene: 0 chat, 1 timeline. */
        public int g;
    }
}
