package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;


import dagger.hilt.EntryPoints;


import java.util.Objects;
import java.util.Set;

public final class ViewModelFactories {

    /**
     * A null delegateFactory throws NullPointerException before the factory is built.
     */
    public static HiltViewModelFactory createFactory(
            ComponentActivity activity,
            ViewModelProvider.Factory delegateFactory) {
        ViewModelHolder holder =
                EntryPoints.get(activity, ViewModelEntryPoint.class)
                        .getHolder();
        // The extras are read but not passed on.
        if (activity.getIntent() != null) {
            activity.getIntent().getExtras();
        }
        return new HiltViewModelFactory(holder.defaultKey, Objects.requireNonNull(delegateFactory),
                holder.componentHolder);
    }

    /** Entry point looked up from the activity to obtain the {@link ViewModelHolder}. */
    public interface ViewModelEntryPoint {
        ViewModelHolder getHolder();
    }

    /**
     * componentHolder builds the view-model component in HiltSavedStateViewModelFactory, once for
     * each view model it creates.
     */
    public static final class ViewModelHolder {
        public final Set<String> defaultKey;
        public final ViewModelComponentBuilder componentHolder;

        public ViewModelHolder(Set<String> defaultKey, ViewModelComponentBuilder componentHolder) {
            this.defaultKey = defaultKey;
            this.componentHolder = componentHolder;
        }
    }
}
