// Stand-in for Google's datatransport: a channel that reports travel on.
package delivery;

public interface Channel<T> {
}
