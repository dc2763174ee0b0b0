package images

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object AsyncImageHelper {
    /** The drawable [res] as an icon, tinted with the content colour. */
    @Composable
    fun DrawableIcon(@DrawableRes res: Int, contentDescription: String?) {
        Icon(painterResource(res), contentDescription)
    }
}
