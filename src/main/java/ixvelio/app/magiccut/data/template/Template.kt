package ixvelio.app.magiccut.data.template

data class AspectRatio(val width: Int = 1, val height: Int = 1)

/** [background] is a colour ("#RRGGBB") or an image Uri. */
data class Template(
    val id: String = "",
    val name: String? = null,
    val ratio: AspectRatio? = null,
    val background: String? = null
)

/** A home-screen category of templates. */
data class HomeTemplate(val id: String? = null, val name: String? = null, val items: List<Template>? = null)
