// Stand-in for the ads SDK's request.
package app.util;

public class Request {
}
