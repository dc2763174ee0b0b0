/*
 * Creates Hilt view models that need a SavedStateHandle. Each create call builds a new view-model
 * component from the stored builder, seeded with the handle and a new RetainedLifecycleImpl. It
 * then reads the provider map through the FactoriesProvider entry point, looks up the model
 * class's fully qualified name, and asks that provider for the instance.
 */
package app.viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

import strings.QueryBuilder;

public final class HiltSavedStateViewModelFactory 
      extends AbstractSavedStateViewModelFactory {
    public final ViewModelComponentBuilder savedStateComponent;

    public HiltSavedStateViewModelFactory(
            ViewModelComponentBuilder savedStateComponent) {
        this.savedStateComponent = savedStateComponent;
    }

    /**
     * @throws IllegalStateException if no {@code @HiltViewModel} provider is bound for the class.
     */
    @Override
    public final <T extends ViewModel> T create(
            String s,
            Class<T> modelClass,
            SavedStateHandle handle) {
        ViewModelComponentBuilder viewModelComponent =
                this.savedStateComponent;
        // The map key comes from getName, so a nested class is looked up as Outer$Inner, not with
        // a dot.
        Provider provider =
                (Provider) EntryPoints.get(
                                viewModelComponent.savedStateHandle(handle)
                                        .viewModelLifecycle(new RetainedLifecycleImpl()).build(),
                                HiltViewModelFactory.FactoriesProvider.class)
                        .getFactories()
                        .get(modelClass.getName());
        if (provider == null) {
            throw new IllegalStateException(
                    QueryBuilder.start(
                                    "Expected the @HiltViewModel-annotated class '")
                            .append(modelClass.getName())
                            .append("' to be available in the multi-binding of @HiltViewModelMap but"
                                    + " none was found.")
                            .toString());
        }
        // The cast is unchecked and depends on the map binding each class name to a provider of
        // that same class.
        return (T) provider.get();
    }
}
