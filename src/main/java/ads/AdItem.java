package ads;

import items.ListItem;

/** A list entry that stands for an ad row. */
public class AdItem extends ListItem {
}
