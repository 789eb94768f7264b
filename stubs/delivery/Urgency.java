// Stand-in for Google's datatransport: how soon events are to be uploaded.
package delivery;

public enum Urgency {
    DEFAULT, VERY_LOW, HIGHEST
}
