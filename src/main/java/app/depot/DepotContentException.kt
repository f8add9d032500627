package app.depot

import java.io.IOException

/** The workshop item or its depot manifest can't be downloaded (missing, refused or malformed). */
class DepotContentException : IOException("Steam workshop content unavailable")

/** The destination folder can't be written or lacks the space for the download. */
class StorageException : IOException("Workshop download storage unavailable")
