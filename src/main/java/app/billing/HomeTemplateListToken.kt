/*
 * Captures the generic type List<HomeTemplate> for Gson; field b exposes that Type to Java
 * callers.
 */
package app.billing

import com.google.gson.reflect.TypeToken
import ixvelio.app.magiccut.data.template.HomeTemplate
import java.lang.reflect.Type

class HomeTemplateListToken : TypeToken<List<HomeTemplate>>() {
    @JvmField
    val b: Type = type
}
