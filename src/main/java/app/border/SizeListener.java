package app.border;

/**
 * Width changes and offset changes come through separate callbacks.
 */
public interface SizeListener {
    void onSizeChanged(int width);

    void onOffsetChanged(int offset);
}
