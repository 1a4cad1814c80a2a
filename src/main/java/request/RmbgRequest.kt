package request

import java.io.File

/** The image file posted to the background-removal service. */
class RmbgRequest(val file: File)
