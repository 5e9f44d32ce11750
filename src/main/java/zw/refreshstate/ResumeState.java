package zw.refreshstate;

/** Whether the home page has been refreshed since it last came to the front. */
public class ResumeState {
    public static boolean resumed;
}
