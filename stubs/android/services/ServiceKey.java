/*
 * Stand-in for the dependency a Firebase component factory merged into app/util2's AppUtils looks up, under
 * the name the copy gives it; which Firebase internal it is cannot be told from the copy. Nothing but the type.
 */
package services;

public final class ServiceKey {
}
