/*
 * Declares executor-based asynchronous loading and delivery of image requests.
 */
package app.imageload;

import request.ImageRequest;

import java.util.concurrent.Executor;

public interface ImageLoader {

    void loadAsync(Executor executor, LoadCallback layer);

    void deliver(ImageRequest request);
}
