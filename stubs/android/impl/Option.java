// Stand-in for a CameraX configuration option key (Config.Option) as app/support uses it: the key only.
package impl;

public final class Option<T> {
}
