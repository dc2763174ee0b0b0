/*
 * Routes view model creation: class names in viewModelKeys go to a HiltSavedStateViewModelFactory
 * built around the component builder, and all other classes go to the delegate factory.
 * createForActivity reads the key set and the builder from the activity's HiltEntryPoint.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;


import dagger.hilt.EntryPoints;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import javax.inject.Provider;

import android.app.Activity;

import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Holds fully qualified class names, which both create methods compare with
     * modelClass.getName().
     */
    public final Set<String> viewModelKeys;
    public final ViewModelProvider.Factory delegate;

    public final HiltSavedStateViewModelFactory savedStateFactory;

    public HiltViewModelFactory(
            
            Set viewModelKeys,
            
            ViewModelProvider.Factory delegate,
            ViewModelComponentBuilder savedStateComponent) {
        
        this.viewModelKeys = viewModelKeys;
        
        this.delegate = delegate;
        // The saved-state factory is built once and shared by every create call on this factory.
        savedStateFactory =
                new HiltSavedStateViewModelFactory(savedStateComponent);
    }

    /**
     * Creates an instance of {@link HiltViewModelFactory} from the entry point of the given
     * {@link Activity}.
     */
    public static HiltViewModelFactory createForActivity(
            Activity activity, ViewModelProvider.Factory delegate) {
        HiltEntryPoint entryPoint = EntryPoints.get(activity, HiltEntryPoint.class);

        return new HiltViewModelFactory(
                entryPoint.getFactories(), delegate, entryPoint.getSavedStateComponent());
    }

    /**
     * ViewModel classes whose names are in the key set are created by the saved state factory;
     * all others are forwarded to the delegate.
     */
    @Override
    public final <T extends ViewModel> T create(
            Class<T> modelClass) {
        if (viewModelKeys.contains(modelClass.getName())) {
            return savedStateFactory.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        if (viewModelKeys.contains(modelClass.getName())) {
            // With extras, the AbstractSavedStateViewModelFactory base reads the key and saved
            // state from them and calls the three-argument create, where the component is built.
            return savedStateFactory.create(modelClass, extras);
        }
        return delegate.create(modelClass, extras);
    }

    /**
     * Entry point read from the activity: getFactories supplies the key set and
     * getSavedStateComponent supplies the builder that createForActivity passes to the
     * constructor.
     */
    public interface HiltEntryPoint {
        Set<String> getFactories();

        ViewModelComponentBuilder getSavedStateComponent();
    }

    /** Interface to obtain the {@code @HiltViewModel}-annotated viewmodels. */
    public interface FactoriesProvider {
        Map<String, Provider<ViewModel>> getFactories();
    }
}
