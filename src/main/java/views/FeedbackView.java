package views;

/**
 * The feedback screen as its presenter drives it.
 */
public interface FeedbackView {
    void showContent(String content);
}
