/*
 * An empty interface, used only as a type.
 */
package views;

public interface ViewCallback {
}
