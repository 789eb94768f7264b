/*
 * Static, process-wide ad state: a shared item list and two string tags.
 */
package app.ui.ads;

import items.ListItem;

import java.util.ArrayList;

public final class AdRegistry {

    public static ArrayList<ListItem> adList = new ArrayList<>();
    public static String tagOne = "";
    public static String tagTwo = "";
}
