package items;

/** An entry of a list that mixes content rows and ad rows. */
public class ListItem {
}
