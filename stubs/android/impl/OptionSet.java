// Stand-in for CameraX's configuration (Config) type under the name app/support gives it: the type only.
package impl;

public interface OptionSet {
}
