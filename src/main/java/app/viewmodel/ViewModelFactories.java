package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import builders.ComponentHolder;

import collect.FactorySet;

import entrypoints.ComposerUtils;

import generated.ViewModelComponent;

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
                ComposerUtils.entryPoint(activity, ViewModelEntryPoint.class)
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
     * componentHolder is later cast back to ViewModelComponent by HiltSavedStateViewModelFactory,
     * so it must stay one.
     */
    public static final class ViewModelHolder {
        public final Set<String> defaultKey;
        public final ComponentHolder componentHolder;

        public ViewModelHolder(FactorySet defaultKey, ViewModelComponent componentHolder) {
            this.defaultKey = defaultKey;
            this.componentHolder = componentHolder;
        }
    }
}
