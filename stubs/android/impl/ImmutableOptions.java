// Stand-in for CameraX's OptionsBundle as app/support uses it: the empty set of options.
package impl;

public class ImmutableOptions implements OptionSet {
    public static final ImmutableOptions EMPTY = new ImmutableOptions();
}
