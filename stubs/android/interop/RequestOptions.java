// Stand-in for CameraX's Camera2 interop CaptureRequestOptions as app/support builds it: no request options.
package interop;

import impl.OptionSet;
import impl.UseCaseSettings;

public class RequestOptions implements OptionSet {
    public static class Builder {
        public static Builder from(UseCaseSettings<?> useCase) {
            return new Builder();
        }

        public RequestOptions build() {
            return new RequestOptions();
        }
    }
}
