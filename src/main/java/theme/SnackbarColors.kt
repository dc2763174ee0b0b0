package theme

/** The colour of a snackbar's action. */
val SnackbarActionColor = AppColors.primary
