// Hands app/support's provider type on to Firebase's inject Provider.
package inject;

public interface Provider<T> extends com.google.firebase.inject.Provider<T> {
}
