// Hands app/support's consumer type on to androidx.core's Consumer.
package function;

public interface Sink<T> extends androidx.core.util.Consumer<T> {
}
