/*
 * Holds the SessionManager whose connections the tasks go through.
 */
package app.extractor;

/** The binding to the asset-pack service that tasks are sent through. */
public class PackTask {
    public final SessionManager manager;

    public PackTask(SessionManager manager) {
        this.manager = manager;
    }
}
