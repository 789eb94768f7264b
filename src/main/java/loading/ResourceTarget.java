/*
 * Subclasses implement the one-argument onResourceReady and onLoadCleared; the final two-argument
 * override drops Glide's transition and forwards the resource, so subclasses cannot see or change
 * the transition.
 */
package loading;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target that takes the loaded resource without its transition. */
public abstract class ResourceTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(T resource);

    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource);
    }

    @Override
    public abstract void onLoadCleared(Drawable placeholder);
}
