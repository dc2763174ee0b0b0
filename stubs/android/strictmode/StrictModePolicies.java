// Stand-in for androidx.fragment's FragmentStrictMode policy type and default policy under the copy's names.
package strictmode;

public final class StrictModePolicies {
    public static final Policy defaultPolicy = new Policy();

    public static class Policy {
    }
}
