/*
 * Stand-in for the component that a Firebase component factory merged into app/util2's AppUtils builds, under
 * the name the copy gives it; which Firebase internal it is cannot be told from the copy. Nothing but the type.
 */
package impl;

public final class ComponentImpl {
}
