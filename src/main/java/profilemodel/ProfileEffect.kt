package profilemodel

sealed interface ProfileEffect {
    object NavigateBack : ProfileEffect
    object OpenSettings : ProfileEffect
}
