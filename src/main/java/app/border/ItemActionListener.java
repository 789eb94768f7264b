/*
 * Both callbacks receive only the row's int position, never the item itself.
 */
package app.border;

/**
 * A list row's actions: deleting a row and selecting a row come through separate callbacks.
 */
public interface ItemActionListener {
    void onItemDelete(int position);

    void onItemSelect(int position);
}
