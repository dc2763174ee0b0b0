package app.viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import builders.ComponentHolder;

import entrypoints.ComposerUtils;

import generated.ViewModelComponent;
import generated.ViewModelScope;

import providers.ViewModelSupplier;

import strings.QueryBuilder;

public final class HiltSavedStateViewModelFactory 
      extends AbstractSavedStateViewModelFactory {
    public final ComponentHolder savedStateComponent;

    public HiltSavedStateViewModelFactory(
            ComponentHolder savedStateComponent) {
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
        // savedStateComponent must be a ViewModelComponent; anything else throws
        // ClassCastException here.
        ViewModelComponent viewModelComponent =
                (ViewModelComponent) this.savedStateComponent;
        // A new scope per call binds this call's SavedStateHandle. Providers are looked up by
        // modelClass.getName(), the binary name.
        ViewModelSupplier provider =
                (ViewModelSupplier) ComposerUtils.entryPoint(
                                new ViewModelScope(viewModelComponent.parentComponent,
                                        viewModelComponent.retainedComponent, handle),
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
        // Unchecked cast: it relies on the provider stored under that name producing an instance
        // of modelClass.
        return (T) provider.get();
    }
}
