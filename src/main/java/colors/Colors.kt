package colors

import theme.AppColors

val IconTint = AppColors.iconTint
