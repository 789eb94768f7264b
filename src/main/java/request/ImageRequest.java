package request;

/** A request for one image, handed over to an image loader for delivery. */
public class ImageRequest {
}
