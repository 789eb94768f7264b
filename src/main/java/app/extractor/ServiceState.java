/*
 * A mutable flag that stays false until some holder sets it.
 */
package app.extractor;

/** Whether the asset-pack service is in use. */
public class ServiceState {
    public boolean inUse;
}
