// Stand-in: renamed copy of com.google.gson.Gson, handing on to the real Gson: b = fromJson(json, class), c = fromJson(json, type).
package be

import com.google.gson.Gson
import java.lang.reflect.Type

class n_2 {
    private val gson = Gson()

    fun b(type: Class<*>, json: String?): Any? = gson.fromJson(json, type)

    fun c(json: String?, type: Type): Any? = gson.fromJson<Any?>(json, type)
}
